// Stand-in for Facebook Audience Network's NativeBannerAd: no ad network here, so loadAd reports onError (see FailingAd).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends FailingAd {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
