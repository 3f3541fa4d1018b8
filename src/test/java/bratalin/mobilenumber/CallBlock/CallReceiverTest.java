/*
 * Writes the call settings and a blocked number straight into storage, then sends phone-state,
 * outgoing-call and SMS broadcasts as the system sends them. The tests check hang-ups, toasts and
 * aborted broadcasts. EndCallShadow replaces TelecomManager's shadow for the whole class and
 * counts endCall() in a static counter.
 */
package bratalin.mobilenumber.CallBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;

import java.util.HexFormat;

import bratalin.mobilenumber.AppHost;
import bratalin.mobilenumber.CallLocation.DatabaseClass;

/** The call settings applied to broadcasts sent as the system sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallReceiverTest.EndCallShadow.class)
public class CallReceiverTest {

    /** Counts endCall(), which Robolectric's own shadow does not record. */
    @Implements(TelecomManager.class)
    public static class EndCallShadow extends ShadowTelecomManager {
        /**
         * The counter is static because Robolectric creates the shadow instances itself, so the
         * test reads the count through the class.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    private final Application app = AppHost.app();

    @Before
    public void reset() {
        // The static count outlives each test, so it is zeroed before every test.
        EndCallShadow.ended = 0;
    }

    private void settings(boolean blocking, boolean inCall, boolean outCall) {
        // The "call_setings" file holds the master switch "isenabled" and the in-call and out-call
        // flags. commit() writes synchronously, so the receivers see the values on the very next
        // broadcast.
        app.getSharedPreferences("call_setings", 0).edit().putBoolean("isenabled", blocking)
                .putBoolean("in_call_value", inCall).putBoolean("out_call_value", outCall).commit();
    }

    private void block(boolean msg, boolean call) {
        DatabaseClass database = new DatabaseClass(app);
        database.open();
        // The number is stored without the plus that the broadcasts below carry.
        database.createEntry("919830012345", msg, call);
        database.close();
    }

    private void ring() {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919830012345"));
        // settle(0) is a single idle of the main looper with no sleeping rounds, which is enough
        // to deliver the broadcast.
        AppHost.settle(0);
    }

    private void dial() {
        // The broadcast is sent ordered, as the system sends outgoing-call broadcasts, so
        // receivers can change or abort it.
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
                .putExtra(Intent.EXTRA_PHONE_NUMBER, "+919830012345"), null);
        AppHost.settle(0);
    }

    @Test
    public void aNumberBlockedForCallsIsHungUpOnlyWhileBlockingIsOn() {
        block(false, true);
        settings(true, true, true);
        ring();
        assertEquals(1, EndCallShadow.ended);
        assertEquals(0, ShadowToast.shownToastCount());

        // With blocking off, the count stays at 1 and a ring shows the caller's operator and
        // circle instead.
        settings(false, true, true);
        ring();
        assertEquals(1, EndCallShadow.ended);
        assertEquals("VODAFONE, Kolkata Telecom Region", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallersOperatorAndCircleShowAsInCallAndOutCallSay() {
        block(true, false);
        // The number is blocked for messages only, with in-call on and out-call off. The ring
        // toasts and the dial does not, so the count is 1.
        settings(true, true, false);
        ring();
        dial();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("VODAFONE, Kolkata Telecom Region", ShadowToast.getTextOfLatestToast());

        // With the flags swapped, the ring shows nothing and the dial adds the second toast.
        // endCall is never reached because the call flag is false.
        settings(true, false, true);
        ring();
        assertEquals(1, ShadowToast.shownToastCount());
        dial();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, EndCallShadow.ended);
    }

    @Test
    public void anSmsFromANumberBlockedForMessagesIsAborted() {
        block(true, false);
        settings(true, true, true);
        // An SMS-DELIVER PDU from +919830012345 reading "Hi".
        byte[] pdu = HexFormat.of().parseHex("00040C91198903103254000052107021436500" + "02C834");
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
        // The broadcast is sent ordered, because only an ordered broadcast can be aborted.
        app.sendOrderedBroadcast(sms, null);
        AppHost.settle(0);

        // The first receiver matching the SMS intent is the one whose abort is checked.
        BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(sms).get(0);
        assertTrue(shadowOf(receiver).isBroadcastAborted());
    }
}
