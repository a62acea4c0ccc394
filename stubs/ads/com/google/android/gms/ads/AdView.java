// Stand-in for the AdMob SDK (an ad service): a banner view that keeps its unit id. No network, no
// drawing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Empty; the SDK's loadAd requests a banner and draws it.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
