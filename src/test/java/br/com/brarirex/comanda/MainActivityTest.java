/*
 * Launches MainActivity under Robolectric and checks what the React root view was started with:
 * the main component name, Fabric and concurrent root both off, and the Application's own host.
 */
package br.com.brarirex.comanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchShowsTheMainComponentInAReactRootView() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The root view is the content view's first child, because loadApp passes it to
    // setContentView.
    ReactRootView rootView = (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("briverix", rootView.getJSModuleName());
    assertFalse(rootView.isFabric());
    assertFalse(rootView.isConcurrentRoot());
    assertSame(((ReactApplication) activity.getApplication()).getReactNativeHost(), rootView.getReactNativeHost());
  }
}
