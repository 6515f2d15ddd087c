/*
 * Holds the fixed strings the app uses as message names, keys and status words, all in a companion
 * object so other code can read them as Constants.name without an instance. None of them change at
 * run time.
 */
package com.galritec

class Constants {
    companion object {
        /**
         * These two values are plain status words, not key names like most of the entries below.
         */
        const val pianoCancelled = "cancelled"
        const val pianoError = "error"

        const val messageFromComposerView = "composerMessageView"
        const val messageFromComposer = "composerMessage"
        const val messageFromSetResponseVariableListener = "setResponseVariableListener"

        /**
         * A constant's name often differs from its value. For example, composerUserToken is
         * "userToken" and composerTags is "tags", so search for the value when tracing where a key
         * is read.
         */
        const val composerUrl = "composerUrl"
        const val composerUserToken = "userToken"

        const val composerTags = "tags"
        const val appOS = "appOS"
        const val appOSCustomVariable = "appOSCustomVariable"

        const val sendToReactNativeChangeMessage = "nativeChangeMessage"

        const val onCustomObject = "onCustomObject"
        const val onCustomEvent = "onCustomEvent"
        const val shouldConsentBeCollected = "shouldConsentBeCollected"
        const val acceptedDidomi = "acceptedDidomi"
        const val getUserStatusForVendor = "getUserStatusForVendor"
        const val onCloseComposerViewObject = "composerViewCloseObject"
        const val composerViewClose = "composerViewClose"
        /**
         * Values such as "info", "from", "data", "index" and "debug" are short, common words.
         * Changing one means matching every place that expects the same literal.
         */
        const val composerViewInfo = "info"
        const val composerContainerSelector = "composerContainerSelector"
        const val composerInlineWebviewHeight = "composerInlineWebviewHeight"

        const val composerFrom = "from"
        const val composerData = "data"

        const val accessToken = "accessToken"

        // Injections
        const val webviewInlineHeightInjection = "webview_inline_height_native_android_injection"
        const val jsCode = "jsCode"
        const val showTemplate = "showTemplate"
        const val containerSelector = "containerSelector"
        const val isBrowser = "isBrowser"

        const val composerIndex = "index"

        const val composerDebug = "debug"
        const val composerMeterExpired = "meterExpired"
        const val composerMeterActive = "meterActive"
    }
}
