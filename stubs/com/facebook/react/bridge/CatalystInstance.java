// Stand-in for React Native (react-android): the bridge between native code and JavaScript. It holds the
// native modules that JavaScript finds by name, calls their @ReactMethod methods as JavaScript would, and
// keeps each event that native code emits to JavaScript, so that a caller can read them.
package com.facebook.react.bridge;

import android.util.Log;

import com.facebook.react.ReactPackage;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CatalystInstance {
  /** One event that reached JavaScript. */
  public static final class JSEvent {
    public final String name;
    public final Object data;

    JSEvent(String name, Object data) {
      this.name = name;
      this.data = data;
    }

    @Override
    public String toString() {
      return name + " " + data;
    }
  }

  private final List<NativeModule> mNativeModules = new ArrayList<>();
  private final List<JSEvent> mEvents = new CopyOnWriteArrayList<>();
  private final RCTDeviceEventEmitter mEventEmitter = (eventName, data) -> {
    Log.d("ReactNativeJS", "event " + eventName + " " + data);
    mEvents.add(new JSEvent(eventName, data));
  };

  CatalystInstance(ReactApplicationContext context, List<ReactPackage> packages) {
    List<ViewManager> viewManagers = new ArrayList<>();
    for (ReactPackage reactPackage : packages) {
      mNativeModules.addAll(reactPackage.createNativeModules(context));
      viewManagers.addAll(reactPackage.createViewManagers(context));
    }
    mNativeModules.add(new UIManagerModule(context, viewManagers));
  }

  public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
    if (jsInterface != RCTDeviceEventEmitter.class) {
      throw new IllegalArgumentException("No JavaScript module " + jsInterface.getName());
    }
    return jsInterface.cast(mEventEmitter);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    for (NativeModule module : mNativeModules) {
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    return null;
  }

  /** The module that JavaScript reaches as NativeModules[moduleName]. */
  public NativeModule getNativeModule(String moduleName) {
    for (NativeModule module : mNativeModules) {
      if (module.getName().equals(moduleName)) {
        return module;
      }
    }
    return null;
  }

  /** What JavaScript's NativeModules[moduleName][methodName](...args) does. */
  public void invoke(String moduleName, String methodName, Object... args) {
    NativeModule module = getNativeModule(moduleName);
    if (module == null) {
      throw new IllegalArgumentException("No native module " + moduleName);
    }
    for (Method method : module.getClass().getMethods()) {
      if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)
          && method.getParameterCount() == args.length) {
        try {
          method.invoke(module, args);
          return;
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
          throw new RuntimeException(e.getCause());
        }
      }
    }
    throw new IllegalArgumentException("No @ReactMethod " + moduleName + "." + methodName);
  }

  /** The events that native code has emitted to JavaScript, oldest first. */
  public List<JSEvent> getEvents() {
    return mEvents;
  }
}
