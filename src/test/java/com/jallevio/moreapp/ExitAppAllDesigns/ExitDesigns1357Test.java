/*
 * Robolectric tests for exit designs whose screen shows one catalogue app and whose Back dialog
 * shows its own set of apps. Each test opens the design through DesignHost.open, which loads the
 * catalogue on its first call in a test and reuses it after. dialog checks that every shown name
 * belongs to the catalogue. tap checks that an ad sends that app's store intent and adds a
 * DownloadMaster row. ends checks that No finishes the screen and that Yes on a fresh screen calls
 * System.exit(0).
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallevio.moreapp.ExitAppAllDesigns.DesignHost.*;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import bratalin.mobilenumber.AppHost;

/** Exit designs 1, 3, 5, 7, 12, 15, 17 and 20: design 6's screen with each design's own dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns1357Test {
    /**
     * Clearing DesignHost's static server makes the next test load the catalogue again instead of
     * reusing this one.
     */
    @After
    public void stop() {
        DesignHost.stop();
    }

    @Test
    public void design1AlsoCountsAView() throws Exception {
        Activity a = open(FirstDesignActivity.class);
        Dialog d = dialog(a, R.id.txtADAppName1, R.id.txtADAppName2, R.id.txtADAppName3);
        String aid = null;
        // Finds the AId of the first ad's app by name. The ternary keeps the earlier value on a
        // miss, so the last match wins. dialog has already asserted that the name exists, so aid
        // is set.
        for (AllHotAppDataBens app : hotApps()) {
            aid = app.getAppName().equals(name(d, R.id.txtADAppName1)) ? app.getAId() : aid;
        }
        // Reads the local view count before the tap, so the check below needs exactly one more
        // view.
        int views = new OurAppDatabaseAdapter(a).getView(aid);
        tap(d, R.id.LL_AD1, R.id.txtADAppName1);
        assertEquals(views + 1, new OurAppDatabaseAdapter(a).getView(aid));
        // Design 1 uses imgNo and imgYes; design 3 below uses FL_NO and FL_Yes instead.
        ends(a, d, R.id.imgNo, R.id.imgYes);
    }

    @Test
    public void design3() throws Exception {
        Activity a = open(ThirdDesignActivity.class);
        Dialog d = dialog(a, R.id.txtADAppName1, R.id.txtADAppName2, R.id.txtADAppName3);
        tap(d, R.id.LL_AD3, R.id.txtADAppName3);
        ends(a, d, R.id.FL_NO, R.id.FL_Yes);
    }

    @Test
    public void design5() throws Exception {
        Activity a = open(FifthDesignActivity.class);
        Dialog d = dialog(a, R.id.txtAppName);
        tap(d, R.id.imgInstall, R.id.txtAppName);
        ends(a, d, R.id.imgNo, R.id.imgYes);
    }

    @Test
    public void design7() throws Exception {
        Activity a = open(SeventhDesignActivity.class);
        Dialog d = dialog(a, R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3, R.id.txtAppName4);
        tap(d, R.id.card_ad4, R.id.txtAppName4);
        ends(a, d, R.id.imgNo, R.id.imgYes);
    }

    @Test
    public void design12() throws Exception {
        Activity a = open(TwelfthDesignActivity.class);
        // No names are passed, so only the screen's own app name is checked before Back.
        ends(a, dialog(a), R.id.imgNo, R.id.imgYes);
    }

    @Test
    public void design15ShowsTheLogosFromTheServer() throws Exception {
        Activity a = open(FifteenthDesignActivity.class);
        Dialog d = dialog(a, R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3, R.id.txtAppName4);
        // Waits for the logos to download from the server; a loaded logo is a BitmapDrawable,
        // while the assert fails on any other drawable.
        AppHost.settle(20);
        for (int logo : new int[]{R.id.ImgPopularTheme1, R.id.ImgPopularTheme2, R.id.ImgPopularTheme3, R.id.ImgPopularTheme4}) {
            assertTrue(((ImageView) d.findViewById(logo)).getDrawable() instanceof BitmapDrawable);
        }
        tap(d, R.id.card_ad2, R.id.txtAppName2);
        ends(a, d, R.id.imgNo, R.id.imgYes);
    }

    @Test
    public void design17() throws Exception {
        Activity a = open(SeventeenthDesignActivity.class);
        ends(a, dialog(a), R.id.imgNo, R.id.imgYes);
    }

    @Test
    public void design20ShowsTheFirstCatalogueApp() throws Exception {
        Activity a = open(TwentiethDesignActivity.class);
        Dialog d = dialog(a, R.id.txtAppName);
        // The shown app must be the first row that getAllDataWithHotApps returns.
        assertEquals(hotApps().get(0).getAppName(), name(d, R.id.txtAppName));
        tap(d, R.id.LL_Menu, R.id.txtAppName);
        ends(a, d, R.id.imgNo, R.id.imgYes);
    }

    /** The screen shows a catalogue app; Back shows the design's dialog with these catalogue apps. */
    private static Dialog dialog(Activity a, int... names) {
        // The package is discarded; the call serves as an assertion, since pkgOf throws
        // AssertionError for a name not in the catalogue.
        pkgOf(((TextView) a.findViewById(R.id.txtAppName)).getText().toString());
        // back also asserts that the dialog is showing and the RL_Dialog overlay is visible.
        Dialog d = back(a);
        for (int name : names) {
            pkgOf(name(d, name));
        }
        return d;
    }

    /** A tap on the view installs the app named there. */
    private static void tap(final Dialog d, final int view, int name) {
        // Looks up the package before the click, so the expected store link and DownloadMaster
        // count belong to the app named in the dialog.
        assertInstalls(pkgOf(name(d, name)), new Runnable() {
            @Override
            public void run() {
                d.findViewById(view).performClick();
            }
        });
    }

    /** "no" hides the overlay and the dialog and finishes the screen; on a new screen "yes" ends the app. */
    private static void ends(Activity a, Dialog d, int no, final int yes) throws Exception {
        d.findViewById(no).performClick();
        // Lets delayed main-looper work run, so the hide and finish steps have happened before the
        // checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertFalse(d.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.RL_Dialog).getVisibility());

        // Opens a new instance of the same design with the catalogue already loaded, because No
        // has finished the first one.
        Activity b = open(a.getClass());
        final Dialog e = back(b);
        // Passes only if the click reaches System.exit with status 0. A guarded exit throws, and a
        // click that returns fails the test.
        assertEndsTheApp(new Runnable() {
            @Override
            public void run() {
                e.findViewById(yes).performClick();
            }
        });
        // The exit throws out of the click handler, so this holds only if the screen was finished
        // before System.exit was called.
        assertTrue(b.isFinishing());
    }

    private static String name(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
