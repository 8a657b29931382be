/*
 * Holds a second shared interstitial, built with unit id ad_inter1 into the static mInterstitialAd
 * and loaded as soon as an instance is constructed. requestNewInterstitial reloads that static ad,
 * so an instance must exist first.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class admobmanager {
    public Context ctx;
    public static InterstitialAd mInterstitialAd;

    public admobmanager(Context context) {
        ctx = context;
        createAd();
    }

    public void createAd() {
        // Unlike SplashInterstitial, this neither initializes the Mobile Ads SDK nor checks
        // FilesVariableData.isshow before loading.
        mInterstitialAd = new InterstitialAd(ctx);
        mInterstitialAd.setAdUnitId(FilesVariableData.ad_inter1);
        requestNewInterstitial();
    }

    public static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
