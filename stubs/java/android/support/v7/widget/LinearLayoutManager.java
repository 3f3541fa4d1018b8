// Stand-in for the support library's LinearLayoutManager (not served by any registry here): tells the replacement RecyclerView to stack items in one direction, only the members this project calls.
package android.support.v7.widget;

import android.content.Context;

/** Stacks the RecyclerView's items vertically or horizontally, optionally in reverse order. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
