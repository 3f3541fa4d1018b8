/*
 * Robolectric tests for design screens 4, 8 and 16. Each test opens a screen through the
 * statically imported DesignHost helpers and checks that the app names it shows map through pkgOf.
 * It then answers the screen's Back prompt both ways, opening a fresh screen for each answer
 * because the first answer leaves its screen finishing. The waves helper draws the wave header
 * onto a Robolectric canvas and reads back the recorded path points, and appNames collects
 * txtAppName texts depth first. DesignHost.stop runs after every test.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jallevio.moreapp.ExitAppAllDesigns.DesignHost.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bratalin.mobilenumber.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ExitDesigns4816Test {
    @After
    public void stop() {
        DesignHost.stop();
    }

    /** A catalogue app on the screen; Back: two catalogue apps over moving waves; "no" finishes, "yes" ends the app. */
    @Test
    public void design8() throws Exception {
        Activity a = open(EighthDesignActivity.class);
        // Only the side effect of pkgOf matters here, since its result is dropped: the name shown
        // must be one it accepts.
        pkgOf(text(a.findViewById(R.id.txtAppName)));
        Dialog dialog = back(a);
        pkgOf(text(dialog.findViewById(R.id.txtAppName1)));
        pkgOf(text(dialog.findViewById(R.id.txtAppName2)));
        MultiWaveHeader wave = dialog.findViewById(R.id.waveHeader);
        List<ShadowPath.Point> before = waves(wave);
        // Two snapshots of the path points, taken 500 ms of main-looper time apart, must differ;
        // equal lists would mean the header drew the same waves both times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotEquals(before, waves(wave));

        dialog.findViewById(R.id.imgNo).performClick();
        // Idling the main looper for a second runs anything the click posted with a delay; without
        // it a delayed finish or hide would not yet be visible to the checks below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.RL_Dialog).getVisibility());

        // A second screen is needed because a is already finishing; only b's dialog is used for
        // the "yes" answer.
        Activity b = open(EighthDesignActivity.class);
        final Dialog yes = back(b);
        assertEndsTheApp(new Runnable() {
            @Override
            public void run() {
                yes.findViewById(R.id.imgYes).performClick();
            }
        });
        // Ending the app must still leave the screen itself finishing, so this is checked after
        // the helper returns.
        assertTrue(b.isFinishing());
    }

    /** The stand-in's tags; a tag opens a list of just its apps under its name. */
    @Test
    public void design4() throws Exception {
        // The design's content is the ListView itself, so it is taken as the first child of
        // android.R.id.content rather than found by an id.
        ListView tags = (ListView) ((ViewGroup) open(FourthDesignActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        ArrayList<Object> names = new ArrayList<>();
        // getItemAtPosition reads through the adapter, so tags whose rows were never laid out are
        // still collected.
        for (int i = 0; i < tags.getCount(); i++) {
            names.add(tags.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Tools", "Communication", "Utilities", "Entertainment"), names);
        // Position 2 is "Utilities", the third tag, so the detail screen must carry that title and
        // list only that tag's three apps.
        shadowOf(tags).performItemClick(2);
        // Robolectric does not launch a started activity on its own, so the Intent the click
        // produced is fetched and started here by hand.
        Activity list = AppHost.start(AppHost.nextStarted());
        assertTrue(list instanceof TagDetailActivity);
        assertEquals("Utilities", text(list.findViewById(R.id.txtTitle)));
        assertEquals(Arrays.asList("Online Driving License Apply", "Pmay list 2019", "All Bank IFSC Code"), appNames(list.findViewById(R.id.recyclerView_cat)));
        asksToQuit(FourthDesignActivity.class);
    }

    /** The catalogue's apps; a tap records the view and opens that app's store page. */
    @Test
    public void design16() throws Exception {
        final Activity a = open(SixteenthDesignActivity.class);
        // appNames and findViewById both search depth first, so the first LL_Main found below is
        // the row holding names.get(0), and the install check pairs that row with that name.
        ArrayList<String> names = appNames(a.findViewById(R.id.recyclerView_cat));
        // Only the count is compared with hotApps(), not the names or their order.
        assertEquals(hotApps().size(), names.size());
        assertInstalls(pkgOf(names.get(0)), new Runnable() {
            @Override
            public void run() {
                a.findViewById(R.id.LL_Main).performClick();
            }
        });
        asksToQuit(SixteenthDesignActivity.class);
    }

    /** Back asks with a framework AlertDialog: "no" finishes, "yes" ends the app. */
    private static void asksToQuit(Class<? extends Activity> design) throws Exception {
        // Negative runs first, then positive, and each opens its own screen because the earlier
        // answer finishes the one it was given.
        for (final int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            Activity a = open(design);
            a.onBackPressed();
            // The prompt is a framework AlertDialog, which is why Robolectric's ShadowAlertDialog
            // can return the latest one.
            final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            Runnable answer = new Runnable() {
                @Override
                public void run() {
                    // settle(1) sits inside the Runnable, so on the "yes" path whatever it lets
                    // run still happens under assertEndsTheApp.
                    dialog.getButton(button).performClick();
                    AppHost.settle(1);
                }
            };
            // Only "no" is checked for a hidden dialog; "yes" must end the app instead, and both
            // must leave the screen finishing.
            if (button == AlertDialog.BUTTON_NEGATIVE) {
                answer.run();
                assertFalse(dialog.isShowing());
            } else {
                assertEndsTheApp(answer);
            }
            assertTrue(a.isFinishing());
        }
    }

    /** The points of the header's waves: three paths, each filled with a gradient. */
    private static List<ShadowPath.Point> waves(View header) {
        // A bare Canvas is enough because Robolectric's ShadowCanvas records each path and paint
        // drawn, so one draw of the header must record exactly three path draws.
        Canvas canvas = new Canvas();
        header.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        assertEquals(3, drawn.getPathPaintHistoryCount());
        ArrayList<ShadowPath.Point> points = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            assertTrue(drawn.getDrawnPathPaint(i).getShader() instanceof LinearGradient);
            // The points of all three paths are appended in draw order, so two results compare
            // point by point.
            points.addAll(((ShadowLegacyPath) Shadow.extract(drawn.getDrawnPath(i))).getPoints());
        }
        return points;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The app names under the view, in order. */
    private static ArrayList<String> appNames(View view) {
        ArrayList<String> names = new ArrayList<>();
        // The view's own name is added before its children's names, which gives depth-first order;
        // for a view that is not a ViewGroup the instanceof test ends the loop at once.
        if (view.getId() == R.id.txtAppName) {
            names.add(text(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            names.addAll(appNames(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }
}
