package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob counterpart of AppFbTem.createFBLoadBanner.
 */
public class Templatedesign {

    /**
     * Puts an AdMob banner into the container. Only once it loads do the shimmer stop and rel, the
     * placeholder, go.
     */
    public static void createAdaptiveBanner(Activity activity, RelativeLayout container, String adUnitId, ShimmerFrameLayout mShimmerViewContainer, RelativeLayout rel) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mShimmerViewContainer.stopShimmerAnimation();
                rel.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
