// Stand-in for the Facebook Audience Network SDK (an ad service): a banner view that keeps its
// placement id. No network, no drawing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Empty here; the SDK's loadAd requests and shows a banner.
     */
    public void loadAd() {
    }
}
