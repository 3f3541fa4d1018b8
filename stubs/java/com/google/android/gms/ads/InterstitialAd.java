// Stand-in for Google Mobile Ads' InterstitialAd: no ad network here, so loadAd reports onAdFailedToLoad (see FailingAdLoader).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final FailingAdLoader loader = new FailingAdLoader();
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
