// Stand-in for React Native (react-android): makes the maps and arrays that cross to and from JavaScript.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public final class Arguments {
  private Arguments() {}

  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  /** A JavaScript object from a Java map; nested maps and lists become maps and arrays. */
  public static WritableMap makeNativeMap(Map<String, Object> map) {
    WritableNativeMap result = new WritableNativeMap();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      result.put(entry.getKey(), fromJava(entry.getValue()));
    }
    return result;
  }

  /** A JavaScript value from a plain Java one. */
  private static Object fromJava(Object value) {
    return value instanceof Map ? makeNativeMap((Map<String, Object>) value)
        : value instanceof List ? makeNativeArray((List<?>) value) : value;
  }

  /** A plain Java value from a JavaScript one: maps and arrays become HashMaps and ArrayLists. */
  static Object toJava(Object value) {
    return value instanceof ReadableMap ? ((ReadableMap) value).toHashMap()
        : value instanceof ReadableArray ? ((ReadableArray) value).toArrayList() : value;
  }

  public static ReadableArray makeNativeArray(List<?> list) {
    WritableNativeArray result = new WritableNativeArray();
    for (Object value : list) {
      result.push(fromJava(value));
    }
    return result;
  }
}
