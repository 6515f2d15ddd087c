// Replacement for Didomi's consent SDK (io.didomi.sdk:android), which is not served here. It keeps the
// user's answer to the consent notice for real, in SharedPreferences, so that it outlives the process.
package io.didomi.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

data class DidomiInitializeParameters(
  val apiKey: String,
  val localConfigurationPath: String?,
  val remoteConfigurationUrl: String?,
  val providerId: String?,
  val disableDidomiRemoteConfig: Boolean,
  val languageCode: String?,
  val noticeId: String?
)

class UserStatus(val vendors: Vendors) {
  class Vendors(val global: Ids)
  class Ids(val enabled: Set<String>)
}

class Didomi private constructor() {
  private var preferences: SharedPreferences? = null
  private val eventListeners = CopyOnWriteArrayList<EventListener>()
  private val readyCallbacks = mutableListOf<() -> Unit>()

  private fun ready(): SharedPreferences = preferences ?: throw DidomiNotReadyException()

  fun initialize(application: Application, parameters: DidomiInitializeParameters) {
    preferences = application.getSharedPreferences("didomi_" + parameters.noticeId, Context.MODE_PRIVATE)
    readyCallbacks.toList().also { readyCallbacks.clear() }.forEach { it() }
  }

  /** Runs the callback now when the SDK is ready, else once it is. */
  fun onReady(callback: () -> Unit) {
    if (preferences != null) callback() else readyCallbacks.add(callback)
  }

  fun addEventListener(listener: EventListener) {
    eventListeners.add(listener)
  }

  /** True until the user has answered the notice. */
  fun shouldConsentBeCollected(): Boolean = !ready().getBoolean(ANSWERED, false)

  fun getUserStatus(): UserStatus =
    UserStatus(UserStatus.Vendors(UserStatus.Ids(ready().getStringSet(ENABLED_VENDORS, emptySet())!!.toSet())))

  fun setupUI(activity: AppCompatActivity?) {
    if (shouldConsentBeCollected()) showNotice(activity)
  }

  fun showNotice(activity: AppCompatActivity?) {
    ready()
    if (activity == null) return
    AlertDialog.Builder(activity)
      .setTitle("Your privacy")
      .setMessage("We and our partners use your data for measurement and personalised content: " + NOTICE_VENDORS.joinToString())
      .setCancelable(false)
      .setPositiveButton("Agree") { _, _ ->
        answer(NOTICE_VENDORS)
        eventListeners.forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
      }
      .setNegativeButton("Disagree") { _, _ -> answer(emptySet()) }
      .show()
  }

  private fun answer(vendors: Set<String>) {
    ready().edit().putBoolean(ANSWERED, true).putStringSet(ENABLED_VENDORS, vendors).apply()
  }

  /** Forgets the user's answer. */
  fun reset() {
    ready().edit().clear().apply()
  }

  /** A script that hands the stored consent to a web page, as window.didomiConsent. */
  fun getJavaScriptForWebView(): String {
    val consent = JSONObject()
      .put("answered", !shouldConsentBeCollected())
      .put("vendors", JSONArray(getUserStatus().vendors.global.enabled.sorted()))
    return "javascript:(function(){window.didomiConsent=$consent;" +
      "window.dispatchEvent(new Event('didomiConsent'));})();"
  }

  companion object {
    /** The vendors that the notice's configuration lists. */
    val NOTICE_VENDORS = setOf("google", "c:comscore", "c:gfk", "c:piano")
    private const val ANSWERED = "answered"
    private const val ENABLED_VENDORS = "enabled_vendors"
    private val instance = Didomi()

    @JvmStatic
    fun getInstance(): Didomi = instance
  }
}

object Log {
  @JvmStatic
  fun e(message: String, throwable: Throwable) {
    android.util.Log.e("Didomi", message, throwable)
  }
}
