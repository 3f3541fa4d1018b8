// Stand-in for the support library's AppCompatActivity (not served by any registry here): a small working replacement built on the framework Activity, only the members this project calls.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Plain framework Activity plus the two support action-bar calls the project makes. The toolbar
 * becomes the framework action bar, so the activity's theme must not supply a window action bar
 * (use a NoActionBar theme), exactly as with the real AppCompatActivity.
 */
public class AppCompatActivity extends Activity {

    /**
     * Unlike AppCompat, the toolbar becomes the framework action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Framework ActionBar here, not the support library's type.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
