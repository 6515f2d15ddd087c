package com.facebook.react;

import com.zoontek.rnbootsplash.RNBootSplashPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The autolinked npm packages' React Native packages, as React Native's autolinking writes this class.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new RNBootSplashPackage()
    ));
  }
}
