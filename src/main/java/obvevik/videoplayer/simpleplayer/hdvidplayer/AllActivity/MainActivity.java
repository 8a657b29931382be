/*
 * Builds the home screen: a horizontal strip of every device video once storage access is
 * available, a vertical history list from DBHelper, and three buttons that open VideoFolders,
 * AllFavouriteVideos and AllVideos. Each button can be fronted by an interstitial ad, and the
 * screen is opened from that ad's dismiss or close callback, so a click either shows a loaded ad
 * or navigates at once. The two com.facebook.ads interstitials load only on alternate creations,
 * toggled through the "call_ads" key in the "pref" preferences, while the Google interstitial
 * loads on every creation. Granting storage permission calls recreate, so onCreate runs again with
 * access.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cunoraz.gifview.library.GifView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.HistoryVideoAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Adapter.VideoMainAdapter;
import obvevik.videoplayer.simpleplayer.hdvidplayer.Database.DBHelper;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.AppFbTem;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.FilesVariableData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.LastPageApp;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.ProLoadData;
import obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData.Templatedesign;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;
import obvevik.videoplayer.simpleplayer.hdvidplayer.VideoFolders;
import obvevik.videoplayer.simpleplayer.hdvidplayer.models.VideoModel;
import obvevik.videoplayer.simpleplayer.hdvidplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class MainActivity extends Activity {
    /**
     * onRequestPermissionsResult only reacts to results that carry this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 10;


    /**
     * As a static field it is shared by the whole process and can be reached from other classes,
     * and each call to permissionHandle with access replaces it.
     */
    public static VideoMainAdapter adapter;
    /**
     * Created in permissionHandle only when access is available, so it stays null while permission
     * is missing.
     */
    private List<VideoModel> videoModelList;
    RecyclerView recyclerViewVideosArea;
    LinearLayoutManager HorizontalLayout;


    /**
     * Loaded from mydb in onCreate and handed to historyVideoAdapter as the same object, so the
     * clear-all handler can empty the list in place.
     */
    private List<VideoModel> history_model;
    public static HistoryVideoAdapter historyVideoAdapter;
    RecyclerView recyclerhistory;
    private DBHelper mydb;

    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewContainer1;
    NativeAdLayout nativeAdLayout;
    RelativeLayout rel;
    RelativeLayout rel1;

    FancyButton btnMoreVideos;
    FancyButton btnVideo, btnFavorite;
    TextView clear_all;
    ProLoadData proLoadData;
    GifView qureka;
    FancyButton rate, share_app;

    /**
     * Loaded with fb_inter2; dismissing it opens VideoFolders.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd2;
    /**
     * Loaded with fb_inter3; dismissing it opens AllFavouriteVideos.
     */
    private InterstitialAd interstitialAd3;
    /**
     * Loaded with ad_inter2 through Google Mobile Ads; closing it opens AllVideos.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerViewVideosArea = findViewById(R.id.recyclerViewVideosArea);
        recyclerhistory = findViewById(R.id.recyclerhistory);
        qureka = findViewById(R.id.qureka);


        // The click listener below is attached in both cases, but a view set to GONE receives no
        // taps, so it only acts when the game flag is true.
        if (FilesVariableData.game) {
            qureka.setVisibility(View.VISIBLE);
        } else {
            qureka.setVisibility(View.GONE);
        }
        qureka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilesVariableData.loadqureka(MainActivity.this);
            }
        });


        rate = findViewById(R.id.rate);
        share_app = findViewById(R.id.share_app);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for whatever package is running, through an ACTION_VIEW
                // intent on the store URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from building or starting the share chooser is swallowed, so a
                // failure just leaves the tap without effect.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "XHD Player");
                    String body = "\nLet me recommend you this application\n\n";
                    body = body + "https://play.google.com/store/apps/details?id=" + "obvevik.videoplayer.simpleplayer.hdvidplayer" + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, body);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });

        //    fb ads;
        nativeAdLayout = findViewById(R.id.native_ad_container22);
        // There are two shimmer containers: native_ad_container21 with rel2 goes to the native
        // banner, and native_ad_container2 with rel goes to the adaptive banner.
        mShimmerViewContainer = findViewById(R.id.native_ad_container21);
        mShimmerViewContainer.startShimmerAnimation();

        rel = findViewById(R.id.rel2);
        rel1 = findViewById(R.id.rel);


        mShimmerViewContainer1 = findViewById(R.id.native_ad_container2);
        mShimmerViewContainer1.startShimmerAnimation();

        // The adaptive banner is placed in adMobView1 with the ad_banner1 unit from
        // FilesVariableData.
        Templatedesign.createAdaptiveBanner(MainActivity.this, findViewById(R.id.adMobView1), FilesVariableData.ad_banner1, mShimmerViewContainer1, rel1);

        AppFbTem.loadFbNativebanner1(MainActivity.this, nativeAdLayout, FilesVariableData.fb_nativebanner2, mShimmerViewContainer, rel);

        proLoadData = new ProLoadData(this);
        // Both interstitials are constructed on every creation but loaded only in the call_ads
        // branch below, and isAdLoaded stays false otherwise, so on those creations the buttons
        // navigate directly.
        interstitialAd = new InterstitialAd(MainActivity.this, FilesVariableData.fb_inter2);
        interstitialAd3 = new InterstitialAd(MainActivity.this, FilesVariableData.fb_inter3);

        mInterstitialAd2 = new com.google.android.gms.ads.InterstitialAd(this);

        mInterstitialAd2.setAdUnitId(FilesVariableData.ad_inter2);
        // The load request goes out on every creation, and the listener set next decides where the
        // user lands after the ad.
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

                // btnMoreVideos shows the ad instead of navigating, so once this ad has been
                // shown, this close callback is the only path to AllVideos.
                startActivity(new Intent(MainActivity.this, AllVideos.class));
            }
        });


        // Worked example: the first creation finds no key, getpreferences returns "0", both ads
        // load and "1" is stored; the next creation reads "1", stores "0" and loads nothing; the
        // one after that loads again.
        if (getpreferences("call_ads").equalsIgnoreCase("0")) {
            SavePreferences("call_ads", "1");
            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("LOO", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        startActivity(new Intent(MainActivity.this, VideoFolders.class));

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("LOO", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("LOO", "Interstitial ad is loaded and ready to be displayed!");

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("LOO", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("LOO", "Interstitial ad impression logged!");
                    }
                };
                // The listener only takes effect when it is set in the load config, and any
                // exception thrown while loading is swallowed, which leaves the ad unloaded.
                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } catch (Exception e) {
            }
            try {
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("LOO", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        startActivity(new Intent(MainActivity.this, AllFavouriteVideos.class));

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("LOO", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d("LOO", "Interstitial ad is loaded and ready to be displayed!");

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        Log.d("LOO", "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d("LOO", "Interstitial ad impression logged!");
                    }
                };
                interstitialAd3.loadAd(
                        interstitialAd3.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } catch (Exception e) {
            }

        } else {
            SavePreferences("call_ads", "0");
        }

        btnVideo = findViewById(R.id.btnVideo);
        btnMoreVideos = findViewById(R.id.btnMoreVideos);
        btnFavorite = findViewById(R.id.btnFavorite);
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the null check and isAdLoaded must pass; on creations where call_ads
                // skipped loading, the click goes straight to VideoFolders.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    proLoadData.show();
                    // proLoadData is shown for 2000 ms before the ad. The no-argument Handler
                    // binds to the looper of the calling thread, which here is the main thread of
                    // the click, so the dismiss and show run there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            proLoadData.dismiss();
                            interstitialAd.show();
                        }
                    }, 2000);

                    Log.e("inter122", "disp");
                } else {
                    startActivity(new Intent(MainActivity.this, VideoFolders.class));
                }
            }
        });
        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This works the same way as btnVideo, but with interstitialAd3 and the favourites
                // screen.
                if (interstitialAd3 != null && interstitialAd3.isAdLoaded()) {
                    proLoadData.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            proLoadData.dismiss();
                            interstitialAd3.show();
                        }
                    }, 2000);
                    Log.e("inter122", "disp");
                } else {
                    startActivity(new Intent(MainActivity.this, AllFavouriteVideos.class));
                }
            }
        });
        btnMoreVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Google interstitial has no null check because onCreate always constructs it,
                // and when isLoaded is false the click opens AllVideos directly.
                if (mInterstitialAd2.isLoaded()) {
                    proLoadData.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            proLoadData.dismiss();
                            mInterstitialAd2.show();
                        }
                    }, 2000);

                } else {
                    startActivity(new Intent(MainActivity.this, AllVideos.class));
                    Log.e("inter122", "disp");
                }
            }
        });

        // This must come after recyclerViewVideosArea is looked up, because permissionHandle sets
        // up that view when access is already granted.
        permissionHandle();

        mydb = new DBHelper(this);
        // This object is the one handed to the adapter, so clearing it below empties the view too.
        history_model = mydb.getAllhistory();
        recyclerhistory.setHasFixedSize(true);
        recyclerhistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        historyVideoAdapter = new HistoryVideoAdapter(getApplicationContext(), history_model, MainActivity.this);
        recyclerhistory.setAdapter(historyVideoAdapter);
        historyVideoAdapter.notifyDataSetChanged();


        clear_all = findViewById(R.id.clear_all);
        clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("Remove Video");
                builder.setMessage("Are you sure you want to Remove from History?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The in-memory list is cleared and the adapter notified before the
                        // database rows are deleted, so the view empties even if deleteall later
                        // fails.
                        history_model.clear();
                        historyVideoAdapter.notifyDataSetChanged();
                        mydb.deleteall();
                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                        dialog.cancel();
                    }
                });

                builder.show();
            }
        });

    }

    //  Find videos and video list and add videos in model
    private void parseAllVideo() {
        // Appends one VideoModel per row of the external MediaStore video table to videoModelList,
        // so permissionHandle must create that list first. If the list were null, add would throw
        // a NullPointerException, which the catch below would swallow. Ids come from a counter
        // starting at 0, for example 0, 1 and 2 for three rows. An empty cursor adds nothing and
        // is still closed.
        try {
//          Get all data of video
            String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
            Cursor myCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            if (myCursor != null) {
                if (myCursor.moveToFirst()) {
//          Data of video
                    String duration, path, title;
//         Find columns according to data
                    int path_column = myCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int duration_column = myCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int title_column = myCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                    int cnt = 0;
                    do {
//         Get data in variables
                        title = myCursor.getString(title_column);
                        path = myCursor.getString(path_column);
                        // The millisecond DURATION is turned into display text by MyUtils before
                        // it is stored.
                        duration = MyUtils.millisecondsToMinutesAndSeconds(myCursor.getLong(duration_column));
                        VideoModel model = new VideoModel(cnt, title, path, duration);
                        videoModelList.add(model);
//          Go to next video
                        cnt++;
                    } while (myCursor.moveToNext());
                }
                myCursor.close();

            }
        } catch (Exception e) {
//      If error
            e.printStackTrace();
        }
    }

    //  Check sdk
    private void permissionHandle() {
//       Check permission
        // Before Android 6.0 storage access is granted at install, so the videos load at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermission()) {
//        If granted
            Log.e("value", "Permission Granted");
//         Get data from all videos
            videoModelList = new ArrayList<>();
//          Apply setting into recyclerView of list video
            recyclerViewVideosArea.setHasFixedSize(true);
            // A horizontal, non-reversed layout makes the video strip scroll sideways with the
            // first row at the start.
            HorizontalLayout = new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL, false);
            recyclerViewVideosArea.setLayoutManager(HorizontalLayout);
//          Find all videos
            parseAllVideo();
            // The adapter is built only after parseAllVideo has filled the list, so it receives
            // every row that was read.
            adapter = new VideoMainAdapter(getApplicationContext(), videoModelList);
            recyclerViewVideosArea.setAdapter(adapter);
            adapter.notifyDataSetChanged();

//     If permission not granted
        } else {
//      Request permission
            requestPermission();
        }
    }

    //  Check permission
    private boolean checkPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked, and the method returns true just when that
        // permission is granted.
        int result = ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestPermission() {
        // When the platform says a rationale should be shown, usually after an earlier denial,
        // only the toast appears and no request dialog is opened; otherwise the system dialog is
        // requested with code 10.
        if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(MainActivity.this, "Please allow storage permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    //    Permission Request Result
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, as when the request is interrupted, takes the toast
                // branch. On a grant, recreate runs onCreate again, and permissionHandle then
                // builds the video strip.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("value", "Permission Granted");
                    recreate();

                } else {
                    Toast.makeText(MainActivity.this, "Please allow storage permission in App Settings.", Toast.LENGTH_LONG).show();
                }
        }
    }


    /**
     * commit writes synchronously to the "pref" file that getpreferences reads, and its boolean
     * result is ignored.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        // Creating an Editor object to edit(write to the file)
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        // Storing the key and its value
        myEdit.putString(key, value);
        // Commit to apply the changes
        myEdit.commit();
    }

    private String getpreferences(String key) {
        SharedPreferences preferencesset = getSharedPreferences("pref", MODE_PRIVATE);
        // A missing key reads as "0", which is why the very first creation takes the ad-loading
        // branch.
        return preferencesset.getString(key, "0");
    }



    @Override
    public void onBackPressed() {
        // When the last_page flag is set, Back opens LastPageApp and leaves this activity running.
        if (FilesVariableData.last_page) {
            startActivity(new Intent(MainActivity.this, LastPageApp.class));
        } else {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity.
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is passed to AppFbTem.destroyAds as it goes away.
        AppFbTem.destroyAds(this);
    }

}
