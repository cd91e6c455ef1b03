// Stand-in for React Native's ReactRootView.
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
  private boolean mIsFabric;
  private ReactNativeHost mReactNativeHost;
  private String mJSModuleName;
  private boolean mConcurrentRoot;

  public ReactRootView(Context context) {
    super(context);
  }

  public void setIsFabric(boolean isFabric) {
    mIsFabric = isFabric;
  }

  public boolean isFabric() {
    return mIsFabric;
  }

  /**
   * Only records its arguments. React Native's version also starts running the application.
   */
  public void startReactApplication(ReactNativeHost host, String moduleName, boolean concurrentRoot) {
    mReactNativeHost = host;
    mJSModuleName = moduleName;
    mConcurrentRoot = concurrentRoot;
  }

  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  public String getJSModuleName() {
    return mJSModuleName;
  }

  public boolean isConcurrentRoot() {
    return mConcurrentRoot;
  }
}
