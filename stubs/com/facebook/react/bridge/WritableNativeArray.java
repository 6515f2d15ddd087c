// Stand-in for React Native (react-android): JavaScript's arrays, held as a plain Java list.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class WritableNativeArray implements ReadableArray {
  private final List<Object> mList = new ArrayList<>();

  public void push(Object value) {
    mList.add(value);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> copy = new ArrayList<>();
    for (Object value : mList) {
      copy.add(Arguments.toJava(value));
    }
    return copy;
  }

  @Override
  public String toString() {
    return mList.toString();
  }
}
