/*
 * Exposes Piano ID sign-in and Composer data clearing to JavaScript. signIn, register and
 * signInOnCustomEvent each build a Piano ID sign-in request and hand it to the launcher held by
 * the current activity, which must implement IMainActivity. Failures are logged and sent to JS as
 * "composerMessage" events through messageFromPiano and sendEvent instead of being thrown.
 * clearStoredData signs out with the given token and settles its promise from the sign-out
 * callback.
 */
package com.galritec.piano

import android.util.Log
import android.webkit.WebStorage

import androidx.activity.result.ActivityResultLauncher

import com.galritec.interfaces.IMainActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

import io.piano.android.composer.Composer
import io.piano.android.id.PianoId
import io.piano.android.id.PianoIdClient

class PianoModule(val reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {
  override fun getName(): String {
    return NAME
  }

  /**
   * Opens the login widget with sign-up disabled; the sign-in result goes to the activity's
   * launcher, not back to this method.
   */
  @ReactMethod
  fun signIn() {
      try {
        // signInLauncher casts the current activity; a null or non-IMainActivity activity throws
        // here and is reported to JS instead of launching.
        signInLauncher().launch(
          PianoId.getInstance()
            .signIn()
            .widget("login")
            .disableSignUp()
        )
      } catch (e: Throwable) {
        // A null message skips the log but still emits an event, whose text then ends in "null",
        // e.g. "[main] PianoModule signIn null".
        e.message?.let { Log.e("signIn", it) }
        messageFromPiano("[" + Thread.currentThread().name + "] " + NAME + " " + "signIn " + e.message)
      }
  }

  /**
   * Same flow as signIn, but with the register widget and sign-up left enabled.
   */
  @ReactMethod
  fun register() {
      try {
        signInLauncher().launch(
          PianoId.getInstance()
            .signIn()
            .widget("register")
        )
      } catch (e: Throwable) {
        e.message?.let { Log.e("register", it) }
        messageFromPiano("[" + Thread.currentThread().name + "] " + NAME + " " + "register " + e.message)
      }
  }

  /**
   * Both values are set on the activity before the launcher is invoked; only Exception is caught
   * here, so an Error still propagates, unlike in signIn and register.
   */
  @ReactMethod
  fun signInOnCustomEvent(onCustomEvent: String, from: String) {
    try {
      (currentActivity as IMainActivity).onCustomEventInfo = onCustomEvent
      (currentActivity as IMainActivity).onCustomEventFrom = from
      signInLauncher().launch(
        PianoId.getInstance()
          .signIn()
          .widget("login")
      )
    } catch (e: java.lang.Exception) {
      e.message?.let { Log.e("signInOnCustomEvent", it) }
      messageFromPiano("[" + Thread.currentThread().name + "] " + NAME + " " + "signInOnCustomEvent " + e.message)
    }
  }

  /**
   * The activity is cast on every call, so each launch uses whichever activity is current at that
   * moment.
   */
  private fun signInLauncher(): ActivityResultLauncher<PianoIdClient.SignInContext> {
    return (currentActivity as IMainActivity).result
  }

  /**
   * Emits an event to the JS side
   */
  private fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap?) {
    // Emit failures are only logged, so the event is dropped without telling the caller.
    try {
      reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
    } catch (e: Exception) {
      e.message?.let { Log.e("Exception", it) }
    }
  }

  /**
   * To Send message from Native to RN code
   */
  private fun messageFromPiano(message: String) {
    val messageResponse = Arguments.createMap() // Convert to WritableMap
    messageResponse.putString("composerMessage", message)
    //Send message to React Native
    sendEvent(
      reactContext, "composerMessage",
      messageResponse
    )
  }

  @ReactMethod
  fun clearStoredData(token: String, promise: Promise) {
    try {
      PianoId.getInstance()
        .signOut(token) { result: Result<Unit?> ->
          if (result.isSuccess) {
            // Composer is initialized before getInstance is used, so the instance exists even if
            // nothing set it up earlier.
            Composer.init(
              reactContext,
              "YOUR_PIANO_AID",
              Composer.Endpoint.PRODUCTION
            )
            Composer.getInstance().userToken(null)
            Composer.getInstance().clearStoredData()
            if (WebStorage.getInstance() != null)
              WebStorage.getInstance().deleteAllData()
            promise.resolve("clearStoredData desde Android Nativo")
          }
          // isSuccess and isFailure exclude each other, so exactly one branch runs and the promise
          // is settled once per callback.
          if (result.isFailure) {
            // Handle sign out failure
            messageFromPiano("SignOut desde Nativo se ha rechazado")
            promise.reject("-2","clearStoredData desde Android Nativo fallido (code -2)")
          }
        }
    } catch (e: java.lang.Exception) {
      // With a null message nothing is logged or emitted, but the promise is still rejected with
      // code -1.
      e.message?.let {
        Log.e("clearStoredData", it)
        messageFromPiano("[" + Thread.currentThread().name + "] " + NAME + " " + "clearStoredData " + it)
      }
      promise.reject("-1","clearStoredData desde Android Nativo fallido")
    }
  }

  companion object {
    private const val NAME = "PianoModule"
  }

  /**
   * Both listener methods do nothing; they only accept the JS event emitter's subscription calls.
   */
  @ReactMethod
  fun addListener(type: String) {
  }

  @ReactMethod
  fun removeListeners(type: Int?) {
  }
}
