// Stand-in for React Native (react-android): a view's layout node, which this host leaves to Android.
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {}
