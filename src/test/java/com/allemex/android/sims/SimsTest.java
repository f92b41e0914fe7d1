/*
 * Robolectric tests of the SIM inventory and of adding a SIM. SimInventoryActivity asks for the
 * SIM list and hands each SIM to its private runSimTask, which parses the number and lists the SIM
 * in the SimAdapter behind listSims. The list helper calls that method by reflection to fill the
 * list without a server. Choosing another SIM sends a chain of requests; the tests call its
 * success listeners directly, and these set App.activeSim, App.pendingSim and App.selectedSim in
 * turn. AddSimActivity checks and confirms a typed number, then starts AddSimActivity2, whose
 * registration request fails and shows the activation error.
 */
package com.allemex.android.sims;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.AddSimActivity;
import com.allemex.android.activity.AddSimActivity2;
import com.allemex.android.activity.SimInventoryActivity;
import com.allemex.android.adapter.SimAdapter;
import com.allemex.android.app.App;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.fragment.ActivationErrorFragment;
import com.allemex.android.model.Country;
import com.allemex.android.model.SimFromServer;
import com.android.volley.Request;
import com.android.volley.Response;
import com.rey.material.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.util.List;

import static com.allemex.android.TestHelpers.dialogMessage;
import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.TestHelpers.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I1 (list SIMs), I2 (per-SIM actions), I3 (add a new SIM). */
@RunWith(RobolectricTestRunner.class)
public class SimsTest {

