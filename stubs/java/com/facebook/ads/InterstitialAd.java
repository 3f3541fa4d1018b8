// Stand-in for Facebook Audience Network's InterstitialAd: no ad network here, so loadAd reports onError (see FailingAd).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FailingAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
