/*
 * Shows the cricket menu screen, fetches ad settings from remote text files and opens the Live or
 * Highlights screen, or a remote link, when the user taps. onCreate starts two AsyncTasks, IntAd
 * and MyBanner; each downloads a file named after the package, splits its text on commas and loads
 * an AdMob or Facebook ad depending on the first field. The interstitial fields that IntAd fills
 * are read later by watchlive and watchhighlights, which show whichever interstitial has loaded
 * right after launching the next screen. Rateme downloads a link and opens it only when it is a
 * valid URL.
 */
package com.valrarix.Cricket.shah;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class CricketChoice extends AppCompatActivity {


    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd;
    private com.facebook.ads.AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cricket_choice);
        // Created here with no ad unit id; IntAd sets the id and starts a load only when the
        // config names Admob, so the tap handlers have nothing to show from it until then.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        //Ads Code
        new IntAd().execute();
        // Both tasks download in the background, and their onPostExecute runs on the main thread
        // after onCreate returns, so the layout set above is in place when they look up
        // banner_container1.
        new MyBanner().execute();

    }

    /**
     * Reads the .int2 config and loads at most one interstitial; the code expects a body of the
     * form name,adUnitId.
     */
    @SuppressLint("StaticFieldLeak")
    private class IntAd extends AsyncTask<Void, Void, Void>{

        String result;

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                URL aURL = new URL("https://config.example/"+getApplicationContext().getPackageName()+".int2");

                BufferedReader in = new BufferedReader(new InputStreamReader(aURL.openStream()));
                String inputLine;
                String link = "";
                // Lines are joined with no separator, so a body that arrives as "Admob," then
                // "abc" becomes "Admob,abc".
                while((inputLine = in.readLine()) != null) {
                    link = String.format("%s%s", link,inputLine);
                }

                in.close();
                result = link;

            } catch (IOException e) {
                e.printStackTrace();
                // On a network failure the exception text becomes the result; it begins with the
                // exception class name, so its first comma field never equals Admob or Facebook
                // and no ad is loaded.
                result = e.toString();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // For example, "Admob,abc" gives array[0] "Admob" and array[1] "abc".
            String[] array = result.split(",");
            if (array[0].equals("Admob")) {
                // The AdMob unit id is used only when it is exactly 38 characters long; otherwise
                // the interstitial stays unloaded.
                if (array[1].length() == 38) {
                    mInterstitialAd.setAdUnitId(array[1]);
                    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }
            }
            if (array[0].equals("Facebook")) {
                // The Facebook placement id is used as-is with no length check, and the ad is kept
                // in interstitialAd for the tap handlers.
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
                URL aURL = new URL("https://config.example/"+getApplicationContext().getPackageName()+".banner2");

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
                // A new AdMob view is built on each run and kept only by the container, unlike the
                // Facebook banner, which is also stored in adView.
                com.google.android.gms.ads.AdView mBannerAd1 = new com.google.android.gms.ads.AdView(getApplicationContext());
                mBannerAd1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mBannerAd1.setAdUnitId(array[1]);
                bannerContainer.addView(mBannerAd1);
                com.google.android.gms.ads.AdRequest bannerRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                mBannerAd1.loadAd(bannerRequest);
            }
            if (array[0].equals("Facebook")){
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

    /**
     * Downloads the .otherapp file and treats its whole joined text as a link, without splitting
     * on commas.
     */
    private class RateMe extends AsyncTask<Void, Void, Void> {
        String result;

        @Override
        protected Void doInBackground(Void... voids) {

            try{
                URL aURL = new URL("https://config.example/"+getApplicationContext().getPackageName()+".otherapp");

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
            // Only text that URLUtil accepts as a URL is opened; ACTION_VIEW lets the system pick
            // the app that handles it.
            if(URLUtil.isValidUrl(result)){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                startActivity(intent);
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Called on a tap; it builds a new RateMe each time because an AsyncTask instance can be
     * executed only once.
     */
    public void Rateme(View view) {

        new RateMe().execute();
    }

    public void watchlive(View view) {

        // Live is started first and the ad is shown afterwards, so the next screen opens whether
        // or not any ad has loaded.
        Intent intent = new Intent(CricketChoice.this,Live.class);
        startActivity(intent);
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        }
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        }
        // An invalidated Facebook ad is not shown; returning here only skips that show, because
        // Live has already been started.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }

    }

    /**
     * Follows the same order as watchlive, but opens the Highlights screen.
     */
    public void watchhighlights(View view) {

        Intent intent = new Intent(CricketChoice.this,Highlights.class);
        startActivity(intent);
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        }
        if(mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            mInterstitialAd.show();
        }
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }
}
