/*
 * Drives the launcher activity through Start under Robolectric and checks it from outside: window
 * flags, the pager's page, each page's toolbar title and rows, arrow and swipe moves, Up, sharing
 * and ad calls. The titles show that pager page n holds item n for 1 to 9, while page 0 also shows
 * item 9 and is where a launch without an id lands. Stepping left from item 1 ends on page 9, and
 * stepping right from item 9 ends on page 1. Ad behaviour is read back from the lines the ad
 * classes log under the tag Ads.
 */
package com.ixsabex.rudrakshabenefitsguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    @Test
    public void launcherOpensFullScreenOnPageZeroWithItsRows() throws Exception {
        Activity activity = Start.launch(null).get();

        // FLAG_FULLSCREEN is one bit among the window's flags, so it is masked out rather than
        // compared whole.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(0, pager(activity).getCurrentItem());
        assertEquals("9 Mukhi", title(activity));
        RecyclerView list = Start.page(activity, 0).findViewById(R.id.list);
        // Item 9's page has six rows: row 0 pairs the caption with the description and row 1 pairs
        // Ruling God with the god.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("9 Mukhi", text(list, 0, R.id.card_view_caption).getText().toString());
        assertEquals("Tied to courage and protection.", text(list, 0, R.id.card_view_detail).getText().toString());
        assertEquals("Ruling God", text(list, 1, R.id.card_view_caption).getText().toString());
        assertEquals("Durga", text(list, 1, R.id.card_view_detail).getText().toString());
    }

    @Test
    public void opensOnTheItemWhoseIdIsPassedWithItsNeighboursBeside() throws Exception {
        Activity activity = Start.launch(3).get();

        // The current page equals the passed id, and the pages one width to either side are
        // already laid out with items 2 and 4.
        assertEquals(3, pager(activity).getCurrentItem());
        assertEquals("3 Mukhi", title(activity));
        assertEquals("2 Mukhi", title(activity, -1));
        assertEquals("4 Mukhi", title(activity, 1));
    }

    @Test
    public void rebuiltScreenKeepsEachPageOnItsOwnItem() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch(3);
        // Jumping without animation puts page 5 in view at once, away from id 3, which is still in
        // the intent that recreate hands to the new activity.
        pager(controller.get()).setCurrentItem(5, false);
        // recreate builds a new activity from the saved state, as a configuration change does;
        // idling then runs the layout and binding work it posted.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        Activity activity = controller.get();
        assertEquals(5, pager(activity).getCurrentItem());
        // Page 5 and its neighbours show items 4, 5 and 6, so restored pages are bound to their
        // own positions and not to the intent's id.
        assertEquals("4 Mukhi 5 Mukhi 6 Mukhi", title(activity, -1) + " " + title(activity) + " " + title(activity, 1));
    }

    @Test
    public void itemPageShowsImageRenderedHtmlBoldFontAndHidesBlankRows() throws Exception {
        Activity activity = Start.launch(6).get();
        View page = Start.page(activity, 0);

        BitmapDrawable image = (BitmapDrawable) ((ImageView) page.findViewById(R.id.imgItem)).getDrawable();
        // The drawable must already be a bitmap with the expected colour at (32, 32); launch idles
        // the main looper only once, so the image must be in place without further waiting.
        assertEquals(Color.rgb(0x15, 0x65, 0xC0), image.getBitmap().getPixel(32, 32));
        RecyclerView list = page.findViewById(R.id.list);
        TextView description = text(list, 0, R.id.card_view_detail);
        assertEquals("Tied to willpower and steady feelings.", description.getText().toString());
        // The text has no tags left, yet it carries a bold StyleSpan, so the Description column is
        // parsed as HTML rather than shown as typed.
        StyleSpan[] bold = ((Spanned) description.getText()).getSpans(0, description.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        assertEquals(Utils.typeFaceBold, description.getTypeface());
        // Row 3 of item 6 comes from a blank field, so both its views are GONE, while row 2, which
        // has text, stays VISIBLE.
        assertEquals(View.GONE, text(list, 3, R.id.card_view_caption).getVisibility());
        assertEquals(View.GONE, text(list, 3, R.id.card_view_detail).getVisibility());
        assertEquals(View.VISIBLE, text(list, 2, R.id.card_view_detail).getVisibility());

        // A hidden row that is bound again to a filled field shows, as a recycled row would.
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(list.findViewHolderForAdapterPosition(3), 2);
        // If binding only ever hid views, a recycled row would stay blank; binding a filled field
        // must set visibility back on.
        assertEquals(View.VISIBLE, text(list, 3, R.id.card_view_detail).getVisibility());
    }

    @Test
    public void arrowsStepOneItemAndWrapAtBothEnds() throws Exception {
        Activity activity = Start.launch(1).get();
        List<String> titles = new ArrayList<String>();
        for (int button : new int[] {R.id.btnLeftArrow, R.id.btnRightArrow, R.id.btnRightArrow, R.id.btnLeftArrow}) {
            activity.findViewById(button).performClick();
            settle(activity);
            titles.add(pager(activity).getCurrentItem() + " " + title(activity));
        }
        // Each entry pairs the page index with its title: left from 1 wraps to 9, right from 9
        // wraps to 1, then 2, then back to 1.
        assertEquals("[9 9 Mukhi, 1 1 Mukhi, 2 2 Mukhi, 1 1 Mukhi]", titles.toString());
    }

    @Test
    public void swipeOntoAWrapPageLandsOnTheRealPageOfThatItem() throws Exception {
        Activity activity = Start.launch(1).get();
        ViewPager pager = pager(activity);

        pager.beginFakeDrag();
        // A positive drag moves the content right and brings in page 0, the page left of page 1;
        // dragging past half a width makes the release settle there.
        pager.fakeDragBy(pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        settle(activity);

        // The drag was aimed at page 0, yet the pager ends on page 9, so a settled wrap page is
        // swapped for the real page of the item it shows.
        assertEquals(9, pager.getCurrentItem());
        assertEquals("9 Mukhi", title(activity));
    }

    @Test
    public void upFinishesWithASlide() throws Exception {
        Activity activity = Start.launch(2).get();
        Toolbar toolbar = Start.toolbar(activity, 0);
        // The Up button is an ImageButton child of the toolbar; clicking every such child reaches
        // it without depending on its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
        // The shadow records the enter animation passed to overridePendingTransition.
        assertEquals(android.R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void shareWritesTheItemAsJpegAndOffersItThroughAChooser() throws Exception {
        Activity activity = Start.launch(3).get();
        Start.page(activity, 0).findViewById(R.id.fab).performClick();

        File image = new File(activity.getCacheDir(), "images/3.jpg");
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(image)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker, so the file named after the item id holds JPEG
        // data and not merely a .jpg name.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The stream is a FileProvider content URI whose authority is the package name plus
        // .fileprovider, mapping the cache path images/3.jpg.
        assertEquals(Uri.parse("content://com.ixsabex.rudrakshabenefitsguide.fileprovider/images/3.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("3 Mukhi", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.appsorturl), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerFollowsTheLifecycleAndInterstitialShowsOnlyOnIndexesZeroAndEight() throws Exception {
        ActivityController<? extends Activity> controller = Start.launch(5);
        // setup has already logged loaded and resumed; pause, resume, pause, stop and destroy then
        // add paused, resumed, paused and destroyed, so stop logs nothing for the banner.
        controller.pause().resume().pause().stop().destroy();
        assertEquals("[banner loaded, banner resumed, banner paused, banner resumed, banner paused, banner destroyed]",
                adLogs("banner").toString());
        assertTrue(adLogs("interstitial shown").isEmpty());

        Start.launch(1);
        // ShadowLog keeps the first launch's lines for the whole test, and they held no show, so
        // both shows come from the launch at item 1.
        assertEquals(2, adLogs("interstitial shown").size());
        // The stub's show clears the loaded flag, so isLoaded being true means loadAd ran again
        // after the last close.
        assertTrue(ItemActivity.mInterstitialAd.isLoaded());
    }

    private static List<String> adLogs(String prefix) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    /** Lets the page scroll run its course, drawing frames as the display would. */
    private static void settle(Activity activity) {
        // ViewPager advances its scroll in computeScroll while drawing, so passing time alone does
        // not move it; 60 frames of 16 ms give about a second.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Start.draw(activity);
        }
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.frame);
    }

    private static String title(Activity activity) {
        return title(activity, 0);
    }

    private static String title(Activity activity, int offset) {
        return Start.toolbar(activity, offset).getTitle().toString();
    }

    private static TextView text(RecyclerView list, int row, int cardId) {
        // The card's first child is its TextView; findViewHolderForAdapterPosition gives null for
        // a row that is not laid out, so only rows on screen can be read.
        return (TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView.findViewById(cardId)).getChildAt(0);
    }
}
