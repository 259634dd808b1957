// Stand-in for the ad service's listener: the screens override the callbacks they use.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
