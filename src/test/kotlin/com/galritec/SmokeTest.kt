package com.galritec

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
  @Test
  fun starts() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    ShadowLooper.idleMainLooper()
    val ctx = controller.get().reactInstanceManager.currentReactContext!!
    println("modules: " + ctx.catalystInstance.getNativeModule("PianoModule"))
    println("events: " + ctx.catalystInstance.events)
  }
}
