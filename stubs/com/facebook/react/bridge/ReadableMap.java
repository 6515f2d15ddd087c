// Stand-in for React Native (react-android): a map that JavaScript passes to native code.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  String getString(String name);

  int getInt(String name);

  boolean getBoolean(String name);

  ReadableArray getArray(String name);

  ReadableMap getMap(String name);

  HashMap<String, Object> toHashMap();
}
