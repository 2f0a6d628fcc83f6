/*
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: the banner is an empty
 * view, and each call is logged under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only logs, while the library's loadAd throws if the ad size or ad unit id is unset.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded");
    }

    public void pause() {
        Log.i("Ads", "banner paused");
    }

    public void resume() {
        Log.i("Ads", "banner resumed");
    }

    public void destroy() {
        Log.i("Ads", "banner destroyed");
    }
}
