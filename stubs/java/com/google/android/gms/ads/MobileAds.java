// Stand-in for AdMob (Google Mobile Ads), an ad service that cannot be had here: nothing fills.
package com.google.android.gms.ads;

import android.content.Context;

/** There is no ad service to start. */
public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
