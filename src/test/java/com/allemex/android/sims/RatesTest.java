/*
 * Robolectric tests of the rate screens: HomeActivity's rates section, RateDetailActivity pricing
 * a call to a chosen country, and RateChangeActivity changing a SIM's plan. The rate activities
 * open from an Intent built by rateIntent, after setUp leaves a prepaid user, a client token and
 * two stored countries. Requests are sent for real and fail once TestSupport.awaitRequests runs,
 * so the tests follow the error paths. Other answers come from fetching a screen's named Volley
 * listener through TestHelpers.listener and calling it directly with a status or a body. Every
 * listener tried with 410 ends the session; 403 ends it for the current-plan request but not for
 * the rates section's SIM list.
 */
package com.allemex.android.sims;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.AddSimActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.activity.RateChangeActivity;
import com.allemex.android.activity.RateDetailActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.fragment.RateFragment;
import com.allemex.android.model.Country;
import com.allemex.android.model.UserDataFromServer;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rey.material.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.allemex.android.TestHelpers.dialogMessage;
import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.TestHelpers.listener;
import static com.allemex.android.TestHelpers.logged;
import static com.allemex.android.TestHelpers.startHome;
import static com.allemex.android.TestHelpers.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs H1 (rates section), H2 (rate to a destination), H3 (change the price plan). */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        // As PresentationFragment's UserDataSuccessListener leaves it for a prepaid client.
        App.userData = new UserDataFromServer();
        App.userData.setClientType("PREPAID");
        App.userData.setLogin("ana@example.com");
        App.userData.setBalance(BigDecimal.valueOf(5.0));
        App.userData.setCurrencySymbol("€");
        App.userName = "";
        App.userPhone = "";
        App.clientToken = "client-1";
        // The countries MainActivity stores from the server.
        AppDatabase.saveCountry(RuntimeEnvironment.getApplication(), new Country("España", "ES", "ESP", "+34"));
        AppDatabase.saveCountry(RuntimeEnvironment.getApplication(), new Country("Alemania", "DE", "DEU", "+49"));
    }

    /**
     * Builds the Intent both rate activities read. ALPHA2 picks the country shown as location A
     * from the stored table, and ID_SIM and PHONE_NUMBER name the SIM. Callers may override an
     * extra, as the missing-country test does with FR.
     */
    static Intent rateIntent(Class<?> target) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), target);
        intent.putExtra("ALPHA2", "ES");
        intent.putExtra("ID_SIM", "7");
        intent.putExtra("PHONE_NUMBER", "+34600111222");
        return intent;
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so each call checks the newest start
     * not yet checked. A logout starts MainActivity and finishes the screen.
     */
    static void assertLoggedOut(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratesSectionAsksForTheSimsShowsErrorAndOpensAddSim() throws Exception {
        // HomeActivity shows RateFragment in container_body, and the fragment asks for the SIM
        // list with one GET.
        HomeActivity activity = startHome(HomeActivity.class, 4);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof RateFragment);
        List<Request<?>> sent = TestSupport.sentRequests();
        assertEquals(1, sent.size());
        assertEquals(Request.Method.GET, sent.get(0).getMethod());

        // The failed SIM list shows rl_error_sim in place of the rates scroll view.
        TestSupport.awaitRequests();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_error_sim).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scrollView).getVisibility());

        activity.findViewById(R.id.btn_add_sim).performClick();
        idle();
        assertEquals(AddSimActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void simListErrorsOfTheRatesSection() throws Exception {
        HomeActivity activity = startHome(HomeActivity.class, 4);
        RateFragment fragment = (RateFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // Returns an instance of the named listener class bound to this fragment, so each status
        // can be fed to it without a network request.
        Response.ErrorListener listener = listener("fragment.ListSimsErrorListener", RateFragment.class, fragment);
        // 403 only shows the error view here; the screen stays open.
        listener.onErrorResponse(status(403));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_error_sim).getVisibility());
        assertFalse(activity.isFinishing());
        listener.onErrorResponse(status(410));
        assertLoggedOut(activity);
    }

    @Test
    public void rateDetailRequestsTheExampleNumberOfTheChosenCountry() throws Exception {
        // setup runs the activity through create, start and resume, so its views are filled before
        // the checks.
        RateDetailActivity activity = Robolectric.buildActivity(RateDetailActivity.class, rateIntent(RateDetailActivity.class)).setup().get();
        idle();
        // The ES from rateIntent is looked up in the country table saved in setUp to show its
        // name.
        assertEquals("España", ((TextView) activity.findViewById(R.id.rey_tv_location_a)).getText().toString());
        assertEquals("+34600111222", ((TextView) activity.findViewById(R.id.rey_tv_number_a)).getText().toString());
        // The first choice prices a fixed line, the second a mobile (PriceClickListener).
        assertEquals(activity.getString(R.string.label_phone_fixed), ((TextView) activity.findViewById(R.id.switches_rb1)).getText().toString());
        assertEquals(activity.getString(R.string.label_phone_mobile), ((TextView) activity.findViewById(R.id.switches_rb2)).getText().toString());

        Spinner spinner = (Spinner) activity.findViewById(R.id.rey_spn_location_b);
        View search = activity.findViewById(R.id.btn_search_rate);
        // Position 0 is "choose a country": no example number, so no search.
        spinner.setSelection(0);
        idle();
        assertFalse(search.isEnabled());
        // Position 2 is a stored country with an example number, which enables the search button.
        spinner.setSelection(2);
        idle();
        assertTrue(search.isEnabled());

        // Searching sends one GET and disables the button until an answer arrives.
        search.performClick();
        List<Request<?>> sent = TestSupport.sentRequests();
        assertEquals(1, sent.size());
        assertEquals(Request.Method.GET, sent.get(0).getMethod());
        assertFalse(search.isEnabled());

        // The failure shows the generic toast and enables the button again.
        TestSupport.awaitRequests();
        assertEquals(activity.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        assertTrue(search.isEnabled());
    }

    @Test
    public void rateDetailErrorsByStatus() throws Exception {
        RateDetailActivity activity = Robolectric.buildActivity(RateDetailActivity.class, rateIntent(RateDetailActivity.class)).setup().get();
        idle();
        Response.ErrorListener listener = listener("activity.RateSimErrorListener", RateDetailActivity.class, activity);

        // 400 means the number was refused: a dialog says so and search is enabled again.
        listener.onErrorResponse(status(400));
        idle();
        assertEquals(activity.getString(R.string.wrong_phone_number), dialogMessage());
        assertTrue(activity.findViewById(R.id.btn_search_rate).isEnabled());

        // A 500 only shows the generic toast.
        listener.onErrorResponse(status(500));
        assertEquals(activity.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        listener.onErrorResponse(status(410));
        assertLoggedOut(activity);
    }

    @Test
    public void rateChangeAsksForThePlanAndKeepsChangeOffWithoutOne() throws Exception {
        // Opening the screen sends one GET for the plan data.
        RateChangeActivity activity = Robolectric.buildActivity(RateChangeActivity.class, rateIntent(RateChangeActivity.class)).setup().get();
        idle();
        assertEquals("España", ((TextView) activity.findViewById(R.id.rey_tv_location_a)).getText().toString());
        assertEquals("+34600111222", ((TextView) activity.findViewById(R.id.rey_tv_number_a)).getText().toString());
        List<Request<?>> sent = TestSupport.sentRequests();
        assertEquals(1, sent.size());
        assertEquals(Request.Method.GET, sent.get(0).getMethod());

        // Without a plan the change button stays disabled and the screen stays open. The failure
        // is logged under callRatesDetail and shown in a dialog.
        TestSupport.awaitRequests();
        assertFalse(activity.findViewById(R.id.btn_change_rate).isEnabled());
        assertFalse(activity.isFinishing());
        assertTrue(logged("callRatesDetail"));
        assertEquals(activity.getString(R.string.generic_error), dialogMessage());
    }

    @Test
    public void rateScreensOpenForACountryMissingFromTheTable() {
        for (Class<? extends Activity> screen : Arrays.asList(RateChangeActivity.class, RateDetailActivity.class)) {
            // FR is absent from the table saved in setUp; the screen must still open and show the
            // number.
            Activity activity = Robolectric.buildActivity(screen, rateIntent(screen).putExtra("ALPHA2", "FR")).setup().get();
            assertEquals("+34600111222", ((TextView) activity.findViewById(R.id.rey_tv_number_a)).getText().toString());
        }
    }

    @Test
    public void planRequestFailuresShowTheErrorAndABadListKeepsTheLastOne() throws Exception {
        // Held requests never answer, so only the direct listener calls below change the screen.
        TestHelpers.holdRequests();
        RateChangeActivity activity = Robolectric.buildActivity(RateChangeActivity.class, rateIntent(RateChangeActivity.class)).setup().get();
        idle();
        for (String name : new String[]{"activity.RatesErrorListener", "activity.RateSimDetailErrorListener"}) {
            TestHelpers.<Response.ErrorListener>listener(name, RateChangeActivity.class, activity).onErrorResponse(status(500));
            assertEquals(activity.getString(R.string.generic_error), dialogMessage());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // Dismissed, so the next listener's check sees a dialog that listener showed itself.
            ShadowDialog.getLatestDialog().dismiss();
        }

        // Two plans (ids 1 and 2; the field names are blank here), then a list whose second plan
        // lacks its fields.
        Response.Listener<String> plans = listener("activity.RatesResponseListener", RateChangeActivity.class, activity);
        plans.onResponse("[{\"\": 1.5}, {\"\": 2.5}]");
        idle();
        // The bad list must leave the first list's two plans in the spinner, so position 2 still
        // exists and choosing it enables the change button.
        plans.onResponse("[{\"\": 1.5}, {}]");
        idle();
        ((Spinner) activity.findViewById(R.id.rey_spn_rates)).setSelection(2);
        idle();
        assertTrue(activity.findViewById(R.id.btn_change_rate).isEnabled());
    }

    @Test
    public void planErrorsByStatus() throws Exception {
        RateChangeActivity activity = Robolectric.buildActivity(RateChangeActivity.class, rateIntent(RateChangeActivity.class)).setup().get();
        idle();
        // ChangeRateErrorListener answers the PUT of ChangeRateClickListener: 409 tells the user,
        // 410 ends the session.
        Response.ErrorListener change = listener("activity.ChangeRateErrorListener", RateChangeActivity.class, activity);
        change.onErrorResponse(status(409));
        assertEquals(activity.getString(R.string.error_change_rate), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        change.onErrorResponse(status(410));
        assertLoggedOut(activity);

        // The current-plan request ends the session on 403.
        TestHelpers.<Response.ErrorListener>listener("activity.RateSimDetailErrorListener", RateChangeActivity.class, activity)
                .onErrorResponse(status(403));
        // The same activity is reused: the earlier Intent was already removed, so this checks the
        // start caused by 403.
        assertLoggedOut(activity);
    }
}
