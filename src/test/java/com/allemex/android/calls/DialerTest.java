/*
 * Drives the home dialer of a prepaid user through Robolectric. Digits go in by clicks and long
 * clicks on the keypad views, and the country prefix is polled until the background lookup has set
 * it. The call button hands the number to WhileCallActivity for a result. RESULT_OK re-enables
 * calling and clears the number, while RESULT_CANCELED with a "result" code opens a dialog. The
 * helpers share the one HomeActivity built in setUp, so every call they place and every dialog
 * they read belongs to it.
 */
package com.allemex.android.calls;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.activity.BuyCreditsActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.SimInventoryActivity;
import com.allemex.android.activity.WhileCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job C1 (dial and start an app call) and the call result codes shared by C1-C5, E2, E5. */
@RunWith(RobolectricTestRunner.class)
public class DialerTest {

    private HomeActivity home;

    @Before
    public void setUp() {
        Host.prepaidUser();
        // Index 0 opens the home at its dialer section, where these keypad ids live.
        home = TestHelpers.startHome(HomeActivity.class, 0);
    }

    private void press(int id) {
        home.findViewById(id).performClick();
    }

    private String prefix() {
        return ((TextView) home.findViewById(R.id.tv_dialer_prefix)).getText().toString();
    }

    @Test
    public void typedNumberShowsItsCountryErasesAndStartsTheCallScreen() throws Exception {
        // The long click on 0 enters the plus sign, as the "+4420" read below shows.
        home.findViewById(R.id.ll_dialer_0).performLongClick();
        press(R.id.ll_dialer_4);
        press(R.id.ll_dialer_4);
        press(R.id.ll_dialer_2);
        press(R.id.ll_dialer_0);
        final TextView number = (TextView) home.findViewById(R.id.tv_phone_number);
        assertEquals("+4420", number.getText().toString());
        // The country is worked out off the main thread, so the prefix is polled with Host.until
        // instead of read at once.
        Host.until(() -> "GB".equals(prefix()));

        // A long click on erase clears the whole number. The single click further down removes
        // only the last digit, turning the ten typed digits 6001234567 into 600123456.
        home.findViewById(R.id.ib_erase_phone_number).performLongClick();
        assertEquals("", number.getText().toString());
        for (int id : new int[]{R.id.ll_dialer_6, R.id.ll_dialer_0, R.id.ll_dialer_0, R.id.ll_dialer_1,
                R.id.ll_dialer_2, R.id.ll_dialer_3, R.id.ll_dialer_4, R.id.ll_dialer_5, R.id.ll_dialer_6, R.id.ll_dialer_7}) {
            press(id);
        }
        press(R.id.ib_erase_phone_number);
        assertEquals("600123456", number.getText().toString());
        Host.until(() -> "ES".equals(prefix()));

        press(R.id.ib_call);
        // Idling the main looper lets the click's posted work start the call screen before the
        // started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult call = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WhileCallActivity.class.getName(), call.intent.getComponent().getClassName());
        assertEquals("600123456", call.intent.getStringExtra("PHONE"));
        // The call button stays disabled until the call screen returns its result.
        assertFalse(home.findViewById(R.id.ib_call).isEnabled());

        shadowOf(home).receiveResult(call.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.ib_call).isEnabled());
        assertEquals("", number.getText().toString());
    }

    /**
     * Places a one-digit call and ends it with RESULT_CANCELED carrying the given code under
     * "result", then returns the newest dialog shown. getNextStartedActivityForResult takes the
     * entry off Robolectric's queue, so each call reads its own intent.
     */
    private Dialog callEndsWith(int code) {
        press(R.id.ll_dialer_6);
        press(R.id.ib_call);
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(call, Activity.RESULT_CANCELED, new Intent().putExtra("result", code));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String body(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.rey_tv_body)).getText().toString();
    }

    /**
     * Taps the positive button, which needs the dialog to be a support AlertDialog, and returns
     * the activity that tap started, or null if none.
     */
    private Intent afterPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void callResultCodesLeadToTheirScreensAndMessages() throws Exception {
        // Codes 402 and 403 are checked by the screen their dialog's positive button opens, and
        // 404, 417 and 410 by the message in the dialog body.
        Intent buy = afterPositive(callEndsWith(402));
        assertEquals(BuyCreditsActivity.class.getName(), buy.getComponent().getClassName());
        Intent sims = afterPositive(callEndsWith(403));
        assertEquals(SimInventoryActivity.class.getName(), sims.getComponent().getClassName());
        assertEquals(home.getString(R.string.wrong_phone_number), body(callEndsWith(404)));
        assertEquals(home.getString(R.string.error_email_not_validated), body(callEndsWith(417)));
        assertEquals(home.getString(R.string.error_processing_call), body(callEndsWith(410)));
    }
}
