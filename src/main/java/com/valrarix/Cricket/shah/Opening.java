/*
 * Acts as a splash screen that may show an AdMob interstitial before opening Home. onCreate starts
 * IntAd, which fetches a remote response and on the UI thread either loads the ad with a listener
 * or calls gotoNext straight away. The listener shows the ad once loaded if the activity isn't
 * finishing and the app process is at least STARTED; gotoNext runs when the ad closes or fails to
 * load. onResume retries showing a loaded ad, so one that loaded while the app was in the
 * background still appears on return.
 */
package com.valrarix.Cricket.shah;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Opening extends AppCompatActivity {
    public InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opening);
        mInterstitialAd = new InterstitialAd(this);
        new IntAd().execute();
    }

    /**
     * Finishing here keeps back from Home from returning to the splash.
     */
    public void gotoNext(){
        startActivity(new Intent(Opening.this, Home.class));
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Checked first so nothing is shown after gotoNext has finished the activity.
        if (!isFinishing()) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                    && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mInterstitialAd.show();
            }
        }

    }

    private class IntAd extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL my_url =
                        new URL("https://config-server.example/" +
                                getApplicationContext().getPackageName() + ".intsplash");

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
            // Example: "Admob,<38-character id>" loads the ad, "Admob,short" takes the inner else
            // and "Facebook,x" the outer else, both going to Home at once.
            String[] separated = result.split(",");

            // Any response that is not AdMob with a 38-character id goes straight to Home,
            // including the exception text from a failed fetch.
            if (separated[0].equals("Admob")) {
                if (separated[1].length() == 38) {
                    mInterstitialAd.setAdUnitId(separated[1]);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    // onAdLoaded may skip show() while the app is in the background; onResume
                    // covers that case later.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.

                            if (!isFinishing() && ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                mInterstitialAd.show();

                            }

                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            //Code to be executed when an ad request fails.

                            gotoNext();


                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                        }

                        @Override
                        public void onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.

                            gotoNext();


                        }
                    });
                } else {
                    gotoNext();
                }





            }else{
                gotoNext();
            }
        }
    }
}
