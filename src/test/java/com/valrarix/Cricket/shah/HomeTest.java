/*
 * Checks Home against files on the SERVER host. Its menu buttons start CricketChoice, Update and
 * the settings screen, and the first of them shows the .int1 interstitial. Share opens a chooser,
 * and rate opens the .otherapp answer only when it is a link. The banner and interstitial follow
 * the network word before the comma in .banner1 and .int1, and an AdMob interstitial id of the
 * wrong length leaves the ad unset.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    @Test
    public void menuOpensTheScreensAndShowsTheInterstitial() throws Exception {
        write(SERVER, PACKAGE + ".int1", "Admob," + ADMOB_ID);
        Home home = open(Home.class);
        assertTrue(home.mInterstitialAd.isLoaded());

        assertEquals(CricketChoice.class.getName(), click(home, R.id.Reminder).getComponent().getClassName());
        // The AdMob stub clears its loaded flag on show(), so false here means the Reminder click
        // showed the ad.
        assertFalse(home.mInterstitialAd.isLoaded());
        assertEquals(Update.class.getName(), click(home, R.id.gotoupdate).getComponent().getClassName());
        Intent settings = click(home, R.id.gotosettings);
        assertEquals(MainActivity.class.getName(), settings.getComponent().getClassName());
        // The started intent is built into a real activity to check that the settings screen comes
        // up to RESUMED.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, settings).setup().get();
        assertEquals(Lifecycle.State.RESUMED, main.getLifecycle().getCurrentState());
    }

    @Test
    public void shareOpensTheChooser() throws Exception {
        Intent chooser = click(open(Home.class), R.id.gotoshare);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share The App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is fixed by the test: the shared text must close with the store
        // address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.valrarix.Cricketshah"));
    }

    @Test
    public void rateOpensTheFetchedLinkOnly() throws Exception {
        write(SERVER, PACKAGE + ".otherapp", "https://example.com/app");
        Intent view = click(open(Home.class), R.id.imageButton7);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/app"), view.getData());

        write(SERVER, PACKAGE + ".otherapp", "not a link");
        // A body that is not a link is expected to start nothing at all.
        assertNull(click(open(Home.class), R.id.imageButton7));
    }

    @Test
    public void bannerFollowsTheNetworkWord() throws Exception {
        write(SERVER, PACKAGE + ".banner1", "Admob,banner-unit");
        ViewGroup container = open(Home.class).findViewById(R.id.banner_container1);
        assertEquals("banner-unit", ((com.google.android.gms.ads.AdView) container.getChildAt(0)).getAdUnitId());

        write(SERVER, PACKAGE + ".banner1", "Facebook,banner-placement");
        container = open(Home.class).findViewById(R.id.banner_container1);
        assertEquals("banner-placement", ((com.facebook.ads.AdView) container.getChildAt(0)).getPlacementId());

        // Lower-case admob is expected to match neither network, so the word is matched
        // case-sensitively and no banner view is added.
        write(SERVER, PACKAGE + ".banner1", "admob,banner-unit");
        container = open(Home.class).findViewById(R.id.banner_container1);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialNeedsA38CharacterAdmobIdOrFacebook() throws Exception {
        // Drops the first character, leaving 37; Home is expected not even to set the id, so
        // getAdUnitId stays null.
        write(SERVER, PACKAGE + ".int1", "Admob," + ADMOB_ID.substring(1));
        Home home = open(Home.class);
        assertFalse(home.mInterstitialAd.isLoaded());
        assertNull(home.mInterstitialAd.getAdUnitId());

        write(SERVER, PACKAGE + ".int1", "Facebook,int-placement");
        home = open(Home.class);
        // The Facebook interstitial is held in a private field named interstitialAd and read
        // through AppTest.field.
        com.facebook.ads.InterstitialAd facebook = field(home, "interstitialAd");
        assertEquals("int-placement", facebook.getPlacementId());
        assertTrue(facebook.isAdLoaded());
        click(home, R.id.gotoupdate);
        // The Facebook stub clears its loaded flag in show(), so false here means the Update click
        // displayed the ad.
        assertFalse(facebook.isAdLoaded());
    }
}
