/*
 * Robolectric tests of the sign-in paths: Google auto sign-in at launch, e-mail log-in with field
 * checks, Google and Facebook log-in, the back key, and password recovery. Each test starts a real
 * activity, taps its views, then inspects the Volley requests it queued through TestSupport,
 * answering them either with awaitRequests or by calling a request's error listener with a chosen
 * HTTP status. setUp resets the shared App fields and clears the Facebook token; tearDown, through
 * LoginTestUtil, answers leftover requests and destroys the started screens. Private steps that
 * need a real account are reached by reflection.
 */
package com.allemex.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.LoginSignupActivity;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.activity.PasswordRecoveryActivity;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.fragment.FinishSignupFragment;
import com.allemex.android.fragment.LoginFragment;
import com.allemex.android.fragment.WelcomeFragment;
import com.allemex.android.util.KeyboardHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.rey.material.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.login.LoginTestUtil.last;
import static com.allemex.android.login.LoginTestUtil.shown;
import static com.allemex.android.login.LoginTestUtil.startLoginSignup;
import static com.allemex.android.login.LoginTestUtil.startedClass;
import static com.allemex.android.TestHelpers.status;
import static com.allemex.android.login.LoginTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A2 (Google auto sign-in), A4 (e-mail log-in), A5/A6 (Google/Facebook log-in), A7 (password recovery). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        LoginTestUtil.resetState();
        // The current Facebook token is process-wide, so it is cleared before each test; setting
        // it is what starts the Facebook log-in in SignupTest.
        AccessToken.setCurrentAccessToken(null);
    }

    @After
    public void tearDown() throws Exception {
        LoginTestUtil.tearDown();
    }

    @Test
    public void googleAutoSignInRunsOnceTheClientConnectsAndEndsWithoutAnAccount() {
        final AtomicInteger tasks = new AtomicInteger();
        // The executor counts every AsyncTask launch and runs each one inline on the calling
        // thread, so the task has finished before idle returns.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            tasks.incrementAndGet();
            command.run();
        });
        AppDatabase.saveAppValue(RuntimeEnvironment.getApplication(), "token", "install-1");
        // Saved before the activity is built, so the value is already stored when MainActivity
        // starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // Exactly one AsyncTask ran: the auto sign-in starts once the client connects, and only
        // once.
        assertEquals(1, tasks.get());
        // No device account: no Google token, so only the countries are asked for.
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(1, requests.size());
        assertEquals(Request.Method.GET, requests.get(0).getMethod());
        // Once the attempt ends the spinner is INVISIBLE, not GONE, and the welcome fragment is
        // still in container_body.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof WelcomeFragment);
    }

    @Test
    public void emailLoginChecksTheFieldsSendsTheRequestAndClearsLoadingOnFailure() throws Exception {
        LoginSignupActivity activity = startLoginSignup(4);
        assertTrue(shown(activity) instanceof LoginFragment);
        EditText email = activity.findViewById(R.id.rey_et_user);
        EditText password = activity.findViewById(R.id.rey_et_password);
        View login = activity.findViewById(R.id.btn_login);

        // Clicking with both fields empty puts an error on each field and sends nothing.
        login.performClick();
        assertEquals(text(R.string.email_empty), String.valueOf(email.getError()));
        // The line under the field shows the error alone.
        assertEquals(text(R.string.email_empty), TestHelpers.supportText(email));
        assertEquals(text(R.string.password_empty), String.valueOf(password.getError()));
        assertTrue(TestSupport.sentRequests().isEmpty());

        email.setText("ana@example.com");
        password.setText("secreto?");
        login.performClick();
        // Valid input clears the earlier e-mail error before the request is built.
        assertNull(email.getError());
        assertEquals(1, TestSupport.sentRequests().size());
        assertEquals(Request.Method.POST, TestSupport.sentRequests().get(0).getMethod());
        // Basic credentials in the standard Base64 alphabet ("/", not "_").
        assertTrue(TestSupport.sentRequests().get(0).getHeaders().containsValue("Basic YW5hQGV4YW1wbGUuY29tOnNlY3JldG8/"));
        // The button stays disabled while the request is out; once awaitRequests lets it fail, the
        // button is enabled again and the spinner hidden.
        assertFalse(login.isEnabled());

        TestSupport.awaitRequests();
        assertTrue(login.isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
    }

    @Test
    public void keyboardHelperHidesAHiddenKeyboardAndShowsItOnRequest() {
        LoginSignupActivity activity = startLoginSignup(4);
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // Hiding an already hidden keyboard leaves it hidden; the e-mail button then opens it and
        // a second hide closes it again.
        KeyboardHelper.toggleKeyboard(activity, false);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        activity.findViewById(R.id.ib_login_email).performClick();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        KeyboardHelper.toggleKeyboard(activity, false);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void backOnTheLoginScreenReturnsToTheLauncherOnce() {
        LoginSignupActivity activity = startLoginSignup(4);
        View view = shown(activity).getView();
        // Both the press and the release of back are consumed by the fragment's view; the launcher
        // starts after the release.
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        idle();
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        // getNextStartedActivity removes the intent it returns, so null on this second call proves
        // the launcher was started only once.
        assertNull(startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginErrorsShowInvalidCredentialsOrBlockedUser() {
        LoginSignupActivity activity = startLoginSignup(4);
        EditText email = activity.findViewById(R.id.rey_et_user);
        EditText password = activity.findViewById(R.id.rey_et_password);
        email.setText("ana@example.com");
        password.setText("mala");
        activity.findViewById(R.id.btn_login).performClick();
        Request<?> request = TestSupport.sentRequests().get(0);

        // 401 and 404 both mark both fields as invalid; the errors are cleared before each pass so
        // every code is checked on its own.
        for (int code : new int[]{401, 404}) {
            email.setError(null);
            password.setError(null);
            request.getErrorListener().onErrorResponse(status(code));
            assertEquals(text(R.string.invalid_credentials), String.valueOf(email.getError()));
            assertEquals(text(R.string.invalid_credentials), String.valueOf(password.getError()));
        }
        // 403 shows a blocked-user toast instead, and the button is usable again.
        request.getErrorListener().onErrorResponse(status(403));
        assertEquals(text(R.string.user_blocked), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void googleLoginWithoutAccountStopsAndAGoogleTokenUnknownToTheServerLeadsToFinishSignup() throws Exception {
        LoginSignupActivity activity = startLoginSignup(4);
        // With no signed-in Google account the click stops after connecting: no request is sent
        // and the log-in fragment stays.
        activity.findViewById(R.id.ib_login_google).performClick();
        idle();
        // The stand-in has no signed-in person: the code stops after connecting.
        assertTrue(TestSupport.sentRequests().isEmpty());
        assertTrue(shown(activity) instanceof LoginFragment);

        // What GoogleIdTokenTask does with a token: it is sent to the server.
        Method authenticate = LoginFragment.class.getDeclaredMethod("authenticateWithGoogle", String.class);
        authenticate.setAccessible(true);
        authenticate.invoke(shown(activity), "google-token");
        Request<?> request = TestSupport.sentRequests().get(0);
        assertEquals(Request.Method.POST, request.getMethod());

        // 404 means the server does not know the token; executePendingTransactions applies the
        // fragment replace before FinishSignupFragment is checked, along with the signupType 1 and
        // the token it keeps.
        request.getErrorListener().onErrorResponse(status(404));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof FinishSignupFragment);
        assertEquals(1, LoginTestUtil.finishSignupValue("signupType"));
        assertEquals("google-token", LoginTestUtil.finishSignupValue("googleToken"));
        // Any other failure ends the session: back to the launcher.
        TestSupport.awaitRequests();
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookLoginOpensTheSdkAndSendsTheTokenItReturns() throws Exception {
        LoginSignupActivity activity = startLoginSignup(4);
        // The click starts FacebookActivity, whose intent carries the SDK's log-in request in the
        // "request" extra, reused below to build the answer.
        activity.findViewById(R.id.ib_login_facebook).performClick();
        idle();
        Intent sdk = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), sdk.getComponent().getClassName());

        // The SDK's answer, as its activity returns it to the one that started it: a token, which
        // the fragment's tracker sends to the server.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "user-1",
                Arrays.asList("email", "public_profile"), Collections.<String>emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // LoginClient.Result and its factory are not public, so reflection builds a token result
        // from the original request and the token.
        Class<?> resultType = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = resultType.getDeclaredMethod("createTokenResult", Class.forName("com.facebook.login.LoginClient$Request"), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) tokenResult.invoke(null, sdk.getParcelableExtra("request"), token));
        // receiveResult hands the data to the activity as a finished activity's result would be,
        // and runUntilSent then steps the looper until the token request is queued.
        shadowOf(activity).receiveResult(sdk, Activity.RESULT_OK, data);
        Request<?> request = LoginTestUtil.runUntilSent();
        assertEquals(Request.Method.POST, request.getMethod());

        request.getErrorListener().onErrorResponse(status(404));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof FinishSignupFragment);
        // signupType 2 marks Facebook, against 1 for Google in the test above.
        assertEquals(2, LoginTestUtil.finishSignupValue("signupType"));
        assertEquals("fb-token", LoginTestUtil.finishSignupValue("facebookToken"));
    }

    @Test
    public void passwordRecoveryFromTheLoginLinkChecksTheEmailAndShowsTheServerErrors() throws Exception {
        LoginSignupActivity login = startLoginSignup(4);
        // The forgot-password link starts PasswordRecoveryActivity; the test then builds that
        // activity from the very same intent so it gets the same extras.
        login.findViewById(R.id.tv_remember_password).performClick();
        idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordRecoveryActivity.class.getName(), intent.getComponent().getClassName());

        PasswordRecoveryActivity activity = Robolectric.buildActivity(PasswordRecoveryActivity.class, intent).setup().get();
        idle();
        EditText email = activity.findViewById(R.id.rey_et_email);
        View send = activity.findViewById(R.id.btn_send_email);
        // An empty address and one with nothing after the at sign each set their own error, and
        // neither sends a request.
        for (String value : new String[]{"", "ana@"}) {
            email.setText(value);
            send.performClick();
            assertEquals(text(value.isEmpty() ? R.string.email_empty : R.string.user_not_email), String.valueOf(email.getError()));
        }
        assertTrue(TestSupport.sentRequests().isEmpty());

        email.setText("ana@example.com");
        send.performClick();
        // last picks the newest request, since the unanswered ones may sit in the list in any
        // order.
        Request<?> request = last(TestSupport.sentRequests());
        assertEquals(Request.Method.GET, request.getMethod());
        Response.ErrorListener errors = request.getErrorListener();
        // awaitRequests lets the real request fail first, which shows the generic error toast and
        // re-enables the button; the kept listener is then called by hand, where 404 reports that
        // the e-mail does not exist and 403 falls back to the generic error.
        TestSupport.awaitRequests();
        assertEquals(text(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        errors.onErrorResponse(status(404));
        assertEquals(text(R.string.email_not_exists), ShadowToast.getTextOfLatestToast());
        errors.onErrorResponse(status(403));
        assertEquals(text(R.string.generic_error), ShadowToast.getTextOfLatestToast());
    }
}
