/*
 * Shows the promoted-app grid, a more-apps link, a game or rate button, and a start button leading
 * to MainActivity. The grid uses the shared FilesVariableData.models list, so it shows whatever
 * promo entries have been parsed by the time it binds. When FilesVariableData.isshow is set, it
 * preloads a Facebook interstitial. The start button then shows that ad after a two-second
 * progress dialog, and the ad's dismiss callback opens MainActivity; without a loaded ad, the
 * button opens MainActivity directly. Back opens LastPageApp or closes the task, depending on
 * last_page.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import obvevik.videoplayer.simpleplayer.hdvidplayer.AllActivity.MainActivity;
import obvevik.videoplayer.simpleplayer.hdvidplayer.R;

import java.util.Timer;

/**
 * Entry screen whose flags all come from FilesVariableData as they stand when onCreate runs.
 */
public class AppSecondPage extends AppCompatActivity {
    private static String INSTALL_PREF = "new_install";
    private AdapterListt adapterStart;
    RecyclerView recyclerView;
    private ImageView startAct, moreact, privacyPolicy, Ratebtn;
    private ShimmerFrameLayout mShimmerViewContainer1;
    ImageView video_player;
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 3000;
    ImageView more, game;
    ProLoadData pd;


    RelativeLayout rel1;
    ListView lv_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        pd = new ProLoadData(AppSecondPage.this);

        more = findViewById(R.id.more);
        game = findViewById(R.id.game);
        // Read once at creation; a later change to the flag does not rewire the button.
        if (FilesVariableData.game) {
            game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(AppSecondPage.this, GameAct.class);
                    startActivity(intent);

                }
            });
        } else {
            // Without the game flag, the same image becomes a rate button pointing at this app's
            // Store page.
            game.setImageResource(R.drawable.rate_app);
            game.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any exception, for example no app to handle the link, is dropped and the
                    // click does nothing.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (Exception e) {
                    }
                }
            });
        }


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // app_moreapp is set only once the promo reply is parsed; any exception from
                    // parsing or starting the intent is swallowed.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FilesVariableData.app_moreapp)));
                } catch (Exception e) {
                }


            }
        });


        recyclerView = findViewById(R.id.recycle_view_exit);

        startAct = findViewById(R.id.getStrtedButton);

        adapterStart = new AdapterListt(AppSecondPage.this, FilesVariableData.models);

        // Lays the promoted apps out in four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(AppSecondPage.this, 4));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterStart);


        // Created even when isshow is false, so onDestroy and the isAdLoaded check always have an
        // object; without isshow it is never loaded, and the start button navigates directly.
        interstitialAd = new InterstitialAd(AppSecondPage.this, FilesVariableData.fb_inter1);
        if (FilesVariableData.isshow) {


            try {

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Interstitial ad failed to load
                        Log.e("LOO", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial ad displayed callback
                        Log.e("LOO", "Interstitial ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial ad dismissed callback
                        Intent intent = new Intent(AppSecondPage.this, MainActivity.class);
                        // CLEAR_TOP reuses an existing MainActivity in the task and finishes the
                        // activities above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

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

                interstitialAd.loadAd(
                        interstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } catch (Exception e) {
            }
        }
        startAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While the ad is still loading, or after it failed, isAdLoaded is false and the
                // click navigates at once.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {

                    pd.show();
                    // Runs on the main thread after 2000 ms; navigation then happens in
                    // onInterstitialDismissed, not here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            pd.dismiss();
                            interstitialAd.show();

                        }
                    }, 2000);
                    Log.e("inter122", "disp");

                } else {
                    Intent intent = new Intent(AppSecondPage.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

    }

    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // With last_page set, back opens LastPageApp instead of leaving.
        if (FilesVariableData.last_page) {
            Intent intent = new Intent(AppSecondPage.this, LastPageApp.class);
            startActivity(intent);
        } else {
            // Finishes this activity and the activities below it in the task that share its
            // affinity.
            finishAffinity();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // interstitialAd is always assigned in onCreate, so it is non-null here.
        interstitialAd.destroy();
    }
}
