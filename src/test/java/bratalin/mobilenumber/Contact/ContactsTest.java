/*
 * Robolectric test of the contacts list and the ContactInfo screen. Phonebook is registered under
 * the contacts authority before launch, so the app's contact queries read its five rows. The test
 * opens the list from Home, checks the operator and circle shown for each contact that has a
 * number, taps rows, and starts the ContactInfo intent a tap sends. It then checks the intents
 * from the call and message buttons.
 */
package bratalin.mobilenumber.Contact;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bratalin.mobilenumber.AppHost;
import bratalin.mobilenumber.R;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** The phone's contacts: a known Indian series, an unknown one, a contact with no phone, and known series saved with a trunk 0 and with 91. */
    public static class Phonebook extends ContentProvider {
        /**
         * Each row holds id, display name and phone number; a null number marks a contact with no
         * phone.
         */
        static final String[][] ROWS = {{"1", "Asha", "+919830012345"}, {"2", "Ravi", "+911234567890"}, {"3", "Mail only", null},
                {"4", "Meena", "09820011223"}, {"5", "Kiran", "919810012345"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI, projection, arguments and sort order are ignored, and the selection alone
            // picks the result. A null selection returns the contacts table. Any other selection
            // returns the phone number of the row whose id it names, and only when it is exactly
            // Phone.CONTACT_ID + "=" + id.
            MatrixCursor c = new MatrixCursor(selection == null
                    ? new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER} : new String[]{Phone.NUMBER});
            for (String[] r : ROWS) {
                if (selection == null) {
                    // HAS_PHONE_NUMBER is 0 only for "Mail only", so the list is expected to hold
                    // four of the five rows.
                    c.addRow(new Object[]{r[0], r[1], r[2] == null ? 0 : 1});
                } else if (selection.equals(Phone.CONTACT_ID + "=" + r[0])) {
                    c.addRow(new Object[]{r[2]});
                }
            }
            return c;
        }

        /**
         * onCreate returns true so the provider is usable; the write methods change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertRow(ListView list, int position, String contact, String operator, String circle) {
        // A null convertView makes the adapter build a fresh row for the position.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(contact, text(row, R.id.textView1));
        assertEquals(operator, text(row, R.id.tv4));
        assertEquals(circle, text(row, R.id.tv5));
    }

    /** Taps a row; the interstitial chain fails with no catalogue and the app opens ContactInfo. */
    private static Intent tap(ListView list, int position) {
        // The clicked view is null and the id 0, so the app can only rely on the position.
        list.performItemClick(null, position, 0);
        AppHost.settle(5);
        return AppHost.nextStarted();
    }

    @Test
    public void theListShowsEachContactsOperatorAndCircleAndATappedOneCanBeCalledOrMessaged() throws Exception {
        // With no server the ad chain fails, and the app goes on to its next screen.
        AppHost.noServer();
        Robolectric.setupContentProvider(Phonebook.class, ContactsContract.AUTHORITY);
        AppHost.launch();
        AppHost.follow().findViewById(R.id.btnContacts).performClick();
        ListView list = AppHost.follow().findViewById(R.id.log_list);
        // Gives the list time to load and look up each number before the adapter is read.
        AppHost.settle(10);

        assertEquals(4, list.getAdapter().getCount());
        assertRow(list, 0, "Asha\n+919830012345", "VODAFONE", "Kolkata Telecom Region");
        // An unknown number gives "Not found" for the operator and "Not Found" for the circle; the
        // case differs between the two.
        assertRow(list, 1, "Ravi\n+911234567890", "Not found", "Not Found");
        // A number saved with a leading 0, and in the next row with 91 and no plus, still maps to
        // an operator. The expected Mumbai text contains a double space.
        assertRow(list, 2, "Meena\n09820011223", "VODAFONE", "Mumbai  Telecom Region");
        assertRow(list, 3, "Kiran\n919810012345", "AIRTEL", "Delhi Telecom Region");

        // The tapped row's intent carries the shown name and number in its "data" extra.
        assertEquals("Ravi\n+911234567890", tap(list, 1).getStringExtra("data"));
        Activity info = AppHost.start(tap(list, 0));
        assertEquals(ContactInfo.class, info.getClass());
        View screen = info.getWindow().getDecorView();
        assertEquals("VODAFONE", text(screen, R.id.tv1));
        assertEquals("Asha\n+919830012345", text(screen, R.id.tv2));
        assertEquals("Kolkata Telecom Region", text(screen, R.id.tv3));

        // The call intent is read after a settle; the message intent below is read right after the
        // click.
        info.findViewById(R.id.call).performClick();
        AppHost.settle(5);
        Intent call = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919830012345", call.getDataString());

        info.findViewById(R.id.msg).performClick();
        Intent sms = AppHost.nextStarted();
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("+919830012345", sms.getData().getSchemeSpecificPart());
    }
}
