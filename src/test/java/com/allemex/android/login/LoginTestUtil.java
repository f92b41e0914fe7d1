/*
 * Static helpers shared by LoginTest and SignupTest: resetting App fields, starting
 * LoginSignupActivity, stepping the main looper until Volley requests go out, answering them, and
 * reading fragments, dialogs, strings and private fields. startLoginSignup records each activity
 * controller in a shared list, and tearDown destroys them all and empties the list, so it has to
 * run after every test that starts screens. The request helpers work on the list
 * TestSupport.sentRequests returns.
 */
package com.allemex.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.LoginSignupActivity;
import com.allemex.android.app.App;
import com.allemex.android.model.ActivityType;
import com.android.volley.Request;
import com.allemex.android.config.CurrencyField;
import com.allemex.android.database.AppDatabase;
import com.allemex.android.fragment.FinishSignupFragment;
import com.allemex.android.model.Country;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import java.util.ArrayList;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static com.allemex.android.TestHelpers.idle;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the log-in, sign-up and verification tests. */
final class LoginTestUtil {

    private LoginTestUtil() {
    }

    /** Static App state these screens read, back to a fresh install with an app token. */
    static void resetState() {
        // These fields are static and outlive each test, so each one is set back here.
        App.installId = "install-1";
        App.clientToken = null;
        App.currentActivityType = ActivityType.NONE;
    }

    /** LoginSignupActivity as MainActivity's welcome buttons start it (4 log-in, 1 sign-up). */
    static LoginSignupActivity startLoginSignup(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSignupActivity.class);
        intent.putExtra("FRAGMENT_POSITION", position);
        // setup() drives the activity through create, start and resume; the controller is kept so
        // tearDown can end it later.
        ActivityController<LoginSignupActivity> controller = Robolectric.buildActivity(LoginSignupActivity.class, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Filled by startLoginSignup and emptied by tearDown; being static, it lives across test
     * instances.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * After each test: its requests answered and its screens destroyed, so that their Facebook
     * trackers (registered process-wide by the SDK) stop listening.
     */
    static void tearDown() throws Exception {
        // Requests are released and answered before the screens are destroyed, so every pending
        // answer arrives while its screen is still alive.
        TestHelpers.releaseRequests();
        TestSupport.awaitRequests();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** Runs main-looper tasks one by one until a request has been sent, but not yet answered. */
    static Request<?> runUntilSent() {
        return runUntilSent(1);
    }

    /** As runUntilSent, until count requests have been sent; returns the last. */
    static Request<?> runUntilSent(int count) {
        // Stops early if the looper runs dry, so a request that never goes out gives back whatever
        // was sent last, or null when nothing was.
        while (TestSupport.sentRequests().size() < count && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return last(TestSupport.sentRequests());
    }

    /** The currency list as the server would answer the (not yet answered) request: one code. */
    static void answerCurrencies(Request<?> request, String code) throws Exception {
        // Builds a one-element JSON array whose object maps the CODE field name to code; with
        // "EUR" the server answer lists exactly one currency.
        TestHelpers.deliver(request, new JSONArray().put(new JSONObject().put(CurrencyField.CODE.toString(), code)).toString());
        idle();
    }

    /** A country as the launcher's country loader stores it. */
    static void storeCountry() {
        AppDatabase.saveCountry(RuntimeEnvironment.getApplication(), new Country("España", "ES", "ESP", "+34"));
    }

    static void clickDialogButton(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static Fragment shown(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** The request sent last (the unanswered ones come in no set order). */
    static Request<?> last(List<Request<?>> requests) {
        Request<?> newest = null;
        for (Request<?> request : requests) {
            // Volley gives each added request a growing sequence number, so the highest one is the
            // newest; an empty list gives null.
            if (newest == null || request.getSequence() > newest.getSequence()) newest = request;
        }
        return newest;
    }

    /** A value FinishSignupFragment keeps for the social sign-up it finishes (its type, its token). */
    static Object finishSignupValue(String name) throws Exception {
        // get(null) works only because these fields are static, and setAccessible lets the private
        // ones be read.
        Field field = FinishSignupFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static String startedClass(Activity activity) {
        // Consumes the next started intent, so a second call returns the one after it, or null
        // when there is none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
