/*
 * Runs the app's launch path under Robolectric and prints what the root view was started with. It
 * then calls the broadcast module as JavaScript would and prints the value the module resolves
 * with.
 */
package br.com.brarirex.comanda;

import android.view.ViewGroup;

import com.briverix.Broadcast.BroadcastModule;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does, then does JavaScript's part: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ReactRootView rootView = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    System.out.println("Screen: component \"" + rootView.getJSModuleName() + "\", Fabric " + rootView.isFabric()
        + ", concurrent root " + rootView.isConcurrentRoot());
    // Looked up by its registered name, as JavaScript does. The host builds its modules on this
    // first lookup.
    BroadcastModule module = (BroadcastModule) rootView.getReactNativeHost().getNativeModules().get("BroadcastModule");
    // Promise has a single method, so this lambda acts as the promise's resolve.
    module.capturarPacoteBroadcast(value -> System.out.println("capturarPacoteBroadcast: " + value));
  }
}
