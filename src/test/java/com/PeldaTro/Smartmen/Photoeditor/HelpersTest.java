/*
 * Checks, under Robolectric, the helper methods of sticksublistActivity and its nested Utility and
 * InternetConnection classes: recursive directory deletion, aspect-preserving bitmap downscaling,
 * grid column count from screen width, and the connectivity test. The activity is made with new
 * rather than through a Robolectric controller, so it is never created or attached. The tests call
 * only the two instance helpers on it and pass the application Context to the static ones.
 */
package com.PeldaTro.Smartmen.Photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final sticksublistActivity activity = new sticksublistActivity();

    @Test
    public void deleteDirRemovesATreeAndFailsOnWhatIsNotThere() throws Exception {
        // The tree holds a file two directories deep and one at the top, so deleteDir has to empty
        // non-empty directories before it can remove them.
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tree");
        File leaf = new File(root, "a/b/c.txt");
        leaf.getParentFile().mkdirs();
        assertTrue(leaf.createNewFile());
        assertTrue(new File(root, "d.txt").createNewFile());

        assertTrue(activity.deleteDir(root));
        assertFalse(root.exists());
        // Deleting the same root a second time returns false, and null also returns false rather
        // than throwing.
        assertFalse(activity.deleteDir(root));
        assertFalse(activity.deleteDir(null));
    }

    @Test
    public void getResizedBitmapFitsTheLongerSide() {
        // A 1200x800 image with limit 600 scales its longer side to 600 and the other by the same
        // ratio, 800*600/1200 = 400; the portrait case swaps the sides.
        Bitmap landscape = activity.getResizedBitmap(Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888), 600);
        Bitmap portrait = activity.getResizedBitmap(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888), 600);

        assertEquals(600, landscape.getWidth());
        assertEquals(400, landscape.getHeight());
        assertEquals(400, portrait.getWidth());
        assertEquals(600, portrait.getHeight());
    }

    /**
     * At hdpi, w480dp is 720 px wide; dividing by the 1.5 density gives back 480 dp, and 480/100 =
     * 4.8 is expected as 4, so the count is truncated.
     */
    @Test
    @Config(qualifiers = "w480dp-hdpi")
    public void columnsAreTheWidthInDpOver100() {
        assertEquals(4, sticksublistActivity.Utility.calculateNoOfColumns(RuntimeEnvironment.getApplication()));
    }

    /**
     * Each connectedVia call installs a fresh connected network that differs only in type: Wi-Fi
     * and mobile pass, while a connected Ethernet network does not, and no active network at all
     * gives false.
     */
    @Test
    public void onlyWifiOrMobileCountsAsConnected() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        assertTrue(connectedVia(app, connectivity, ConnectivityManager.TYPE_WIFI));
        assertTrue(connectedVia(app, connectivity, ConnectivityManager.TYPE_MOBILE));
        assertFalse(connectedVia(app, connectivity, ConnectivityManager.TYPE_ETHERNET));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(sticksublistActivity.InternetConnection.checkConnection(app));
    }

    private static boolean connectedVia(Context app, ConnectivityManager connectivity, int type) {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        return sticksublistActivity.InternetConnection.checkConnection(app);
    }
}
