/*
 * Bridges the Didomi consent SDK to React Native. JS calls the @ReactMethod entries, and results
 * come back as device events rather than return values, each carrying a one-entry map whose key
 * equals the event name. Methods look up Didomi.getInstance() on every call and log
 * DidomiNotReadyException or other exceptions instead of throwing to JS. UI calls hop onto the
 * current activity's UI thread. The listening flag ties showUI to a single SDK event listener that
 * reports agree clicks as acceptedDidomi events.
 */
package com.galritec.didomi

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import io.didomi.sdk.Didomi
import io.didomi.sdk.Log
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException

class DidomiModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "DidomiModule"

    @ReactMethod
    fun showUI() {
        try {
            // The listener is added on the first call only, so each agree click sends one event.
            didomiEventListener()
            // If no activity is attached, the !! below throws NullPointerException, which the
            // generic catch logs, so no UI appears and JS gets no event.
            val currentActivity = currentActivity
            currentActivity!!.runOnUiThread {
                // the activity is read again when the UI thread runs
                Didomi.getInstance().setupUI(this.currentActivity as AppCompatActivity?)
            }
        } catch (error: DidomiNotReadyException) {
            Log.e("Didomi is not ready", error)
        } catch (error: Exception) {
            Log.e("Exception", error)
        }
    }

    @ReactMethod
    fun removeConsent() {
        try {
            Didomi.getInstance().reset()
        } catch (error: DidomiNotReadyException) {
            Log.e("Didomi is not ready", error)
        } catch (error: Exception) {
            Log.e("Exception", error)
        }
    }

    @ReactMethod
    fun showMessage(message: String) {
        Toast.makeText(reactApplicationContext, message, Toast.LENGTH_SHORT).show()
    }

    @ReactMethod
    fun jsCode() {
        try {
            // The event is emitted once the SDK reports ready, which may be after this method
            // returns; each call leads to its own jsCode event.
            Didomi.getInstance().onReady {
                sendJsCode(Didomi.getInstance().getJavaScriptForWebView())
            }
        } catch (error: DidomiNotReadyException) {
            Log.e("Didomi is not ready", error)
        } catch (error: Exception) {
            Log.e("Exception", error)
        }
    }

    @ReactMethod
    fun showNotice() {
        try {
            // Same rule as showUI: with no current activity, the exception is logged and no notice
            // shows.
            val currentActivity = currentActivity
            currentActivity!!.runOnUiThread {
                Didomi.getInstance().showNotice(this.currentActivity as AppCompatActivity?)
            }
        } catch (error: DidomiNotReadyException) {
            Log.e("Didomi is not ready", error)
        } catch (error: Exception) {
            Log.e("Exception", error)
        }
    }

    @ReactMethod
    fun shouldConsentBeCollected() {
        try {
            // JS receives nothing if the SDK throws here, since both catches only log.
            val shouldConsentBeCollected = Didomi.getInstance().shouldConsentBeCollected()
            sendShouldConsentBeCollected(shouldConsentBeCollected)
        } catch (error: DidomiNotReadyException) {
            Log.e("Didomi is not ready", error)
        } catch (error: Exception) {
            Log.e("Exception", error)
        }
    }

    @ReactMethod
    fun getUserStatusForVendor(vendorID: String) {
        try {
            val userStatus = Didomi.getInstance().getUserStatus()
            // True only when vendorID appears in the SDK's globally enabled vendors; an unknown ID
            // gives false.
            val vendorEnabled = userStatus.vendors.global.enabled.contains(vendorID)
            sendGetUserStatusForVendor(vendorEnabled)
        } catch (error: Throwable) {
            Log.e("Exception", error)
            sendGetUserStatusForVendor(false)
        }
    }

    /**
     * Set once and never cleared, so the listener is registered at most once per module instance,
     * however often showUI runs.
     */
    private var listening = false

    fun didomiEventListener() {
        if (listening) return
        listening = true
        Didomi.getInstance().addEventListener(object : EventListener() {
            override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
                sendAcceptedDidomi()
            }
            override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
                sendAcceptedDidomi()
            }
        })
    }

    /**
     * Empty methods that a JavaScript NativeEventEmitter built on this module calls on subscribe
     * and unsubscribe; emitting does not depend on them.
     */
    @ReactMethod
    fun addListener(type: String) {}

    @ReactMethod
    fun removeListeners(count: Int?) {}

    /**
     * Unlike EmitterToRN.sendEvent, this has no catch, so a failure propagates to whoever called
     * it.
     */
    private fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap?) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    private fun sendGetUserStatusForVendor(vendorEnabled: Boolean) {
        val params = Arguments.createMap().apply {
            putBoolean("getUserStatusForVendor", vendorEnabled)
        }
        sendEvent(reactContext, "getUserStatusForVendor", params)
    }

    private fun sendShouldConsentBeCollected(shouldConsentBeCollected: Boolean) {
        val params = Arguments.createMap().apply {
            putBoolean("shouldConsentBeCollected", shouldConsentBeCollected)
        }
        sendEvent(reactContext, "shouldConsentBeCollected", params)
    }

    private fun sendJsCode(jsCode: String) {
        val params = Arguments.createMap().apply {
            putString("jsCode", jsCode)
        }
        sendEvent(reactContext, "jsCode", params)
    }

    /**
     * The value is the string "true", not a boolean, so JS must compare it as text.
     */
    private fun sendAcceptedDidomi() {
        val params = Arguments.createMap().apply {
            putString("acceptedDidomi", "true")
        }
        sendEvent(reactContext, "acceptedDidomi", params)
    }

}
