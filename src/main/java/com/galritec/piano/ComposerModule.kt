package com.galritec.piano

import com.galritec.piano.views.ComposerView
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * Exposes ComposerView to JS; in receiveCommand, command ids other than the two close commands,
 * including null, are ignored.
 */
class ComposerModule : SimpleViewManager<ComposerView>() {

  override fun getName(): String {
    // This name is what the JS side uses to find this native component.
    return NAME
  }

  // Create a react view instance from react application context
  override fun createViewInstance(reactContext: ThemedReactContext): ComposerView {
    return ComposerView(reactContext)
  }

  /**
   * Handler for the Props, used for setting the composer configuration
   * [configuration] is ReadableMap from react native
   */
  @ReactProp(name = "configuration")
  fun setConfigurationProp(view: ComposerView, configuration: ReadableMap) {
    // Called with the whole map each time the configuration prop changes.
    view.configuration(configuration)
  }

  /**
   * Dispatching commandId called by the JS module to the native composer class,
   * [view] is ReactNative container view,
   * [commandId] is a command to dispatch,
   * [args] is the arguments passed from the js module
   */
  override fun receiveCommand(view: ComposerView, commandId: String?, args: ReadableArray?) {
    //Validating the command id and calling the listening functions to close the composer
    when (commandId) {
      "CLOSE_COMPOSER" -> view.closeComposerView()
      "CLOSE_INLINE_COMPOSER" -> view.closeInlineComposerView()
    }
  }

  companion object {
    private const val NAME = "ComposerModule"
  }
}
