/*
 * Registers GfkModule with React Native: each createNativeModules call builds a new module bound
 * to the given context, and the empty view-manager list means the package adds no native views.
 */
package com.galritec.gfk

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class GfkPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>{
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(GfkModule(reactContext))
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return ArrayList()
    }
}
