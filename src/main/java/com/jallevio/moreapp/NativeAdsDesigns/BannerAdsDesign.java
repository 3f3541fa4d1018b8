package com.jallevio.moreapp.NativeAdsDesigns;

import android.content.Context;
import android.view.View;

/**
 * The house banner: NativeAdsDesign's native banner with this object's colours and button, for one
 * randomly chosen catalogue app.
 */
public class BannerAdsDesign extends NativeAdsDesign {

    public View BannerAdsDesign(Context activity) {
        return NativeBannerAdsDesignNoFill(activity);
    }
}
