// Stand-in for the support library's GridLayoutManager (not served by any registry here): tells the replacement RecyclerView to lay items out in rows of equal cells, only the members this project calls.
package android.support.v7.widget;

import android.content.Context;

/** Vertical grid: items fill rows of spanCount equally wide cells. */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }
}
