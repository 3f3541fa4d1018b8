/*
 * Robolectric tests for the screen that opens when Back is pressed on Home. openSkip starts the
 * catalogue server, launches the app, moves from Splash to Home, presses Back and returns the next
 * screen. It stores the server in the static field that stop() shuts down after each test, so
 * every test must call openSkip first. One test checks the twelve store tiles and the Skip button;
 * the other checks the exit prompt's No and Yes paths.
 */
package bratalin.mobilenumber.CommomAllApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.SelectDesignActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bratalin.mobilenumber.AppHost;
import bratalin.mobilenumber.R;
import catalogue.CatalogueServer;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SkipTest {
    /**
     * Static so the static openSkip can set it; it holds the current test's server until stop()
     * runs.
     */
    static CatalogueServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** From the app's start: Splash, Home, then Back on Home. */
    static Activity openSkip() throws Exception {
        server = AppHost.catalogue();
        AppHost.launch();
        Activity home = AppHost.follow();
        home.onBackPressed();
        // Back must finish Home before the following screen is taken; otherwise the test stops
        // here.
        assertTrue(home.isFinishing());
        return AppHost.follow();
    }

    @Test
    public void backOnHomeShowsTwelveTilesThatOpenTheirStorePagesIfAStoreIsThereAndSkipGoesHomeOnceTheAdsFail() throws Exception {
        Activity skip = openSkip();
        assertEquals(SkipActivity.class, skip.getClass());
        // collect walks the recycler's view tree and keeps every tile text view, in layout order.
        ArrayList<View> tiles = new ArrayList<>();
        collect(skip.findViewById(R.id.TrendingAllApps_recycler_view), tiles);
        assertEquals(12, tiles.size());
        // Index 1 is the second tile in tree order, which the next lines tap.
        assertEquals("Online Driving License Apply", ((TextView) tiles.get(1)).getText().toString());
        tiles.get(1).performClick();
        assertEquals("market://details?id=com.bratalin.onlinedriving", AppHost.nextStarted().getDataString());
        // With activity checking on, Robolectric resolves each started intent, and no installed
        // app handles market: links, so the second tap of the same tile must start nothing.
        shadowOf(AppHost.app()).checkActivities(true);
        tiles.get(1).performClick();
        assertNull(AppHost.nextStarted());

        // The assert only checks that HomeActivity is the next screen after Skip.
        skip.findViewById(R.id.btn_skip).performClick();
        assertEquals(HomeActivity.class, AppHost.follow().getClass());
    }

    /**
     * Pre-order recursion: a view is checked before its children. The loop's instanceof test stops
     * leaves from descending, so only ViewGroups are walked.
     */
    private static void collect(View view, ArrayList<View> names) {
        if (view.getId() == R.id.text_vertival_image) {
            names.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), names);
        }
    }

    @Test
    public void theExitPromptsNoKeepsTheScreenAndYesHandsTheExitToDesignSix() throws Exception {
        Activity skip = openSkip();
        skip.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Start Service", ((TextView) prompt.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("No", ((TextView) prompt.findViewById(R.id.btnNegative)).getText().toString());
        prompt.findViewById(R.id.btnNegative).performClick();
        // Runs main-looper work due within one second, so the prompt's dismissal has happened
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prompt.isShowing());
        assertFalse(skip.isFinishing());

        skip.onBackPressed();
        // A second Back builds a new prompt, and getLatestDialog returns that one, not the
        // dismissed one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(skip.isFinishing());
        // Yes leads through three screens in turn: ExitActivity, then SelectDesignActivity, then
        // design six.
        assertEquals(ExitActivity.class, AppHost.follow().getClass());
        assertEquals(SelectDesignActivity.class, AppHost.follow().getClass());
        assertEquals(SixthDesignActivity.class, AppHost.follow().getClass());
    }
}
