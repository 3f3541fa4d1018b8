// Stand-in for the support library's PagerAdapter (not served by any registry here): the adapter contract of the replacement ViewPager, only the members this project calls.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a ViewPager. instantiateItem adds the page view to the container and
 * returns a key object; isViewFromObject maps a child view back to its key; destroyItem removes it.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * This is abstract here, whereas the library's default throws UnsupportedOperationException.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
