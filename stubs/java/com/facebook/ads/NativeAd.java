// Stand-in for Facebook Audience Network's NativeAd: no ad network here, so loadAd reports onError (see FailingAd).
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends FailingAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
