/*
 * Checks Live against files on the SERVER host. The video id in cricshah/<PACKAGE>.live1 reaches a
 * YouTubePlayerView, the banner follows .banner5, and Back waits for the .int3 interstitial from
 * either network or finishes at once without one. The two static helpers are shared with
 * HighlightsTest: assertBackWaitsForTheAd checks the Back flow, and playerReady drives the network
 * callbacks and the player's JavaScript bridge until the video is loaded, then returns the
 * WebView's last loaded URL.
 */
package com.valrarix.Cricket.shah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;

public class LiveTest extends AppTest {

    @Test
    public void playsTheFetchedVideo() throws Exception {
        write(SERVER, "cricshah/" + PACKAGE + ".live1", "abc123");
        write(SERVER, PACKAGE + ".banner5", "Facebook,banner-placement");

        Live live = open(Live.class);

        assertEquals(View.GONE, live.findViewById(R.id.textView9).getVisibility());
        LinearLayout linearLayout = live.findViewById(R.id.linearLayout);
        assertTrue(linearLayout.getChildAt(0) instanceof YouTubePlayerView);
        assertEquals("javascript:loadVideo('abc123',0.0)", playerReady(linearLayout));
        ViewGroup container = live.findViewById(R.id.banner_container1);
        assertEquals("banner-placement", ((com.facebook.ads.AdView) container.getChildAt(0)).getPlacementId());
    }

    @Test
    public void backShowsTheInterstitialThenFinishes() throws Exception {
        Live plain = open(Live.class);
        plain.onBackPressed();
        // No .int3 file, so no ad is loaded and Back finishes the screen straight away.
        assertTrue(plain.isFinishing());

        write(SERVER, PACKAGE + ".int3", "Admob," + ADMOB_ID);
        assertBackWaitsForTheAd(open(Live.class));

        write(SERVER, PACKAGE + ".int3", "Facebook,int-placement");
        assertBackWaitsForTheAd(open(Live.class));
    }

    /** Back with a loaded interstitial leaves the screen open until the ad has run. */
    static void assertBackWaitsForTheAd(Activity screen) throws Exception {
        screen.onBackPressed();
        // Both ad stubs post their close callback to the main looper, so right after Back the
        // screen must still be open.
        assertFalse(screen.isFinishing());
        settle();
        assertTrue(screen.isFinishing());
    }

    /** Does what the network and the player's page do on a device, and returns the last URL loaded. */
    static String playerReady(ViewGroup container) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) container.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // Tells every registered callback that the active network is available, as a device
            // would once connected.
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        settle();
        WebView webView = webView(container);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        // The bridge is the object the player registered under YouTubePlayerBridge; these two
        // calls report the IFrame API and then the player as ready, in the order the page's script
        // would.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        // Lets the ready callbacks run, so the loadVideo call has reached the WebView before its
        // last URL is read.
        settle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null if there is
     * none; the loop never runs for a view that is not a ViewGroup.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
