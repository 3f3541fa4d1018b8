// Stand-in for StartApp's interstitial StartAppAd: there is no ad network here, so showAd reports adNotDisplayed, posted to the main looper.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public boolean showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.adNotDisplayed(StartAppAd.this);
            }
        });
        return false;
    }
}
