// Stand-in for React Native (react-android): the app-wide React context.
package com.facebook.react.bridge;

import android.content.Context;

import com.facebook.react.ReactPackage;

import java.util.List;

public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }

  /** Builds every package's native modules and view managers. */
  public void initialize(List<ReactPackage> packages) {
    initializeWithInstance(new CatalystInstance(this, packages));
  }
}
