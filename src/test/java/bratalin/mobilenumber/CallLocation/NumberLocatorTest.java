/*
 * Drives the number locator from the app's start and checks the screens Find leads to. openLocator
 * and find are also used by HouseAdsTest. find returns the intent the app started, and the tests
 * start it themselves through AppHost.start. A null return means the app started nothing. As the
 * assertions show, spinner position 1 leads to Iran and position 3 to Pakistan.
 */
package bratalin.mobilenumber.CallLocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import bratalin.mobilenumber.AppHost;
import bratalin.mobilenumber.R;

@RunWith(RobolectricTestRunner.class)
public class NumberLocatorTest {

    /** From the app's start: Splash, Home, then Home's first button. */
    static Activity openLocator() throws Exception {
        // The ad server settings are left as the caller set them, so each test calls noServer or
        // catalogue first.
        AppHost.launch();
        Activity home = AppHost.follow();
        home.findViewById(R.id.btnNumberLocator).performClick();
        return AppHost.follow();
    }

    /** Picks the country, types the number and taps Find; returns the screen the app asked for. */
    static Intent find(Activity locator, int country, String number) {
        ((Spinner) locator.findViewById(R.id.country_code)).setSelection(country);
        // One settle lets the spinner's selection be delivered before the number is typed.
        AppHost.settle(1);
        ((EditText) locator.findViewById(R.id.mobile_number)).setText(number);
        locator.findViewById(R.id.find).performClick();
        // Five rounds give the lookup, or an interstitial, time to post back.
        AppHost.settle(5);
        // This is null when nothing was started, as with a rejected number or a shown
        // interstitial.
        return AppHost.nextStarted();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int logo(Activity activity) {
        // Gives the drawable resource the logo was created from, for comparison with R.drawable
        // ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.network_provider)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aNumberShowsItsOperatorAndCircleAndShowMapSendsTheCirclesPointToAMapApp() throws Exception {
        AppHost.noServer();
        Activity locator = openLocator();
        // The series 9830 resolves to the Kolkata circle with the Vodafone logo.
        Activity details = AppHost.start(find(locator, 0, "9830012345"));

        assertEquals(DetailsActitity.class, details.getClass());
        assertEquals("Kolkata Telecom Region", text(details, R.id.location));
        assertEquals(R.drawable.vodafone, logo(details));

        details.findViewById(R.id.show_map).performClick();
        // Show map opens MapActivity, which then sends a VIEW intent whose geo URI starts with the
        // circle's coordinates.
        Activity map = AppHost.follow();
        Intent geo = AppHost.nextStarted();
        assertEquals(MapActivity.class, map.getClass());
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:22.5667,88.3667?q="));

        // The series 9815 resolves to Punjab, and the map is pointed at that circle's coordinates
        // instead.
        details = AppHost.start(find(locator, 0, "9815012345"));
        assertEquals("Punjab Telecom Region", text(details, R.id.location));
        details.findViewById(R.id.show_map).performClick();
        AppHost.follow();
        assertTrue(AppHost.nextStarted().getDataString().startsWith("geo:30.79,76.78?q="));

        // The settings menu item starts SettingsActivity.
        shadowOf(details).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aShortNumberAnUnknownSeriesAPakistanAndAnIranNumberEachTakeTheirBranch() throws Exception {
        AppHost.noServer();
        Activity locator = openLocator();

        // A five-digit number starts no screen and only shows the validation dialog.
        assertNull(find(locator, 0, "12345"));
        assertEquals("Please enter a valid mobile Number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // A ten-digit number with an unknown series still opens details. There a dialog appears,
        // and its positive button finishes the screen.
        Activity details = AppHost.start(find(locator, 0, "1234567890"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please enter a Valid mobile number", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(1);
        assertTrue(details.isFinishing());

        // Position 3 with a 300 series gives the Pakistan text and the mobilink logo.
        details = AppHost.start(find(locator, 3, "3001234567"));
        assertEquals("Pakisthan", text(details, R.id.location));
        assertEquals(R.drawable.mobilink, logo(details));

        details = AppHost.start(find(locator, 1, "9350123456"));
        assertEquals("Iran", text(details, R.id.location));
        assertEquals(R.drawable.irn, logo(details));
    }

    @Test
    public void theSettingsBoxesKeepWhatTheUserSet() throws Exception {
        // The same intent is started twice, so the second screen must read back what the first one
        // stored.
        Intent intent = new Intent(AppHost.app(), SettingsActivity.class);
        Activity settings = AppHost.start(intent);
        ((CheckBox) settings.findViewById(R.id.in_check)).performClick();

        settings = AppHost.start(intent);
        assertFalse(((CheckBox) settings.findViewById(R.id.in_check)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.out_check)).isChecked());
        // The default of true proves the false is a stored value, not a missing key.
        assertFalse(settings.getSharedPreferences("call_setings", 0).getBoolean("in_call_value", true));
    }
}
