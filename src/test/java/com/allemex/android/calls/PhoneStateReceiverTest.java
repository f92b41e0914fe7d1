/*
 * Sends phone-state and outgoing-call broadcasts to the app and records what reaches the call
 * screen. A receiver registered in setUp for the "WhileCallFragment" action stands in for the call
 * screen and collects every intent into callScreen, in arrival order, so the test can read them by
 * index. Each broadcast is followed by idling the main looper, which delivers it before the
 * assertions run.
 */
package com.allemex.android.calls;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job L2: the manifest's PhoneStateReceiver turns phone states into the call screen's broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceiverTest {

    private Application app;
    private final List<Intent> callScreen = new ArrayList<>();

    @Before
    public void setUp() {
        Host.prepaidUser();
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callScreen.add(intent);
            }
        }, new android.content.IntentFilter("WhileCallFragment"));
    }

    private void phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneStatesBecomeCallScreenBroadcastsAndOutgoingCallsAreCancelled() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+34611000000");
        // A ring from +34611000000 yields no call-screen broadcast. Only the second ringing number
        // is passed on, under "PHONE_NUMBER".
        assertTrue(callScreen.isEmpty());
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+34555000111");
        assertEquals("+34555000111", callScreen.get(0).getStringExtra("PHONE_NUMBER"));
        com.allemex.android.app.App.locationEnabled = true;
        // Going off-hook clears App.locationEnabled and sends nothing to the call screen, so the
        // list still holds one intent.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertFalse(com.allemex.android.app.App.locationEnabled);
        assertEquals(1, callScreen.size());
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // Going idle sends the second intent, which carries END_CALL set to true.
        assertTrue(callScreen.get(1).getBooleanExtra("END_CALL", false));

        final String[] result = {"unset"};
        Intent outgoing = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "600123456");
        // The ordered broadcast starts with "600123456" as result data, and the final receiver
        // reads what is left after the app's receiver. Null there means the outgoing call was
        // cancelled, as Android treats a null result number.
        app.sendOrderedBroadcast(outgoing, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = getResultData();
            }
        }, null, Activity.RESULT_OK, "600123456", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result[0]);
    }
}
