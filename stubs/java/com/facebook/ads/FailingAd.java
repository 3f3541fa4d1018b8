// Stand-in base for Facebook Audience Network's ad objects: there is no ad network here, so every load
// fails. The failure is posted to the main looper, so a listener set after loadAd still hears it, and
// reported once per ad object however often loadAd was called before it reports.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class FailingAd implements Ad {
    private final String placementId;
    private boolean loading;
    AdListener listener;

    FailingAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void loadAd() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onError(FailingAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
