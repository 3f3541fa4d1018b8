/*
 * Robolectric tests for exit designs 2, 11, 18 and 19, whose screens are hubs that open list
 * screens. Each test opens the hub through DesignHost.open and taps its menu items, tags, options
 * or rows. opened reads back the intent the app asked for, starts it, and checks its title and
 * that every listed name belongs to the catalogue. grid tells a grid from a list by where the
 * first two names sit. exits checks the hub's No and Yes dialog paths, and find and names walk
 * view trees in pre-order.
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailGridActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import bratalin.mobilenumber.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ExitDesigns2111819Test {
    @After
    public void stop() {
        // Clears DesignHost's server so the next test reloads the catalogue.
        DesignHost.stop();
    }

    @Test
    public void design2() throws Exception {
        Activity a = open(SecondDesignActivity.class);
        final View first = names(a.findViewById(R.id.recyclerView_cat)).get(0);
        // The click goes to the name's parent, the row container, which is expected to send the
        // store intent.
        assertInstalls(pkgOf(text(first)), () -> ((View) first.getParent()).performClick());
        Activity top10 = pick(a.findViewById(R.id.LL_Top10), SecondDetailActivity.class, "Top 10");
        assertEquals(10, names(top10).size());
        // false means the first two names are not on one row, so Top 10 is laid out as a list.
        assertFalse(grid(top10));
        assertTrue(grid(pick(a.findViewById(R.id.LL_TopChart), SecondDetailGridActivity.class, "Top Chart")));
        exits(SecondDesignActivity.class);
    }

    /** Picking an app in the row fills the panel and moves the marker; Install sends that app's store intent. */
    @Test
    public void design11() throws Exception {
        Activity a = open(EleventhDesignActivity.class);
        // byText finds the LL_Menu child whose text is "Top 10".
        final Activity d = pick(byText(a, R.id.LL_Menu, "Top 10"), EleventhDesignDetailActivity.class, "Top 10");
        List<View> icons = find(d.findViewById(R.id.recyclerView_cat), R.id.imgAppIcon);
        assertEquals(10, icons.size());
        // The first name in tree order is taken as the panel's app, which the icon click below
        // must change.
        String before = text(names(d).get(0));
        icons.get(1).performClick();
        String after = text(names(d).get(0));
        assertNotEquals(before, after);
        // The marker must move with the pick: visible on icon 1 and gone on icon 0.
        assertEquals(View.VISIBLE, find(d.findViewById(R.id.recyclerView_cat), R.id.imgSelected).get(1).getVisibility());
        assertEquals(View.GONE, find(d.findViewById(R.id.recyclerView_cat), R.id.imgSelected).get(0).getVisibility());
        // Install must send the store intent for the newly picked app, not the one shown at first.
        assertInstalls(pkgOf(after), () -> d.findViewById(R.id.imgInstall).performClick());
        exits(EleventhDesignActivity.class);
    }

    @Test
    public void design18() throws Exception {
        Activity a = open(EighteenthDesignActivity.class);
        // The Trending list must hold as many names as there are catalogue hot apps.
        assertEquals(hotApps().size(), names(pick(byText(a, R.id.LL_Menu, "Trending"), EighteenthDesignDetailActivity.class, "Trending")).size());
        exits(EighteenthDesignActivity.class);
    }

    /** Each of the catalogue's tags lists exactly the apps whose TId list carries it. */
    @Test
    public void design18TagsListOnlyTheAppsCarryingThem() throws Exception {
        Activity a = open(EighteenthDesignActivity.class);
        // Keys are tag ids, which are matched against TId below, and values are the labels shown
        // on the screen.
        Map<String, String> tags = new OurAppDatabaseAdapter(a).getAllTags();
        // One child view per tag; the catalogue holds four tags.
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.LL_Tags)).getChildCount());
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            Activity t = pick(byText(a, R.id.LL_Tags, tag.getValue()), TagDetailActivity.class, tag.getValue());
            Set<String> carrying = new HashSet<>();
            for (AllHotAppDataBens app : hotApps()) {
                // Splitting on commas makes this an exact id match. For TId "1,12" the list is
                // ["1","12"], so tag "1" and tag "12" each match, but tag "2" does not, even
                // though "12" contains it.
                if (Arrays.asList(app.getTId().split(",")).contains(tag.getKey())) {
                    carrying.add(app.getAppName());
                }
            }
            Set<String> shown = new HashSet<>();
            for (View name : names(t)) {
                shown.add(text(name));
            }
            assertEquals(carrying, shown);
            // Every tag must leave out at least one app, so the check would fail if each tag page
            // listed the whole catalogue.
            assertTrue(shown.size() < hotApps().size());
        }
    }

    @Test
    public void design19() throws Exception {
        final Activity a = open(NineteenthDesignActivity.class);
        String first = text(names(a.findViewById(R.id.recyclerView_cat)).get(0));
        // LL_Main is the row container; clicking the first row must open the store page of the
        // first name.
        assertInstalls(pkgOf(first), () -> find(a.findViewById(R.id.recyclerView_cat), R.id.LL_Main).get(0).performClick());
        pick(a.findViewById(R.id.LL_TopChart), NineteenthDesignDetailActivity.class, "Top Chart");
        pick(a.findViewById(R.id.LL_Trending), NineteenthDesignDetailGridActivity.class, "Trending");
        pick(a.findViewById(R.id.LL_HotApps), NineteenthDesignDetailActivity.class, "Hot Apps");
        // Robolectric's RoboMenu lets the test inflate the hub's options menu and select items
        // directly.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        int[] items = {R.id.action_Trending, R.id.action_NewRelease, R.id.action_HotApp, R.id.action_Top10};
        String[] labels = {"Trending", "New Release", "Hot Apps", "Top 10"};
        for (int i = 0; i < items.length; i++) {
            a.onOptionsItemSelected(menu.findItem(items[i]));
            // Even indexes expect the list screen and odd ones the grid screen; for example i = 1,
            // "New Release", must open NineteenthDesignDetailGridActivity.
            opened(i % 2 == 0 ? NineteenthDesignDetailActivity.class : NineteenthDesignDetailGridActivity.class, labels[i]);
        }
        exits(NineteenthDesignActivity.class);
    }

    /** Back shows the hub's dialog over the overlay; "no" hides both and finishes, "yes" ends the app. */
    private static void exits(Class<? extends Activity> hub) throws Exception {
        // Reuses the catalogue the test already loaded and opens a new hub instance, because
        // earlier steps may have left the first one in another state.
        Activity a = open(hub);
        Dialog no = back(a);
        no.findViewById(R.id.imgNo).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertFalse(no.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.RL_Dialog).getVisibility());
        // No has finished the first hub, so Yes is tested on a second instance.
        final Dialog yes = back(open(hub));
        assertEndsTheApp(() -> yes.findViewById(R.id.imgYes).performClick());
    }

    private static Activity pick(View button, Class<? extends Activity> list, String label) throws Exception {
        button.performClick();
        return opened(list, label);
    }

    /** The screen the app asked for is that list, titled by the label, showing catalogue apps. */
    private static Activity opened(Class<? extends Activity> list, String label) throws Exception {
        // The app's request is only recorded; starting it here gives a live screen to inspect.
        Intent intent = AppHost.nextStarted();
        assertEquals(list.getName(), intent.getComponent().getClassName());
        Activity s = AppHost.start(intent);
        assertEquals(label, text(s.findViewById(R.id.txtTitle)));
        // An empty list would pass the loop vacuously, so the list is first required to show at
        // least one app.
        assertFalse(names(s).isEmpty());
        for (View name : names(s)) {
            pkgOf(text(name));
        }
        return s;
    }

    /** The first two apps of the list sit side by side. */
    private static boolean grid(Activity s) {
        // Lets layout run so window positions are real. The screen needs at least two names, or
        // get(1) throws.
        AppHost.settle(1);
        List<View> names = names(s);
        int[] one = new int[2];
        int[] two = new int[2];
        names.get(0).getLocationInWindow(one);
        names.get(1).getLocationInWindow(two);
        // Same y and a different x: for example (0,100) and (180,100) count as a grid, while
        // (0,100) and (0,260) do not.
        return one[1] == two[1] && one[0] != two[0];
    }

    private static List<View> names(Activity s) {
        return names(s.getWindow().getDecorView());
    }

    private static List<View> names(View root) {
        return find(root, R.id.txtAppName);
    }

    /**
     * Pre-order: a matching view is listed before its children. Each call returns a new list that
     * the parent merges, so results follow tree order.
     */
    private static List<View> find(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(find(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    /**
     * Searches direct children only and casts each to TextView, so every child must be a text
     * view. A missing label throws an AssertionError carrying the label.
     */
    private static View byText(Activity a, int list, String label) {
        ViewGroup menu = a.findViewById(list);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (text(menu.getChildAt(i)).equals(label)) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError(label);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
