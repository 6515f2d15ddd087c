/*
 * Checks that a single start registers each named native module and the ComposerModule view
 * manager, and initialises Firebase, Piano ID and Didomi. It also checks that the boot splash
 * dialog is showing over a theme that has already switched to AppTheme.
 */
package com.galritec

import android.util.TypedValue
import com.facebook.react.uimanager.UIManagerModule
import com.google.firebase.FirebaseApp
import io.didomi.sdk.Didomi
import io.piano.android.id.PianoId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppHarness() {
  @Test
  fun startRegistersEveryPackageAndStartsTheSdks() {
    start()
    for (name in listOf("PianoModule", "DidomiModule", "IdfaAaidModule", "ComscoreModule", "RatingInAppModule",
      "NotificationModule", "EmitterToRNModule", "RNBootSplash")) {
      assertNotNull(name, bridge.getNativeModule(name))
    }
    // ComposerModule is a view manager, so it is looked up through the UI manager and not as a
    // native module.
    assertEquals("ComposerModule", bridge.getNativeModule(UIManagerModule::class.java)!!.getViewManager("ComposerModule").name)
    assertTrue(FirebaseApp.getApps(activity).isNotEmpty())
    assertNotNull(PianoId.getInstance())
    // Nothing has been stored in a fresh Robolectric environment, so consent still has to be
    // collected.
    assertTrue(Didomi.getInstance().shouldConsentBeCollected())
    // The boot splash shows over the app, which has taken its post-splash theme.
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
    val theme = TypedValue()
    // The true argument resolves references, so resourceId is the style that the attribute finally
    // points to.
    activity.theme.resolveAttribute(com.zoontek.rnbootsplash.R.attr.postBootSplashTheme, theme, true)
    assertEquals(R.style.AppTheme, theme.resourceId)
  }
}
