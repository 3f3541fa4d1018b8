package com.jallevio.moreapp.library.ViewPagerClass;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Page transformer for a pager of cards: the card in the centre is raised to four times the base
 * elevation (the maximum the adapters reserve) and, with scaling on, drawn 10% larger; cards sink
 * and shrink back as they move a page away.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        CardView cardView = findCard(page);
        // A page that holds none of the adapter's cards is left untouched.
        if (cardView == null) {
            return;
        }
        // 1 in the centre, 0 a page or more away.
        float centre = 1 - Math.min(Math.abs(position), 1f);
        float base = mAdapter.getBaseElevation();
        // With base 2, the centred card gets 2 + 6 = 8 and a card half a page away gets 5.
        cardView.setCardElevation(base + base * 3 * centre);
        // Scale is 1.1 in the centre and 1.05 half a page away. With scaling off it is set back to
        // 1 on every call, so an earlier scale does not stay.
        float scale = mScalingEnabled ? 1 + 0.1f * centre : 1;
        cardView.setScaleX(scale);
        cardView.setScaleY(scale);
    }

    /** The adapter's card that is the page or lies inside it. */
    private CardView findCard(View page) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView cardView = mAdapter.getCardViewAt(i);
            // Walks up from the card to the pager, so a card nested inside the page still matches.
            // A null card ends the walk at once.
            for (View view = cardView; view != null && view != mViewPager;
                 view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view == page) {
                    return cardView;
                }
            }
        }
        return null;
    }
}
