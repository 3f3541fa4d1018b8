package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;

import bratalin.mobilenumber.AppHost;
import catalogue.CatalogueServer;

/**
 * Steps the exit-design tests share: the stand-in catalogue loaded as the app's start loads it, a
 * design's screen started as SelectDesignActivity starts it, Back, and the app's end.
 */
public class DesignHost {
    /**
     * Shared by every open() in a test so the catalogue loads once; stop() resets it.
     */
    static CatalogueServer server;

    /** Loads the stand-in catalogue as the app's start does, then starts the design's screen as SelectDesignActivity does. */
    public static Activity open(Class<? extends Activity> design) throws Exception {
        // Only the first open() in a test loads the catalogue.
        if (server == null) {
            server = AppHost.catalogue();
            AppHost.launch();
            AppHost.follow();
            // Drains the intents started during the app's start, so later nextStarted() reads see
            // only the design's own.
            while (AppHost.nextStarted() != null) {
            }
        }
        return AppHost.start(new Intent(AppHost.app(), design));
    }

    /** Call from @After. */
    public static void stop() {
        if (server != null) {
            server.stop();
            // Cleared so the next test's open() loads the catalogue afresh.
            server = null;
        }
    }

    /** Back shows the design's dialog over the visible overlay. */
    public static Dialog back(Activity a) {
        a.onBackPressed();
        // Lets the dialog and overlay appear before they are checked.
        AppHost.settle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.RL_Dialog).getVisibility());
        return ShadowDialog.getLatestDialog();
    }

    /** Turns System.exit into a SecurityException "exit <status>"; returns the manager to put back. */
    public static SecurityManager guardExit() {
        SecurityManager old = System.getSecurityManager();
        // Needs a JVM that still allows installing a security manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        return old;
    }

    /** Runs the step with System.exit guarded and asserts that it ended the app with status 0. */
    public static void assertEndsTheApp(Runnable step) {
        SecurityManager old = guardExit();
        try {
            step.run();
            // Reached only if the step returned without calling System.exit.
            fail("the app did not end");
        } catch (SecurityException e) {
            // Only status 0 passes.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored even on failure, so later code runs with the previous manager.
            System.setSecurityManager(old);
        }
    }

    /** The store intent the step sends opens that app's page, and a DownloadMaster row records it. */
    public static void assertInstalls(String pkg, Runnable step) {
        int before = downloads(pkg);
        step.run();
        assertEquals("market://details?id=" + pkg, AppHost.nextStarted().getDataString());
        // The DownloadMaster row lands after the store intent, so it is counted only after
        // settling.
        AppHost.settle(20);
        assertEquals(before + 1, downloads(pkg));
    }

    public static int downloads(String pkg) {
        SQLiteDatabase db = AppHost.app().openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        // Counts by package across every AId.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM DownloadMaster WHERE PackageName = ?", new String[]{pkg});
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    public static ArrayList<AllHotAppDataBens> hotApps() {
        return new OurAppDatabaseAdapter(AppHost.app()).getAllDataWithHotApps();
    }

    public static String pkgOf(String name) {
        for (AllHotAppDataBens app : hotApps()) {
            if (app.getAppName().equals(name)) {
                return app.getPackageName();
            }
        }
        // Throwing here is how callers assert that a shown name is a catalogue app.
        throw new AssertionError(name + " is not a catalogue app");
    }
}
