// Stand-in for React Native (react-android): what a TurboReactPackage says of one of its modules.
package com.facebook.react.module.model;

public class ReactModuleInfo {
  private final String mName;

  public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
      boolean needsEagerInit, boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
    mName = name;
  }

  public String name() {
    return mName;
  }
}
