// Stand-in for React Native (react-android): an array that JavaScript passes to native code.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  ArrayList<Object> toArrayList();
}
