/*
 * Drives the Piano module and the ComposerModule view through the bridge and checks the events
 * sent to JavaScript. Each sign-in method launches an activity for a result, which answerSignIn
 * plays back. Each outcome arrives as an accessToken event whose text joins a token, "cancelled"
 * or "error" to false with "##". composer creates a view and sets its configuration prop, which
 * starts a Piano experience that reports its meter as meterActive JSON. In each test here, the
 * third composer started spends the meter and shows the paywall template in a dialog.
 */
package com.galritec

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.UIManagerModule
import com.galritec.piano.views.ComposerView
import io.piano.android.composer.showtemplate.ComposerJs
import io.piano.android.id.PianoIdAuthResultContract
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PianoTest : AppHarness() {
  /** Plays the sign-in screen: takes the launched intent and answers it. */
  private fun answerSignIn(resultCode: Int, data: Intent?): Intent {
    // Takes the next activity started for a result, so it must follow the call that launched
    // sign-in; receiveResult then hands the answer back to the launcher.
    val request = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(request.intent, resultCode, data)
    idle()
    return request.intent
  }

  /**
   * One string per accessToken event, in the order the events were sent.
   */
  private fun accessTokens() = events("accessToken").map { it.getString("accessToken") }

  @Test
  fun signInSendsTheAccessToken() {
    start()
    call("PianoModule", "signIn")
    val request = answerSignIn(Activity.RESULT_OK, Intent().putExtra(PianoIdAuthResultContract.EXTRA_ACCESS_TOKEN, "abc"))
    assertEquals("login", request.getStringExtra(PianoIdAuthResultContract.EXTRA_WIDGET))
    assertTrue(request.getBooleanExtra(PianoIdAuthResultContract.EXTRA_DISABLE_SIGN_UP, false))
    // A returned token is sent as the token followed by "##false".
    assertEquals(listOf("abc##false"), accessTokens())
  }

  @Test
  fun signInThatEndsWithoutATokenSendsCancelledOrError() {
    start()
    call("PianoModule", "signIn")
    answerSignIn(Activity.RESULT_CANCELED, null)
    call("PianoModule", "signIn")
    // RESULT_FIRST_USER with an error extra gives "error", and the error text also reaches
    // JavaScript in a composerMessage event.
    answerSignIn(Activity.RESULT_FIRST_USER, Intent().putExtra(PianoIdAuthResultContract.EXTRA_ERROR, "denied"))
    call("PianoModule", "signIn")
    // RESULT_OK without a token extra also counts as "error", while RESULT_CANCELED above gives
    // "cancelled".
    answerSignIn(Activity.RESULT_OK, Intent())
    assertEquals(listOf("cancelled##false", "error##false", "error##false"), accessTokens())
    assertTrue(events("composerMessage").any { "denied" in it.getString("composerMessage")!! })
  }

  @Test
  fun signInOnCustomEventSendsTheEventWithTheToken() {
    start()
    // Here the custom event's info and origin come back as JSON together with the token, instead
    // of the "token##false" text.
    call("PianoModule", "signInOnCustomEvent", "{\"x\":1}", "article")
    answerSignIn(Activity.RESULT_OK, Intent().putExtra(PianoIdAuthResultContract.EXTRA_ACCESS_TOKEN, "abc"))
    val json = JSONObject(accessTokens().single())
    assertEquals("abc", json.getString("accessToken"))
    assertEquals("{\"x\":1}", json.getString("onCustomEventInfo"))
    assertEquals("article", json.getString("from"))
    assertFalse(json.getBoolean("isNewUser"))
  }

  @Test
  fun registerAsksForTheRegisterWidget() {
    start()
    call("PianoModule", "register")
    val request = answerSignIn(Activity.RESULT_OK, Intent().putExtra(PianoIdAuthResultContract.EXTRA_ACCESS_TOKEN, "new"))
    assertEquals("register", request.getStringExtra(PianoIdAuthResultContract.EXTRA_WIDGET))
    // register leaves sign-up enabled, whereas signIn disables it.
    assertFalse(request.getBooleanExtra(PianoIdAuthResultContract.EXTRA_DISABLE_SIGN_UP, true))
    assertEquals(listOf("new##false"), accessTokens())
  }

  private val uiManager get() = bridge.getNativeModule(UIManagerModule::class.java)!!

  /** What JavaScript's <ComposerModule configuration={...}/> does. */
  private fun composer(userToken: String? = "token", index: Int = 3): ComposerView {
    // The cast holds because the ComposerModule view manager creates ComposerView instances.
    val view = uiManager.createView("ComposerModule") as ComposerView
    val configuration = mutableMapOf<String, Any>(
      "tags" to listOf("news"), "composerUrl" to "https://example.test/article", "index" to index,
      "debug" to false, "appOS" to "android", "appOSCustomVariable" to "so_app",
      "containerSelector" to "#paywall", "from" to "article", "info" to mapOf("id" to "42")
    )
    // userToken is added only when it is not null, so the case without a token leaves the key out
    // entirely.
    userToken?.let { configuration["userToken"] = it }
    uiManager.updateViewProp(view, "configuration", Arguments.makeNativeMap(configuration))
    // Idles so that the experience started by the prop has reported back before the caller reads
    // events.
    idle()
    return view
  }

  /**
   * meterActive carries JSON text, which is parsed for each event.
   */
  private fun meters() = events("meterActive").map { JSONObject(it.getString("meterActive")!!) }

  @Test
  fun composerRunsTheExperienceAndShowsATemplateOnceTheMeterIsSpent() {
    start()
    composer()
    composer()
    // The first two views leave the meter active and show no template.
    assertEquals(listOf("ACTIVE", "ACTIVE"), meters().map { it.getString("meterName") })
    assertTrue(events("showTemplateInfo").isEmpty())
    // The key named by appOSCustomVariable, "so_app", holds the appOS value, and from is passed
    // through as well.
    val response = JSONObject(events("setResponseVariableListener").first().getString("data")!!)
    assertEquals("android", response.getString("so_app"))
    assertEquals("article", response.getString("from"))

    // Index 7 names the WebView: the template's WebView is added as the last child of
    // composer_layout with the id webview7.
    val view = composer(index = 7)
    assertEquals("EXPIRED", meters().last().getString("meterName"))
    val info = events("showTemplateInfo").single()
    assertEquals("MODAL", info.getString("modalType"))
    assertEquals("paywall", info.getString("templateId"))
    val layout = view.findViewById<LinearLayout>(R.id.composer_layout)
    assertEquals(R.id.webview7, layout.getChildAt(layout.childCount - 1).id)
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
  }

  @Test
  fun templateShowsForAnIndexPastTheWebviewIds() {
    start()
    // Index 60 has no matching WebView id, yet the template is still shown, exactly once.
    repeat(3) { composer(index = 60) }
    assertEquals("paywall", events("showTemplateInfo").single().getString("templateId"))
  }

  @Test
  fun composerWithoutUserTokenIsNotStarted() {
    start()
    composer(userToken = null)
    assertTrue(events("composerMessageView").isEmpty())
    assertTrue(events("meterActive").isEmpty())
  }

  private fun templateJs(): ComposerJs {
    // The template's WebView sits somewhere in the dialog's view tree, so find searches it depth
    // first and returns the first WebView it meets.
    val dialogView = ShadowDialog.getLatestDialog().window!!.decorView
    fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
      (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
    }
    // PianoAndroid is the name under which the JavaScript interface was added to the WebView.
    return shadowOf(find(dialogView)).getJavascriptInterface("PianoAndroid") as ComposerJs
  }

  @Test
  fun closeComposerClosesOnlyAShownModalTemplate() {
    start()
    val first = composer()
    // No modal template is shown before the third composer, so CLOSE_COMPOSER emits nothing.
    uiManager.dispatchViewManagerCommand(first, "CLOSE_COMPOSER", null)
    assertTrue(events("composerViewClose").isEmpty())

    composer()
    val view = composer()
    uiManager.dispatchViewManagerCommand(view, "CLOSE_COMPOSER", null)
    idle()
    val close = events("composerViewClose").single()
    // The close event carries the configuration's from value, with its info map as JSON.
    assertEquals("article", close.getString("composerViewClose"))
    assertEquals("42", JSONObject(close.getString("composerViewCloseObject")!!).getString("id"))
    // Closing also dismisses the template dialog.
    assertFalse(ShadowDialog.getLatestDialog().isShowing)
  }

  @Test
  fun templateCustomEventIsSentWithItsWindowTypeAndOrigin() {
    start()
    repeat(3) { composer() }
    // Calls the interface as the template's page would, passing the custom event as JSON text.
    templateJs().customEvent("{\"eventName\":\"login\"}")
    val event = events("onCustomEvent").single()
    val custom = JSONObject(event.getString("onCustomEvent")!!)
    // The event type is "modal" because the template was shown as a modal.
    assertEquals("modal", custom.getString("eventType"))
    assertEquals("login", custom.getJSONObject("eventData").getString("eventName"))
    assertEquals("article", JSONObject(event.getString("onCustomObject")!!).getString("from"))
  }

  @Test
  fun clearStoredDataSignsOutAndTheMeterCarriesOn() {
    start()
    repeat(2) { composer() }
    val promise = callForPromise("PianoModule", "clearStoredData", "token")
    // The promise resolves with this fixed text.
    assertEquals("clearStoredData desde Android Nativo", promise.value)
    composer()
    // After sign-out the meter counts on to 3 instead of restarting, so the third view still shows
    // the template.
    assertEquals(3, meters().last().getInt("views"))
    assertEquals("paywall", events("showTemplateInfo").single().getString("templateId"))
  }

  @Test
  fun clearStoredDataRejectsWhenSignOutFails() {
    start()
    // An empty token makes sign-out fail, so the promise is rejected with code "-2" and a
    // composerMessage event is sent as well.
    val promise = callForPromise("PianoModule", "clearStoredData", "")
    assertEquals("-2", promise.rejectCode)
    assertTrue(events("composerMessage").isNotEmpty())
  }
}
