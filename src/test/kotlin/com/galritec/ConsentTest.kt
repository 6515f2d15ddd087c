/*
 * Drives Didomi's consent notice through DidomiModule's bridge methods. The module answers by
 * emitting events, so each helper calls a method and reads the last event of the same name.
 * answerNotice clicks a button on the newest AlertDialog and then idles. Agreeing enables vendor
 * c:gfk and emits acceptedDidomi, while removeConsent brings back both the need to collect consent
 * and the disabled vendor.
 */
package com.galritec

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConsentTest : AppHarness() {
  private fun answerNotice(button: Int) {
    val notice = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(notice.isShowing)
    notice.getButton(button).performClick()
    idle()
  }

  private fun vendorEnabled(vendor: String): Boolean {
    call("DidomiModule", "getUserStatusForVendor", vendor)
    // last() is used because each call adds one more event of this name during the test; it throws
    // if none was emitted.
    return events("getUserStatusForVendor").last().getBoolean("getUserStatusForVendor")
  }

  private fun shouldConsentBeCollected(): Boolean {
    call("DidomiModule", "shouldConsentBeCollected")
    return events("shouldConsentBeCollected").last().getBoolean("shouldConsentBeCollected")
  }

  @Test
  fun agreeingToTheNoticeConsentsUntilRemoved() {
    start()
    assertTrue(shouldConsentBeCollected())
    assertEquals(false, vendorEnabled("c:gfk"))
    call("DidomiModule", "showUI")
    answerNotice(DialogInterface.BUTTON_POSITIVE)
    // The acceptance is sent as the string "true", and exactly once.
    assertEquals("true", events("acceptedDidomi").single().getString("acceptedDidomi"))
    assertEquals(false, shouldConsentBeCollected())
    assertTrue(vendorEnabled("c:gfk"))
    call("DidomiModule", "jsCode")
    // The generated JavaScript lists the enabled vendor id in quotes.
    assertTrue(events("jsCode").single().getString("jsCode")!!.contains("\"c:gfk\""))

    call("DidomiModule", "removeConsent")
    assertEquals(false, vendorEnabled("c:gfk"))
    assertTrue(shouldConsentBeCollected())
  }

  @Test
  fun disagreeingConsentsToNoneAndSendsNoAcceptance() {
    start()
    call("DidomiModule", "showUI")
    call("DidomiModule", "showNotice")
    // Disagreeing still settles consent, so shouldConsentBeCollected turns false, yet it enables
    // no vendor and sends no acceptedDidomi event.
    answerNotice(DialogInterface.BUTTON_NEGATIVE)
    assertTrue(events("acceptedDidomi").isEmpty())
    assertEquals(false, shouldConsentBeCollected())
    assertEquals(false, vendorEnabled("c:gfk"))
  }

  @Test
  fun showMessageShowsAToast() {
    start()
    call("DidomiModule", "showMessage", "Hola")
    assertEquals("Hola", ShadowToast.getTextOfLatestToast())
  }
}
