/*
 * Launches whatever activity the launcher intent names, as the home screen would, then prints its
 * title and the drawable entry name of each sticker in the grid. The optional bgcatId system
 * property becomes an integer extra, and a non-numeric value makes parseInt throw. It reuses
 * StickerListTest's helpers, so printing waits up to about 10 s for Glide to load every laid-out
 * cell.
 */
package com.PeldaTro.Smartmen.Photoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app through its launcher intent and prints what the list screen shows. Not part of
 * the test run: mvn -q test -Dtest=StartApp [-DbgcatId=N]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("bgcatId") != null) {
            launch.putExtra("bgcatId", Integer.parseInt(System.getProperty("bgcatId")));
        }
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        System.out.println("Title: " + StickerListTest.title(activity));
        Integer[] stickers = StickerListTest.stickers(activity);
        System.out.println(stickers.length + " stickers in the grid:");
        for (int id : stickers) {
            System.out.println("  " + app.getResources().getResourceEntryName(id));
        }
    }
}
