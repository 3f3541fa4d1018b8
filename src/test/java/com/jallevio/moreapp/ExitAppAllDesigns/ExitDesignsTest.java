/*
 * Robolectric tests for the remaining design screens and for every design dialog. check() drives
 * one screen end to end: its install button, a chain of "more" buttons each opening a list screen,
 * then the Back dialog answered "no" on one screen and "yes" on a second. Other tests step through
 * design 13's apps, reopen designs 9 and 10 with CommonArray.allHotAppDataBens emptied, click
 * every control of all twenty designs offline, compare dialog widths built with and without a
 * theme, and read card elevation and scale from the pagers of designs 10 and 14. Static
 * CommonArray fields are shared state that tests set before opening a screen.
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
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDialog;
import com.jallevio.moreapp.InterstitialAdsDesign.D20InterstitialAds;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import bratalin.mobilenumber.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ExitDesignsTest {
    @After
    public void stop() {
        DesignHost.stop();
    }

    @Test
    public void design6() throws Exception {
        check(SixthDesignActivity.class, R.id.txtInstall, R.id.txtGetMore, R.id.ImgMore);
    }

    @Test
    public void design6InstallsTheAppItShowsAfterItsDialogWasCancelled() throws Exception {
        Activity a = open(SixthDesignActivity.class);
        // The Back dialog is dismissed through its cancel button, after which the screen's own
        // install button must still install the app shown.
        back(a).findViewById(R.id.cancel).performClick();
        install(a, R.id.txtInstall);
    }

    @Test
    public void design9() throws Exception {
        check(NinthDesignActivity.class, R.id.imgInstall, R.id.imgMoreApp, R.id.ImgMore);
    }

    @Test
    public void design10() throws Exception {
        // raisesTheCentreCard opens its own fresh screen, apart from the ones check used.
        check(TenthDesignActivity.class, R.id.LL_AppTrending, R.id.ImgMore);
        raisesTheCentreCard(TenthDesignActivity.class);
    }

    @Test
    public void design13() throws Exception {
        check(ThirteenthDesignActivity.class, R.id.imgInstall, R.id.imgMoreApp);
    }

    @Test
    public void design14() throws Exception {
        check(FourteenthDesignActivity.class, R.id.LL_AppTrending, R.id.imgMoreApp);
        raisesTheCentreCard(FourteenthDesignActivity.class);
    }

    @Test
    public void design13StepsThroughTheAppsToastsAtEitherEndAndInstallsTheOneShown() throws Exception {
        Activity a = open(ThirteenthDesignActivity.class);
        ArrayList<AllHotAppDataBens> apps = hotApps();
        // Prev on the first app only toasts. With N apps, N - 1 Next clicks reach index N - 1, one
        // more Next toasts, and one Prev lands on index N - 2, which is then installed. With 3
        // apps: two clicks reach index 2, and Prev shows index 1. The catalogue needs at least two
        // apps for get(size - 2).
        a.findViewById(R.id.imgPrev).performClick();
        assertEquals("No Previous Record.", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i < apps.size(); i++) {
            a.findViewById(R.id.imgNext).performClick();
        }
        assertEquals(apps.get(apps.size() - 1).getAppName(), name(a));
        a.findViewById(R.id.imgNext).performClick();
        assertEquals("No More Record.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.imgPrev).performClick();
        assertEquals(apps.get(apps.size() - 2).getAppName(), name(a));
        install(a, R.id.imgInstall);
    }

    @Test
    public void design9And10InstallTheAppTheyShowWhenItComesFromTheDatabase() throws Exception {
        open(NinthDesignActivity.class);
        // The first open fills the list; clearing it afterwards means every later screen must find
        // its app somewhere other than this in-memory list.
        CommonArray.allHotAppDataBens.clear();
        // Each of the three rounds opens fresh screens of both designs with the list still empty.
        for (int i = 0; i < 3; i++) {
            install(open(NinthDesignActivity.class), R.id.imgInstall);
            install(open(TenthDesignActivity.class), R.id.LL_AppTrending);
        }
    }

    /** A first start offline: each design, its dialog and the screens they open work with no app, and yes ends the app. */
    @Test
    public void withNoCatalogueEveryDesignAndItsDialogStillWork() throws Exception {
        AppHost.noServer();
        AppHost.launch();
        AppHost.follow();
        // clickAll counts a SecurityException from a click as the app ending, which relies on this
        // guard. The finally block restores the previous SecurityManager even when a design fails.
        SecurityManager old = guardExit();
        try {
            for (int id = 1; id <= 20; id++) {
                // SelectDesignActivity picks the screen from CommonArray.DesignID, so the id is
                // set before the activity is built, and the design it started is then taken from
                // AppHost.
                CommonArray.DesignID = String.valueOf(id);
                Robolectric.buildActivity(SelectDesignActivity.class).setup();
                Activity design = AppHost.start(AppHost.nextStarted());
                // Clicking everything on the design itself must not end the app; only the dialog
                // shown after Back may.
                assertFalse(clickAll(design.getWindow().getDecorView()));
                design.onBackPressed();
                AppHost.settle(1);
                // The message carries the design id so that a failure names the dialog whose
                // controls never ended the app.
                assertTrue("design " + id, clickAll(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
            }
        } finally {
            System.setSecurityManager(old);
        }
    }

    /** Clicks every control under the view, starting each screen a click asks for; true if a click ended the app. */
    private static boolean clickAll(View view) throws Exception {
        boolean ended = false;
        if (view.hasOnClickListeners()) {
            try {
                // A click that throws SecurityException still lets the walk go on to the children,
                // so every control is clicked even after one ended the app, and the flag keeps any
                // true result.
                view.performClick();
                AppHost.settle(1);
                Intent next;
                // Every queued Intent is drained. Only those naming a component are started, and
                // screens started here are brought up but never walked, so their own controls are
                // not clicked.
                while ((next = AppHost.nextStarted()) != null) {
                    if (next.getComponent() != null) {
                        AppHost.start(next);
                    }
                }
            } catch (SecurityException e) {
                ended = true;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ended |= clickAll(((ViewGroup) view).getChildAt(i));
        }
        return ended;
    }

    /** Built through the constructor that takes a theme, each dialog is laid out as through the other one. */
    @Test
    public void everyDialogBuiltWithAThemeIsSizedLikeTheOther() throws Exception {
        Activity a = open(SixthDesignActivity.class);
        for (Class<? extends Dialog> dialog : Arrays.asList(FirstDesignDialog.class, ThirdDesignDialog.class,
                FifthDesignDialog.class, SixthDesignDialog.class, SeventhDesignDialog.class, EighthDesignDialog.class,
                NinthDesignDialog.class, TenthDesignDialog.class, EleventhDesignDialog.class, TwelfthDesignDialog.class,
                ThirteenthDesignDialog.class, FourteenthDesignDialog.class, FifteenthDesignDialog.class,
                SeventeenthDesignDialog.class, EighteenthDesignDialog.class, NineteenthDesignDialog.class,
                TwentiethDesignDialog.class, D20InterstitialAds.class)) {
            // Both constructors are found by reflection, and theme 0 is passed to the themed one.
            Dialog plain = dialog.getConstructor(Context.class).newInstance(a);
            Dialog themed = dialog.getConstructor(Context.class, int.class).newInstance(a, 0);
            plain.show();
            themed.show();
            // widths flattens each tree into layout widths in depth-first order, so the two
            // dialogs must match view for view, including MATCH_PARENT (-1) and WRAP_CONTENT (-2).
            // For example, a MATCH_PARENT decor view with one WRAP_CONTENT child gives "-1 -2 ".
            assertEquals(dialog.getSimpleName(), widths(plain.getWindow().getDecorView()), widths(themed.getWindow().getDecorView()));
        }
    }

    private static String widths(View view) {
        String all = view.getLayoutParams().width + " ";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all += widths(((ViewGroup) view).getChildAt(i));
        }
        return all;
    }

    /**
     * The screen shows a catalogue app; its install tap records a view and opens that app's store
     * page; each "more" button in turn opens a list of catalogue apps, the last one titled "Hot
     * Apps" whatever another screen set before; Back shows the dialog over
     * the overlay, "no" hides both and finishes, "yes" ends the app.
     */
    private void check(Class<? extends Activity> design, int install, int... more) throws Exception {
        // D2BottomMenu is preset to another title, which the final "Hot Apps" check on the last
        // list screen must not show.
        CommonArray.D2BottomMenu = "Top 10";
        Activity a = open(design);
        install(a, install);
        Activity screen = a;
        for (int button : more) {
            // Each button is looked up on the screen the previous button opened. With two ids, the
            // second must therefore exist on the first list screen, not on the design.
            screen.findViewById(button).performClick();
            screen = AppHost.start(AppHost.nextStarted());
            // listed both counts the names and passes each through pkgOf, so every list screen
            // must show at least one app that pkgOf accepts.
            assertTrue(listed(screen.findViewById(R.id.recyclerView_cat)) > 0);
        }
        // With no "more" ids, screen is still the design itself, and its own txtTitle would be
        // checked here instead.
        assertEquals("Hot Apps", ((TextView) screen.findViewById(R.id.txtTitle)).getText().toString());

        Dialog dialog = back(a);
        dialog.findViewById(R.id.imgNo).performClick();
        // As in design 8, a second of main-looper time lets posted work run before the finishing,
        // dialog and RL_Dialog overlay checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.RL_Dialog).getVisibility());

        Activity b = open(design);
        final Dialog yes = back(b);
        assertEndsTheApp(new Runnable() {
            @Override
            public void run() {
                yes.findViewById(R.id.imgYes).performClick();
            }
        });
        assertTrue(b.isFinishing());
    }

    /** ShadowTransformer: the centre card stands higher and larger than its neighbour. */
    private void raisesTheCentreCard(Class<? extends Activity> design) throws Exception {
        ViewPager pager = open(design).findViewById(R.id.viewPager);
        // Letting the looper run lays the pager out, so the transformer has already acted on the
        // cards before they are read.
        AppHost.settle(1);
        CardView centre = ((CardAdapter) pager.getAdapter()).getCardViewAt(0);
        CardView next = ((CardAdapter) pager.getAdapter()).getCardViewAt(1);
        // Card 0 is current, so it must have four times card 1's elevation and a scale of 1.1
        // against 1.0. For example, a neighbour at elevation 2 requires the centre at 8, within
        // 0.01.
        assertEquals(4 * next.getCardElevation(), centre.getCardElevation(), 0.01);
        // This guards against both elevations being zero, since 0 = 4 × 0 would otherwise pass.
        assertTrue(next.getCardElevation() > 0);
        assertEquals(1.1f, centre.getScaleX(), 0.01);
        assertEquals(1f, next.getScaleX(), 0.01);
    }

    private static void install(final Activity a, final int button) {
        // The name is read before the click, so the click must install the app shown at that
        // moment.
        assertInstalls(pkgOf(name(a)), new Runnable() {
            @Override
            public void run() {
                a.findViewById(button).performClick();
            }
        });
    }

    private static String name(Activity a) {
        return ((TextView) a.findViewById(R.id.txtAppName)).getText().toString();
    }

    /** Counts the app names under the view, each of which must be a catalogue app. */
    private static int listed(View view) {
        // A name view is counted as one without its children being searched.
        if (view.getId() == R.id.txtAppName) {
            pkgOf(((TextView) view).getText().toString());
            return 1;
        }
        int n = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += listed(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }
}
