// Stand-in for Facebook Audience Network's NativeBannerAdView: no ad ever loads here, so render gives an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
