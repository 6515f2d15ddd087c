package com.galritec.rating

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Exposes RatingInAppModule to JavaScript, with Google Play's review manager. It supplies one native
 * module and no view managers.
 */
class RatingInAppPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
    mutableListOf(RatingInAppModule(reactContext))

  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
    mutableListOf()
}
