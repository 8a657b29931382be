// Stand-in for AdMob (Google Mobile Ads), an ad service that cannot be had here: nothing fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/** No ad ever fills: a load reports ERROR_CODE_NO_FILL. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells the listener, on the main thread after the caller returns, that nothing filled. */
    void failLater(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
