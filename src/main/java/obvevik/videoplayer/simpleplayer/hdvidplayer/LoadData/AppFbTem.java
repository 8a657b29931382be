/*
 * Static helpers that load Facebook Audience Network ads into views the caller passes: a 50dp
 * native banner, a 50dp banner AdView, and a full native ad inflated from
 * facebook_native_ad_layout. Each loader keeps its ad, and the native ad also keeps its target
 * views, in static fields, so a new load replaces the previous one for the whole process. On load,
 * each loader hides the placeholder `rel` and stops the shimmer. destroyAds frees only the ads
 * whose recorded context is the screen being destroyed. inflateAd reads the view fields that
 * loadNativeAd stores, so it must only run from that load's callback.
 */
package obvevik.videoplayer.simpleplayer.hdvidplayer.LoadData;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

import obvevik.videoplayer.simpleplayer.hdvidplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds process-wide static ad state; all members are static, and a caller's screen stays
 * referenced until destroyAds releases it.
 */
public class AppFbTem {

    public static NativeBannerAd mNativeBannerAd;
    public static ShimmerFrameLayout mShimmerViewContainer1;
    public static NativeAdLayout nativeAdLayout;
    public static LinearLayout adView;
    public static Context appCntxt;
    public static RelativeLayout rel;
    public static View llad;
    public static NativeAd nativeAd;
    public static Context bannerCntxt;


    /**
     * Until the ad loads, the shimmer and `rel` stay as the caller left them. On error nothing in
     * the UI changes, so the shimmer keeps running.
     */
    public static void loadFbNativebanner1(Context context, NativeAdLayout native_ad_container, String id, ShimmerFrameLayout mShimmerViewContainer, RelativeLayout rel) {

        // Instantiate a NativeBannerAd object.
        mNativeBannerAd = new NativeBannerAd(context, id);
        // Recorded so that destroyAds only destroys this banner for the screen that loaded it.
        bannerCntxt = context;
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Erro12", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Erro11", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                View adView = NativeBannerAdView.render(context, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_50);
                // Each successful load adds a new view without clearing the container, so loading
                // twice into one container shows two banners.
                native_ad_container.addView(adView);
                mShimmerViewContainer.stopShimmerAnimation();
                rel.setVisibility(View.GONE);
                Log.d("Erro1", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Erro", "Native ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Erro", "Native ad impression logged!");
            }
        };

        // load the Ad.
        mNativeBannerAd.loadAd(
                mNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }


    public static AdView fbBannerAdView;

    /**
     * The AdView is added to the container before loading, so it takes its place at once. The
     * placeholder is hidden only in onAdLoaded; on error it stays visible.
     */
    public static void createFBLoadBanner(final Context activity, RelativeLayout adContainer, String id, ShimmerFrameLayout mShimmerViewContainer, RelativeLayout rel) {
        // Instantiate an AdView object.
        fbBannerAdView = new AdView(activity, id, AdSize.BANNER_HEIGHT_50);

        adContainer.addView(fbBannerAdView);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Error", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rel.setVisibility(View.GONE);

                mShimmerViewContainer.stopShimmerAnimation();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        fbBannerAdView.loadAd(fbBannerAdView.buildLoadAdConfig().withAdListener(adListener).build());

    }


    /**
     * Stores the target views in static fields because inflateAd, called later from the listener,
     * reads them there rather than taking them as parameters.
     */
    public static void loadNativeAd(Context cntxt, NativeAdLayout nativeAdLayout, String id, ShimmerFrameLayout mShimmerViewContainer, RelativeLayout rel, LinearLayout llad) {

        appCntxt = cntxt;

        AppFbTem.mShimmerViewContainer1 = mShimmerViewContainer;
        AppFbTem.rel = rel;
        AppFbTem.nativeAdLayout = nativeAdLayout;
        AppFbTem.llad = llad;
        nativeAd = new NativeAd(appCntxt, id);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only inflate the ad that belongs to the latest request
                if (nativeAd != null && nativeAd == ad) {
                    // Inflate Native Ad into Container
                    inflateAd(nativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Load the Ad.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Destroys the ads that the fields above hold for this screen and lets go of them and of its
     * views, so that no finished screen stays alive through them. Each screen that loads an ad
     * calls it from onDestroy; an ad that a newer screen loaded stays.
     */
    public static void destroyAds(Context context) {
        // Compares contexts by reference, so a screen only destroys the ad it loaded itself and
        // leaves one loaded by a newer screen.
        if (mNativeBannerAd != null && bannerCntxt == context) {
            mNativeBannerAd.destroy();
            mNativeBannerAd = null;
            bannerCntxt = null;
        }
        // Matches against the context the AdView reports, which comes from the context passed to
        // createFBLoadBanner.
        if (fbBannerAdView != null && fbBannerAdView.getContext() == context) {
            fbBannerAdView.destroy();
            fbBannerAdView = null;
        }
        // Clearing nativeAd also stops a late onAdLoaded from inflating, since that listener
        // checks that nativeAd is the ad that loaded.
        if (nativeAd != null && appCntxt == context) {
            nativeAd.destroy();
            nativeAd = null;
            appCntxt = null;
            mShimmerViewContainer1 = null;
            nativeAdLayout = null;
            adView = null;
            rel = null;
            llad = null;
        }
    }

    /**
     * Needs mShimmerViewContainer1, rel, nativeAdLayout, llad and appCntxt to be non-null, as
     * loadNativeAd sets them. Each call adds one more inflated view to nativeAdLayout.
     */
    private static void inflateAd(NativeAd nativeAd1) {
        mShimmerViewContainer1.stopShimmerAnimation();
        rel.setVisibility(View.GONE);

        // Unregister last ad
        nativeAd1.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(appCntxt);
        // Inflated with attachToRoot false and then added explicitly, so adView holds the inflated
        // LinearLayout rather than the parent.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView.
        LinearLayout adChoicesContainer = llad.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(appCntxt, nativeAd1, nativeAdLayout);
        // Cleared first so that repeated inflations leave a single AdOptionsView at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd1.getAdvertiserName());
        nativeAdBody.setText(nativeAd1.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd1.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd1.getAdCallToAction());
        sponsoredLabel.setText(nativeAd1.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are passed as clickable views; the media and
        // icon views are registered as the ad's media slots.
        nativeAd1.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);


    }

}
