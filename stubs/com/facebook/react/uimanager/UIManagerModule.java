// Stand-in for React Native (react-android): creates the views that JavaScript renders, sets their props
// by their @ReactProp names and hands them JavaScript's commands. Layout is Android's here.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIManagerModule implements NativeModule {
  private final ReactApplicationContext mReactContext;
  private final List<ViewManager> mViewManagers;
  private final Map<View, ViewManager> mViews = new HashMap<>();

  public UIManagerModule(ReactApplicationContext reactContext, List<ViewManager> viewManagers) {
    mReactContext = reactContext;
    mViewManagers = viewManagers;
  }

  @Override
  public String getName() {
    return "UIManager";
  }

  public ViewManager getViewManager(String className) {
    for (ViewManager manager : mViewManagers) {
      if (manager.getName().equals(className)) {
        return manager;
      }
    }
    throw new IllegalArgumentException("No view manager " + className);
  }

  /** Creates a view of the JavaScript component className, in the current activity's theme. */
  public View createView(String className) {
    ViewManager manager = getViewManager(className);
    View view = manager.createViewInstance(new ThemedReactContext(mReactContext, mReactContext.getCurrentActivity()));
    mViews.put(view, manager);
    return view;
  }

  /** Sets a prop of the view through its manager's @ReactProp setter of that name. */
  public void updateViewProp(View view, String prop, Object value) {
    ViewManager manager = mViews.get(view);
    for (Method method : manager.getClass().getMethods()) {
      ReactProp reactProp = method.getAnnotation(ReactProp.class);
      if (reactProp != null && reactProp.name().equals(prop)) {
        try {
          method.invoke(manager, view, value);
          return;
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        }
      }
    }
    throw new IllegalArgumentException("No @ReactProp " + prop + " on " + manager.getName());
  }

  public void dispatchViewManagerCommand(View view, String commandId, ReadableArray args) {
    mViews.get(view).receiveCommand(view, commandId, args);
  }

  /** A view's size, which React Native's layout would take; Android lays the views out here. */
  public void updateNodeSize(int nodeViewTag, int newWidth, int newHeight) {}
}
