/*
 * Pairs a styled caption with its styled detail text and a flag saying whether the row should be
 * shown.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.text.Spanned;

public class ItemTip {
    public Spanned  Caption;
    public Spanned  Detail;
    public boolean Visible = true;
    public  ItemTip(Spanned  caption, Spanned  detail,boolean visible)
    {
        this.Caption =caption;
        this.Detail = detail;
        this.Visible = visible;
    }
}
