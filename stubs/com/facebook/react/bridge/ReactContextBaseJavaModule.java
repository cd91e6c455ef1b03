// Stand-in for React Native's ReactContextBaseJavaModule.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
  /**
   * Drops the context; React Native's keeps it.
   */
  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
  }
}
