/*
 * Registers the Piano bridge with React Native: one native module, PianoModule, bound to the
 * application context, and one view manager, ComposerModule, for the composer view.
 */
package com.galritec.piano

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import java.util.ArrayList

class PianoPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
    val modules: MutableList<NativeModule> = ArrayList()
    modules.add(PianoModule(reactContext))
    return modules
  }


  override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
    return mutableListOf(ComposerModule())
  }
}
