// Stand-in for the Facebook Audience Network SDK (an ad service): only what the app calls.
package com.facebook.ads;

public class AdSize {
    /**
     * Holds no dimensions, unlike the SDK's sizes.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
