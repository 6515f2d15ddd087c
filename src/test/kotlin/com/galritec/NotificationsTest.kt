/*
 * Tests notification handling from taps, channels and pushes. A tap arrives as a MainActivity
 * intent with url and is_edition extras. On a cold start the tap is queued for JavaScript to pull
 * with getFirstNotificationQueue, which answers a map with vacio true once the queue is empty; a
 * tap while the app is running is emitted as onNotification instead. push feeds a RemoteMessage
 * built from gcm keys to MessagingService, and contentIntentExtras reads what the posted
 * notification would open.
 */
package com.galritec

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.react.bridge.ReadableMap
import com.galritec.common.Constants
import com.galritec.notifications.MessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest : AppHarness() {
  /**
   * A getter, because each start replaces the activity.
   */
  private val manager get() = activity.getSystemService(NotificationManager::class.java)

  /**
   * Builds the intent that a notification tap produces; is_edition defaults to "1", and passing
   * null stores a null extra.
   */
  private fun tap(url: String?, isEdition: String? = "1") =
    Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("url", url).putExtra("is_edition", isEdition)

  @Test
  fun coldStartTapIsQueuedForJavaScript() {
    start(tap("https://example.test/a"))
    // The first call takes the tap off the queue; from is "background" because the app was not
    // running when the tap came in.
    val first = callForPromise("NotificationModule", "getFirstNotificationQueue").value as ReadableMap
    assertEquals("background", first.getString("from"))
    assertEquals("1", first.getString("is_edition"))
    assertEquals("https://example.test/a", first.getString("url"))
    val next = callForPromise("NotificationModule", "getFirstNotificationQueue").value as ReadableMap
    // A second call finds the queue empty and answers with a map holding vacio true.
    assertTrue(next.getBoolean("vacio"))
  }

  @Test
  fun tapAfterTheActivityWasFinishedIsQueuedForTheLivingContext() {
    start()
    // The activity is destroyed but the React context lives on: createReactContextInBackground
    // returns early once it has started, so the second start reuses that context and the tap is
    // queued there.
    controller.pause().stop().destroy()
    start(tap("https://example.test/d"))
    val first = callForPromise("NotificationModule", "getFirstNotificationQueue").value as ReadableMap
    assertEquals("https://example.test/d", first.getString("url"))
  }

  @Test
  fun coldStartTapWithBlankUrlQueuesNothing() {
    // A url that is only whitespace counts as blank, so nothing is queued.
    start(tap(" "))
    val first = callForPromise("NotificationModule", "getFirstNotificationQueue").value as ReadableMap
    assertTrue(first.getBoolean("vacio"))
  }

  @Test
  fun tapWhileRunningIsEmitted() {
    start()
    // newIntent reaches the running activity, so the tap is emitted as onNotification with from
    // "active" instead of being queued; the null is_edition comes through as null.
    controller.newIntent(tap("https://example.test/b", null))
    val event = events("onNotification").single()
    assertEquals("active", event.getString("from"))
    assertEquals("https://example.test/b", event.getString("url"))
    assertNull(event.getString("is_edition"))
  }

  @Test
  fun createChannelMakesUrgentAndSilentChannels() {
    start()
    call("NotificationModule", "createChannel")
    val urgent = manager.getNotificationChannel("notification_urgentes_id")
    assertEquals("Urgentes", urgent.name)
    // The urgent channel's sound is a resource URI that ends with the raw id of breakingnews.
    assertTrue(urgent.sound.toString().endsWith("/" + R.raw.breakingnews))
    // The silent channel has no sound at all.
    assertNull(manager.getNotificationChannel("notification_silencio_id").sound)
  }

  @Test
  fun localNotificationIsPostedOnlyWithPermission() {
    start()
    call("NotificationModule", "createChannel")
    call("NotificationModule", "sendLocalNotification", "Title", "Body")
    // Without POST_NOTIFICATIONS the call posts nothing.
    assertTrue(shadowOf(manager).allNotifications.isEmpty())

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    call("NotificationModule", "sendLocalNotification", "Title", "Body")
    // Once the permission is granted, the notification is posted under Constants.notificationId on
    // the urgent channel.
    val posted = shadowOf(manager).getNotification(Constants.notificationId)
    assertEquals("notification_urgentes_id", posted.channelId)
    assertEquals("Title", shadowOf(posted).contentTitle)
  }

  private fun push(image: String?, data: Map<String, String>) {
    // The permission is granted before start, so it holds for everything that follows.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    start()
    call("NotificationModule", "createChannel")
    val bundle = Bundle().apply {
      // gcm.n.e set to "1" makes RemoteMessage treat the gcm.notification keys as a notification
      // with this title, body and image, and the remaining keys become its data map.
      putString("gcm.n.e", "1")
      putString("gcm.notification.title", "Breaking")
      putString("gcm.notification.body", "News body")
      image?.let { putString("gcm.notification.image", it) }
      data.forEach { (key, value) -> putString(key, value) }
    }
    // onMessageReceived is called directly; the notification appears only after work on another
    // thread, so the test waits for it with idleUntil.
    Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
    idleUntil { shadowOf(manager).allNotifications.isNotEmpty() }
  }

  private fun contentIntentExtras(): Bundle {
    val notification = shadowOf(manager).getNotification(Constants.notificationId)
    // The saved intent behind the content PendingIntent holds the extras that a tap on the
    // notification would deliver.
    return shadowOf(notification.contentIntent).savedIntent.extras!!
  }

  @Test
  fun pushMessageWithImagePostsCustomViewsAndOpensTheUrl() {
    val file = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "image.png")
    // A real 8 by 8 PNG is written to the cache directory so that the image URI loads.
    val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
    file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    push(file.toURI().toString(), mapOf("url" to "https://example.test/c", "is_edition" to "0"))
    val notification = shadowOf(manager).getNotification(Constants.notificationId)
    // With an image the notification uses custom layouts: notification_large for the expanded view
    // and notification_small for the collapsed one.
    assertEquals(R.layout.notification_large, notification.bigContentView.layoutId)
    assertEquals(R.layout.notification_small, notification.contentView.layoutId)
    // Inflating the expanded view shows the bitmap actually placed in the ImageView, whose config
    // must not be HARDWARE.
    val shown = notification.bigContentView.apply(RuntimeEnvironment.getApplication(), FrameLayout(activity)).findViewById<ImageView>(R.id.notification_image)
    assertNotEquals(Bitmap.Config.HARDWARE, (shown.drawable as BitmapDrawable).bitmap.config)
    val extras = contentIntentExtras()
    assertEquals("https://example.test/c", extras.getString("url"))
    assertEquals("0", extras.getString("is_edition"))
  }

  @Test
  fun pushMessageWhoseImageFailsIsStillPostedWithEmptyExtras() {
    // The file does not exist, so the image fails to load, yet the notification is still posted;
    // with no data keys, the tap extras are empty strings rather than null.
    push("file:///missing/image.png", emptyMap())
    assertNotNull(shadowOf(manager).getNotification(Constants.notificationId))
    val extras = contentIntentExtras()
    assertEquals("", extras.getString("url"))
    assertEquals("", extras.getString("is_edition"))
  }
}
