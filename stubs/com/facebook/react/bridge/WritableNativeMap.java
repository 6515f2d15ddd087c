// Stand-in for React Native (react-android): JavaScript's maps, held as a plain Java map.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class WritableNativeMap implements WritableMap {
  private final Map<String, Object> mMap = new LinkedHashMap<>();

  private Object get(String name) {
    if (!mMap.containsKey(name)) {
      throw new NoSuchElementException(name);
    }
    return mMap.get(name);
  }

  /**
   * In this stub a missing key gives null from getString, getArray and getMap, unlike React
   * Native's native map, which throws NoSuchKeyException; getInt and getBoolean throw
   * NoSuchElementException here.
   */
  @Override
  public String getString(String name) {
    return (String) mMap.get(name);
  }

  @Override
  public int getInt(String name) {
    return ((Number) get(name)).intValue();
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) get(name);
  }

  @Override
  public ReadableArray getArray(String name) {
    return (ReadableArray) mMap.get(name);
  }

  @Override
  public ReadableMap getMap(String name) {
    return (ReadableMap) mMap.get(name);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> copy = new HashMap<>();
    for (Map.Entry<String, Object> entry : mMap.entrySet()) {
      copy.put(entry.getKey(), Arguments.toJava(entry.getValue()));
    }
    return copy;
  }

  void put(String key, Object value) {
    mMap.put(key, value);
  }

  @Override
  public void putString(String key, String value) {
    mMap.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    mMap.put(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    mMap.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    mMap.put(key, value);
  }

  @Override
  public String toString() {
    return mMap.toString();
  }
}
