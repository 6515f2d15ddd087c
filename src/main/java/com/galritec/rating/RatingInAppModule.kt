package com.galritec.rating

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Asks Google Play for its in-app review flow and launches it on the current activity. When to ask is
 * JavaScript's rule.
 */
class RatingInAppModule(
  reactContext: ReactApplicationContext,
  private val reviewManager: ReviewManager = ReviewManagerFactory.create(reactContext)
) : ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String = NAME

  /**
   * Resolved once the flow has ended (Play doesn't tell whether a review was left); rejected when the
   * request fails or no activity is attached.
   */
  @ReactMethod
  fun requestReview(promise: Promise) {
    val activity = currentActivity
    if (activity == null) {
      promise.reject("NO_ACTIVITY", "No activity to show the review flow on")
      return
    }
    reviewManager.requestReviewFlow().addOnCompleteListener { request ->
      if (request.isSuccessful) {
        reviewManager.launchReviewFlow(activity, request.result).addOnCompleteListener {
          promise.resolve(true)
        }
      } else {
        Log.e(NAME, "requestReviewFlow failed", request.exception)
        promise.reject("REVIEW_REQUEST_FAILED", request.exception?.message ?: "requestReviewFlow failed")
      }
    }
  }

  companion object {
    private const val NAME = "RatingInAppModule"
  }
}
