// Stand-in for the support library's CardView (not served by any registry here): a small working replacement built on FrameLayout, only the members this project calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose card elevation is the view's own elevation (set in layouts with
 * android:elevation).
 */
public class CardView extends FrameLayout {
    private float maxCardElevation;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    /**
     * Only stored here; unlike the real CardView, nothing uses it.
     */
    public void setMaxCardElevation(float maxElevation) {
        maxCardElevation = maxElevation;
    }
}
