/*
 * Shows an update screen with a banner whose network comes from a remote response and a button
 * handler that opens a remotely supplied link. onCreate starts MyBanner right away, while RateMe
 * runs only when Rateme is called. Each click fetches the link anew and, on the UI thread, opens
 * it only if it parses as a valid URL.
 */
package com.valrarix.Cricket.shah;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Update extends AppCompatActivity {
    /**
     * Holds only a Facebook banner; the AdMob branch uses a local view of the same name.
     */
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        new MyBanner().execute();
    }
    /**
     * A fresh task is made per call, since an AsyncTask instance can be executed only once.
     */
    public void Rateme(View view) {
        new RateMe().execute();
    }

    /**
     * Same banner flow as in the other screens, keyed by its own response suffix.
     */
    private class MyBanner extends AsyncTask<Void, Void, Void> {
        String result;
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                URL my_url =
                        new URL("https://config-server.example/" +
                                getApplicationContext().getPackageName() + ".banner4");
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

            // After a failed fetch, result is exception text, which matches neither network name,
            // so no banner is added.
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
     * Runs once per button press, so each press makes a new network request before anything opens.
     */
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


                        // Opens the URL in whatever app handles ACTION_VIEW for it; anything
                        // URLUtil rejects, including exception text, is ignored without feedback.
                        if (URLUtil.isValidUrl(result)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                            startActivity(intent);
                        }


            super.onPostExecute(aVoid);
        }
    }
}
