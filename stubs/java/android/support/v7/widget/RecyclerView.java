// Stand-in for the support library's RecyclerView (not served by any registry here): a small working replacement built on framework views, only the members this project calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple, non-recycling list: every adapter item gets its own ViewHolder, created and bound when
 * the adapter or layout manager is set and rebound on notifyDataSetChanged. Items are stacked in a
 * LinearLayout (rows of spanCount cells for a grid) inside a ScrollView or HorizontalScrollView,
 * following the LayoutManager's orientation. The view's padding and clipToPadding are handed to
 * that inner scroller.
 */
public class RecyclerView extends FrameLayout {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private OnScrollListener scrollListener;
    private final List<ViewHolder> holders = new ArrayList<>();
    private FrameLayout scroller;
    private LinearLayout content;
    private int scrollerOrientation = -1;
    private final int[] innerPadding;
    private final boolean innerClipToPadding;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerPadding = new int[] {getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom()};
        // clipToPadding is read only here, so a later setClipToPadding call changes only this
        // outer FrameLayout and never reaches the scroller, unlike the library RecyclerView.
        innerClipToPadding = getClipToPadding();
        // Unlike the library RecyclerView, which keeps its padding and lays items inside it, this
        // stub moves the padding onto the inner scroller and zeroes its own, so getPadding* on
        // this view returns 0 afterwards.
        setPadding(0, 0, 0, 0);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        rebuild();
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.recyclerViews.remove(this);
            clearContent();
            dropHolders(0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Every item is always laid out here, so this hint has no effect. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onViewDetachedFromWindow runs here only when this view leaves the window or a holder is
        // dropped or replaced; the library RecyclerView also calls it when an item scrolls out of
        // view.
        if (adapter != null) {
            for (ViewHolder holder : holders) {
                adapter.detachHolder(holder);
            }
        }
    }

    /** Creates or rebinds one holder per item and lays the item views out again. */
    void rebuild() {
        if (adapter == null || layoutManager == null) {
            clearContent();
            return;
        }
        ensureScroller(layoutManager.orientation);
        clearContent();
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
            if (holder == null || holder.itemViewType != type) {
                if (holder != null) {
                    adapter.detachHolder(holder);
                }
                holder = adapter.createHolder(this, type);
                if (pos < holders.size()) {
                    holders.set(pos, holder);
                } else {
                    holders.add(holder);
                }
            }
            adapter.bindHolder(holder, pos);
        }
        dropHolders(count);
        placeItems(count);
    }

    private void placeItems(int count) {
        boolean vertical = layoutManager.orientation == LinearLayoutManager.VERTICAL;
        int span = Math.max(1, layoutManager.spanCount);
        LinearLayout line = null;
        for (int pos = 0; pos < count; pos++) {
            View item = holders.get(pos).itemView;
            if (span == 1) {
                addToContent(item, item.getLayoutParams());
                continue;
            }
            if (pos % span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                line.setWeightSum(span);
                addToContent(line, new LinearLayout.LayoutParams(
                        vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                        vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
            }
            FrameLayout cell = new FrameLayout(getContext());
            cell.addView(item);
            line.addView(cell, new LinearLayout.LayoutParams(
                    vertical ? 0 : LayoutParams.MATCH_PARENT,
                    vertical ? LayoutParams.WRAP_CONTENT : 0, 1f));
        }
    }

    private void addToContent(View view, ViewGroup.LayoutParams params) {
        int index = layoutManager.reverseLayout ? 0 : -1;
        if (params == null) {
            content.addView(view, index);
        } else {
            content.addView(view, index, params);
        }
    }

    private void ensureScroller(int orientation) {
        if (scroller != null && scrollerOrientation == orientation) {
            return;
        }
        if (scroller != null) {
            clearContent();
            removeView(scroller);
        }
        boolean vertical = orientation == LinearLayoutManager.VERTICAL;
        content = new LinearLayout(getContext());
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (vertical) {
            scroller = new ScrollView(getContext()) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchScrolled(l - oldl, t - oldt);
                }
            };
            scroller.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            scroller = new HorizontalScrollView(getContext()) {
                @Override
                protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                    super.onScrollChanged(l, t, oldl, oldt);
                    dispatchScrolled(l - oldl, t - oldt);
                }
            };
            scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        scroller.setPadding(innerPadding[0], innerPadding[1], innerPadding[2], innerPadding[3]);
        scroller.setClipToPadding(innerClipToPadding);
        // Over-scroll mode is copied only when the scroller is created, so a later
        // setOverScrollMode on this view does not reach it, unlike the library RecyclerView.
        scroller.setOverScrollMode(getOverScrollMode());
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollerOrientation = orientation;
    }

    private void dispatchScrolled(int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy);
        }
    }

    /** Takes every item view out of its row or cell and empties the content layout. */
    private void clearContent() {
        for (ViewHolder holder : holders) {
            ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            if (parent != null) {
                parent.removeView(holder.itemView);
            }
        }
        if (content != null) {
            content.removeAllViews();
        }
    }

    /** Forgets the holders from index {@code from} on. */
    private void dropHolders(int from) {
        while (holders.size() > from) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            if (parent != null) {
                parent.removeView(holder.itemView);
            }
            if (adapter != null) {
                adapter.detachHolder(holder);
            }
        }
    }

    /** Supplies and binds the item views. */
    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        /** Rebinds every item of each RecyclerView showing this adapter. */
        public final void notifyDataSetChanged() {
            // The library RecyclerView applies this change at its next layout pass, while this
            // stub rebinds every item at once within the call.
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.rebuild();
            }
        }

        final ViewHolder createHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindHolder(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        @SuppressWarnings("unchecked")
        final void detachHolder(ViewHolder holder) {
            onViewDetachedFromWindow((VH) holder);
        }
    }

    /** Holds one item view. */
    public abstract static class ViewHolder {

        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Chooses how items are arranged; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {

        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;
        boolean reverseLayout;
    }

    /** Scroll callbacks; onScrolled is called whenever the list scrolls. */
    public abstract static class OnScrollListener {

        /**
         * This stub never calls onScrollStateChanged, while the library RecyclerView calls it
         * whenever scrolling goes between idle, dragging and settling.
         */
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
