/*
 * Base class for the Robolectric tests. start builds and fully sets up MainActivity, then idles
 * the main looper, so the React context that onCreate posts already exists before bridge is read.
 * call invokes a native module method through the bridge, then idles so that any main-thread work
 * the method posts has run. callForPromise adds a fresh PromiseImpl as the last argument, and
 * events reads back what the modules emitted to JavaScript. Each test begins with
 * NotificationModule's queue emptied, because the queue is reached through the class and not
 * through an instance.
 */
package com.galritec

import android.content.Intent
import android.os.Looper
import com.facebook.react.bridge.CatalystInstance
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.galritec.notifications.NotificationModule
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts MainActivity as Android would, then plays JavaScript through the React Native stand-in. */
abstract class AppHarness {
  lateinit var controller: ActivityController<MainActivity>
  val activity: MainActivity get() = controller.get()
  /**
   * Throws if the React context has not been set up yet, so read this only after start has idled
   * the looper.
   */
  val bridge: CatalystInstance get() = activity.reactInstanceManager.currentReactContext!!.catalystInstance

  @Before
  fun clearQueue() {
    NotificationModule.notificationQueue.clear()
  }

  fun start(intent: Intent? = null): MainActivity {
    controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle()
    return activity
  }

  fun idle() = shadowOf(Looper.getMainLooper()).idle()

  /** Runs the main looper until the condition holds, for work that other threads finish. */
  fun idleUntil(condition: () -> Boolean) {
    // Gives up after six seconds without failing, so the caller's own assertions afterwards report
    // a condition that never held.
    val end = System.currentTimeMillis() + 6_000
    while (!condition() && System.currentTimeMillis() < end) {
      idle()
      Thread.sleep(20)
    }
  }

  /** JavaScript's NativeModules[module][method](...args). */
  fun call(module: String, method: String, vararg args: Any?) {
    bridge.invoke(module, method, *args)
    idle()
  }

  /**
   * The promise goes last, because a React method that returns a promise takes it as its final
   * parameter.
   */
  fun callForPromise(module: String, method: String, vararg args: Any?): PromiseImpl =
    PromiseImpl().also { call(module, method, *args, it) }

  /**
   * The cast assumes that every event with this name carried a map.
   */
  fun events(name: String): List<ReadableMap> = bridge.events.filter { it.name == name }.map { it.data as ReadableMap }
}
