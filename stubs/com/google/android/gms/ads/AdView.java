// Stand-in for the ad service's banner view: it serves no ad, so it never calls onAdLoaded and the
// banner that the screens keep hidden until then stays hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // No ad is served: the listener is not called.
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
