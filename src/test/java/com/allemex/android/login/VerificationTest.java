/*
 * Robolectric tests of SIM verification during sign-up. An SMS_RECEIVED broadcast built from a
 * hand-made PDU must be passed on, with its text, to the two verification screens. The SMS PIN,
 * typed PIN and IVR call must send requests with the right methods, and the verified and
 * activation-error screens must start the right next activity. Each test starts from
 * TestSupport.hostSetup and a reset login state, with the client token and FIRST_SIM type that
 * sign-up leaves. Requests are either held, so a test can catch each one as it is sent, or run
 * with TestSupport.awaitRequests, where they end in errors that drive the failure paths.
 */
package com.allemex.android.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.AddSimActivity;
import com.allemex.android.activity.LoginSignupActivity;
import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.fragment.ActivationErrorFragment;
import com.allemex.android.fragment.VerificationFragment;
import com.allemex.android.fragment.PinVerificationFragment;
import com.allemex.android.fragment.VerificationOkFragment;
import com.allemex.android.model.ActivityType;
import com.allemex.android.util.SimInfo;
import com.android.volley.Request;
import com.rey.material.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.allemex.android.login.LoginTestUtil.clickDialogButton;
import static com.allemex.android.TestHelpers.dialogMessage;
import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.login.LoginTestUtil.runUntilSent;
import static com.allemex.android.login.LoginTestUtil.shown;
import static com.allemex.android.login.LoginTestUtil.startLoginSignup;
import static com.allemex.android.login.LoginTestUtil.startedClass;
import static com.allemex.android.login.LoginTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A12 (add SIM, SMS verification), A13 (typed PIN / IVR call), A14 (verified / activation error), L1 (IncomingSms). */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest {

    /**
     * The line break before the four-digit PIN matters: the same words without it are treated as
     * holding no PIN.
     */
    private static final String SMS = "Example Phone Co\n4321";

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        LoginTestUtil.resetState();
        // What the sign-up success code sets before it shows the verification.
        App.clientToken = "client-1";
        // FIRST_SIM is what makes VerificationOkFragment's continue button open
        // PresentationActivity in the verified-screen test.
        App.currentActivityType = ActivityType.FIRST_SIM;
    }

    @After
    public void tearDown() throws Exception {
        LoginTestUtil.tearDown();
    }

    /** The SMS_RECEIVED broadcast the system sends: one GSM SMS-DELIVER PDU (UCS-2 text). */
    private static Intent smsReceived(String from, String body) {
        // The PDU is built byte by byte: address, protocol id, coding scheme, time stamp, then the
        // user data length and the data. The Intent carries it in the "pdus" array with format
        // 3gpp, as platform SMS parsing expects.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: 11 for the eleven-digit sender the tests
        // use.
        pdu.write(from.length());
        pdu.write(0x91); // international number
        // Packs two digits per byte with the second digit in the high nibble, and pads an odd
        // count's last high nibble with 0xF. For 34600999888 the bytes are 0x43, 0x06, 0x90, 0x99,
        // 0x88 and, for the lone final 8, 0xF8.
        for (int i = 0; i < from.length(); i += 2) {
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7); // time stamp
        // UTF-16BE gives two bytes per character with no byte-order mark, the UCS-2 layout. The
        // length byte that follows counts bytes: 42 for the 21-character SMS.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    @Test
    public void incomingSmsPassesTheTextOnToTheVerificationScreens() {
        // Sent through the application, so whichever receiver the app registers for SMS_RECEIVED
        // handles it as a real delivery.
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived("34600999888", SMS));
        idle();
        List<String> actions = new ArrayList<>();
        // Robolectric records every broadcast sent. Only the receiver's re-broadcasts carry an
        // "sms" extra, so the incoming SMS_RECEIVED itself is skipped.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (intent.hasExtra("sms")) {
                actions.add(intent.getAction());
                // The message text is handed on with a trailing newline, hence SMS plus a line
                // break.
                assertEquals(SMS + "\n", intent.getStringExtra("sms"));
                // The text goes to this app alone.
                assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getPackage());
            }
        }
        // Exactly two re-broadcasts, in this order, one per listening screen, each named by its
        // action.
        assertEquals("[VerificationFragment, VerificateAutoSimActivity]", actions.toString());
    }

    @Test
    public void aSixDigitSimOperatorGivesTheThreeDigitNetworkCode() {
        LoginSignupActivity activity = startLoginSignup(1);
        // Worked example: the six-digit operator 334020 splits into its first three digits as MCC
        // and the remaining three, leading zero kept, as MNC.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("334020");
        assertEquals("334", SimInfo.getMcc(activity));
        assertEquals("020", SimInfo.getMnc(activity));
    }

    @Test
    public void addSimThenTheSmsPinIsVerifiedAndAFailureShowsTheActivationError() throws Exception {
        LoginSignupActivity activity = startLoginSignup(1);
        // The number is stored statically before the fragment is shown; it comes back in the
        // activation error text at the end.
        VerificationFragment.setSimData("+34600111222", "");
        // Held requests are recorded but not answered, so runUntilSent can return each one while
        // the fragment still waits.
        TestHelpers.holdRequests();
        activity.showFragment(new VerificationFragment());
        Request<?> addSim = runUntilSent();
        assertEquals(Request.Method.POST, addSim.getMethod());

        // The SMS arrives while the add-SIM POST is still unanswered; its PIN triggers the second
        // request, the verification PUT.
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived("34600999888", SMS));
        Request<?> verify = runUntilSent(2);
        assertEquals(Request.Method.PUT, verify.getMethod());

        // Releasing lets both requests finish; they fail, and the failure replaces the screen with
        // ActivationErrorFragment.
        TestHelpers.releaseRequests();
        TestSupport.awaitRequests();
        assertTrue(shown(activity) instanceof ActivationErrorFragment);
        TextView error = activity.findViewById(R.id.tv_activation_error_text);
        // The expected text is the resource string with its ###1 marker replaced by the number
        // given to setSimData.
        assertEquals(text(R.string.activation_error_text).replace("###1", "+34600111222"), String.valueOf(error.getText()));
    }

    @Test
    public void smsWithoutPinIsIgnoredAndALeftVerificationHearsNoSmsNorEndsItsCountdown() {
        LoginSignupActivity activity = startLoginSignup(1);
        VerificationFragment.setSimData("+34600111222", "");
        TestHelpers.holdRequests();
        activity.showFragment(new VerificationFragment());
        Request<?> addSim = runUntilSent();
        // A text from the sender without a line break holds no PIN.
        activity.sendBroadcast(new Intent("VerificationFragment").putExtra("sms", "Example Phone Co 4321"));
        idle();
        // Still only the add-SIM request: no verification PUT was sent.
        assertEquals(1, TestSupport.sentRequests().size());

        Fragment next = new Fragment();
        // Replacing the verification screen must stop both its SMS listening and its countdown.
        activity.showFragment(next);
        idle();
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived("34600999888", SMS));
        // Runs the clock through the 120 s countdown. Neither the SMS nor the countdown may send a
        // request or change the screen.
        TestSupport.idleFor(120000);
        assertEquals(1, TestSupport.sentRequests().size());
        assertSame(next, shown(activity));
        // The held add-SIM request was never released, so it is cancelled here.
        addSim.cancel();
    }

    @Test
    public void typedPinIsCheckedAndSentAndTheIvrCallIsRequested() throws Exception {
        LoginSignupActivity activity = startLoginSignup(1);
        // As the verification timer shows it after 120 s without an SMS.
        PinVerificationFragment.setSimData("sim-1", "+34600111222", false);
        activity.showFragment(new PinVerificationFragment());
        idle();
        EditText pin = activity.findViewById(R.id.rey_et_pin);
        View check = activity.findViewById(R.id.btn_check_pin_code);
        // An empty PIN sets an error on the field and sends nothing.
        check.performClick();
        assertEquals(text(R.string.verification_code_empty), String.valueOf(pin.getError()));
        assertTrue(TestSupport.sentRequests().isEmpty());

        pin.setText("4321");
        check.performClick();
        // Requests are not held in this test, so a four-digit PIN sends the verification PUT at
        // once.
        Request<?> verify = TestSupport.sentRequests().get(0);
        assertEquals(Request.Method.PUT, verify.getMethod());
        TestSupport.awaitRequests();
        assertTrue(ShadowToast.showedToast(text(R.string.sim_verification_code_wrong)));
        // After the failed check the button is enabled again, so the user can retry.
        assertTrue(check.isEnabled());

        activity.findViewById(R.id.btn_no_sms).performClick();
        idle();
        assertEquals(text(R.string.label_sms_not_received_message), dialogMessage());
        // Confirming asks for the IVR call, the second request sent. It also swaps the no-SMS
        // button for the rl_2 section.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Request<?> call = runUntilSent(2);
        assertEquals(Request.Method.POST, call.getMethod());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_no_sms).getVisibility());
        idle();
        assertEquals(text(R.string.we_are_calling_you).replace("###1", "+34600111222"), dialogMessage());
        // The call is awaited for 20 s: the countdown shows in the IVR section.
        TestSupport.idleFor(1000);
        TextView countdown = activity.findViewById(R.id.tv_error_description2_countdown);
        assertTrue(countdown.isShown());
        // After 1 s of the 20 s wait the text is near 00:19; the pattern accepts 00:10 to 00:19,
        // so timer rounding does not matter.
        assertTrue(String.valueOf(countdown.getText()).matches("00:1\\d"));
    }

    @Test
    public void verifiedFirstSimGoesOnToPresentationOtherwiseTheScreenCloses() {
        LoginSignupActivity activity = startLoginSignup(1);
        // App.currentActivityType is still FIRST_SIM from setUp, which selects the presentation
        // path.
        activity.showFragment(new VerificationOkFragment());
        idle();
        activity.findViewById(R.id.btn_continue).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PresentationActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so -1 proves the extra was set.
        assertEquals(-1, next.getIntExtra("FRAGMENT", 0));
        assertTrue(activity.isFinishing());
        // Continuing resets the type to NONE, and the second run below depends on that.
        assertEquals(ActivityType.NONE, App.currentActivityType);

        LoginSignupActivity other = startLoginSignup(1);
        other.showFragment(new VerificationOkFragment());
        idle();
        other.findViewById(R.id.btn_continue).performClick();
        idle();
        // With the type now NONE no activity is started, yet the screen still finishes.
        assertNull(startedClass(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void activationErrorOffersAddSimOrPresentation() {
        LoginSignupActivity activity = startLoginSignup(1);
        // The number is set statically before the fragment is created.
        ActivationErrorFragment.setErrorMessage("+34600111222");
        activity.showFragment(new ActivationErrorFragment());
        idle();
        activity.findViewById(R.id.btn_add_sim).performClick();
        idle();
        Intent addSim = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSimActivity.class.getName(), addSim.getComponent().getClassName());
        // The fallback is false, so true proves the extra was set.
        assertTrue(addSim.getBooleanExtra("SIM_ERROR", false));

        // The same screen still answers after launching AddSimActivity: continue opens
        // PresentationActivity and finishes.
        activity.findViewById(R.id.btn_continue).performClick();
        idle();
        assertEquals(PresentationActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }
}
