/*
 * Gathers app-wide static state and small helpers: the typefaces App loads, flags read by the item
 * screen, and wrappers over SharedPreferences, the audio manager, connectivity and HTML parsing.
 * Every preference helper opens the same private file named by preference_file_key, so their keys
 * share one store. Every setter writes with commit, which blocks until the save finishes.
 */
package com.ixsabex.rudrakshabenefitsguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

public class Utils {


    /**
     * Set in App.onCreate and read by BindingUtils; null until then.
     */
    public static Typeface typeFaceNormal;
    public static Typeface typeFaceBold;
    public static Typeface typeFaceLight;

    public static boolean RefreshList = false;

    /**
     * ItemActivity sets this to false on each create, and fragments queue interstitials only while
     * it is false.
     */
    public static boolean isAdsDisabled = false;
    /**
     * requestWindowFeature works only before content is set, so call this before setContentView,
     * as ItemActivity does.
     */
    public static void FullScreencall(Activity context) {

            context.requestWindowFeature(Window.FEATURE_NO_TITLE);
            context.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public static boolean isMuteOn = false;

    private void ShareJoke(Activity context, String selectedJoke){
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Make someone Happy today");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, selectedJoke);
        context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_via)));
    }


    /**
     * Gives false when there is no active network, when it is not yet CONNECTED, or when the
     * lookup throws, since the catch swallows any exception.
     */
    public static boolean isNetworkAvailable(final Context context) {
        boolean result = false;
        try {
            final ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null
                    && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                result = true;
            }
        } catch (final Exception e) {
        }
        return result;
    }


    /**
     * Writes dontshowagain; getDontShowAgain reads it back and gives false if it was never saved.
     */
    public static void setDontShowAgain(boolean dontShowAgain, Context context)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("dontshowagain", dontShowAgain);
        editor.commit();
    }

    public static boolean getDontShowAgain(Context context)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("dontshowagain",false);
    }

    /**
     * Acts only on the music stream, and flags 0 means no volume panel or sound accompanies the
     * change.
     */
    public static void UnMuteSound(AudioManager aManager){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            aManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        }
        else{  // For lower versions less than 23 we use this code
            aManager.setStreamMute(AudioManager.STREAM_MUSIC,false);

        }
    }

    /**
     * Same split by API level as UnMuteSound, muting instead.
     */
    public static void MuteSound(AudioManager aManager){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            aManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        }
        else{  // For lower versions less than 23 we use this code
            aManager.setStreamMute(AudioManager.STREAM_MUSIC,true);
        }
    }
    /**
     * Stores the choice under isaddisable; it does not touch the isAdsDisabled field.
     */
    public static void SaveRemoveAds(Context context, boolean IsAdDisable)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isaddisable", IsAdDisable);
        editor.commit();
    }


    /**
     * Saved under username; GetUserName returns an empty string if none was saved.
     */
    public static void SaveName(Context context, String userName)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("username", userName);
        editor.commit();
    }

    public static String GetUserName(Context context)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        return sharedPref.getString("username","");
    }

    /**
     * Expands the stored adurl name: an empty value gives the fixed moreapps image, while a name
     * such as banner is trimmed and becomes img/banner.jpg under the same fixed base address.
     */
    public static String getAdUrl(Context context)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        String adImageName = sharedPref.getString("adurl","");
        if (adImageName.length()==0)
        adImageName = "http://www.adserver.example/img/moreapps.jpg";
        else
            adImageName= "http://www.adserver.example/img/"+adImageName.trim()+".jpg";
        return adImageName;
    }

    /**
     * Store only the bare name that getAdUrl expands; a full address would get the base and .jpg
     * added again.
     */
    public static void SaveAdImage(Context context, String result)
    {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("adurl", result);
        editor.commit();
    }
    /**
     * FROM_HTML_MODE_LEGACY on API 24 and up parses like the older one-argument call, so spans
     * come out the same on every version.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml( source,Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
