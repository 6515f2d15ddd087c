/*
 * Registers NotificationModule with React Native: each createNativeModules call builds a new
 * module bound to the given context.
 */
package com.galritec.notifications

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class NotificationPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val modules: MutableList<NativeModule> = ArrayList()
        modules.add(NotificationModule(reactContext))
        return modules
    }

    /**
     * Declared with a narrower, mutable return type, which still satisfies the interface; the list
     * is empty, so the package adds no native views.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }
}
