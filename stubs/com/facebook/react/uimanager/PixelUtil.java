// Stand-in for React Native (react-android).
package com.facebook.react.uimanager;

import android.content.res.Resources;

public final class PixelUtil {
  private PixelUtil() {}

  public static float toDIPFromPixel(float value) {
    // The density here comes from Resources.getSystem(), not from React Native's
    // DisplayMetricsHolder.
    return value / Resources.getSystem().getDisplayMetrics().density;
  }
}
