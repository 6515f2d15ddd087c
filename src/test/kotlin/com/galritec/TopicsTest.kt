package com.galritec

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alone in its class, so in its own JVM: Firebase Messaging's topic store outlives a test. */
@RunWith(RobolectricTestRunner::class)
class TopicsTest : AppHarness() {
  @Test
  fun topicCallsReachFirebaseMessaging() {
    start()
    call("NotificationModule", "subscribeToTopic", "appEEPro")
    call("NotificationModule", "unsubscribeTopic", "appEEPro")
    // Without Google Play services the real SDK keeps the operations queued and never completes them.
    val queue = { activity.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "") }
    idleUntil { queue() == "S!appEEPro,U!appEEPro," }
    assertEquals("S!appEEPro,U!appEEPro,", queue())
  }
}
