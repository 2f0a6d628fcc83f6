/*
 * Loads the regular and bold font assets into the static Utils typeface fields before any screen
 * binds text, then starts the mobile ads library with the app id from string resources.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.typeFaceNormal = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/Brandon_reg_it.otf");
        Utils.typeFaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(),
                "fonts/brandonblk.otf");

        MobileAds.initialize(this,getApplicationContext().getString(R.string.admobid));

    }
}
