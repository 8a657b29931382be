// Stand-in for AdMob (Google Mobile Ads), an ad service that cannot be had here: nothing fills.
package com.google.android.gms.ads;

import android.content.Context;

/** It never loads, so isLoaded stays false. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.failLater(() -> listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
