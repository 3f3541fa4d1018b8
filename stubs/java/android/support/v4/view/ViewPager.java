// Stand-in for the support library's ViewPager (not served by any registry here): a small working replacement built on ViewGroup, only the members this project calls.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Horizontal pager. Pages from current - offscreenPageLimit to current + offscreenPageLimit are
 * instantiated through the PagerAdapter; the rest are destroyed. Every page is as wide as the
 * pager minus its left and right padding and they sit side by side, so with clipToPadding="false"
 * the neighbours peek into the padding. The pager scrolls to the current page (animated when
 * asked to), follows horizontal drags and settles on the nearest page (or the next one after a
 * fling). A PageTransformer gets position = page index - current scroll position in pages. The
 * reverseDrawingOrder flag of setPageTransformer is accepted but pages always draw in child order.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * The support ViewPager derives its settle duration from distance and fling velocity, capped
     * at 600 ms, and uses its own interpolator. Here every animated settle takes a fixed 250 ms
     * with DecelerateInterpolator.
     */
    private static final int SETTLE_DURATION_MS = 250;

    private PagerAdapter adapter;
    private final List<Page> pages = new ArrayList<>();
    private int currentItem;
    private int offscreenPageLimit = 1;
    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();
    private PageTransformer pageTransformer;
    private int scrollState = SCROLL_STATE_IDLE;
    private ValueAnimator settleAnimator;

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    /** Called when pages scroll, get selected or the scroll state changes. */
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** Applies a custom transformation (alpha, scale, ...) to each page as it scrolls. */
    public interface PageTransformer {

        void transformPage(View page, float position);
    }

    private static final class Page {
        final int position;
        final Object object;

        Page(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        stopSettling();
        if (adapter != null) {
            for (Page page : new ArrayList<>(pages)) {
                adapter.destroyItem(this, page.position, page.object);
            }
            pages.clear();
        }
        adapter = newAdapter;
        currentItem = 0;
        scrollTo(0, 0);
        populate();
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, isLaidOut(), false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != offscreenPageLimit) {
            offscreenPageLimit = limit;
            populate();
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        pageTransformer = transformer;
        transformPages();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListeners.add(listener);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        if (!changed && !always && !pages.isEmpty()) {
            return;
        }
        currentItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageSelected(item);
            }
        }
        scrollToItem(item, smoothScroll);
    }

    /** Instantiates the pages around the current one and destroys those out of range. */
    private void populate() {
        // The support ViewPager brackets these adapter calls with startUpdate and finishUpdate and
        // marks the current page with setPrimaryItem; none of those is called here.
        if (adapter == null) {
            return;
        }
        int first = Math.max(0, currentItem - offscreenPageLimit);
        int last = Math.min(adapter.getCount() - 1, currentItem + offscreenPageLimit);
        for (Iterator<Page> it = pages.iterator(); it.hasNext(); ) {
            Page page = it.next();
            if (page.position < first || page.position > last) {
                it.remove();
                adapter.destroyItem(this, page.position, page.object);
            }
        }
        for (int position = first; position <= last; position++) {
            boolean present = false;
            for (Page page : pages) {
                if (page.position == position) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                pages.add(new Page(position, adapter.instantiateItem(this, position)));
            }
        }
        transformPages();
    }

    private Page pageForChild(View child) {
        for (Page page : pages) {
            if (adapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    private int pageWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int maxScrollX() {
        return adapter == null ? 0 : Math.max(0, adapter.getCount() - 1) * pageWidth();
    }

    private List<OnPageChangeListener> listeners() {
        return new ArrayList<>(onPageChangeListeners);
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    private void scrollToItem(int item, boolean smoothScroll) {
        stopSettling();
        int target = item * pageWidth();
        if (!smoothScroll || pageWidth() == 0 || !isAttachedToWindow() || getScrollX() == target) {
            scrollTo(target, 0);
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        final ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(SETTLE_DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (settleAnimator == animator) {
                    settleAnimator = null;
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            ValueAnimator animator = settleAnimator;
            settleAnimator = null;
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            stopSettling();
            scrollTo(currentItem * pageWidth(), 0);
            setScrollState(SCROLL_STATE_IDLE);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        int top = getPaddingTop();
        int bottom = Math.max(top, b - t - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page page = adapter == null ? null : pageForChild(child);
            if (page != null && child.getVisibility() != GONE) {
                int left = getPaddingLeft() + page.position * width;
                child.layout(left, top, left + width, bottom);
            }
        }
        if (!dragging && settleAnimator == null) {
            scrollTo(currentItem * width, 0);
        }
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = pageWidth();
        if (adapter == null || width == 0) {
            return;
        }
        int position = Math.max(0, l) / width;
        int offsetPixels = Math.max(0, l) - position * width;
        float offset = offsetPixels / (float) width;
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
        transformPages();
    }

    private void transformPages() {
        int width = pageWidth();
        if (pageTransformer == null || adapter == null || width == 0) {
            return;
        }
        float scrollPages = getScrollX() / (float) width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page page = pageForChild(child);
            if (page != null) {
                // The support ViewPager takes this position from the child's left edge, which
                // includes the left padding, so there it is larger by paddingLeft / page width.
                // Here the centred page gets exactly 0.
                pageTransformer.transformPage(child, page.position - scrollPages);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                if (settleAnimator != null) {
                    stopSettling();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag();
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    endDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                if (settleAnimator != null) {
                    stopSettling();
                    startDrag();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (!isHorizontalDrag(ev)) {
                        return true;
                    }
                    startDrag();
                    lastX = ev.getX();
                }
                int scrollX = getScrollX() + Math.round(lastX - ev.getX());
                lastX = ev.getX();
                // The drag is clamped to the first and last page with no edge glow, whereas the
                // support ViewPager draws an overscroll edge effect at either end.
                scrollTo(Math.max(0, Math.min(scrollX, maxScrollX())), 0);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    settleAfterDrag(velocityTracker.getXVelocity());
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settleAfterDrag(0f);
                }
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(ev);
    }

    private void startDrag() {
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /** Picks the nearest page, or the next page in the fling direction after a fast swipe. */
    private void settleAfterDrag(float velocityX) {
        int width = pageWidth();
        if (width == 0) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        float exact = getScrollX() / (float) width;
        int target;
        // The support ViewPager treats a swipe as a fling only past both a minimum distance and
        // its own density-based minimum velocity, and otherwise rounds with a 0.4 or 0.6 threshold
        // depending on direction. Here velocity alone against ViewConfiguration's minimum decides,
        // and the fallback is plain rounding.
        if (Math.abs(velocityX) > minFlingVelocity) {
            target = velocityX < 0 ? (int) Math.floor(exact) + 1 : (int) Math.floor(exact);
        } else {
            target = Math.round(exact);
        }
        dragging = false;
        setCurrentItemInternal(target, true, true);
    }
}
