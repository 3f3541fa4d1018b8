// Stand-in for the support library's Toolbar (not served by any registry here): the framework Toolbar under the support class name, only the members this project calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The framework Toolbar; titles, subtitles and the navigation listener are inherited. */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
