// Stand-in for React Native (react-android): creates the React context for the activity, with every
// package's native modules and view managers, then calls the ReactInstanceEventListeners.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {
  private final Application mApplication;
  private final ReactNativeHost mReactNativeHost;
  private final List<ReactInstanceEventListener> mListeners = new CopyOnWriteArrayList<>();
  private ReactApplicationContext mCurrentReactContext;
  private Activity mCurrentActivity;
  private boolean mStarted;

  ReactInstanceManager(Application application, ReactNativeHost reactNativeHost) {
    mApplication = application;
    mReactNativeHost = reactNativeHost;
  }

  /** As React Native does, the context is finished later on the main thread, after onCreate has returned. */
  public void createReactContextInBackground(Activity activity) {
    mCurrentActivity = activity;
    // A second call here only records the activity, while React Native's ReactInstanceManager
    // fails an assertion when this is called again.
    if (mStarted) {
      return;
    }
    mStarted = true;
    new Handler(Looper.getMainLooper()).post(this::setupReactContext);
  }

  private void setupReactContext() {
    // The context and its modules are built on the main thread, whereas React Native builds the
    // context on a background thread.
    ReactApplicationContext context = new ReactApplicationContext(mApplication);
    context.initialize(mReactNativeHost.getPackages());
    mCurrentReactContext = context;
    if (mCurrentActivity != null) {
      context.onHostResume(mCurrentActivity);
    }
    for (ReactInstanceEventListener listener : mListeners) {
      listener.onReactContextInitialized(context);
    }
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
    mListeners.add(listener);
  }

  public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
    mListeners.remove(listener);
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostResume(activity);
    }
  }

  public void onHostPause(Activity activity) {
    if (mCurrentReactContext != null) {
      mCurrentReactContext.onHostPause();
    }
  }

  public void onHostDestroy(Activity activity) {
    if (mCurrentActivity == activity) {
      mCurrentActivity = null;
      if (mCurrentReactContext != null) {
        mCurrentReactContext.onHostDestroy();
      }
    }
  }
}
