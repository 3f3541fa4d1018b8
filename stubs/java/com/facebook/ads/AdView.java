// Stand-in for Facebook Audience Network's banner AdView: an empty view; no ad network here, so loadAd reports onError (see FailingAd).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final FailingAd ad;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        ad = new FailingAd(context, placementId) {
        };
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd() {
        ad.loadAd();
    }
}
