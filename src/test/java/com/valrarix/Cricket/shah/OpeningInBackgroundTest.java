/*
 * Creates Opening without starting it, so the .intsplash interstitial loads while the app is not
 * in front, and expects the screen to wait rather than finish; starting and resuming it must then
 * show the ad and go Home.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** In a class of its own: ProcessLifecycleOwner must be fresh, as the app is not yet started. */
public class OpeningInBackgroundTest extends AppTest {

    @Test
    public void interstitialLoadedBeforeTheAppStartsIsShownOnResume() throws Exception {
        write(SERVER, PACKAGE + ".intsplash", "Admob," + ADMOB_ID);
        // Registers the androidx.startup provider, whose initializers set up
        // ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, PACKAGE + ".androidx-startup");
        ActivityController<Opening> controller = Robolectric.buildActivity(Opening.class).create();
        settle();
        assertTrue(controller.get().mInterstitialAd.isLoaded());
        assertFalse(controller.get().isFinishing());

        controller.start().resume();
        settle();
        OpeningTest.assertGoneHome(controller.get());
    }
}
