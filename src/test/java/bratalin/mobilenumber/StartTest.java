/*
 * Robolectric tests of the splash screen's start-up path. Offline, it starts Home at once and
 * stores "false" as the first-time flag. Online with no ad server, it logs an "Error" under the
 * tags FB and AM, opens Home, and leaves the flag empty.
 */
package bratalin.mobilenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import bratalin.mobilenumber.CommomAllApp.AppPrefs;
import bratalin.mobilenumber.CommomAllApp.HomeActivity;
import bratalin.mobilenumber.CommomAllApp.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void offlineTheSplashOpensHomeAtOnceAndStoresTheFirstTimeFlag() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the default network as inactive so the splash takes its offline branch.
        shadowOf(cm).setDefaultNetworkActive(false);
        AppHost.noServer();

        Activity splash = AppHost.launch();

        assertEquals(SplashActivity.class, splash.getClass());
        // The started intent is only inspected; Home is not created in this test.
        assertEquals(HomeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertEquals("false", new AppPrefs(splash).getIsFirstTimeLoading());
    }

    @Test
    public void onlineTheSplashOpensHomeOnceBothInterstitialsFail() throws Exception {
        AppHost.noServer();
        Activity splash = AppHost.launch();
        Activity home = AppHost.follow();

        assertEquals(HomeActivity.class, home.getClass());
        // The first log under each tag must report an error for the test to pass.
        assertTrue(ShadowLog.getLogsForTag("FB").get(0).msg.contains("Error"));
        assertTrue(ShadowLog.getLogsForTag("AM").get(0).msg.contains("Error"));
        assertEquals("", new AppPrefs(splash).getIsFirstTimeLoading());
    }
}
