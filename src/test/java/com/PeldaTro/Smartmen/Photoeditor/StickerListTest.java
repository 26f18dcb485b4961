/*
 * Drives sticksublistActivity under Robolectric. A category id from the intent picks the title and
 * stickers, Glide fills the grid, and tapping a sticker stores bitmaps in Const, deletes a cache
 * folder and starts Stickerpage. Once a cell's image is loaded, its tag holds the sticker's
 * drawable id; cells() waits on that tag and pick() chooses by it. Stickers whose id is a multiple
 * of 4 show a loading dialog and open only after 5 s when online, but open at once when offline.
 * reset() runs before each test because Glide and Const are static and would otherwise carry state
 * between tests.
 */
package com.PeldaTro.Smartmen.Photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StickerListTest {

    @Before
    public void reset() throws Exception {
        // Glide keeps one instance across tests; a stale one never finishes later loads.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is static, so it is invoked with a null receiver.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // erasebmp starts null, so the photo handed on falls back to old_bitmap unless a test sets
        // it.
        Const.erasebmp = null;
        Const.old_bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // background_view starts non-null so that a test can see picking a sticker set it to null.
        Const.background_view = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns the controller rather than the activity so that a test can later pause, stop and
     * destroy the same screen.
     */
    static ActivityController<sticksublistActivity> start(int bgcatId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), sticksublistActivity.class)
                .putExtra("bgcatId", bgcatId).putExtra("bgcatname", "stickers");
        return Robolectric.buildActivity(sticksublistActivity.class, intent).setup();
    }

    static sticksublistActivity open(int bgcatId) {
        return start(bgcatId).get();
    }

    /**
     * Waits until Glide has loaded every cell the grid lays out, and returns the cells by position.
     */
    static View[] cells(Activity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Runs up to 400 rounds of idling the main looper and sleeping 25 ms, about 10 s, because
        // Glide decodes off the main thread and delivers its results on it.
        for (int wait = 0; wait < 400; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            View[] cells = new View[grid.getChildCount()];
            // An empty adapter counts as loaded at once, while an adapter with items but no
            // laid-out children yet does not.
            boolean loaded = cells.length > 0 || grid.getAdapter().getItemCount() == 0;
            for (int i = 0; i < cells.length; i++) {
                View cell = grid.getChildAt(i);
                // Indexing by adapter position keeps the array in list order, whatever order the
                // grid holds its children in; a single cell still without a tag keeps the whole
                // grid waiting.
                cells[grid.getChildAdapterPosition(cell)] = cell;
                loaded &= cell.getTag() != null;
            }
            if (loaded) {
                return cells;
            }
            Thread.sleep(25);
        }
        fail("Glide loaded no sticker in 10 s");
        return null;
    }

    static Integer[] stickers(Activity activity) throws InterruptedException {
        View[] cells = cells(activity);
        Integer[] ids = new Integer[cells.length];
        for (int i = 0; i < cells.length; i++) {
            ids[i] = (Integer) cells[i].getTag();
        }
        return ids;
    }

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    /** Taps the first sticker whose resource id is, or is not, a multiple of 4. */
    private static void pick(Activity activity, boolean multipleOf4) throws InterruptedException {
        for (View cell : cells(activity)) {
            // Which cell gets tapped depends on the generated R values, not on the cell's
            // position.
            if (((Integer) cell.getTag() % 4 == 0) == multipleOf4) {
                cell.performClick();
                return;
            }
        }
        fail("no such sticker");
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so each started activity can be
     * checked only once.
     */
    private static void assertStartedStickerpage(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Stickerpage.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The launcher intent carries no bgcatId, so this checks the category the screen opens by
     * default: Suits, with stickers 221 to 230 in order.
     */
    @Test
    public void launcherOpensCategory0() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(sticksublistActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(sticksublistActivity.class, launch).setup().get();

        assertEquals("Suits", title(activity));
        assertEquals(Arrays.asList(R.drawable.stick221, R.drawable.stick222, R.drawable.stick223,
                R.drawable.stick224, R.drawable.stick225, R.drawable.stick226, R.drawable.stick227,
                R.drawable.stick228, R.drawable.stick229, R.drawable.stick230), Arrays.asList(stickers(activity)));
    }

    @Test
    public void categoryIdPicksItsTitleAndStickers() throws Exception {
        sticksublistActivity activity = open(3);

        assertEquals("Men Tattoo", title(activity));
        assertEquals(Arrays.asList(R.drawable.stick71, R.drawable.stick72, R.drawable.stick73,
                R.drawable.stick74, R.drawable.stick75, R.drawable.stick76), Arrays.asList(stickers(activity)));
    }

    @Test
    public void categoryWithoutStickersShowsAnEmptyGrid() {
        // Category 12 has a title but no stickers, so there is nothing to wait for and cells() is
        // not used.
        sticksublistActivity activity = open(12);

        assertEquals("Love", title(activity));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void backFinishes() {
        sticksublistActivity activity = open(1);

        activity.findViewById(R.id.imgBack).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingAStickerOpensStickerpage() throws Exception {
        // A non-null erased photo must be handed on as bmp_view in place of old_bitmap.
        Const.erasebmp = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        sticksublistActivity activity = open(2);
        // A file under edits in the cache directory, which picking a sticker must delete.
        File cached = new File(activity.getCacheDir(), "edits/photo.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());

        // A sticker whose id is not a multiple of 4 opens at once, with no ad wait.
        pick(activity, false);

        assertStartedStickerpage(activity);
        assertEquals(96, Const.stickerbmp.getWidth());
        assertEquals(96, Const.stickerbmp.getHeight());
        assertSame(Const.erasebmp, Const.bmp_view);
        assertNull(Const.background_view);
        assertFalse(cached.exists());
    }

    @Test
    public void everyFourthStickerWaitsForAnAdWhenOnline() throws Exception {
        // Connectivity is left at Robolectric's default, which the screen treats as online; the
        // offline test clears it to take the other path.
        sticksublistActivity activity = open(5);

        pick(activity, true);

        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // At 4900 ms nothing has started yet; the extra 100 ms reaches 5000 ms, when the page
        // opens and the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStartedStickerpage(activity);
        assertFalse(loading.isShowing());
    }

    @Test
    public void leavingDuringTheAdWaitOpensNoStickerLater() throws Exception {
        // The controller is kept so the same activity can be taken through pause, stop and destroy
        // while its delayed open is pending.
        ActivityController<sticksublistActivity> screen = start(5);
        pick(screen.get(), true);

        ShadowDialog.getLatestDialog().cancel();
        screen.get().findViewById(R.id.imgBack).performClick();
        screen.pause().stop().destroy();
        // Five seconds covers the whole online wait, so once they pass nothing may have been
        // started for the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    /** A cell ignores taps until its own image is ready: when new, and when bound to another sticker. */
    @Test
    public void aCellStillLoadingIgnoresTaps() throws Exception {
        sticksublistActivity activity = open(0);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The holder is created and sized by hand, outside the grid's layout, so the test controls
        // when it is bound; Glide waits for a view with a non-zero size before it loads.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        cell.itemView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        cell.itemView.layout(0, 0, 200, 150);

        grid.getAdapter().bindViewHolder(cell, 0);
        // This tap comes right after binding, before Glide has set the tag.
        cell.itemView.performClick();
        for (int wait = 0; wait < 400 && cell.itemView.getTag() == null; wait++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.stick221, cell.itemView.getTag());
        // Rebinding to position 1 makes the loaded cell show a sticker that is not ready yet, so
        // this second tap must be ignored too.
        grid.getAdapter().bindViewHolder(cell, 1);
        cell.itemView.performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void everyFourthStickerOpensAtOnceOffline() throws Exception {
        sticksublistActivity activity = open(5);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);

        pick(activity, true);

        // No dialog was shown, and the page opened without the clock being advanced.
        assertNull(ShadowDialog.getLatestDialog());
        assertStartedStickerpage(activity);
    }

    /** With no erased photo, the photo shown is Const.old_bitmap. */
    @Test
    public void stickerpageShowsThePhotoWithThePickedSticker() throws Exception {
        // Category 6 with a sticker that opens at once; the recorded intent then builds the real
        // Stickerpage.
        sticksublistActivity activity = open(6);
        pick(activity, false);

        Intent next = shadowOf(activity).getNextStartedActivity();
        Stickerpage page = Robolectric.buildActivity(Stickerpage.class, next).setup().get();

        ImageView photo = page.findViewById(R.id.photo);
        ImageView sticker = page.findViewById(R.id.sticker);
        // assertSame checks that the very bitmaps held in Const are shown, not copies of them.
        assertSame(Const.old_bitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        assertSame(Const.stickerbmp, ((BitmapDrawable) sticker.getDrawable()).getBitmap());
    }
}
