// Stand-in for React Native (react-android): the context that native modules and views share; it keeps
// the current activity and reaches the JavaScript side through its CatalystInstance.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  private final List<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArrayList<>();
  private CatalystInstance mCatalystInstance;
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  void initializeWithInstance(CatalystInstance catalystInstance) {
    mCatalystInstance = catalystInstance;
  }

  public CatalystInstance getCatalystInstance() {
    return mCatalystInstance;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    return mCatalystInstance.getJSModule(jsInterface);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    return mCatalystInstance.getNativeModule(nativeModuleInterface);
  }

  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.add(listener);
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostPause();
    }
  }

  public void onHostDestroy() {
    mCurrentActivity = null;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostDestroy();
    }
  }

  /** The native modules' queue: this host runs the runnable at once, on the calling thread. */
  public void runOnNativeModulesQueueThread(Runnable runnable) {
    runnable.run();
  }
}
