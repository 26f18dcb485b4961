/*
 * Shows a two-column grid of built-in sticker drawables for one category and opens the sticker
 * editor with the one the user taps. onCreate reads the "bgcatId" extra to choose a resource
 * array, loadbgs turns it into newMovie items in movies04, and offlinebg_views hands that list to
 * the sts_cat adapter and registers the tap handler in initEvent1. A tap on a resource id
 * divisible by 4 while online first waits 5 seconds behind a loading dialog and may show an
 * IronSource interstitial; every path ends in addBgItem. addBgItem writes the chosen bitmap into
 * the shared static Const fields, starts Stickerpage and finishes this screen.
 */
package com.PeldaTro.Smartmen.Photoeditor;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class sticksublistActivity extends AppCompatActivity {
    public static int NUMBER_OF_ADS = 3;
    public static int NUMBER_OF_ADS1 = 5;
    public static int NUMBER_OF_ADS2 = 12;
    AppUtility appUtility;
    private bgs_ofline bg_ofline;
    private bgs_ofline1 bg_ofline1;
    offMainBgadapter bgadapter;
    private newMovie stickerItem;
    private List<Movie> movies;
    private TextView txtTitle;
    int mNoOfColumns;
    String[] FileNameStringsnames = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    int[] FileNameStick1 = {R.drawable.stick1, R.drawable.stick2, R.drawable.stick3, R.drawable.stick4,
            R.drawable.stick5, R.drawable.stick6};

    int[] FileNameStick2 = {R.drawable.stick21, R.drawable.stick22, R.drawable.stick23, R.drawable.stick24,
            R.drawable.stick25, R.drawable.stick26};
    int[] FileNameStick4 = {R.drawable.stick31, R.drawable.stick32, R.drawable.stick33, R.drawable.stick34,
            R.drawable.stick35, R.drawable.stick36};
    int[] FileNameStick6 = {R.drawable.stick51, R.drawable.stick52, R.drawable.stick53, R.drawable.stick54,
            R.drawable.stick55, R.drawable.stick56};
    int[] FileNameStick7 = {R.drawable.stick61, R.drawable.stick62, R.drawable.stick63, R.drawable.stick64,
            R.drawable.stick65, R.drawable.stick66};
    int[] FileNameStick8 = {R.drawable.stick71, R.drawable.stick72, R.drawable.stick73, R.drawable.stick74,
            R.drawable.stick75, R.drawable.stick76};
    int[] FileNameStick16 = {R.drawable.stick151, R.drawable.stick152, R.drawable.stick153, R.drawable.stick154,
            R.drawable.stick155, R.drawable.stick156};
    int[] FileNameStick14 = {R.drawable.stick131, R.drawable.stick132, R.drawable.stick133, R.drawable.stick134,
            R.drawable.stick135, R.drawable.stick136};
    int[] FileNameStick22 = {R.drawable.stick221, R.drawable.stick222, R.drawable.stick223, R.drawable.stick224,
            R.drawable.stick225, R.drawable.stick226, R.drawable.stick227, R.drawable.stick228,
            R.drawable.stick229, R.drawable.stick230};
    int[] FileNameStick17 = {R.drawable.stick161, R.drawable.stick162, R.drawable.stick163, R.drawable.stick164,
            R.drawable.stick165, R.drawable.stick166};
    private sts_cat stcat;
    private RecyclerView m_Recycler1;
    ArrayList<String> offlist = new ArrayList<>(Arrays.asList("Suits", "Eyeball", "Men Hat", "Men Tattoo",
            "Muffler", "Sun Glasses", "Men Hair", "Beard", "Mustache", " Turbon",
            "Animals", "Good Morning", "Love", "Dog & Cat", "Plants", "Smiley",
            "Horse", "Good Night", "Flowers", "Birds", "Miss U", "Happy Birthday"));

    int[] FileNameStrings = {};
    private RecyclerView online_Recycler;
    private RecyclerView online_Recycler1;

    private RecyclerView online_Recycler2;
    Button moreimgs, moreimgs1, moreimgs2;

    String url = "https://studio.example/webservice/get_appimages.php";
    final Context context = this;

    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<Object> mRecyclerViewItems1 = new ArrayList<>();
    private List<Object> mRecyclerViewItems2 = new ArrayList<>();

    private FrameLayout adds1;
    private int first = 0, second = 1, third = 1;
    private boolean moreimgs1click = false, moreimgs2click = false, moreimgsclick = false;
    private String mainBgCatName;
    private int mainonlineid;
    private int mainBgId;
    private int mainstickerId;
    TextView textad;
    private List<Object> movies04;
    private String TAG;
    private LinearLayout imgBack;
    private CountDownTimer countDownTimer;
    /**
     * Wait in milliseconds before the ad check in initEvent1, so the loading dialog stays up for 5
     * seconds on each ad-eligible tap.
     */
    private long timerMilliseconds1 = 5000;
    String ADMOB_AD_UNIT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto1);

        // Sets the fade animations for the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        movies04 = new ArrayList<>();
        // Each int extra falls back to 0 when absent, so a missing "bgcatId" shows category 0. Of
        // these values, only mainBgId drives the grid and title below.
        mainonlineid = getIntent().getIntExtra("bgcatonineId", 0);
        mainBgCatName = getIntent().getStringExtra("bgcatname");
        mainBgId = getIntent().getIntExtra("bgcatId", 0);
        mainstickerId = getIntent().getIntExtra("bgId", 0);
        // Starts loading an interstitial now, so one may already be ready when the 5-second wait
        // after a tap ends.
        IronSource.loadInterstitial();
        m_Recycler1 = findViewById(R.id.recycler_view);
        online_Recycler = findViewById(R.id.recycler_view1);
        online_Recycler1 = findViewById(R.id.recycler_view2);
        online_Recycler2 = findViewById(R.id.recycler_view3);

        // INVISIBLE, not GONE, so these lists stay hidden but still take their space in the
        // layout.
        online_Recycler.setVisibility(View.INVISIBLE);
        online_Recycler1.setVisibility(View.INVISIBLE);
        online_Recycler2.setVisibility(View.INVISIBLE);
        // Must run before the next line, because initComponent is what assigns txtTitle.
        initComponent();
        // mainBgId must be a valid index into offlist (0 to 21), or get throws
        // IndexOutOfBoundsException.
        txtTitle.setText(offlist.get(mainBgId));
        // For example, a 1080-pixel-wide screen at density 3 is 360 dp, which gives 3 columns.
        mNoOfColumns = Utility.calculateNoOfColumns(getApplicationContext());
        System.out.println("mainBgIdmainBgIdmainBgIdmainBgIdmainBgId" + mainBgId);

        // Only ids 0 to 9 choose an array. Any other id leaves FileNameStrings as the empty array,
        // so loadbgs adds nothing and the grid is empty.
        if (mainBgId == 0) {
            FileNameStrings = FileNameStick22;

        } else if (mainBgId == 1) {
            FileNameStrings = FileNameStick1;

        } else if (mainBgId == 2) {
            FileNameStrings = FileNameStick2;

        } else if (mainBgId == 3) {
            FileNameStrings = FileNameStick8;

        } else if (mainBgId == 4) {
            FileNameStrings = FileNameStick16;

        } else if (mainBgId == 5) {
            FileNameStrings = FileNameStick4;

        } else if (mainBgId == 6) {
            FileNameStrings = FileNameStick6;

        } else if (mainBgId == 7) {
            FileNameStrings = FileNameStick7;

        } else if (mainBgId == 8) {
            FileNameStrings = FileNameStick14;
        } else if (mainBgId == 9) {
            FileNameStrings = FileNameStick17;
        }


        // Order matters: FileNameStrings must be chosen before loadbgs reads it, and loadbgs must
        // fill movies04 before offlinebg_views hands it to the adapter.
        loadbgs();
        offlinebg_views();

        // Runs after offlinebg_views, so this two-column vertical staggered manager replaces the
        // GridLayoutManager set there and is the one the grid uses.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);

        movies = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        // A pending ad wait must not open a sticker after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Creates the AppUtility helper and binds the title and the back control. Back finishes the
     * screen without choosing a sticker.
     */
    void initComponent() {
        appUtility = new AppUtility(this);
        txtTitle = findViewById(R.id.txtTitle);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * This getter and the next two return the list fields themselves, so callers share them and
     * see any change.
     */
    public List<Object> getRecyclerViewItems() {
        return this.mRecyclerViewItems;
    }

    public List<Object> getRecyclerViewItems1() {
        return this.mRecyclerViewItems1;
    }

    public List<Object> getRecyclerViewItems2() {
        return this.mRecyclerViewItems2;
    }


    /**
     * Clears movies04 only once it already holds 6 or more items, then appends one newMovie per
     * resource id. Each item gets its index as the first argument and the drawable id twice. For
     * example, the 10-entry FileNameStick22 gives 10 items; a second call sees 10 ≥ 6, clears
     * them, and again yields 10. A list holding fewer than 6 items is kept and appended to.
     */
    private void loadbgs() {

        if (movies04.size() >= 6) {

            movies04.clear();

        }


        for (int i = 0; i < FileNameStrings.length; i++) {

            int stickerId = FileNameStrings[i];

            Log.d("contdada " + i, "k:" + "asasas " + stickerId);
            // stickerItem is overwritten on each pass; only movies04 keeps every item.
            stickerItem = new newMovie(i, "stickers", stickerId, stickerId);

            movies04.add(stickerItem);


        }


    }


    /**
     * Same as loadbgs, but it clears only at 12 or more items.
     */
    private void loadbgs1() {

        if (movies04.size() >= 12) {
            movies04.clear();
        }

        for (int i = 0; i < FileNameStrings.length; i++) {

            int stickerId = FileNameStrings[i];
            Log.d("contdada " + i, "k:" + "asasas " + stickerId);
            stickerItem = new newMovie(i, "stickers", stickerId, stickerId);

            movies04.add(stickerItem);

        }


    }

    /**
     * Resets Const.ownbackground to 0, sets a two-column grid, and attaches an sts_cat adapter
     * over movies04. The adapter gets the same list object, not a copy. Tap handling is wired
     * last, once stcat exists.
     */
    public void offlinebg_views() {
        System.out.println("mainBgId" + mainBgId);
        Const.ownbackground = 0;


        GridLayoutManager grid =
                new GridLayoutManager(this, 2);
        m_Recycler1.setLayoutManager(grid);

        // setBackground was added in API 16 (JELLY_BEAN), so older versions skip clearing the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            m_Recycler1.setBackground(null);
        }


        stcat = new sts_cat(context, movies04);

        m_Recycler1.setAdapter(stcat);
        initEvent1();


    }


    /**
     * The id passed to onItemClick is the drawable resource id that sts_cat read from the cell's
     * tag. The ad decision and addBgItem both use it.
     */
    private void initEvent1() {
        stcat.setOnItemClickListener(new
                                             sts_cat.OnRecyclerViewItemClickListener() {
                                                 @Override
                                                 public void onItemClick(View view, final int id, int viewId) {


                                                     // every fourth resource id shows an interstitial first when online
                                                     if (id % 4 == 0) {
                                                         // Offline taps skip the dialog and ad and open the
                                                         // sticker at once.
                                                         if (InternetConnection.checkConnection(context)) {
                                                             final Dialog addialog = new Dialog(context);
                                                             addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                             addialog.setContentView(R.layout.adsloading);
                                                             // A transparent window background lets only the
                                                             // adsloading layout show.
                                                             addialog.getWindow().setBackgroundDrawable(
                                                                     new ColorDrawable(Color.TRANSPARENT));
                                                             addialog.setCanceledOnTouchOutside(false);
                                                             if (countDownTimer != null) {
                                                                 countDownTimer.cancel();
                                                             }
                                                             // Before checking for an ad, this waits
                                                             // timerMilliseconds1 (5000 ms) behind a dialog that
                                                             // ignores outside touches. The 50 ms ticks do
                                                             // nothing. Any earlier timer is cancelled first, so
                                                             // only one finish is pending, and onDestroy cancels it.
                                                             countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                                                                 @Override
                                                                 public void onTick(long l) {

                                                                 }

                                                                 @Override
                                                                 public void onFinish() {
                                                                     // If no interstitial has loaded by the time the wait
                                                                     // ends, the sticker opens directly and the dialog is
                                                                     // dismissed.
                                                                     if (IronSource.isInterstitialReady()) {

                                                                         IronSource.showInterstitial();
                                                                         System.out.println("iron 444444444");
                                                                         // This listener is registered right after
                                                                         // showInterstitial. The sticker opens from
                                                                         // onInterstitialAdClosed, which also preloads the
                                                                         // next interstitial, or from onInterstitialAdShowFailed.
                                                                         // The other callbacks do nothing.
                                                                         IronSource.setInterstitialListener(new InterstitialListener() {
                                                                             @Override
                                                                             public void onInterstitialAdReady() {

                                                                             }

                                                                             @Override
                                                                             public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

                                                                             }

                                                                             @Override
                                                                             public void onInterstitialAdOpened() {

                                                                             }

                                                                             @Override
                                                                             public void onInterstitialAdClosed() {
                                                                                 // addBgItem starts Stickerpage and finishes this
                                                                                 // activity, then the dialog is cancelled.
                                                                                 addBgItem(id);
                                                                                 addialog.cancel();
                                                                                 IronSource.loadInterstitial();

                                                                             }

                                                                             @Override
                                                                             public void onInterstitialAdShowSucceeded() {

                                                                             }

                                                                             @Override
                                                                             public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                                                                                 addBgItem(id);
                                                                                 addialog.cancel();
                                                                             }

                                                                             @Override
                                                                             public void onInterstitialAdClicked() {

                                                                             }
                                                                         });
                                                                     } else {
                                                                         addBgItem(id);
                                                                         addialog.cancel();
                                                                     }
                                                                 }
                                                             };
                                                             // Both branches of onFinish cancel addialog, so the
                                                             // dialog shown next stays up only for the wait and
                                                             // any ad.
                                                             countDownTimer.start();
                                                             addialog.show();
                                                         } else {
                                                             addBgItem(id);
                                                         }

                                                     } else {
                                                         addBgItem(id);
                                                     }
                                                 }


                                             }
        );
    }

    /**
     * Clears the app cache, then sets Const.bmp_view to the erased bitmap when one exists and to
     * Const.old_bitmap otherwise. It clears Const.background_view and decodes the tapped drawable
     * into Const.stickerbmp. The Intent carries no extras, so these static fields are the only
     * data set here for Stickerpage, and all of them are set before startActivity.
     */
    private void addBgItem(int id) {

        deleteCache(this);
        if (Const.erasebmp != null) {
            Const.bmp_view = Const.erasebmp;
        } else {
            Const.bmp_view = Const.old_bitmap;
        }


        Const.background_view = null;
        // id must name a bitmap BitmapFactory can decode; a null result makes the getWidth call on
        // the next line throw.
        Const.stickerbmp = BitmapFactory.decodeResource(getResources(), id);
        Matrix matrix = new Matrix();

        // An identity Matrix over the full width and height keeps the sticker's size and
        // orientation unchanged.
        Const.stickerbmp = Bitmap.createBitmap(Const.stickerbmp, 0, 0, Const.stickerbmp.getWidth(), Const.stickerbmp.getHeight(), matrix, true);

        Intent in1 = new Intent(getApplication(), Stickerpage.class);
        // JELLY_BEAN is the first level with ActivityOptions custom animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(in1, ActivityOptions.makeCustomAnimation(sticksublistActivity.this, R.anim.zoom_in, R.anim.zoom_out).toBundle());
        } else {
            startActivity(in1);
        }

        // Finishing means Back from Stickerpage does not return to this list.
        finish();
    }


    /**
     * Deletes everything under the app's cache directory, including the directory itself. Any
     * exception is swallowed, so a failed delete never stops a sticker from opening.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: each child first, then the directory once it is empty. It stops and
     * returns false at the first child that fails. A null or missing path returns false. If
     * dir.list() returns null, the loop throws, and deleteCache catches it.
     */
    public boolean deleteDir(File dir) {


        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Scales the bitmap so its longer side becomes newWidth and the aspect ratio is kept. For
     * example, 400x200 with newWidth 100 gives ratio 2 and 100x50. 200x400 gives ratio 0.5 and
     * 50x100. A square falls into the portrait branch, giving 100x100. A side that truncates to 0
     * makes createScaledBitmap throw.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth) {

        float ratio = (float) bm.getWidth() / (float) bm.getHeight();

        int imageWidth;
        int imageHeight;
        if (ratio > 1) {
            // Landscape
            imageHeight = (int) (newWidth / ratio);
            imageWidth = newWidth;
        } else {
            // Portrait
            imageWidth = (int) (newWidth * (ratio));
            imageHeight = newWidth;
        }

        bm = Bitmap.createScaledBitmap(bm, imageWidth, imageHeight, true);

        return bm;
    }

    /**
     * Asks the runtime to run pending finalizers and collect garbage; these calls are only hints
     * to the VM.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Computes grid columns from screen width in dp divided by 100, truncated. Any screen narrower
     * than 100 dp gives 0.
     */
    public static class Utility {
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
            int scalingFactor = 100; // You can vary the value held by the scalingFactor
            // variable. The smaller it is the more no. of columns you can have and
            // vice versa.
            int columnCount = (int) (dpWidth / scalingFactor);
            return columnCount;
        }
    }

    /**
     * Returns true only when there is an active network and its type is Wi-Fi or mobile. Other
     * types, such as Ethernet, return false, and isConnected is not checked.
     */
    public static class InternetConnection {
        public static boolean checkConnection(Context context) {
            final ConnectivityManager conMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

            if (activeNetwork != null) {
                // connected to the internet
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    // connected to wifi
                    return true;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // connected to mobile data
                    return true;
                }

            } else {
                return false;
            }
            return false;
        }
    }
}
