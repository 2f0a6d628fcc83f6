/*
 * Calls the app's public helpers directly, with no activity started: the fonts that Utils holds
 * once the app has started, the row bindings, the BindingUtils adapters, preferences, network and
 * sound state, and HTML rendering. Fonts are compared by the width of a measured string and images
 * by their centre pixel, rather than as objects. Preference checks read the file back directly,
 * which pins both the file name and each key.
 */
package com.ixsabex.rudrakshabenefitsguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsabex.rudrakshabenefitsguide.databinding.RowDetailItemBinding;
import com.ixsabex.rudrakshabenefitsguide.databinding.RowNativeAdBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appStartLoadsBothFontsFromAssets() {
        // A zero delta demands equal widths, so each Utils field must hold the face loaded from
        // that asset.
        assertEquals(width(Typeface.createFromAsset(context.getAssets(), "fonts/Brandon_reg_it.otf")), width(Utils.typeFaceNormal), 0f);
        assertEquals(width(Typeface.createFromAsset(context.getAssets(), "fonts/brandonblk.otf")), width(Utils.typeFaceBold), 0f);
        // The two faces must differ; otherwise one face used for both fields could pass the checks
        // above.
        assertNotEquals(width(Utils.typeFaceNormal), width(Utils.typeFaceBold), 0f);
    }

    @Test
    public void rowBindingsBindTheirLayoutsAndRefuseOtherViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        RowDetailItemBinding row = RowDetailItemBinding.inflate(inflater);
        // setVariable returns true for the itemtip id, and executePendingBindings applies it at
        // once, so the views can be read straight away.
        assertTrue(row.setVariable(BR.itemtip, new ItemTip(Utils.fromHtml("Mantra"), Utils.fromHtml("Om Namah"), true)));
        row.executePendingBindings();
        assertEquals("Mantra", row.txtCaption.getText().toString());
        assertEquals("Om Namah", row.txtDetail.getText().toString());
        assertEquals(View.VISIBLE, row.txtDetail.getVisibility());
        assertEquals(Utils.typeFaceBold, row.txtCaption.getTypeface());

        // An unknown variable id is refused with false rather than an exception.
        assertFalse(row.setVariable(BR.itemtip + 1, null));
        // With a blank detail and false as the third argument, both the caption and the detail
        // become GONE.
        row.setVariable(BR.itemtip, new ItemTip(Utils.fromHtml("Mantra"), Utils.fromHtml(" "), false));
        row.executePendingBindings();
        assertEquals(View.GONE, row.txtCaption.getVisibility());
        assertEquals(View.GONE, row.txtDetail.getVisibility());

        RowNativeAdBinding ad = RowNativeAdBinding.inflate(inflater);
        // The native ad row's root view is its card view.
        assertSame(ad.getRoot(), ad.cardView);
        try {
            // A bare TextView is not the row layout's root, so binding it throws.
            RowDetailItemBinding.bind(new TextView(context));
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void bindingUtilsLoadImagesSetFontsAndHide() throws Exception {
        ImageView image = new ImageView(context);
        BindingUtils.loadImage(image, "mukhi2");
        assertEquals(Color.rgb(0x9E, 0x9E, 0x9E), centre(image));
        // Up to 250 rounds of 20 ms real sleep plus 50 ms of looper time, about five seconds, let
        // work on another thread finish and its posted result land; the loop stops once the
        // expected colour shows.
        for (int i = 0; i < 250 && centre(image) != Color.rgb(0xEF, 0x6C, 0x00); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Color.rgb(0xEF, 0x6C, 0x00), centre(image));

        TextView text = new TextView(context);
        BindingUtils.setFontNormal(text, "normal");
        assertSame(Utils.typeFaceNormal, text.getTypeface());
        // The string argument does not pick the face: passing normal to setFontBold still gives
        // the bold face.
        BindingUtils.setFontBold(text, "normal");
        assertSame(Utils.typeFaceBold, text.getTypeface());
        BindingUtils.isVisible(text, true);
        assertEquals(View.VISIBLE, text.getVisibility());
        // false gives GONE, not INVISIBLE, so the view takes no space.
        BindingUtils.isVisible(text, false);
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void utilsKeepPreferencesInTheNamedFile() {
        SharedPreferences file = context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        assertFalse(Utils.getDontShowAgain(context));
        Utils.setDontShowAgain(true, context);
        assertTrue(Utils.getDontShowAgain(context));
        assertTrue(file.getBoolean("dontshowagain", false));
        Utils.SaveRemoveAds(context, true);
        assertTrue(file.getBoolean("isaddisable", false));
        // A user name that was never saved reads as an empty string.
        assertEquals("", Utils.GetUserName(context));
        Utils.SaveName(context, "Asha");
        assertEquals("Asha", Utils.GetUserName(context));
        assertEquals("Asha", file.getString("username", null));

        assertEquals("http://www.adserver.example/img/moreapps.jpg", Utils.getAdUrl(context));
        // The saved name is trimmed and placed before .jpg on a fixed path, so " promo " gives
        // promo.jpg; before any save the name is moreapps.
        Utils.SaveAdImage(context, " promo ");
        assertEquals("http://www.adserver.example/img/promo.jpg", Utils.getAdUrl(context));
    }

    @Test
    public void utilsFollowNetworkAndSoundStateAndRenderHtml() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network; a connecting network and no network
        // both count as unavailable.
        assertTrue(Utils.isNetworkAvailable(context));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertFalse(Utils.isNetworkAvailable(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Utils.isNetworkAvailable(context));

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Utils.MuteSound(audio);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        Utils.UnMuteSound(audio);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // The tags are parsed rather than shown, so toString gives only the text.
        assertEquals("Om Namah", Utils.fromHtml("<b>Om</b> Namah").toString());
    }

    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("Rudraksha Mukhi");
    }

    private static int centre(ImageView image) {
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        return drawable.getBitmap().getPixel(drawable.getBitmap().getWidth() / 2, drawable.getBitmap().getHeight() / 2);
    }
}
