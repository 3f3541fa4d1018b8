package bratalin.mobilenumber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.jallevio.moreapp.utils.AllPrefs;
import com.jallevio.moreapp.utils.CommonArray;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;

import catalogue.CatalogueServer;

/**
 * Plays the system's part for the tests and the start command: starts the launcher activity, lets
 * the main looper and background work run, and brings up the activities and services the app asks
 * for.
 */
public class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the catalogue stand-in on a free loopback port and points the SDK's three settings at it:
     * AllPrefs' DownloadURL and FileName, and the reachability probe.
     */
    public static CatalogueServer catalogue() throws IOException {
        CatalogueServer server = CatalogueServer.start();
        AllPrefs prefs = new AllPrefs(app());
        prefs.setDownloadURL(server.baseUrl());
        prefs.setFileName(CatalogueServer.CATALOGUE_PATH);
        CommonArray.InternetCheckURL = server.baseUrl() + "/";
        // The SDK's static lists are emptied, so data from an earlier test is not reused.
        CommonArray.allHotAppDataBens.clear();
        CommonArray.allDataBens.clear();
        return server;
    }

    /** Points the probe at a loopback port nothing listens on, so the SDK finds no server. */
    public static void noServer() throws IOException {
        // Port 0 binds a free port. Closing the socket at once leaves nothing listening, so the
        // probe's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            CommonArray.InternetCheckURL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        CommonArray.allHotAppDataBens.clear();
        CommonArray.allDataBens.clear();
    }

    /** The activity the manifest names MAIN/LAUNCHER, started as the launcher starts it. */
    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        // Builds the activity the intent names and takes it through Robolectric's setup()
        // lifecycle to visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper, giving threads (AsyncTask, Volley, Glide) time to post back. */
    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep lets background threads finish and post to the main looper before the
                // next idle runs that work.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs every service the app has started so far, as the system would. */
    public static void runServices() throws Exception {
        Intent intent;
        // Started services are taken one at a time until none is left, including any that a
        // service starts itself.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** The next intent the app sent to start an activity, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Settles, runs started services, and starts the next activity the app asked for (null if none). */
    public static Activity follow() throws Exception {
        settle(10);
        runServices();
        // Settling on both sides of the services lets their start requests arrive first and the
        // work they begin post back after.
        settle(10);
        Intent next = nextStarted();
        // An intent with no component cannot be built here, so it counts as nothing to follow.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        return start(next);
    }
}
