/*
 * Drives the call-blocker screens from the app's start, as a user would, and checks the
 * blocked-number database afterwards. home() follows Splash to Home, open() clicks a button and
 * follows whatever activity the app starts, and selection() chains these to reach the number
 * selection screen. stored() turns each database row into a "number msg call" string, and the
 * assertions compare lists of those strings. OneRow providers registered under the call-log and
 * contacts authorities give the pickers one fixed row each.
 */
package bratalin.mobilenumber.CallBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bratalin.mobilenumber.AppHost;
import bratalin.mobilenumber.CallLocation.DatabaseClass;
import bratalin.mobilenumber.R;

/** The call blocker from the app's start; every ad fails and there are no house ads, so buttons go straight on. */
@RunWith(RobolectricTestRunner.class)
public class CallBlockerTest {

    /** Answers every query with one row. */
    static class OneRow extends ContentProvider {
        /**
         * Every query gets this same cursor, whatever URI, projection or selection it asks for. To
         * hand out a different row, the test registers a new OneRow.
         */
        final MatrixCursor rows;

        /**
         * The row must have one value per column, because MatrixCursor.addRow throws when the
         * lengths differ.
         */
        OneRow(String[] columns, Object... row) {
            rows = new MatrixCursor(columns);
            rows.addRow(row);
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
        public String getType(Uri u) { return null; }
        /**
         * Insert, delete and update change nothing and report no rows, so the single row stays as
         * built.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Splash, then Home. */
    private static Activity home() throws Exception {
        // follow() settles the looper, runs started services and starts the next activity the app
        // asked for. Launching and following once therefore lands on whatever Splash starts.
        AppHost.noServer();
        AppHost.launch();
        return AppHost.follow();
    }

    private static Activity open(Activity from, int button) throws Exception {
        from.findViewById(button).performClick();
        return AppHost.follow();
    }

    /** Home's third button, then the blocker's button: the selection screen. */
    private static Activity selection() throws Exception {
        // The inner open reaches the blocker's main screen, and the outer one taps its block-calls
        // button.
        return open(open(home(), R.id.btnCallBlocker), R.id.block_calls_btn);
    }

    /** The stored rows as "number msg call". */
    private static List<String> stored() {
        // The database is opened and closed on each call, so every call reads the rows as they are
        // at that moment.
        DatabaseClass database = new DatabaseClass(AppHost.app());
        database.open();
        Cursor c = database.getData();
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            // The columns are read as number, message flag and call flag. The assertions show the
            // flags stored as 1 or 0.
            rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        database.close();
        return rows;
    }

    private static View row(ListView list, int position, int id) {
        // One settle lets the ListView lay out its rows. Without it, getChildAt can return null.
        // The position counts among the children on screen.
        AppHost.settle(1);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void theSwitchKeepsItsStateWhenTheScreenIsOpenedAgain() throws Exception {
        Activity home = home();
        Activity blocker = open(home, R.id.btnCallBlocker);
        assertEquals(MainActivity.class, blocker.getClass());
        // The switch is clicked on and the screen is closed with back. Opening it again from the
        // same Home instance shows whether the state was stored.
        blocker.findViewById(R.id.block_calls).performClick();
        blocker.findViewById(R.id.back).performClick();
        assertTrue(blocker.isFinishing());

        blocker = open(home, R.id.btnCallBlocker);
        assertTrue(((CheckBox) blocker.findViewById(R.id.block_calls)).isChecked());
        blocker.findViewById(R.id.block_calls).performClick();
        // A third open after unchecking must show the box off, so both directions of the switch
        // persist.
        assertFalse(((CheckBox) open(home, R.id.btnCallBlocker).findViewById(R.id.block_calls)).isChecked());
    }

    @Test
    public void aCallLogNumberLosesItsPlusAWithheldOneIsKeptEmptyAndAContactsNumberLosesItsLeadingZero() throws Exception {
        // One call-log row carries a number with a leading plus, and one contacts row carries a
        // number with a leading zero.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new OneRow(
                new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME}, 1, "+919830012345", "A"));
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY,
                new OneRow(new String[]{Phone._ID, Phone.NUMBER}, 1, "09830012345"));
        Activity selection = selection();

        selection.findViewById(R.id.from_call_logs).performClick();
        // Picks the first item of the dialog that the call-log button opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Replacing the provider makes the second call-log pick see a row whose number is empty.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new OneRow(
                new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME}, 2, "", "Withheld"));
        selection.findViewById(R.id.from_call_logs).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        selection.findViewById(R.id.from_contacts).performClick();
        AppHost.settle(10);
        // The contacts button starts a pick activity for result with request code 1001. The test
        // answers with the Phone URI for id 1, which the OneRow provider resolves to
        // "09830012345".
        ShadowActivity.IntentForResult pick = shadowOf(selection).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1001, pick.requestCode);
        shadowOf(selection).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, 1)));

        // The expected rows trace the three inputs. "+919830012345" becomes "919830012345", ""
        // stays empty (hence " 1 1"), and "09830012345" becomes "9830012345". Each entry is stored
        // with both flags set.
        assertEquals(Arrays.asList("919830012345 1 1", " 1 1", "9830012345 1 1"), stored());
    }

    @Test
    public void theBlockedListEditsEachFlagAndDeleteRebuildsIt() throws Exception {
        // Seeds two rows with both flags on before the list screen is opened.
        DatabaseClass database = new DatabaseClass(AppHost.app());
        database.open();
        database.createEntry("919830012345", true, true);
        database.createEntry("9830012345", true, true);
        database.close();
        ListView list = open(selection(), R.id.show_list).findViewById(R.id.list_item_iterator);

        // Row 1 shows the second number inserted, so the list follows insertion order.
        assertEquals("9830012345", ((TextView) row(list, 1, R.id.number)).getText().toString());
        row(list, 0, R.id.chkCall).performClick();
        row(list, 1, R.id.chkMsg).performClick();
        // Tapping row 0's call box and row 1's message box clears exactly that flag in each stored
        // row.
        assertEquals(Arrays.asList("919830012345 1 0", "9830012345 0 1"), stored());
        // getView with a null convertView builds a fresh row from the adapter's data. This proves
        // the adapter itself holds the change, not just the clicked checkbox.
        assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.chkCall)).isChecked());
        assertFalse(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.chkMsg)).isChecked());

        // After a delete, both the database and the list hold only the other number, with its
        // flags unchanged: message 0 and call 1.
        row(list, 0, R.id.btnDelete).performClick();
        assertEquals(Arrays.asList("9830012345 0 1"), stored());
        assertEquals(1, list.getCount());
        assertEquals("9830012345", ((TextView) row(list, 0, R.id.number)).getText().toString());
        assertFalse(((CheckBox) row(list, 0, R.id.chkMsg)).isChecked());
        assertTrue(((CheckBox) row(list, 0, R.id.chkCall)).isChecked());
    }
}
