// Stand-in for the ad service's full-screen ad: it serves no ad, so isLoaded() stays false and
// show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // No ad is served: nothing loads and the listener is not called.
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * In this stub show() does nothing, while the library's show() displays a loaded interstitial.
     */
    public void show() {
    }
}