    /**
     * The tests build other SIMs the same way; the one named unvalidated passes false as the third
     * argument.
     */
    private final SimFromServer active = new SimFromServer(1, "+34600111222", true, false);

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        // The number tasks (libphonenumber) run at once; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        App.clientToken = "client-1";
        // The list compares against this SIM: its row starts checked, and choosing it sends
        // nothing.
        App.activeSim = active;
        AppDatabase.saveCountry(RuntimeEnvironment.getApplication(), new Country("España", "ES", "ESP", "+34"));
        AppDatabase.saveCountry(RuntimeEnvironment.getApplication(), new Country("Alemania", "DE", "DEU", "+49"));
    }

    /** Each SIM as SimListResponseListener hands it on: its number is parsed, then it is listed. */
    static SimAdapter list(SimInventoryActivity activity, SimFromServer... sims) throws Exception {
        // runSimTask is private, so it is fetched by name and made accessible; each call starts
        // the number task for one SIM.
        Method runSimTask = SimInventoryActivity.class.getDeclaredMethod("runSimTask", SimFromServer.class);
        runSimTask.setAccessible(true);
        for (SimFromServer sim : sims) {
            runSimTask.invoke(activity, sim);
        }
        // Idle time lets the task results posted to the main looper reach the adapter before it is
        // read.
        TestSupport.idleFor(500);
        return (SimAdapter) ((RecyclerView) activity.findViewById(R.id.listSims)).getAdapter();
    }

    /** A control of the row at position, once the list has been laid out. */
    static View row(RecyclerView rows, int position, int id) {
        // findViewHolderForAdapterPosition returns null for rows not yet laid out, so the looper
        // is run first.
        TestSupport.idleFor(100);
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void simListAsksTheServerShowsErrorAndItsControlsWork() throws Exception {
        SimInventoryActivity activity = Robolectric.buildActivity(SimInventoryActivity.class).setup().get();
        // Opening the screen sends the SIM list GET; its failure shows the error layout.
        assertEquals(1, TestSupport.sentRequests().size());
        assertEquals(Request.Method.GET, TestSupport.sentRequests().get(0).getMethod());
        TestSupport.awaitRequests();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_error_sim).getVisibility());

        // Retry hides the error and asks again.
        activity.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_error_sim).getVisibility());
        // The retry is the second request.
        assertEquals(2, TestSupport.sentRequests().size());
        TestSupport.awaitRequests();

        activity.findViewById(R.id.btn_add_sim).performClick();
        idle();
        assertEquals(AddSimActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clicking every ImageButton in the toolbar reaches the navigation button, which finishes
        // the screen.
        android.view.ViewGroup toolbar = (android.view.ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void simListErrorsByStatusAndParsedSimsGetTheirRegion() throws Exception {
        SimInventoryActivity activity = Robolectric.buildActivity(SimInventoryActivity.class).setup().get();
        TestSupport.awaitRequests();
        // Numbers parse without a SIM country only in international form; others are left out.
        SimAdapter adapter = list(activity, active, new SimFromServer(2, "+4930123456", true, false),
                new SimFromServer(3, "600999888", true, false));
        // Three SIMs in, two listed: 600999888 is dropped, +34600111222 gives ES and +4930123456
        // gives DE.
        assertEquals(2, adapter.getItemCount());
        assertEquals("ES", adapter.getSim(0).getCountryRegion());
        assertEquals("DE", adapter.getSim(1).getCountryRegion());

        Response.ErrorListener listener = errors("activity.SimListErrorListener", activity);
        // A 500 shows the error layout and keeps the screen; the 410 after it logs out.
        listener.onErrorResponse(status(500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_error_sim).getVisibility());
        assertFalse(activity.isFinishing());
        listener.onErrorResponse(status(410));
        RatesTest.assertLoggedOut(activity);
    }

    @Test
    public void choosingASimTellsTheServerInAChainAndTheInfoIconOpensItsVerification() throws Exception {
        SimInventoryActivity activity = Robolectric.buildActivity(SimInventoryActivity.class).setup().get();
        TestSupport.awaitRequests();
        SimFromServer other = new SimFromServer(2, "+34600333444", true, false);
        SimFromServer unvalidated = new SimFromServer(3, "+34600555666", false, false);
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.listSims);
        list(activity, active, other, unvalidated);
        // All three rows are laid out, in the order they were listed.
        assertEquals(3, rows.getChildCount());
        assertTrue(((android.widget.RadioButton) row(rows, 0, R.id.radioButton)).isChecked());
        // The unvalidated SIM cannot be chosen: its radio button is disabled.
        assertFalse(row(rows, 2, R.id.radioButton).isEnabled());
        // A holder rebound for an unvalidated SIM, then a validated one, shows each SIM's own state.
        RecyclerView.ViewHolder reused = rows.findViewHolderForAdapterPosition(0);
        TextView number = (TextView) reused.itemView.findViewById(R.id.tv_number);
        // Binding position 2 into row 0's holder shows the info icon. Binding 0 back must restore
        // black number text, so nothing of the unvalidated SIM stays in the reused row.
        rows.getAdapter().onBindViewHolder(reused, 2);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.iv_info).getVisibility());
        rows.getAdapter().onBindViewHolder(reused, 0);
        assertEquals(android.graphics.Color.BLACK, number.getCurrentTextColor());

        // The active SIM's radio button asks nothing; another SIM's sends the default-SIM PUT.
        row(rows, 0, R.id.radioButton).performClick();
        // Still only the list request.
        assertEquals(1, TestSupport.sentRequests().size());
        row(rows, 1, R.id.radioButton).performClick();
        // A progress dialog covers the default-SIM PUT until it fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(Request.Method.PUT, TestSupport.sentRequests().get(1).getMethod());
        TestSupport.awaitRequests();
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.generic_error), dialogMessage());
        // The failed PUT leaves App.activeSim unchanged.
        assertEquals(active, App.activeSim);

        row(rows, 2, R.id.iv_info).performClick();
        idle();
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSimActivity2.class.getName(), verify.getComponent().getClassName());
        // The SIM id travels as a string: 3, from the unvalidated SIM.
        assertEquals("3", verify.getStringExtra("SIM_ID"));
        assertTrue(verify.getBooleanExtra("SIM_ERROR", false));

        // Each answer of the chain stores the SIM and sends the next step (preferred A, then C).
        row(rows, 1, R.id.radioButton).performClick();
        // Each success listener is fed an empty body; the chain runs default, then preferred A,
        // then preferred C.
        success("activity.SetDefaultSimSuccessListener", activity);
        assertEquals(other, App.activeSim);
        success("activity.SetPreferredNumberASuccessListener", activity);
        assertEquals(other, App.pendingSim);
        success("activity.SetPreferredNumberCSuccessListener", activity);
        assertEquals(other, App.selectedSim);
        // list, failed default, then default, A, C and the list loaded again
        assertEquals(6, TestSupport.sentRequests().size());

    }

    /**
     * Feeds an empty body to the named success listener bound to the activity.
     */
    static void success(String className, SimInventoryActivity activity) throws Exception {
        TestHelpers.<Response.Listener<String>>listener(className, SimInventoryActivity.class, activity).onResponse("");
    }

    /**
     * Returns the named error listener bound to the activity, so a test can feed it statuses.
     */
    static Response.ErrorListener errors(String className, SimInventoryActivity activity) throws Exception {
        return TestHelpers.listener(className, SimInventoryActivity.class, activity);
    }

    @Test
    public void simActionErrorsLogOutOn403And410() throws Exception {
        SimInventoryActivity activity = Robolectric.buildActivity(SimInventoryActivity.class).setup().get();
        TestSupport.awaitRequests();
        // The three steps of the SIM choice share SetDefaultSimErrorListener's handling.
        Response.ErrorListener listener = errors("activity.SetDefaultSimErrorListener", activity);
        // A 500 leaves the screen open; the 403 after it logs out.
        listener.onErrorResponse(status(500));
        assertFalse(activity.isFinishing());
        listener.onErrorResponse(status(403));
        RatesTest.assertLoggedOut(activity);
        // A fresh screen is needed for 410, because the first one is already finishing.
        SimInventoryActivity second = Robolectric.buildActivity(SimInventoryActivity.class).setup().get();
        errors("activity.SetDefaultSimErrorListener", second).onErrorResponse(status(410));
        RatesTest.assertLoggedOut(second);
    }

    @Test
    public void newSimNumberIsConfirmedAndItsVerificationStarts() throws Exception {
        AddSimActivity activity = Robolectric.buildActivity(AddSimActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.rey_et_phone)).setText(" 600111222 ");
        activity.findViewById(R.id.btn_continue).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The question names +34600111222 in place of ###1.
        assertEquals(activity.getString(R.string.correct_number_question).replace("###1", "+34600111222"), dialogMessage());

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSimActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("+34600111222", next.getStringExtra("NUMBER_TO_REGISTER"));
        // The fallback is true, so false proves the extra was set.
        assertFalse(next.getBooleanExtra("SIM_ERROR", true));
        assertTrue(activity.isFinishing());

        // AddSimActivity2 registers the number (VerificationFragment); the request fails here and
        // the activation error is shown.
        AddSimActivity2 verification = Robolectric.buildActivity(AddSimActivity2.class, next).setup().get();
        idle();
        assertEquals(Request.Method.POST, TestSupport.sentRequests().get(0).getMethod());
        TestSupport.awaitRequests();
        assertTrue(verification.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof ActivationErrorFragment);
    }

    @Test
    public void newSimNumberChecks() throws Exception {
        AddSimActivity activity = Robolectric.buildActivity(AddSimActivity.class).setup().get();
        idle();
        EditText phone = (EditText) activity.findViewById(R.id.rey_et_phone);
        EditText promo = (EditText) activity.findViewById(R.id.rey_et_promo_code);
        View next = activity.findViewById(R.id.btn_continue);

        // Seventeen characters, one over what passes, while the phone field is empty: one click
        // reports both errors.
        promo.setText("12345678901234567");
        next.performClick();
        idle();
        assertEquals(activity.getString(R.string.phone_empty), phone.getError().toString());
        assertEquals(activity.getString(R.string.promotional_code_too_long), promo.getError().toString());
        // Failed checks leave the continue button enabled.
        assertTrue(next.isEnabled());

        // Sixteen characters pass; a number libphonenumber cannot read is refused.
        promo.setText("1234567890123456");
        phone.setText("x");
        next.performClick();
        idle();
        assertEquals(activity.getString(R.string.wrong_phone_number), phone.getError().toString());
        // No confirmation dialog was ever shown, because the number was refused before it.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(next.isEnabled());
    }
}
