/*
 * Serves both as a test that can be run and as the helper that ItemActivityTest uses to launch,
 * draw and find pages. launch returns the controller with the main looper already idled, so
 * callers can read views at once. page finds a pager child by comparing its left edge with the
 * scroll position, so it finds only pages the pager has laid out, and toolbar and every title read
 * depend on that.
 */
package com.ixsabex.rudrakshabenefitsguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, under Robolectric: the launcher activity from the manifest (App
 * created first), with the int extra "id" when the system property id is given. Prints the title
 * of the item shown and writes a picture of the screen to target/screen.png.
 * Run: mvn -q test -Dtest=Start [-Did=3]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String id = System.getProperty("id");
        // An id property that is not a number makes Integer.valueOf throw before anything starts.
        Activity activity = launch(id == null ? null : Integer.valueOf(id)).get();
        System.out.println("Shown: " + toolbar(activity, 0).getTitle());
        // The path is relative to the working directory; if the target folder is missing, the
        // stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            draw(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Starts the launcher activity, passing id as a caller would when it is not null. */
    static ActivityController<? extends Activity> launch(Integer id) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity decides what starts, so no activity class is named
        // here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (id != null) {
            intent.putExtra("id", id);
        }
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate and resume and makes the window visible, so the
        // views get laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // Runs what creation posted to the main looper, such as pending bindings, before the
        // caller reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Draws the screen as the display would show it. */
    static Bitmap draw(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this needs a window that has been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The pager's page that lies offset pages from the one in view (0: the one in view). */
    static View page(Activity activity, int offset) {
        ViewPager pager = activity.findViewById(R.id.frame);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages sit one width apart: with a width of 480 and the pager scrolled to 1440,
            // offset 0 matches the child whose left edge is 1440, and offset -1 the one at 960.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() + offset * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // When no laid-out page is there, this gives null and toolbar then fails on it.
        return null;
    }

    static Toolbar toolbar(Activity activity, int offset) {
        return page(activity, offset).findViewById(R.id.my_toolbar);
    }
}
