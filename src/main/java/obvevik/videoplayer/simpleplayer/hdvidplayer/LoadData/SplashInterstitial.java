/*
 * Sets up a shared interstitial ad. The constructor initializes the Mobile Ads SDK, builds the ad
 * with unit id ad_inter3 into the static mInterstitialAd, and starts a load only when
 * FilesVariableData.isshow is set.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashInterstitial {
    public Context ctx;
    /**
     * Static, so each new instance replaces the ad that callers reach through the class.
     */
    public static InterstitialAd mInterstitialAd;

    public SplashInterstitial(Context context) {
        ctx = context;
        createAd();
    }

    public void createAd() {
        MobileAds.initialize(ctx);
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(FilesVariableData.ad_inter3);
        if (FilesVariableData.isshow) {
            requestNewInterstitial();
        }
    }

    /**
     * Reads the static field, so it throws NullPointerException if no instance has been
     * constructed yet.
     */
    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
