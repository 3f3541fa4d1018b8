/*
 * Draws a row of dots centred across the view, one per page of the pager's adapter, with the
 * current page's dot opaque white and the rest white at alpha 0x80. setViewPager stores the pager
 * and registers a listener that only redraws when a page is selected. onDraw reads the adapter's
 * count and current item afresh on every draw. Until a pager with an adapter is set, nothing is
 * drawn.
 */
package com.jallevio.moreapp.circleindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager; the dot of the current page is drawn solid white, the others
 * half transparent.
 */
public class CircleIndicator extends View {
    private ViewPager mViewPager;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or no adapter there is no count to draw from, so the view stays blank.
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and scaled by density: a 4 dp radius and 16 dp between dot
        // centres.
        float radius = 4 * density;
        float gap = 16 * density;
        // Centres the span from the first to the last dot centre, which is (count - 1) gaps wide.
        // For example, width 200 px, density 2 and count 3 give gap 32 and x = (200 - 64) / 2 =
        // 68, so the dots sit at 68, 100 and 132. With a count of 0 the loop never runs.
        float x = (getWidth() - (count - 1) * gap) / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mViewPager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }
}
