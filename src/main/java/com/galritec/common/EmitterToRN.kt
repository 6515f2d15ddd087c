/*
 * Gives React Native a native module named EmitterToRNModule and, nested inside it, a stateless
 * helper that pushes events from native code to JavaScript through the device event emitter.
 * Callers create SendEventToRN and pass a ReactContext on each call. sendNewNotification packs the
 * edition flag, url and origin into a map and hands it to sendEvent. Both methods catch and log
 * failures, so a caller never sees an exception from emitting.
 */
package com.galritec.common

import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class EmitterToRN internal constructor(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "EmitterToRNModule"

    class SendEventToRN {
        fun sendNewNotification(
            reactContext: ReactContext,
            isEdition: String?,
            url: String,
            from: String
        ) {
            try {
                val eventParams = Arguments.createMap()
                // A null isEdition is stored as a null value, so JS still receives the is_edition
                // key, set to null.
                eventParams.putString("is_edition", isEdition)
                eventParams.putString("url", url)
                eventParams.putString("from", from)
                Log.d("Notificaciones", "sendNewNotification -> $eventParams")
                // Same text as Constants.onNotification, which is not referenced here.
                sendEvent(reactContext, "onNotification", eventParams)
            } catch (e: Throwable) {
                e.message?.let { Log.e("sendNewNotification", it, e) }
            }
        }

        fun sendEvent(reactContext: ReactContext, eventName: String, params: WritableMap?) {
            try {
                Log.d("Notificaciones", "sending event $eventName, $params")
                reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, params)
            } catch (e: java.lang.Exception) {
                e.message?.let { Log.e("Exception sendEvent", it) }
            }
        }
    }

    companion object {
        private const val NAME = "EmitterToRNModule"
    }
}
