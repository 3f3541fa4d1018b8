/*
 * Robolectric tests of the catalogue fetch. Each test starts the catalogue server and runs the
 * app's start, which writes the apps and tags into the SQLite database and fills the CommonArray
 * lists. count reads single numbers from that database. The tests cover a second start, a failed
 * fetch inside DownloadService, a view sent through UpdateViews, and a start with noServer called,
 * where nothing is stored.
 */
package com.jallevio.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.AllPrefs;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bratalin.mobilenumber.AppHost;
import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Each test sets it; stop() checks for null before shutting it down.
     */
    CatalogueServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Opens the app's database by name and returns column 0 of the first row. The SQL must return
     * a row, which a COUNT query does even on an empty table.
     */
    private static int count(String sql) {
        SQLiteDatabase db = AppHost.app().openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void theAppsStartFetchesTheCatalogueIntoTheTablesAndTheListsAndASecondStartReplacesBoth() throws Exception {
        server = AppHost.catalogue();
        AppHost.launch();
        AppHost.follow();
        AppHost.settle(20);

        // All_hotlink: the twelve apps but the app's own package; Accountwise_App: DAId 94.
        assertEquals(11, count("SELECT COUNT(*) FROM AllApps WHERE CatArrayName = 'Hot Apps'"));
        assertEquals(6, count("SELECT COUNT(*) FROM AllApps WHERE CatArrayName = 'AccountWise Apps'"));
        assertEquals(4, count("SELECT COUNT(*) FROM TagMaster"));
        // The in-memory lists must match the table counts: 11 hot apps and 6 account-wise apps.
        assertEquals(11, CommonArray.allHotAppDataBens.size());
        assertEquals(6, CommonArray.allDataBens.size());
        for (int i = 0; i < 11; i++) {
            assertTrue(!CommonArray.allHotAppDataBens.get(i).getPackageName().equals("com.bratalin.mobilenumber"));
        }
        assertEquals("Tools", new OurAppDatabaseAdapter(AppHost.app()).getTagById("1"));

        AppHost.launch();
        AppHost.follow();
        AppHost.settle(20);
        // 17 is 11 hot apps plus 6 account-wise apps. Had the second start appended instead of
        // replacing, the table would hold 34 rows.
        assertEquals(17, count("SELECT COUNT(*) FROM AllApps"));
        assertEquals(11, CommonArray.allHotAppDataBens.size());
    }

    @Test
    public void aFailedFetchKeepsTheStoredCatalogueAndStopsTheService() throws Exception {
        server = AppHost.catalogue();
        AppHost.launch();
        AppHost.follow();
        AppHost.settle(20);
        // Points the next fetch at a path the server does not serve.
        new AllPrefs(AppHost.app()).setFileName("/Web-services/missing.php");

        // Creating the service starts a fetch, which fails; the service must stop itself and the
        // 17 stored rows must stay.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        AppHost.settle(20);

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(17, count("SELECT COUNT(*) FROM AllApps"));
    }

    @Test
    public void updateViewsRecordsTheViewLocallyAndOnTheServer() throws Exception {
        server = AppHost.catalogue();
        Activity splash = AppHost.launch();
        AppHost.follow();
        AppHost.settle(20);
        // Takes the server's view count for app 5 before the update, so the check below does not
        // depend on earlier views.
        int before = server.views("5");

        // The task runs during the settle that follows, which must be long enough for both the
        // database write and the server call.
        new CommonArray.UpdateViews("5", "com.bratalin.setcaller", splash).execute();
        AppHost.settle(20);

        assertEquals(1, count("SELECT COUNT(*) FROM DownloadMaster WHERE AId = '5' AND PackageName = 'com.bratalin.setcaller'"));
        assertEquals(before + 1, server.views("5"));
    }

    @Test
    public void withTheProbeFailingNothingIsFetched() throws Exception {
        server = AppHost.catalogue();
        // noServer is called after the catalogue server starts, and the test expects no rows and
        // an empty hot-app list.
        AppHost.noServer();
        AppHost.launch();
        AppHost.follow();
        AppHost.settle(20);

        assertEquals(0, count("SELECT COUNT(*) FROM AllApps"));
        assertEquals(0, CommonArray.allHotAppDataBens.size());
    }
}
