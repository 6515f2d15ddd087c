// Stand-in for React Native (react-android): a module of the JavaScript side that native code calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {}
