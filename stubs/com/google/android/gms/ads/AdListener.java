// Stand-in for the ad service's AdListener (not served here, not rebuilt): the two callbacks that
// the app overrides, doing nothing unless overridden.
package com.google.android.gms.ads;

/**
 * Concrete here; the library's AdListener is abstract, so it cannot be built with new.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
