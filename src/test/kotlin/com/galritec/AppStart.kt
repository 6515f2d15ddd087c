/*
 * Runs without checks and with a fixed order of steps. It starts MainActivity and calls one method
 * each on the consent, notification and Piano modules. It grants the notification permission
 * before posting a local notification, then creates a ComposerModule view and sets its
 * configuration prop. Finally it prints the events sent to JavaScript and the notifications
 * posted.
 */
package com.galritec

import android.Manifest
import android.app.NotificationManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.UIManagerModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): Robolectric launches MainActivity as Android would, then this plays JavaScript's
 * part through the React Native stand-in and prints what comes back. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppHarness() {
  @Test
  fun start() {
    start(null)
    println("started ${activity.javaClass.simpleName} with ${activity.application.javaClass.simpleName}")
    call("DidomiModule", "shouldConsentBeCollected")
    println("promise NotificationModule.getFirstNotificationQueue: " + callForPromise("NotificationModule", "getFirstNotificationQueue"))
    // Granted before sendLocalNotification, which posts nothing without this permission (see
    // NotificationsTest), and after createChannel has made the channel that the notification goes
    // to.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    call("NotificationModule", "createChannel")
    call("NotificationModule", "sendLocalNotification", "Última hora", "Notification sent from JavaScript")
    call("PianoModule", "signIn")
    // signIn starts the sign-in screen for a result, and this only reads that request without
    // answering it, so no accessToken event follows.
    println("sign-in screen asked for: " + shadowOf(activity).nextStartedActivityForResult.intent.extras)
    val uiManager = bridge.getNativeModule(UIManagerModule::class.java)!!
    val composer = uiManager.createView("ComposerModule")
    val configuration = mapOf(
      "tags" to listOf("news"), "userToken" to "user-token", "composerUrl" to "https://example.test/article",
      "index" to 0, "debug" to true, "appOS" to "android", "appOSCustomVariable" to "so_app",
      "containerSelector" to "#paywall", "from" to "article", "info" to mapOf("id" to "1")
    )
    // Setting the configuration prop is what starts the composer, because it carries the userToken
    // that a composer needs to start; the idle lets that work finish before the events are
    // printed.
    uiManager.updateViewProp(composer, "configuration", Arguments.makeNativeMap(configuration))
    idle()
    bridge.events.forEach { println("event to JavaScript: $it") }
    val manager = activity.getSystemService(NotificationManager::class.java)
    shadowOf(manager).allNotifications.forEach {
      println("notification on ${it.channelId}: ${shadowOf(it).contentTitle} / ${shadowOf(it).contentText}")
    }
  }
}
