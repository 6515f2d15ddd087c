// Stand-in for React Native (react-android): the new architecture is off in this app.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
  val fabricEnabled: Boolean = false
}
