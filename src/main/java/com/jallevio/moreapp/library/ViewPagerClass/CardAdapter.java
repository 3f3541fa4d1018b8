package com.jallevio.moreapp.library.ViewPagerClass;

import android.support.v7.widget.CardView;

/**
 * A pager adapter whose pages are cards, as ShadowTransformer reads them: the card of each live
 * page (null when that page is not instantiated) and the elevation every card starts from.
 */
public interface CardAdapter {

    /**
     * The resting elevation. The centred card gets four times this.
     */
    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
