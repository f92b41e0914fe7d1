/*
 * Runs WhileCallActivity as the dialer starts it and steers its network requests through
 * TestSupport and TestHelpers. A plain start lets the callback request fail. acceptedCall instead
 * holds the queue, hands the request a server answer by hand and cancels it so only that answer
 * counts. The controller field keeps the last built activity's lifecycle so a test can pause,
 * resume or stop it, and each start replaces it. The result code the screen finishes with reports
 * how the call ended: RESULT_CANCELED after a failure or hang-up, RESULT_OK when the phone reports
 * the end.
 */
package com.allemex.android.calls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.app.App;
import com.android.volley.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs D1 (place a callback call), D2 (hang up) and D3 (speaker) on WhileCallActivity. */
@RunWith(RobolectricTestRunner.class)
public class WhileCallTest {

    @Before
    public void setUp() {
        Host.prepaidUser();
    }

    private ActivityController<WhileCallActivity> controller;

    /** WhileCallActivity as DialerFragment.startCall starts it. */
    private WhileCallActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhileCallActivity.class);
        intent.putExtra("PHONE", "600123456");
        intent.putExtra("CONTACT_NAME", "Luis");
        controller = Robolectric.buildActivity(WhileCallActivity.class, intent).setup();
        return controller.get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void callbackRequestGoesOutAndItsFailureEndsTheScreenCancelled() throws Exception {
        WhileCallActivity activity = start();
        assertEquals("Luis", text(activity, R.id.tv_contact_name));
        assertEquals("600123456", text(activity, R.id.tv_phone_number));
        // Before any server answer the state line shows label_cdr_state_2.
        assertEquals(activity.getString(R.string.label_cdr_state_2), text(activity, R.id.tv_state_call));
        List<Request<?>> sent = TestSupport.sentRequests();
        // Starting the screen sends exactly one request, a POST, which places the callback call.
        assertEquals(1, sent.size());
        assertEquals(Request.Method.POST, sent.get(0).getMethod());

        TestSupport.awaitRequests();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A failed request finishes the screen cancelled with no "result" extra, unlike the coded
        // results DialerTest feeds the home.
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("result"));
    }

    /** The server accepts the call: its answer (id, max duration) goes to the request's listener. */
    private WhileCallActivity acceptedCall() throws Exception {
        // The queue is held so the request (which fails at once here) waits for this answer.
        TestHelpers.holdRequests();
        WhileCallActivity activity = start();
        // With the queue held the call request is still pending, so it is the first entry.
        Request<?> cdr = TestSupport.pendingRequests().get(0);
        TestHelpers.deliver(cdr, "{\"\":\"90\"}");
        // Cancelling after the hand delivery keeps the released queue from passing the request's
        // own failure to its listener, which would end the screen as in the first test.
        cdr.cancel();
        TestHelpers.releaseRequests();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void acceptedCallShowsItsLimitAndHangupAsksTheServerToEndIt() throws Exception {
        WhileCallActivity activity = acceptedCall();
        // The answer's value 90 is shown as a limit of 1 min 30 s; the whole state text serves as
        // the assertion's failure message.
        assertTrue(text(activity, R.id.tv_state_call), text(activity, R.id.tv_state_call).contains("1 min 30 s"));

        activity.findViewById(R.id.rey_fab_hangup).performClick();
        // The accepted request was cancelled, so the one pending request is the hang-up, sent as a
        // PUT.
        List<Request<?>> sent = TestSupport.pendingRequests();
        assertEquals(1, sent.size());
        assertEquals(Request.Method.PUT, sent.get(0).getMethod());
        TestSupport.awaitRequests();
        assertTrue(activity.isFinishing());
        // Hanging up finishes the screen with RESULT_CANCELED, the same code a failure gives.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void speakerTogglesOnceTheCallRingsAndTheScreenHearsTheCallAfterAPause() throws Exception {
        WhileCallActivity activity = acceptedCall();
        // A permission dialog is enough to pause and resume the screen.
        controller.pause().resume();
        View speaker = activity.findViewById(R.id.rey_fab_speaker);
        // The speaker stays disabled until the call-screen broadcast with the ringing number
        // arrives and 1500 ms have passed.
        assertFalse(speaker.isEnabled());
        activity.sendBroadcast(new Intent("WhileCallFragment").putExtra("PHONE_NUMBER", "+34555000111"));
        TestSupport.idleFor(1500);
        assertTrue(speaker.isEnabled());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        speaker.performClick();
        assertTrue(audio.isSpeakerphoneOn());
        speaker.performClick();
        assertFalse(audio.isSpeakerphoneOn());
        // The third tap leaves the speakerphone on when the call ends.
        speaker.performClick();

        // The phone ends the call with the speaker on; the next call's first tap turns it on.
        activity.sendBroadcast(new Intent("WhileCallFragment").putExtra("END_CALL", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // An END_CALL broadcast finishes the screen with RESULT_OK, which the dialer answers by
        // re-enabling calls and clearing the number.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first screen is taken out of the resumed state before acceptedCall builds the next
        // one into controller.
        controller.pause().stop();
        activity = acceptedCall();
        activity.sendBroadcast(new Intent("WhileCallFragment").putExtra("PHONE_NUMBER", "+447700900123"));
        TestSupport.idleFor(1500);
        activity.findViewById(R.id.rey_fab_speaker).performClick();
        // audio is the manager fetched from the first screen. The new screen's first tap leaves
        // the speakerphone on even though it was already on.
        assertTrue(audio.isSpeakerphoneOn());
    }
}
