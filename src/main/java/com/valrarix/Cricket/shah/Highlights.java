/*
 * Plays a highlights video whose YouTube id comes from a remote text file, with a banner and an
 * interstitial chosen by further remote files. onCreate starts Fetchlink, MyBanner and IntAd, each
 * an AsyncTask that downloads a file named after the package and acts on its text on the main
 * thread once done. Fetchlink replaces a placeholder text with a YouTube player tied to this
 * activity's lifecycle. The ad tasks fill the interstitial fields that onBackPressed reads later,
 * so leaving the screen may first show an ad.
 */
package com.valrarix.Cricket.shah;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Highlights extends AppCompatActivity {

    String link;
    private AdView adView;
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Started before super.onCreate, yet its onPostExecute cannot run until onCreate has
        // returned on the main thread, so setContentView has placed textView9 and linearLayout by
        // then.
        new Fetchlink().execute();
        super.onCreate(savedInstanceState);

        // Reuses the activity_live layout, so that layout must hold banner_container1, textView9
        // and linearLayout, all of which the tasks below look up.
        setContentView(R.layout.activity_live);
        // No unit id is set here; IntAd sets one and loads only when the config names Admob.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        //Ad code
        new MyBanner().execute();
        new IntAd().execute();

    }

    @SuppressLint("StaticFieldLeak")
    private class IntAd extends AsyncTask<Void, Void, Void>{

        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                URL aURL = new URL("https://config.example/"+getApplicationContext().getPackageName()+".int4");

                BufferedReader in = new BufferedReader(new InputStreamReader(aURL.openStream()));
                String inputLine;
                String link = "";
                while((inputLine = in.readLine()) != null) {
                    // Lines are joined with no separator, so the comma must appear somewhere in
                    // the combined text.
                    link = String.format("%s%s", link,inputLine);
                }

                in.close();
                result = link;

            } catch (IOException e) {
                e.printStackTrace();
                // The exception text starts with a class name, so neither network name matches and
                // no interstitial is loaded.
                result = e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            String[] array = result.split(",");
            if (array[0].equals("Admob")) {
                // The AdMob id is accepted only at exactly 38 characters; any other length leaves
                // mInterstitialAd without an id.
                if(array[1].length() == 38){
                    mInterstitialAd.setAdUnitId(array[1]);
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
            if (array[0].equals("Facebook")){
                interstitialAd = new com.facebook.ads.InterstitialAd(getApplicationContext(), array[1]);
                interstitialAd.loadAd();
            }
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class MyBanner extends AsyncTask<Void, Void, Void>{

        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                URL aURL = new URL("https://config.example/"+getApplicationContext().getPackageName()+".banner6");
                BufferedReader in = new BufferedReader(new InputStreamReader(aURL.openStream()));
                String inputLine;
                String link = "";
                while((inputLine = in.readLine()) != null) {
                    link = String.format("%s%s", link,inputLine);
                }

                in.close();
                result = link;
            } catch (IOException e) {
                e.printStackTrace();
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            String[] array = result.split(",");
            if (array[0].equals("Admob")){
                RelativeLayout bannerContainer = findViewById(R.id.banner_container1);
                // A fresh AdMob view is created and kept only by the container, not in a field.
                com.google.android.gms.ads.AdView mBannerAd1 = new com.google.android.gms.ads.AdView(getApplicationContext());
                mBannerAd1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mBannerAd1.setAdUnitId(array[1]);
                bannerContainer.addView(mBannerAd1);
                com.google.android.gms.ads.AdRequest bannerRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                mBannerAd1.loadAd(bannerRequest);
            }
            if (array[0].equals("Facebook")){
                // The Facebook banner is stored in adView as well as added to the container.
                adView =  new com.facebook.ads.AdView(getApplicationContext(), array[1], com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                RelativeLayout bannerContainer = findViewById(R.id.banner_container1);
                bannerContainer.addView(adView);
                // Request an ad
                adView.loadAd();
                super.onPostExecute(aVoid);
            }
            super.onPostExecute(aVoid);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class Fetchlink extends AsyncTask<Void, Void, Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                URL aURL = new URL("https://config.example/links/"+getApplicationContext().getPackageName()+".high1");
                BufferedReader in = new BufferedReader(new InputStreamReader(aURL.openStream()));
                String inputLine;
                String link = "";
                while((inputLine = in.readLine()) != null) {
                    link = String.format("%s%s", link,inputLine);
                }

                in.close();
                result = link;

            } catch (IOException e) {
                e.printStackTrace();
                // On failure the exception text becomes the id that is passed to the player.
                result = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            TextView textView = findViewById(R.id.textView9);

            // The placeholder is hidden and the player is added even when the download failed.
            textView.setVisibility(View.GONE);
            LinearLayout linearLayout = findViewById(R.id.linearLayout);
            YouTubePlayerView youTubePlayerView = new YouTubePlayerView(getApplicationContext());
            linearLayout.addView(youTubePlayerView);
            // Registering the view as a lifecycle observer makes the player receive this
            // activity's lifecycle events.
            getLifecycle().addObserver(youTubePlayerView);

            youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                    // result is read only once the player is ready, after doInBackground has
                    // finished; the video starts at 0 seconds.
                    String videoId = result;
                    youTubePlayer.loadVideo(videoId, 0);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When the interstitial is loaded, back shows it, and the screen finishes only once the ad
        // is closed. Otherwise, unless a Facebook interstitial is loaded, the normal back action runs.
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        }
        else if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) super.onBackPressed();
        // Checked after the first branch, so a loaded, valid Facebook ad is shown even though
        // super.onBackPressed was skipped above, while an invalidated one returns here after the
        // normal back action has already run.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
            // The listener ends back handling once the ad is displayed.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Each callback calls the Activity's own back handling through
                    // Highlights.super, which skips this override and so cannot show the ad again.
                    Highlights.super.onBackPressed();
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Highlights.super.onBackPressed();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Highlights.super.onBackPressed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Highlights.super.onBackPressed();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Highlights.super.onBackPressed();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Highlights.super.onBackPressed();
                }
            });
        }
    }
}
