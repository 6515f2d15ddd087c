/*
 * Hosts the React Native root component and passes notification taps and Piano ID sign-in results
 * into JavaScript. A notification that launches the activity is queued in NotificationModule once
 * the React context exists. One delivered to a running activity is emitted straight away through
 * EmitterToRN. Each sign-in outcome becomes an "accessToken" event plus a diagnostic
 * "composerMessage" event, both sent through sendEvent to the device event emitter, and
 * onCustomEventInfo decides the token payload's shape.
 */
package com.galritec

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultLauncher

import com.galritec.common.EmitterToRN
import com.galritec.interfaces.IMainActivity
import com.galritec.notifications.NotificationModule
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.firebase.FirebaseApp
import com.zoontek.rnbootsplash.RNBootSplash

import io.piano.android.id.PianoIdAuthResultContract
import io.piano.android.id.PianoIdClient
import io.piano.android.id.models.PianoIdAuthFailureResult
import io.piano.android.id.models.PianoIdAuthSuccessResult

import org.json.JSONObject

class MainActivity : ReactActivity(), IMainActivity {
  /**
   * Any value other than the empty string, null included, makes sendTokenToRN wrap the token in
   * JSON together with this value and onCustomEventFrom.
   */
  override var onCustomEventInfo: String? = ""
  override var onCustomEventFrom: String? = ""
  /**
   * Assigned in onCreate and removed in onDestroy, so the instance manager stops holding it once
   * the activity is gone.
   */
  lateinit var reactContextListener: ReactInstanceEventListener

  override fun onCreate(savedInstanceState: Bundle?) {
    RNBootSplash.init(this, R.style.BootTheme)
    // Passing null instead of savedInstanceState means no saved state is restored when the
    // activity is recreated.
    super.onCreate(null)

    // Cold start path: the React context may not exist yet, so the launch intent is read once it
    // initializes, or now if it already has (the activity was finished while the process lived on).
    // The notification is queued rather than emitted, because JavaScript may not be listening yet.
    reactContextListener = object : ReactInstanceEventListener {
      override fun onReactContextInitialized(context: ReactContext) {
        // Extras come from the context's current activity, or from this one while none is attached.
        val extras = (context.currentActivity ?: this@MainActivity).intent?.extras
        if (extras != null) {
          val url = extras.getString("url")
          val isEdition = extras.getString("is_edition")

          Log.d("Notificaciones", "Url: $url, isEdition: $isEdition, background")
          Log.d("Notificaciones", "url.IsNullOrBlank ${url.isNullOrBlank()}")
          // Missing or blank urls are dropped, so only taps carrying a url are queued, tagged
          // "background".
          if (!url.isNullOrBlank())
            NotificationModule.notificationQueue.add(NotificationModule.NotificationModel(url, isEdition, "background"))
        }
      }
    }

    // Registering first and then calling the listener directly handles both a context that appears
    // later and one that already exists.
    reactInstanceManager.addReactInstanceEventListener(reactContextListener)
    reactInstanceManager.currentReactContext?.let { reactContextListener.onReactContextInitialized(it) }
    FirebaseApp.initializeApp(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The instance manager belongs to the application host and outlives the activity, so the
    // listener is removed to stop callbacks into a destroyed activity.
    reactInstanceManager.removeReactInstanceEventListener(reactContextListener)
  }

  /**
   * A tap while the activity already runs arrives here and is emitted at once as "active"; without
   * a React context or a url it is ignored.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    val extras = intent.extras
    if (extras != null) {
      val url = extras.getString("url")
      val isEdition = extras.getString("is_edition")

      val reactContext = getReactContext()

      Log.d("Notificaciones", "Url: $url, isEdition: $isEdition, active")
      Log.d("Notificaciones", "url.IsNullOrBlank ${url.isNullOrBlank()}")
      if (!url.isNullOrBlank() && reactContext != null) {
        EmitterToRN.SendEventToRN().sendNewNotification(reactContext, isEdition, url, "active")
      }
    }
  }

  override fun getMainComponentName(): String = "GalriTec"
  /**
   * registerForActivityResult must run before the activity starts, hence the property initializer.
   * Cancel (null), a success without a token, and a failure each send sendTokenToRN exactly once.
   */
  override var result: ActivityResultLauncher<PianoIdClient.SignInContext> = registerForActivityResult(PianoIdAuthResultContract()) { result ->
    // handle result
    when (result) {
      null -> {
        sendTokenToRN("cancelled")
        messageFromComposer("[" + Thread.currentThread().name + "]" + " MainActivity result null: cancelled")
      }
      is PianoIdAuthSuccessResult -> {
        val token = result.token
        if (token == null) {
          sendTokenToRN("error")
          messageFromComposer("[" + Thread.currentThread().name + "]" + " MainActivity result PianoIdAuthSuccessResult error: token null, resultado: " + result.toString())
        } else {
          sendTokenToRN(token.accessToken)
          messageFromComposer("[" + Thread.currentThread().name + "]" + " MainActivity result PianoIdAuthSuccessResult: " + token.accessToken)
        }
      }
      is PianoIdAuthFailureResult -> {
        sendTokenToRN("error")
        messageFromComposer("[" + Thread.currentThread().name + "]" + " MainActivity result PianoIdAuthFailureResult: " + result.exception.message)
      }
    }
  }

  override fun createReactActivityDelegate(): ReactActivityDelegate =
    DefaultReactActivityDelegate(this, mainComponentName, DefaultNewArchitectureEntryPoint.fabricEnabled)

  /**
   * With no context, or one of another type, the non-null cast throws; the catch logs any message
   * and returns null.
   */
  fun getReactContext(): ReactApplicationContext? {
    return try {
      reactInstanceManager.currentReactContext as ReactApplicationContext
    } catch (t: Throwable) {
      t.message?.let { Log.e("getReactContext", it, t) }
      null
    }
  }

  /**
   * With no context the null-checked calls skip the emit, and any throwable is only logged, so
   * callers never see an exception.
   */
  private fun sendEvent(eventName: String, params: WritableMap) {
    try {
      getReactContext()?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)?.emit(eventName, params)
    } catch (t: Throwable) {
      t.message?.let { Log.e("sendEvent", it, t) }
    }
  }

  private fun messageFromComposer(message: String) {
    try {
      val map = Arguments.createMap()
      map.putString("composerMessage", message)
      sendEvent("composerMessage", map)
    } catch (t: Throwable) {
      t.message?.let { Log.e("messageFromComposer", it, t) }
    }
  }

  /**
   * Example: "t1" with empty onCustomEventInfo sends "t1##false"; with info "x" and from "y" it
   * sends {"accessToken":"t1","onCustomEventInfo":"x","from":"y","isNewUser":false}.
   */
  private fun sendTokenToRN(message: String) {
    try {
      val map = Arguments.createMap()
      if (onCustomEventInfo != "") {
        val json = JSONObject()
        json.put("accessToken", message)
        json.put("onCustomEventInfo", onCustomEventInfo)
        json.put("from", onCustomEventFrom)
        json.put("isNewUser", false)
        messageFromComposer("[" + Thread.currentThread().name + "]" + " MainActivity sendTokenToRN json: " + json)
        map.putString("accessToken", json.toString())
        sendEvent("accessToken", map)
      } else {
        map.putString("accessToken", "$message##false")
        sendEvent("accessToken", map)
      }
    } catch (t: Throwable) {
      t.message?.let { Log.e("sendTokenToRN", it, t) }
      messageFromComposer("[" + Thread.currentThread().name + "]" + " MainActivity sendTokenToRN Throwable: " + t.message)
    }
  }

}
