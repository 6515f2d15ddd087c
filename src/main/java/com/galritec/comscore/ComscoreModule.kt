/*
 * Exposes one JS-callable method, under the module name ComscoreModule, that reports a comScore
 * view event with the given label stored under the ns_category key, then writes the label to the
 * debug log.
 */
package com.galritec.comscore

import android.util.Log
import com.comscore.Analytics
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ComscoreModule(reactContext:ReactApplicationContext) : ReactContextBaseJavaModule(reactContext){

    override fun getName(): String {
        return "ComscoreModule"
    }

    @ReactMethod
    fun notifyViewEventWithLabel(label: String){
        val labels = hashMapOf<String,String>()
        labels["ns_category"] = label
        Analytics.notifyViewEvent(labels)
        Log.d("label -->", label)
    }
}
