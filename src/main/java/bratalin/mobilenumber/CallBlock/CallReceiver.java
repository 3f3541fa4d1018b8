package bratalin.mobilenumber.CallBlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import bratalin.mobilenumber.CallLocation.DBAdapters;
import bratalin.mobilenumber.CallLocation.DatabaseClass;

/**
 * Applies the "call_setings". An incoming call is ended when blocking ("isenabled") is on and the
 * number is blocked for calls; otherwise, with "in_call_value" on, the caller's operator and circle
 * are shown. An outgoing call shows them with "out_call_value" on. An SMS from a number blocked for
 * messages is aborted while blocking is on.
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences callSettings = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);
        boolean blocking = callSettings.getBoolean("isenabled", false);
        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            String sender = Telephony.Sms.Intents.getMessagesFromIntent(intent)[0].getOriginatingAddress();
            if (blocking && isBlocked(context, sender, 1))
                abortBroadcast();
        } else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            if (callSettings.getBoolean("out_call_value", true))
                showLocation(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            // The system also sends RINGING without the number, and a withheld number is empty.
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            if (TextUtils.isEmpty(number))
                return;
            if (blocking && isBlocked(context, number, 2))
                ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).endCall();
            else if (callSettings.getBoolean("in_call_value", true))
                showLocation(context, number);
        }
    }

    /** The form BlockSelection stores a number in: the text after a "+", less one leading zero. */
    private static String stored(String number) {
        if (number.contains("+"))
            number = number.split("\\+")[1];
        if (number.charAt(0) == '0')
            number = number.substring(1);
        return number;
    }

    /** Whether the number's flag (columnName() 1 messages, 2 calls) reads "1". */
    private static boolean isBlocked(Context context, String number, int flag) {
        String key = stored(number);
        DatabaseClass database = new DatabaseClass(context);
        database.open();
        Cursor cursor = database.getData();
        boolean blocked = false;
        while (cursor.moveToNext()) {
            if (cursor.getString(cursor.getColumnIndex(database.columnName()[0])).equals(key)
                    && cursor.getString(cursor.getColumnIndex(database.columnName()[flag])).equals("1"))
                blocked = true;
        }
        cursor.close();
        database.close();
        return blocked;
    }

    /**
     * The last ten digits give the series (their first four) as the locator takes it from a
     * 10-digit number; the digits before them are the country code, India's when there are none.
     */
    private static void showLocation(Context context, String number) {
        String key = stored(number);
        if (key.length() < 10)
            return;
        String countryCode = key.length() > 10 ? key.substring(0, key.length() - 10) : "91";
        DBAdapters dbAdapter = new DBAdapters(context);
        dbAdapter.createDatabase();
        dbAdapter.open();
        Cursor details = dbAdapter.get_details(key.substring(key.length() - 10, key.length() - 6), countryCode);
        if (details.moveToFirst())
            Toast.makeText(context, details.getString(3) + ", " + details.getString(4), Toast.LENGTH_LONG).show();
        details.close();
    }
}
