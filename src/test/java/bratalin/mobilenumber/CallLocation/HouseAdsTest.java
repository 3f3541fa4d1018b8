/*
 * Checks what the number locator shows when every ad network fails. With noServer, no house ads
 * load: the main container shows its install row, the banner area stays empty and Find goes
 * straight to the details screen. With the catalogue server, house ads fill both areas, and each
 * Find first shows an interstitial dialog. Closing it or pressing back leads on to details. stop()
 * shuts down any server a test started.
 */
package bratalin.mobilenumber.CallLocation;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.InterstitialAdsDesign.D20InterstitialAds;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bratalin.mobilenumber.AppHost;
import bratalin.mobilenumber.R;
import catalogue.CatalogueServer;

import java.time.Duration;

/** Every ad network fails here, so the screen shows the house ads or the fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    /**
     * This is set only by the tests that start the catalogue, and stays null otherwise, so stop()
     * skips it.
     */
    CatalogueServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void withAnEmptyCatalogueTheCustomRowShowsAndFindGoesStraightOn() throws Exception {
        AppHost.noServer();
        Activity locator = NumberLocatorTest.openLocator();

        assertNotNull(locator.findViewById(R.id.MainContainer).findViewById(R.id.install_btn));
        assertEquals(0, ((ViewGroup) locator.findViewById(R.id.add)).getChildCount());
        assertEquals(DetailsActitity.class.getName(), NumberLocatorTest.find(locator, 0, "9830012345").getComponent().getClassName());
    }

    @Test
    public void withTheCatalogueHouseAdsShowAndTheInterstitialsCloseForGoodAndBackBothGoOn() throws Exception {
        server = AppHost.catalogue();
        Activity locator = NumberLocatorTest.openLocator();
        // Twenty rounds give the catalogue and the logos time to download and post back.
        AppHost.settle(20);

        assertIsHouseAd(locator.findViewById(R.id.MainContainer));
        assertIsHouseAd(locator.findViewById(R.id.add));

        // Find returns null here because the interstitial is shown instead of the details screen
        // starting.
        assertNull(NumberLocatorTest.find(locator, 0, "9830012345"));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof D20InterstitialAds && ad.isShowing());
        assertTrue(((TextView) ad.findViewById(R.id.txtAppName)).getText().length() > 0);
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(DetailsActitity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // A second of main-looper time and 70 more rounds pass after the close. The closed ad's
        // pager must still be on its first page.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.settle(70);
        assertEquals(0, ((ViewPager) ad.findViewById(R.id.viewpager)).getCurrentItem());

        // A second Find shows another interstitial, and a full back key press, down then up, also
        // leads on to details.
        assertNull(NumberLocatorTest.find(locator, 0, "9830012345"));
        ad = ShadowDialog.getLatestDialog();
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(DetailsActitity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void twoHouseAdsBuiltByOneDesignEachOpenTheAppTheyShow() throws Exception {
        server = AppHost.catalogue();
        Activity locator = NumberLocatorTest.openLocator();
        AppHost.settle(20);
        // One design instance builds two views. Each must come out as a complete house ad that
        // opens its own app.
        NativeAdsDesign design = new NativeAdsDesign();
        View first = design.NativeAdsDesignWithFill(locator);
        View second = design.NativeAdsDesignWithFill(locator);
        AppHost.settle(20);
        assertIsHouseAd(first);
        assertIsHouseAd(second);
    }

    /** A catalogue app's name and description, and its logo fetched from the server; a tap opens that app's store page. */
    private static void assertIsHouseAd(View container) {
        String name = ((TextView) container.findViewById(R.id.AddAppName)).getText().toString();
        String message = ((TextView) container.findViewById(R.id.txtMessage)).getText().toString();
        String pkg = null;
        // Scans every hot app and keeps the package of the last one whose name and description
        // both match. It stays null when none match, and the assertion then reports the name that
        // failed.
        for (AllHotAppDataBens app : new OurAppDatabaseAdapter(AppHost.app()).getAllDataWithHotApps()) {
            pkg = app.getAppName().equals(name) && app.getShortDiscription().equals(message) ? app.getPackageName() : pkg;
        }
        assertNotNull(name, pkg);
        // A BitmapDrawable shows the logo was loaded from the server.
        assertTrue(((ImageView) container.findViewById(R.id.imageview)).getDrawable() instanceof BitmapDrawable);
        container.findViewById(R.id.LL_MainAddArea1).performClick();
        // The tap must open the store page of that same package.
        assertEquals("market://details?id=" + pkg, AppHost.nextStarted().getDataString());
    }
}
