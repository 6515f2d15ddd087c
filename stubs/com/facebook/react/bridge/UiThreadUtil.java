// Stand-in for React Native (react-android).
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
  private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

  private UiThreadUtil() {}

  public static void runOnUiThread(Runnable runnable) {
    sMainHandler.post(runnable);
  }
}
