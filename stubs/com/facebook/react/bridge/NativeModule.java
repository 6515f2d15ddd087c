// Stand-in for React Native (react-android).
package com.facebook.react.bridge;

public interface NativeModule {
  /** The name by which JavaScript finds the module. */
  String getName();
}
