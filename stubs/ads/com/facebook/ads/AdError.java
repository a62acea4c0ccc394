// Stand-in for the Facebook Audience Network SDK (an ad service): only what the app calls.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
