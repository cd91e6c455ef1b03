// Stand-in for React Native's ReactActivityDelegate.
package com.facebook.react;

import android.content.Context;

public class ReactActivityDelegate {
  private final ReactActivity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected Context getContext() {
    return mActivity;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(getContext());
  }

  protected boolean isConcurrentRootEnabled() {
    return false;
  }

  protected void loadApp() {
    ReactRootView rootView = createRootView();
    ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    // Passes the host itself, not its instance manager, and no launch options.
    rootView.startReactApplication(host, mMainComponentName, isConcurrentRootEnabled());
    mActivity.setContentView(rootView);
  }
}
