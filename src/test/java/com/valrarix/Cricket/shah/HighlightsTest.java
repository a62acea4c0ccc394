/*
 * Checks that Highlights fetches its video id from links/<PACKAGE>.high1 on the CONFIG host into
 * the player, shows the AdMob banner from .banner6, and keeps Back waiting for its .int4
 * interstitial from either network.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

public class HighlightsTest extends AppTest {

    @Test
    public void playsTheFetchedHighlightsAndShowsItsInterstitialOnBack() throws Exception {
        write(CONFIG, "links/" + PACKAGE + ".high1", "xyz789");
        write(CONFIG, PACKAGE + ".banner6", "Admob,banner-unit");
        write(CONFIG, PACKAGE + ".int4", "Admob," + ADMOB_ID);

        Highlights highlights = open(Highlights.class);

        assertEquals(View.GONE, highlights.findViewById(R.id.textView9).getVisibility());
        // Expects the fetched id xyz789 in the loadVideo call once the player reports ready.
        assertEquals("javascript:loadVideo('xyz789',0.0)", LiveTest.playerReady(highlights.findViewById(R.id.linearLayout)));
        ViewGroup container = highlights.findViewById(R.id.banner_container1);
        assertEquals("banner-unit", ((com.google.android.gms.ads.AdView) container.getChildAt(0)).getAdUnitId());
        LiveTest.assertBackWaitsForTheAd(highlights);

        write(CONFIG, PACKAGE + ".int4", "Facebook,int-placement");
        // A new screen is opened to pick up the Facebook answer written just above.
        LiveTest.assertBackWaitsForTheAd(open(Highlights.class));
    }
}
