/*
 * Covers the measurement and rating modules: GfK tracking through IdfaAaidModule, the advertising
 * ID promise failing, Comscore view labels and the in-app review promise. The successful review
 * case builds RatingInAppModule directly with Play's FakeReviewManager. The no-activity case goes
 * through the bridge after the activity has been destroyed.
 */
package com.galritec

import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReactApplicationContext
import com.gfk.s2s.s2sagent.S2SAgent
import com.galritec.rating.RatingInAppModule
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MeasurementTest : AppHarness() {
  @Test
  fun gfkTrackingMakesOneImpressionWithC1AndC2() {
    start()
    // S2SAgent.impressions is read through the class and may already hold earlier impressions, so
    // only the ones added after this count are checked.
    val before = S2SAgent.impressions.size
    call("IdfaAaidModule", "trackingAgent", "es", "SampleNewsAndroid", true, "portada", "seccion", true, "https://config.test/s2s.json")
    val impression = S2SAgent.impressions.drop(before).single()
    assertEquals("SampleNewsAndroid", impression.mediaId)
    assertEquals("default", impression.contentId)
    // c1 and c2 come from the fourth and fifth arguments of trackingAgent, and no content id is
    // passed, so "default" is used.
    assertEquals(mapOf("c1" to "portada", "c2" to "seccion"), impression.params)
  }

  @Test
  fun advertisingIdFailureRejectsOnly() {
    start()
    val promise = callForPromise("IdfaAaidModule", "getAdvertisingInfo")
    // The advertising ID lookup fails here, so the promise is only rejected, with this code, and
    // its value stays null.
    assertEquals("error getting aaid.", promise.rejectCode)
    assertNull(promise.value)
  }

  @Test
  fun comscoreViewEventIsNotified() {
    start()
    call("ComscoreModule", "notifyViewEventWithLabel", "portada")
    // The module logs the label under the tag "label -->", and that log is what this test can
    // observe.
    assertEquals(listOf("portada"), ShadowLog.getLogsForTag("label -->").map { it.msg })
  }

  @Test
  fun inAppReviewFlowResolves() {
    start()
    // Built outside the bridge so that FakeReviewManager replaces the real review manager; its
    // flow completes at once, and the module then resolves with true.
    val module = RatingInAppModule(activity.reactInstanceManager.currentReactContext as ReactApplicationContext, FakeReviewManager(activity))
    val promise = PromiseImpl()
    module.requestReview(promise)
    idle()
    assertEquals(true, promise.value)
  }

  @Test
  fun inAppReviewWithoutActivityRejects() {
    start()
    // The bridge is captured while the activity is alive; destroying the activity clears the React
    // context's current activity, so requestReview rejects with NO_ACTIVITY.
    val bridge = bridge
    controller.pause().stop().destroy()
    val promise = PromiseImpl()
    bridge.invoke("RatingInAppModule", "requestReview", promise)
    assertEquals("NO_ACTIVITY", promise.rejectCode)
  }
}
