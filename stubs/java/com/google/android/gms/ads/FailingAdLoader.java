// Stand-in part of Google Mobile Ads: there is no ad network here, so every load fails with
// ERROR_CODE_NO_FILL, posted to the main looper (a listener set after loadAd still hears it) and
// reported once per ad object however often loadAd was called before it reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class FailingAdLoader {
    private boolean loading;
    AdListener listener;

    void load() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
