/*
 * Exposes two React Native bridge methods under the module name IdfaAaidModule. trackingAgent
 * builds a new S2SAgent on each call from the config URL, media ID and opt-in flag, then records
 * one impression tagged "default" carrying c1 and c2. getAdvertisingInfo reads the advertising ID
 * from Google Play services and settles the promise with it and the limit-ad-tracking flag. No
 * state is kept between calls except the React context.
 */
package com.galritec.ads

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableNativeMap
import com.gfk.s2s.s2sagent.S2SAgent
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class IdfaAaidModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds the module by this string, so renaming it breaks every caller on that side.
     */
    override fun getName(): String {
        return "IdfaAaidModule"
    }

    @ReactMethod
    fun trackingAgent(
        regionID: String, mediaID: String, optIn: Boolean, c1: String, c2: String, isPro: Boolean, configUrl: String
    ) {
        var s2SAgent = S2SAgent(configUrl, mediaID, optIn, reactContext)
        var map: HashMap<String, String> = HashMap()
        map.put("c1", c1)
        map.put("c2", c2)
        // Only exceptions from impression are caught and logged. The JavaScript caller gets no
        // result either way.
        try {
            s2SAgent.impression("default", map)
        } catch (ex: Exception) {
            Log.e(name, "failed to connect to tracking agent.")
        }
    }

    @ReactMethod
    fun getAdvertisingInfo(promise: Promise) {
        val writableNativeMap = WritableNativeMap()
        try {
            // getAdvertisingIdInfo blocks while it talks to Google Play services. Any exception it
            // throws goes to the catch below.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(reactContext)
            writableNativeMap.putString("id", adInfo.id)
            writableNativeMap.putBoolean("isAdTrackingLimited", adInfo.isLimitAdTrackingEnabled)
        } catch (ex: Exception) {
            Log.e(name, "failed to connect to advertising id provider.")
            promise.reject("error getting aaid.", ex)
            // Returning here keeps resolve from running after reject, because a promise is settled
            // only once.
            return
        }
        promise.resolve(writableNativeMap)
    }
}
