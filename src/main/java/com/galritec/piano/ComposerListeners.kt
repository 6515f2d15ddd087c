/*
 * Declares an empty class built from a themed React context.
 */
package com.galritec.piano

import com.facebook.react.uimanager.ThemedReactContext

class ComposerListeners(reactContext: ThemedReactContext)
