/*
 * Exercises the two home activities, personal and business, and the PresentationActivity that
 * loads the account before them. setUp and loadedAccount write the static App fields these screens
 * read, because those fields survive from one test to the next. Each test then builds its activity
 * through Robolectric or startHome, whose second argument picks the section to open: on the
 * personal home -1 is welcome, 0 dialer, 3 balance, 5 my account and 8 support. Helpers read the
 * fragment in container_body, tap drawer rows with real touch events and send Back as a key pair
 * to a section's view. TestSupport lets a test count network requests, wait for them or hold them.
 */
package com.allemex.android.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.BuyCreditsActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.activity.SimInventoryActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.fragment.BalanceFragment;
import com.allemex.android.fragment.DialerFragment;
import com.allemex.android.fragment.MyAccountFragment;
import com.allemex.android.fragment.NotificationsFragment;
import com.allemex.android.fragment.PresentationFragment;
import com.allemex.android.fragment.SupportFragment;
import com.allemex.android.fragment.HomeWelcomeFragment;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.model.UserDataFromServer;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import static com.allemex.android.TestHelpers.startHome;
import static com.allemex.android.TestHelpers.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A15 (load the account), B1 (drawer), B2 (welcome), K1 (my account), K2 (log out), K3 (support). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        App.clientToken = null;
        App.userName = "";
        App.userPhone = "";
        App.userData = new UserDataFromServer();
        App.activeSim = null;
        // Every test starts with no token, no SIM, no country code and an empty user record; tests
        // that need a logged-in account add one with loadedAccount.
        App.countryCode = null;
    }

    /** The App state PresentationFragment leaves behind once the account has loaded. */
    private static void loadedAccount(String clientType) {
        App.clientToken = "user-token";
        App.userData.setClientType(clientType);
        App.userData.setLogin("ana@example.org");
        App.userData.setBalance(new BigDecimal("4.5"));
        App.userData.setSharedBalanceIn(new BigDecimal("0.5"));
        App.userData.setCurrencyCode("EUR");
        App.userData.setCurrencySymbol("€");
        App.activeSim = new SimFromServer(7, "+34600000001", true, false);
    }

    private static Fragment section(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Opens the drawer, taps its row and lets the drawer close, as a finger on the device does. */
    private static void tapDrawerRow(AppCompatActivity activity, int row) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation so its list is laid out by the next idle.
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
        // Scrolling brings the row into the layout and the idle lays it out; without both,
        // findViewByPosition returns null for rows off screen.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View child = list.getLayoutManager().findViewByPosition(row);
        // The touch lands 5 px inside the row's top-left corner, in the list's own coordinates, so
        // it hits that row and no other.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap, as a finger delivers it.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The row's listener starts the closing slide; the frames that end it are the host's.
        drawer.closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's white row icons and titles stand on a dark colour. */
    private static void assertRowsReadable(AppCompatActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
        // The cast needs the list's parent background to be a plain ColorDrawable. Only the first
        // row's title is checked for white text.
        assertNotEquals(Color.WHITE, ((ColorDrawable) ((View) list.getParent()).getBackground()).getColor());
        TextView title = list.getChildAt(0).findViewById(R.id.title);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
    }

    /** One press of Back: the key-down and the key-up event; true if the view consumed both. */
    private static boolean pressBack(Fragment fragment) {
        View view = fragment.getView();
        // The single & runs both dispatches even when the key-down is not consumed, so the view
        // always sees a full press. The result is true only if both were consumed.
        return view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                & view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void presentationLoadsTheAccountAndOffersRetryAfterTheError() throws Exception {
        // As the login code starts it: the token saved, then PresentationActivity with no extras.
        UserDatabase.saveUserToken(RuntimeEnvironment.getApplication(), "user-token");
        App.countryCode = "34";
        PresentationActivity activity = Robolectric.buildActivity(PresentationActivity.class).setup().get();
        // With the country known and no section asked for, the home opens at the dialer.
        assertEquals(0, ((PresentationFragment) section(activity)).fragmentIndex);
        List<Request<?>> sent = TestSupport.sentRequests();
        assertEquals(1, sent.size());
        assertEquals(Request.Method.GET, sent.get(0).getMethod());
        // App.clientToken is set from the token saved in UserDatabase as the screen starts.
        assertEquals("user-token", App.clientToken);

        TestSupport.awaitRequests();
        // The user-data request fails here, so the error panel replaces the loading one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());

        activity.findViewById(R.id.btn_retry).performClick();
        // Retry sends a second user-data request and swaps the panels back; awaitRequests lets it
        // end so nothing is left pending.
        assertEquals(2, TestSupport.sentRequests().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_error).getVisibility());
        TestSupport.awaitRequests();
    }

    @Test
    public void accountLoadErrorsKeepTheScreenOn403AndLogOutOn410() throws Exception {
        UserDatabase.saveUserToken(RuntimeEnvironment.getApplication(), "user-token");
        // Holding the queue keeps the request pending long enough to take its error listener.
        TestHelpers.holdRequests();
        PresentationActivity activity = Robolectric.buildActivity(PresentationActivity.class).setup().get();
        // The user-data request's error listener, given the status codes the server may answer.
        Response.ErrorListener userData = TestSupport.sentRequests().get(0).getErrorListener();
        TestHelpers.releaseRequests();
        // Releasing and waiting lets the real failure play out first, so the two calls below act
        // on a settled screen.
        TestSupport.awaitRequests();

        userData.onErrorResponse(status(403));
        // A 403 neither starts another screen nor finishes this one.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        userData.onErrorResponse(status(410));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // A 410 logs out: the launcher starts, this screen finishes and App.clientToken is left
        // empty.
        assertEquals("", App.clientToken);
    }

    @Test
    public void personalDrawerHasTenSectionsAndOpensEach() {
        loadedAccount("PREPAID");
        HomeActivity activity = startHome(HomeActivity.class, 3);
        assertTrue(section(activity) instanceof BalanceFragment);
        assertEquals("Saldo", activity.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
        // The personal drawer has ten rows: 3 balance, 5 my account, 7 notifications, 8 support
        // and 9 log out.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("ana@example.org", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        tapDrawerRow(activity, 5);
        assertTrue(section(activity) instanceof MyAccountFragment);
        assertEquals("Mi cuenta", activity.getSupportActionBar().getTitle());
        tapDrawerRow(activity, 7);
        assertTrue(section(activity) instanceof NotificationsFragment);
        tapDrawerRow(activity, 8);
        assertTrue(section(activity) instanceof SupportFragment);
        assertRowsReadable(activity);

        // Log-out over Balance, the default section, whose menu is rebuilt as the drawer closes.
        tapDrawerRow(activity, 3);
        tapDrawerRow(activity, 9);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bnessDrawerHasSixSectionsWithMyAccountAtThree() {
        loadedAccount("BUSINESS");
        HomeActivityBness activity = startHome(HomeActivityBness.class, 0);
        assertTrue(section(activity) instanceof DialerFragment);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.drawerList);
        // The business drawer has six rows: 0 dialer, 3 my account and 5 log out.
        assertEquals(6, list.getAdapter().getItemCount());

        tapDrawerRow(activity, 3);
        assertTrue(section(activity) instanceof MyAccountFragment);
        assertEquals("Mi cuenta", activity.getSupportActionBar().getTitle());
        assertRowsReadable(activity);
        // Log-out over the Dialer, the default section.
        tapDrawerRow(activity, 0);
        tapDrawerRow(activity, 5);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeyLeadsPersonalToBalanceAndBnessToDialer() {
        loadedAccount("PREPAID");
        HomeActivity home = startHome(HomeActivity.class, 5);
        // The counter is a one-element array so the anonymous callback can change it. The false
        // flag leaves fragments nested inside sections uncounted.
        final int[] created = {0};
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                created[0]++;
            }
        }, false);
        // The change of section is posted, so the looper is idled before the new section is read.
        assertTrue(pressBack(section(home)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section(home) instanceof BalanceFragment);
        // Back from my account lands on balance and sets the static currentFragmentIndex to 3, its
        // index.
        assertEquals(3, HomeActivity.currentFragmentIndex);
        // One press, one new section.
        assertEquals(1, created[0]);
        home = startHome(HomeActivity.class, 0);
        // Back from the dialer, index 0, also goes to balance on the personal home.
        assertTrue(pressBack(section(home)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section(home) instanceof BalanceFragment);

        App.userData.setClientType("BUSINESS");
        // The client type becomes BUSINESS before the business home starts; index 4 opens support
        // there.
        HomeActivityBness bness = startHome(HomeActivityBness.class, 4);
        assertTrue(section(bness) instanceof SupportFragment);
        assertTrue(pressBack(section(bness)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section(bness) instanceof DialerFragment);
        assertEquals(0, HomeActivityBness.currentFragmentIndex);
        // On the Bness home the dialer leaves Back to the activity.
        assertFalse(pressBack(section(bness)));
    }

    @Test
    public void welcomeAfterTheFirstSimLeadsToBalanceOrBuyingCredit() {
        loadedAccount("PREPAID");
        // Index -1 opens the welcome section shown after the first SIM.
        HomeActivity activity = startHome(HomeActivity.class, -1);
        assertTrue(section(activity) instanceof HomeWelcomeFragment);

        activity.findViewById(R.id.btn_buy_credit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BuyCreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Buying credit starts BuyCreditsActivity and switches the home beneath it to balance,
        // index 3, so that is the section the user comes back to.
        assertTrue(section(activity) instanceof BalanceFragment);
        assertEquals(3, HomeActivity.currentFragmentIndex);
    }

    @Test
    public void myAccountShowsTheProfileAndItsAccountRowOpensTheSims() {
        loadedAccount("PREPAID");
        App.userName = "Ana Pérez";
        HomeActivity activity = startHome(HomeActivity.class, 5);
        // The user name, login and currency code fill the three profile fields of my account,
        // index 5.
        assertEquals("Ana Pérez", ((TextView) activity.findViewById(R.id.rey_tv_username)).getText().toString());
        assertEquals("ana@example.org", ((TextView) activity.findViewById(R.id.rey_tv_b)).getText().toString());
        assertEquals("EUR", ((TextView) activity.findViewById(R.id.rey_tv_c)).getText().toString());

        // The account row rl_a opens the SIM list.
        activity.findViewById(R.id.rl_a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SimInventoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToTheLauncher() {
        // A token saved in UserDatabase lets the last assertion show that log-out also removes the
        // stored user.
        UserDatabase.saveUserToken(RuntimeEnvironment.getApplication(), "user-token");
        loadedAccount("PREPAID");
        HomeActivity activity = startHome(HomeActivity.class, 5);

        // rl_d is the log-out row of my account.
        activity.findViewById(R.id.rl_d).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", App.clientToken);
        assertNull(App.activeSim);
        // Log-out empties the token, drops the active SIM and leaves a user record with no login.
        assertNull(App.userData.getLogin());
        assertFalse(UserDatabase.hasUser(activity));
    }

    @Test
    public void supportLinksStartTheirIntents() {
        loadedAccount("PREPAID");
        HomeActivity activity = startHome(HomeActivity.class, 8);
        // The three arrays are parallel: view i must start an intent with action i and data URI i.
        int[] views = {R.id.rey_tv_phone, R.id.rey_tv_email, R.id.rey_tv_link, R.id.rey_tv_facebook, R.id.rey_tv_twitter};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_VIEW, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        String[] uris = {"tel:+34 000 000 000", "mailto:support@carrier.example", "http://www.carrier.example",
                "http://facebook.com/CarrierApp", "http://www.twitter.com/CarrierApp"};
        for (int i = 0; i < views.length; i++) {
            activity.findViewById(views[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], started.getAction());
            // Uri.decode undoes percent-escapes in the data string, such as the spaces in the tel:
            // number, before comparing.
            assertEquals(uris[i], Uri.decode(started.getDataString()));
        }
    }
}
