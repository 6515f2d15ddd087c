// Stand-in for React Native (react-android): starts the React context when its activity is created and
// tells the ReactInstanceManager of the activity's lifecycle.
package com.facebook.react;

public class ReactActivityDelegate {
  private final ReactActivity mActivity;

  /** The main component is JavaScript's screen, which this host doesn't render. */
  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
  }

  protected void onCreate() {
    mActivity.getReactInstanceManager().createReactContextInBackground(mActivity);
  }

  protected void onResume() {
    mActivity.getReactInstanceManager().onHostResume(mActivity);
  }

  protected void onPause() {
    mActivity.getReactInstanceManager().onHostPause(mActivity);
  }

  protected void onDestroy() {
    mActivity.getReactInstanceManager().onHostDestroy(mActivity);
  }
}
