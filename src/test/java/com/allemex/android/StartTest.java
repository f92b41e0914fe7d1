/*
 * Starts the application and MainActivity under Robolectric, with and without a saved app token.
 * Each test first runs the shared host setup, which records the requests App's queue sends.
 * Without a token, it checks that one token request goes out and that its failure leaves the
 * screen waiting. With a token, it checks the welcome pager and the login and signup intents its
 * buttons start.
 */
package com.allemex.android;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.allemex.android.activity.LoginSignupActivity;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.fragment.WelcomeFragment;
import com.android.volley.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs L5 (the application), A1 (app token) and A3 (onboarding) from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.hostSetup();
    }

    @Test
    public void appStartsWithItsRequestQueue() {
        // The manifest application is the test subclass of App, so this checks that App itself was
        // created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getInstance().getRequestQueue());
    }

    @Test
    public void freshInstallAsksForAnAppTokenAndKeepsItsProgress() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken right after setup, so only the requests sent during startup are counted.
        List<Request<?>> requests = TestSupport.sentRequests();
        // Exactly one request, a POST, asks for the token on a fresh install.
        assertEquals(1, requests.size());
        assertEquals(Request.Method.POST, requests.get(0).getMethod());

        // Waits until that request has failed under the test host, then checks what the failure
        // leaves behind.
        TestSupport.awaitRequests();
        // The spinner stays visible, no fragment is placed, and no token is saved, so a later
        // start asks again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container_body));
        assertTrue(!AppDatabase.hasToken(activity));
    }

    @Test
    public void savedAppTokenShowsWelcomePagerWhoseButtonsOpenLoginAndSignup() {
        AppDatabase.saveAppValue(RuntimeEnvironment.getApplication(), "token", "install-1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work so the fragment transaction has committed before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof WelcomeFragment);
        // App.installId takes the saved token.
        assertEquals("install-1", App.installId);

        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the signup check below sees
        // only the intent its own click started.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSignupActivity.class.getName(), login.getComponent().getClassName());
        // The position extra picks the screen LoginSignupActivity shows: 4 for login and 1 for
        // signup. The default of 0 makes a missing extra fail both checks.
        assertEquals(4, login.getIntExtra("FRAGMENT_POSITION", 0));

        activity.findViewById(R.id.btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signup = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginSignupActivity.class.getName(), signup.getComponent().getClassName());
        assertEquals(1, signup.getIntExtra("FRAGMENT_POSITION", 0));
    }
}
