// Stand-in for the support library's CardView (not served by any registry here): a small working replacement built on FrameLayout, only the members this project calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose card elevation is the view's own elevation. The app:cardElevation layout
 * attribute is honoured; other card attributes (corner radius, background colour) are ignored.
 */
public class CardView extends FrameLayout {

    private float maxCardElevation;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float elevation = readDimension(attrs, "cardElevation", getElevation());
        setElevation(elevation);
        maxCardElevation = elevation;
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    public void setMaxCardElevation(float maxElevation) {
        maxCardElevation = maxElevation;
    }

    /** Reads a dimension attribute given by name only (app namespace), e.g. "4dp" or @dimen/x. */
    private float readDimension(AttributeSet attrs, String name, float fallback) {
        if (attrs == null) {
            return fallback;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!name.equals(attrs.getAttributeName(i))) {
                continue;
            }
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (resId != 0) {
                try {
                    return getResources().getDimension(resId);
                } catch (RuntimeException e) {
                    return fallback;
                }
            }
            return parseDimension(attrs.getAttributeValue(i), fallback);
        }
        return fallback;
    }

    private float parseDimension(String value, float fallback) {
        if (value == null) {
            return fallback;
        }
        String text = value.trim().toLowerCase();
        int end = 0;
        while (end < text.length() && "+-.0123456789".indexOf(text.charAt(end)) >= 0) {
            end++;
        }
        try {
            float number = Float.parseFloat(text.substring(0, end));
            String unit = text.substring(end).trim();
            int type;
            if (unit.equals("px")) {
                type = TypedValue.COMPLEX_UNIT_PX;
            } else if (unit.equals("sp")) {
                type = TypedValue.COMPLEX_UNIT_SP;
            } else if (unit.equals("pt")) {
                type = TypedValue.COMPLEX_UNIT_PT;
            } else if (unit.equals("in")) {
                type = TypedValue.COMPLEX_UNIT_IN;
            } else if (unit.equals("mm")) {
                type = TypedValue.COMPLEX_UNIT_MM;
            } else {
                type = TypedValue.COMPLEX_UNIT_DIP;
            }
            return TypedValue.applyDimension(type, number, getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
