/*
 * Provides the static adapters that layout binding attributes call: one loads a drawable picked by
 * name, two apply the shared typefaces from Utils, and one shows or removes a text view.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class BindingUtils {

    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView imageView, String imageUrl ) {
        Context c = imageView.getContext();
        // The string is treated as a drawable name in this package, not a web address; ff_like
        // shows until Picasso sets the image.
        int imageId = c.getResources().getIdentifier(imageUrl, "drawable", c.getPackageName());
        Picasso.with(c).load(imageId).placeholder(R.drawable.ff_like).into(imageView);
    }


    @BindingAdapter("bind:fontNormal")
    public static void setFontNormal(TextView view, String resolution) {
        view.setTypeface( Utils.typeFaceNormal);
    }

    @BindingAdapter("bind:fontBold")
    public static void setFontBold(TextView view, String resolution) {
        view.setTypeface( Utils.typeFaceBold);
    }


    @BindingAdapter("bind:isVisible")
    public static void isVisible(TextView view, boolean isVisible){
        // GONE, not INVISIBLE, so a hidden view takes no space.
        if (!isVisible)
        {
            view.setVisibility(View.GONE);
        }
        else
        {
            view.setVisibility(View.VISIBLE);
        }
    }


}
