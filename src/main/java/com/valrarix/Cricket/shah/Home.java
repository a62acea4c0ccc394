/*
 * Serves as the app's main menu. onCreate starts three background fetches of remote text responses
 * keyed by the package name: one supplies the rate button's target, and two choose which ad
 * network's banner and interstitial to load. Each fetch joins the response lines in doInBackground
 * and applies them in onPostExecute on the UI thread, where it writes the activity fields
 * mInterstitialAd, interstitialAd and adView. The click handlers open other screens and then show
 * whichever interstitial has finished loading, so until IntAd completes they only navigate.
 */
package com.valrarix.Cricket.shah;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Home extends AppCompatActivity {
    /**
     * AdMob interstitial, created empty in onCreate so the click handlers can test it safely; it
     * gets a unit id and loads only when the IntAd response names Admob.
     */
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdView adView;
    /**
     * Gets its click listener only when RateMe finishes, so taps before then do nothing.
     */
    ImageButton rate;
    /**
     * Audience Network interstitial; stays null unless the IntAd response names Facebook.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must exist before IntAd's onPostExecute calls setAdUnitId on it.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        rate = findViewById(R.id.imageButton7);
        // Each task fetches on a background thread and applies its result on the UI thread,
        // touching only its own view or field.
        new RateMe().execute();
        new MyBanner().execute();
        new IntAd().execute();
    }
    /**
     * The public (View) signature is the form an android:onClick layout attribute requires; it
     * opens CricketChoice and then shows a loaded interstitial over it.
     */
    public void Reminder(View view) {
        Intent intent = new Intent(Home.this, CricketChoice.class);
        startActivity(intent);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // The Facebook ad is shown only when loaded and not invalidated; an invalidated ad makes
        // the method return without showing anything.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }
    public void gotosettings(View view) {
        Intent intent = new Intent(Home.this,  MainActivity.class);
        startActivity(intent);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }
    /**
     * Same pattern as Reminder, opening Update before showing a loaded ad.
     */
    public void gotoupdate(View view) {
        Intent intent = new Intent(Home.this,Update.class );
        startActivity(intent);
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }
    /**
     * Builds a plain-text send intent and wraps it in a chooser, so the user picks the target app
     * each time.
     */
    public void gotoshare(View view) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share The App");
        intent.putExtra(Intent.EXTRA_TEXT, "Hi, Enjoy this wonderful app https://play.google.com/store/apps/details?id=com.valrarix.Cricketshah");
        startActivity(Intent.createChooser(intent, "Share using"));
    }


    /**
     * result holds either the joined response or, after an IOException, the exception text.
     */
    private class IntAd extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL my_url =
                        new URL("https://config-server.example/" +
                                getApplicationContext().getPackageName() + ".int1");
                BufferedReader br = new BufferedReader(new InputStreamReader(my_url.openStream()));
                String content = "";
                String strTemp = "";
                // Lines are concatenated with no separator, so a multi-line response becomes one
                // string.
                while ((strTemp = br.readLine()) != null)
                    content = String.format("%s%s", content, strTemp);

                br.close();
                result = content;
            } catch (IOException e) {
                e.printStackTrace();
                // Storing the exception text lets onPostExecute run its checks normally; that text
                // matches neither network name.
                result = e.toString();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // The response is "<network>,<ad unit id>"
            String[] separated = result.split(",");

            // Example: "Admob,<id>" splits into ["Admob", "<id>"]; the id is applied only when
            // exactly 38 characters long, otherwise no AdMob ad loads.
            if (separated[0].equals("Admob")) {
                if (separated[1].length() == 38) {
                    mInterstitialAd.setAdUnitId(separated[1]);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                }


            }

            // No length check here: whatever the second field holds is passed as the placement id.
            if (separated[0].equals("Facebook")) {
                interstitialAd = new InterstitialAd(getApplicationContext(), separated[1]);
                interstitialAd.loadAd();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Fetches the banner choice and adds a banner of the named network into banner_container1.
     */
    private class MyBanner extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL my_url =
                        new URL("https://config-server.example/" +
                                getApplicationContext().getPackageName() + ".banner1");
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
                RelativeLayout rl = findViewById(R.id.banner_container1);
                // This local AdMob view shadows the Facebook adView field, so the field only ever
                // holds a Facebook banner.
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

    private class RateMe extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {


                URL my_url =
                        new URL("https://config-server.example/" + getApplicationContext().getPackageName()  +  ".otherapp");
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
            // The listener reads result at click time; only a string URLUtil accepts as a URL
            // opens, so exception text or other content makes the click do nothing.
            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (URLUtil.isValidUrl(result)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                startActivity(intent);
                    }
                }
            });

            super.onPostExecute(aVoid);
        }
    }



}
