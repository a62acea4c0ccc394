/*
 * Checks the Opening splash: an AdMob .intsplash answer with a proper id is loaded, shown and
 * followed by Home, while no file or a too-short id sends it Home at once. assertGoneHome is
 * shared with OpeningInBackgroundTest.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OpeningTest extends AppTest {

    @Test
    public void splashShowsItsInterstitialThenHome() throws Exception {
        write(SERVER, PACKAGE + ".intsplash", "Admob," + ADMOB_ID);
        Robolectric.setupContentProvider(InitializationProvider.class, PACKAGE + ".androidx-startup");

        Opening opening = open(Opening.class);

        assertEquals(ADMOB_ID, opening.mInterstitialAd.getAdUnitId());
        // False because the stub clears loaded on show, so the splash ad has been shown by now.
        assertFalse(opening.mInterstitialAd.isLoaded());
        assertGoneHome(opening);
    }

    @Test
    public void anyOtherAnswerGoesHomeAtOnce() throws Exception {
        assertGoneHome(open(Opening.class));

        write(SERVER, PACKAGE + ".intsplash", "Admob,too-short");
        Opening opening = open(Opening.class);
        // too-short is refused, so the id is never set and stays null.
        assertEquals(null, opening.mInterstitialAd.getAdUnitId());
        assertGoneHome(opening);
    }

    static void assertGoneHome(Opening opening) {
        assertTrue(opening.isFinishing());
        // getNextStartedActivity pops Robolectric's queue of started intents, so each call sees
        // the next one.
        assertEquals(Home.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
    }
}
