// Stand-in for the Facebook Audience Network SDK (an ad service). A load is reported as loaded on
// the main looper; show() uses the ad up, and the ad is displayed and dismissed at once on the main
// looper. No network, no drawing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never calls the listener's onAdLoaded, which the SDK calls once a load succeeds.
        handler.post(() -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // Fixed false; the SDK returns true once an ad has expired.
        return false;
    }

    public void show() {
        loaded = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(null);
                listener.onInterstitialDismissed(null);
            }
        });
    }
}
