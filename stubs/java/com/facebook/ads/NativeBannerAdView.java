// Stand-in for Meta Audience Network, an ad service that cannot be had here: nothing fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type { HEIGHT_50 }

    /** An empty view: no banner ever loads to be drawn. */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return new View(context);
    }
}
