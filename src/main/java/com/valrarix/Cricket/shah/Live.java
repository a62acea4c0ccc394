/*
 * Plays a video in an embedded YouTube player whose video id comes from a remote text response,
 * with banner and interstitial ads whose network is chosen the same way. onCreate starts the link,
 * banner and interstitial fetches; each reads its response on a background thread and acts on it
 * in onPostExecute on the UI thread. IntAd only loads an interstitial; onBackPressed is where one
 * is shown. Leaving the screen then waits on ad callbacks, with normal back handling as the
 * fallback when no ad is ready.
 */
package com.valrarix.Cricket.shah;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Live extends AppCompatActivity {
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Holds only a Facebook banner; the AdMob branch in MyBanner uses a local view of the same
     * name.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;
    String link;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate and setContentView, yet safe for its view lookups:
        // onPostExecute is posted to the UI thread and so runs after onCreate returns.
        new Fetchlink().execute();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        new MyBanner().execute();
        new IntAd().execute();

    }

    @Override
    public void onBackPressed() {

        // A loaded AdMob interstitial is shown, and the activity finishes only when the ad is
        // closed. Without one, and without a loaded Facebook interstitial, normal back handling
        // runs at once.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // The listener is attached after show(); closing the ad calls finish() instead of
            // super.onBackPressed().
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Live.this.finish();
                }
            });

        }
        else if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
            super.onBackPressed();
        }

        // A loaded, valid Facebook ad is shown, and the activity closes from whichever listener
        // callback fires first: display, dismissal, click, impression or error.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Live.super calls AppCompatActivity's back handling directly, bypassing this
                    // override so the ad logic doesn't run again.
                    Live.super.onBackPressed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Live.super.onBackPressed();

                }

                @Override
                public void onAdClicked(Ad ad) {
                    Live.super.onBackPressed();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Live.super.onBackPressed();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                    Live.super.onBackPressed();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Live.super.onBackPressed();
                }


            });

        }


    }



    /**
     * Same banner flow as Home's, with its own response key, filling this layout's
     * banner_container1.
     */
    private class MyBanner extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL my_url =
                        new URL("https://config-server.example/" +
                                getApplicationContext().getPackageName() + ".banner5");
                BufferedReader br = new BufferedReader(new InputStreamReader(my_url.openStream()));
                String content = "";
                String strTemp = "";
                while ((strTemp = br.readLine()) != null)
                    content = String.format("%s%s", content, strTemp);
                br.close();
                result = content;
            } catch (IOException e) {
                e.printStackTrace();
                result = e.toString();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {

            // On a failed fetch result is exception text, which matches neither network name, so
            // no banner is added.
            String[] separated = result.split(",");

            if (separated[0].equals("Admob")) {
                RelativeLayout rl = findViewById(R.id.banner_container1);
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(getApplicationContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(separated[1]);
                rl.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            if (separated[0].equals("Facebook")) {
                adView = new AdView(getApplicationContext(), separated[1], com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                RelativeLayout rl = findViewById(R.id.banner_container1);
                rl.addView(adView);
                adView.loadAd();
                super.onPostExecute(aVoid);

            }
            super.onPostExecute(aVoid);
        }
    }
    /**
     * Only loads the chosen interstitial; showing it is left to onBackPressed.
     */
    private class IntAd extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL my_url =
                        new URL("https://config-server.example/" +
                                getApplicationContext().getPackageName() + ".int3");

                BufferedReader br = new BufferedReader(new InputStreamReader(my_url.openStream()));
                String content = "";
                String strTemp = "";
                while ((strTemp = br.readLine()) != null)
                    content = String.format("%s%s", content, strTemp);

                br.close();
                result = content;
            } catch (IOException e) {
                e.printStackTrace();
                result = e.toString();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            String[] separated = result.split(",");

            if (separated[0].equals("Admob")) {
                // Same 38-character rule as in Home: other AdMob ids leave mInterstitialAd
                // unloaded, and back then falls through to the Facebook check.
                if (separated[1].length() == 38) {
                    mInterstitialAd.setAdUnitId(separated[1]);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }

            if (separated[0].equals("Facebook")) {
                interstitialAd = new InterstitialAd(getApplicationContext(), separated[1]);
                interstitialAd.loadAd();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches the video id; the lines are joined with no separator and handed unchanged to the
     * player.
     */
    private class Fetchlink extends AsyncTask<Void, Void, Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                URL my_url =
                        new URL("https://config-server.example/cricshah/" +
                                getApplicationContext().getPackageName() + ".live1");

                BufferedReader br = new BufferedReader(new InputStreamReader(my_url.openStream()));
                String content = "";
                String strTemp = "";
                while ((strTemp = br.readLine()) != null)
                    content = String.format("%s%s", content, strTemp);
                br.close();
                result = content;
            } catch (IOException e) {
                e.printStackTrace();
                result = e.toString();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            TextView textView = findViewById(R.id.textView9);
            // Hides textView9 as soon as the fetch completes, whatever the result.
            textView.setVisibility(View.GONE);

            LinearLayout linearLayout = findViewById(R.id.linearLayout);


            // The player view is built in code and appended to linearLayout rather than inflated
            // from the layout.
            YouTubePlayerView youTubePlayerView = new YouTubePlayerView(getApplicationContext());


            linearLayout.addView(youTubePlayerView);
            // Registering the view as a lifecycle observer lets it react to the activity's
            // lifecycle events.
            getLifecycle().addObserver(youTubePlayerView);

            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {

                @Override
                public void onReady(YouTubePlayer youTubePlayer) {

                    // The fetched text is the video id
                    String videoId = result;
                    // Starts playback at 0 seconds; after a failed fetch, result holds the
                    // exception text and is passed as the id just the same.
                    youTubePlayer.loadVideo(videoId, 0);
                }
            });

        }


    }
}
