// Stand-in for React Native (react-android): its runtime needs a native JavaScript engine that can't
// load on the JVM. This is the interface that the app's Application implements.
package com.facebook.react

interface ReactApplication {
  val reactNativeHost: ReactNativeHost

  val reactHost: ReactHost?
}
