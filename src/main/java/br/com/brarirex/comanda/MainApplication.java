/*
 * Supplies the app's React Native host, built from BroadcastPackage alone. MainActivity and the
 * tests reach this same host through getReactNativeHost.
 */
package br.com.brarirex.comanda;

import android.app.Application;

import com.briverix.Broadcast.BroadcastPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Created once with the Application. Every caller of getReactNativeHost shares it, as
   * MainActivityTest checks with assertSame.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      return Arrays.asList(new BroadcastPackage());
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }
}
