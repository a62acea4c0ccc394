// Stand-in for the AdMob SDK (an ad service): only what the app calls.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No size here, unlike the SDK's BANNER of 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
