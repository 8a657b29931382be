// Stand-in for AdMob (Google Mobile Ads), an ad service that cannot be had here: nothing fills.
package com.google.android.gms.ads;

/** Every ad of this stand-in fails to load, so only onAdFailedToLoad is ever heard. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
