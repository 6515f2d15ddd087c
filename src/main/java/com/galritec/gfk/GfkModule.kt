/*
 * Connects two device services to React Native JavaScript. trackingAgent sends one "default"
 * impression through S2SAgent, with c1 and c2 as its properties. getAdvertisingInfo resolves a
 * promise with the advertising ID and its limit-ad-tracking flag. No state is kept between calls,
 * and exceptions are caught and logged under the module name.
 */
package com.galritec.gfk

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.gfk.s2s.s2sagent.S2SAgent
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class GfkModule internal constructor(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        // JavaScript looks the module up by this string, not by the class name, and the Log calls
        // below use it as their tag.
        return "IdfaAaidModule"
    }

    @ReactMethod
    fun trackingAgent(regionID: String, mediaID: String, optIn: Boolean, c1: String, c2: String, isPro: Boolean, configUrl: String) {
        var properties = HashMap<String, String>()
        // A new agent is built on every call, so configUrl, mediaID and optIn apply only to this
        // one impression.
        val agent = S2SAgent(
            configUrl,
            mediaID,
            optIn,
            reactContext
        )
        properties["c1"] = c1
        properties["c2"] = c2
        try {
            agent.impression("default", properties)
        } catch (ex: java.lang.Exception) {
            Log.e(name, "failed to connect to tracking agent.")
        }
    }


    @ReactMethod
    fun getAdvertisingInfo(promise: Promise) {
        val map = WritableNativeMap()
        try {
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(reactContext)
            map.putString("id", idInfo.id)
            map.putBoolean("isAdTrackingLimited", idInfo.isLimitAdTrackingEnabled)
        } catch (ex: java.lang.Exception) {
            Log.e(name, "failed to connect to advertising id provider.")
            // Returning here settles the promise once, by the rejection, and drops the partly
            // filled map.
            promise.reject("error getting aaid.", ex)
            return
        }
        promise.resolve(map)
    }
}
