/*
 * Checks CricketChoice on files under the CONFIG host: its Facebook banner from .banner2, its
 * AdMob interstitial from .int2, the two watch buttons starting Live and Highlights, and the rate
 * button opening the .otherapp link.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import org.junit.Test;

public class CricketChoiceTest extends AppTest {

    @Test
    public void watchOpensLiveAndHighlightsWithItsAds() throws Exception {
        write(CONFIG, PACKAGE + ".int2", "Admob," + ADMOB_ID);
        write(CONFIG, PACKAGE + ".banner2", "Facebook,banner-placement");
        CricketChoice choice = open(CricketChoice.class);
        ViewGroup container = choice.findViewById(R.id.banner_container1);
        assertEquals("banner-placement", ((com.facebook.ads.AdView) container.getChildAt(0)).getPlacementId());
        assertTrue(choice.mInterstitialAd.isLoaded());

        assertEquals(Live.class.getName(), click(choice, R.id.watchlive).getComponent().getClassName());
        // The AdMob stub clears its loaded flag when shown, so false here means the watch-live
        // click displayed the interstitial.
        assertFalse(choice.mInterstitialAd.isLoaded());
        assertEquals(Highlights.class.getName(), click(choice, R.id.watchhighlights).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheLinkFetchedOnTap() throws Exception {
        CricketChoice choice = open(CricketChoice.class);
        // No .otherapp file yet, so the server answers 404 and the tap starts nothing; the next
        // tap works only if the link is fetched on each tap.
        assertNull(click(choice, R.id.Rateme));

        write(CONFIG, PACKAGE + ".otherapp", "https://example.com/app");
        Intent view = click(choice, R.id.Rateme);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/app"), view.getData());
    }
}
