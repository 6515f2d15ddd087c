/*
 * Collects string keys and one numeric id as compile-time constants in a companion object, so
 * Kotlin code reads them as Constants.name without creating an instance. Several values equal
 * event names and map keys that EmitterToRN and DidomiModule emit. Those classes write the strings
 * as literals, though, so editing a constant here does not change what they send. The class holds
 * no state and needs no set-up.
 */
package com.galritec.common

class Constants {
  companion object {
    const val composerViewClose = "composerViewClose"
    const val composerViewInfo = "info"
    const val onCloseComposerViewObject = "composerViewCloseObject"
    const val sendToReactNativeChangeMessage = "nativeChangeMessage"
    const val messageFromComposerView = "composerMessageView"
    const val messageFromComposer = "composerMessage"
    const val messageFromSetResponseVariableListener = "setResponseVariableListener"
    /**
     * Same text as the event name and map key sent by DidomiModule.sendAcceptedDidomi, where the
     * value is the string "true".
     */
    const val acceptedDidomi = "acceptedDidomi"
    const val getUserStatusForVendor = "getUserStatusForVendor"
    const val shouldConsentBeCollected = "shouldConsentBeCollected"
    const val showTemplate = "showTemplate"
    const val showTemplateInfo = "showTemplateInfo"
    const val jsCode = "jsCode"

    // CUSTOM EVENT OBJECTS PARAMETERS
    const val onCustomEvent = "onCustomEvent"
    const val onCustomObject = "onCustomObject"
    const val composerData = "data"
    const val composerTags = "tags"

    // CUSTOM EVENT
    const val onNotification = "onNotification"

    // Other
    const val composerUrl = "composerUrl"
    const val composerDebug = "debug"
    const val composerUserToken = "userToken"

    const val composerMeterExpired = "meterExpired"
    const val composerMeterActive = "meterActive"
    const val isBrowser = "isBrowser"
    const val composerContainerSelector = "composerContainerSelector"
    const val containerSelector = "containerSelector"
    const val composerFrom = "from"
    const val composerInlineWebviewHeight = "composerInlineWebviewHeight"
    const val composerIndex = "index"
    const val accessToken = "accessToken"
    const val appOSCustomVariable = "appOSCustomVariable"
    const val appOS = "appOS"
    /**
     * The only Int here; every other entry is a String key.
     */
    const val notificationId = 943
    const val pianoCancelled = "cancelled"
    const val pianoError = "error"
    const val webviewInlineHeightInjection = "webview_inline_height_native_android_injection"
  }
}
