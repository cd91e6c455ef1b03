// Stand-in for React Native's ReactNativeHost.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private Map<String, NativeModule> mNativeModules;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  /** The native modules of every package, created once, by the name JavaScript looks them up by. */
  public Map<String, NativeModule> getNativeModules() {
    if (mNativeModules == null) {
      mNativeModules = new HashMap<>();
      ReactApplicationContext context = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          // A repeated name overwrites here; React Native throws instead.
          mNativeModules.put(module.getName(), module);
        }
      }
    }
    return mNativeModules;
  }
}
