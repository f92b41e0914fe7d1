/*
 * Robolectric tests of the sign-up paths: Google and Facebook from the sign-up screen, finishing a
 * social sign-up with a phone number, e-mail sign-up, and the RegisterActivity flow. Tests hold
 * Volley requests, step the main looper with runUntilSent until a given number of requests is out,
 * and answer them with deliver or by calling error listeners with chosen statuses.
 * registerConfirmingThePhone is the shared step for every form: tap register, accept the
 * phone-number dialog, wait for the POST. setUp and tearDown match LoginTest's, resetting App
 * state and the Facebook token and destroying the started screens.
 */
package com.allemex.android.login;

import android.Manifest;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.LoginSignupActivity;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.activity.RegisterActivity;
import com.allemex.android.app.App;
import com.allemex.android.database.UserDatabase;
import com.allemex.android.fragment.FinishSignupFragment;
import com.allemex.android.fragment.RegisterEmailFragment;
import com.allemex.android.fragment.SignupEmailFragment;
import com.allemex.android.fragment.SignupFragment;
import com.allemex.android.fragment.VerificationFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Method;
import java.util.Collections;

import static com.allemex.android.login.LoginTestUtil.answerCurrencies;
import static com.allemex.android.login.LoginTestUtil.clickDialogButton;
import static com.allemex.android.login.LoginTestUtil.last;
import static com.allemex.android.TestHelpers.dialogMessage;
import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.login.LoginTestUtil.runUntilSent;
import static com.allemex.android.login.LoginTestUtil.shown;
import static com.allemex.android.login.LoginTestUtil.startLoginSignup;
import static com.allemex.android.login.LoginTestUtil.startedClass;
import static com.allemex.android.TestHelpers.status;
import static com.allemex.android.login.LoginTestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A8/A9 (Google/Facebook from the sign-up screen), A10 (finish social sign-up), A11 (e-mail sign-up). */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        LoginTestUtil.resetState();
        AccessToken.setCurrentAccessToken(null);
    }

    @After
    public void tearDown() throws Exception {
        LoginTestUtil.tearDown();
    }

    /** The register button with a phone typed: the number is confirmed, then the sign-up (request number sent) goes out. */
    private static Response.ErrorListener registerConfirmingThePhone(View register, int sent) {
        // AsyncTasks run inline on the caller, so work started by the register tap has finished
        // before the dialog is checked.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        register.performClick();
        idle();
        // The dialog puts the full number in place of "###1": the stored country's "+34" followed
        // by the typed "600111222" gives "+34600111222".
        assertEquals(text(R.string.correct_number_question).replace("###1", "+34600111222"), dialogMessage());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // sent is the total number expected in sentRequests, not a count of new ones, since held
        // requests stay listed; in the Facebook test it is 3 because the log-in and currencies
        // requests are already there.
        Request<?> signup = runUntilSent(sent);
        assertEquals(Request.Method.POST, signup.getMethod());
        return signup.getErrorListener();
    }

    @Test
    public void googleFromSignupStopsWithoutAccountAndAnUnknownTokenLeadsToFinishSignup() throws Exception {
        LoginSignupActivity activity = startLoginSignup(1);
        assertTrue(shown(activity) instanceof SignupFragment);
        activity.findViewById(R.id.btn_signup_google).performClick();
        idle();
        // No Google account is signed in, so nothing is sent.
        assertTrue(TestSupport.sentRequests().isEmpty());

        // What SignupGoogleIdTokenTask does with a token.
        Method login = SignupFragment.class.getDeclaredMethod("loginWithGoogleToken", String.class);
        login.setAccessible(true);
        login.invoke(shown(activity), "google-token");
        Request<?> request = TestSupport.sentRequests().get(0);
        assertEquals(Request.Method.POST, request.getMethod());
        request.getErrorListener().onErrorResponse(status(404));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(activity) instanceof FinishSignupFragment);
    }

    @Test
    public void facebookFromSignupThenFinishSignupChecksThePhoneConfirmsItAndShowsTheSignupError() throws Exception {
        LoginTestUtil.storeCountry();
        LoginSignupActivity activity = startLoginSignup(1);
        // Requests are held so each one stays in sentRequests and can be answered in turn.
        TestHelpers.holdRequests();
        activity.findViewById(R.id.btn_signup_facebook).performClick();
        idle();
        assertEquals(FacebookActivity.class.getName(), startedClass(activity));

        // Here the token is set directly rather than returned as an activity result; the screen
        // picks it up and posts it to the server.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "user-1",
                Collections.singletonList("public_profile"), Collections.<String>emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null));
        Request<?> login = runUntilSent();
        assertEquals(Request.Method.POST, login.getMethod());
        // 404 means the token is unknown, so the finish sign-up form opens and sends the
        // currencies request as the second one.
        login.getErrorListener().onErrorResponse(status(404));

        // A10: the form asks for the currencies.
        Request<?> currencies = runUntilSent(2);
        assertEquals(Request.Method.GET, currencies.getMethod());
        assertTrue(shown(activity) instanceof FinishSignupFragment);
        answerCurrencies(currencies, "EUR");

        EditText phone = activity.findViewById(R.id.rey_et_phone);
        View register = activity.findViewById(R.id.btn_register);
        // Registering with no phone stops at the field error.
        register.performClick();
        assertEquals(text(R.string.phone_empty), String.valueOf(phone.getError()));

        phone.setText("600111222");
        // The third request is the sign-up; 400 and 409 each show the same social-network error
        // dialog, which is closed before the next code.
        Response.ErrorListener errors = registerConfirmingThePhone(register, 3);
        for (int code : new int[]{400, 409}) {
            errors.onErrorResponse(status(code));
            assertEquals(text(R.string.label_error_signup_social_network_message), dialogMessage());
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            idle();
        }
    }

    @Test
    public void emailSignupChecksTheFormConfirmsThePhoneAndShowsTheServerErrors() throws Exception {
        LoginTestUtil.storeCountry();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginSignupActivity activity = startLoginSignup(1);
        activity.findViewById(R.id.btn_signup_email).performClick();
        // Opening e-mail sign-up sends the currencies request first.
        Request<?> currencies = runUntilSent();
        assertTrue(shown(activity) instanceof SignupEmailFragment);
        answerCurrencies(currencies, "EUR");

        EditText email = activity.findViewById(R.id.rey_et_user);
        EditText password = activity.findViewById(R.id.rey_et_password);
        EditText confirm = activity.findViewById(R.id.rey_et_password_confirm);
        EditText phone = activity.findViewById(R.id.rey_et_phone);
        View register = activity.findViewById(R.id.btn_register);
        // An empty form flags e-mail, password and phone all at once.
        register.performClick();
        assertEquals(text(R.string.email_empty), String.valueOf(email.getError()));
        assertEquals(text(R.string.password_empty), String.valueOf(password.getError()));
        assertEquals(text(R.string.phone_empty), String.valueOf(phone.getError()));

        // A malformed e-mail and a mismatched confirmation are flagged, and the count stays at the
        // single currencies request.
        email.setText("ana@");
        password.setText("secreto");
        confirm.setText("otro");
        register.performClick();
        assertEquals(text(R.string.user_not_email), String.valueOf(email.getError()));
        assertEquals(text(R.string.password_not_equals), String.valueOf(confirm.getError()));
        assertEquals(1, TestSupport.sentRequests().size());

        email.setText("ana@example.com");
        confirm.setText("secreto");
        phone.setText("600111222");
        // The count 2 is currencies plus the sign-up POST; 400 marks the e-mail as wrong and 409
        // as already taken, both on the e-mail field, and the button is usable afterwards.
        Response.ErrorListener errors = registerConfirmingThePhone(register, 2);
        errors.onErrorResponse(status(400));
        assertEquals(text(R.string.user_wrong_email), String.valueOf(email.getError()));
        errors.onErrorResponse(status(409));
        assertEquals(text(R.string.user_exists), String.valueOf(email.getError()));
        assertTrue(register.isEnabled());

        // The user goes back while the sign-up is on its way: its answer still saves the token.
        TestHelpers.holdRequests();
        // The third request stays out while back is pressed; delivering its answer afterwards
        // still stores the token in UserDatabase, while the screen has gone back to
        // SignupFragment.
        registerConfirmingThePhone(register, 3);
        activity.onBackPressed();
        idle();
        TestHelpers.deliver(last(TestSupport.sentRequests()), "client-token");
        idle();
        assertEquals("client-token", UserDatabase.getUser(activity).getToken());
        assertTrue(shown(activity) instanceof SignupFragment);
    }

    @Test
    public void legacyRegisterScreenSignsUpAndGoesOnToVerification() throws Exception {
        LoginTestUtil.storeCountry();
        TestHelpers.holdRequests();
        // RegisterActivity opens on its e-mail fragment and sends the currencies request as it
        // starts.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Request<?> currencies = runUntilSent();
        assertTrue(shown(activity) instanceof RegisterEmailFragment);
        assertEquals(Request.Method.GET, currencies.getMethod());
        answerCurrencies(currencies, "EUR");

        ((EditText) activity.findViewById(R.id.rey_et_user)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.rey_et_password)).setText("secreto");
        ((EditText) activity.findViewById(R.id.rey_et_password_confirm)).setText("secreto");
        ((EditText) activity.findViewById(R.id.rey_et_phone)).setText("600111222");
        // The second request is the sign-up; its answer body becomes App.clientToken and the flow
        // moves on to VerificationFragment.
        registerConfirmingThePhone(activity.findViewById(R.id.btn_register), 2);
        // The server's answer is the new user's token.
        TestHelpers.deliver(last(TestSupport.sentRequests()), "client-token");
        idle();
        assertTrue(shown(activity) instanceof VerificationFragment);
        assertEquals("client-token", App.clientToken);
    }

    @Test
    public void legacyRegisterScreenGoesBackOnTheBackKeyRelease() {
        TestHelpers.holdRequests();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The toolbar holds the focus, as RegisterActivity gives it.
        View toolbar = activity.findViewById(R.id.toolbar);
        toolbar.requestFocus();
        // A volume key and the back press change nothing; only the back release starts
        // MainActivity and finishes the screen.
        toolbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        toolbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(activity.isFinishing());
        toolbar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(MainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }
}
