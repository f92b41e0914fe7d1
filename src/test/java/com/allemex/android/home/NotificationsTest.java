/*
 * Robolectric tests of the notification inbox, incoming pushes, the push on/off switch and the
 * install-referrer receiver, each driving real app components and checking the views, posted
 * notifications and static App fields they leave behind. setUp resets the static App session to a
 * signed-in prepaid user before every test, so the tests do not depend on each other's order. push
 * sends the broadcast and drains the main looper, so posted() already sees whatever the receiver
 * did. Request checks go through TestHelpers and TestSupport, which hold, list and answer the
 * Volley requests the screens send.
 */
package com.allemex.android.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.MainActivity;
import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.broadcast.InstallReferrer;
import com.allemex.android.model.UserDataFromServer;
import com.allemex.android.util.FacebookPreferences;
import com.android.volley.Request;
import com.android.volley.Response;
import com.rey.material.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1 (notification inbox), J2 (receive a push), J3 (push on/off) and L3 (install referrer). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The application Robolectric creates for the test; set in setUp and used to send broadcasts
     * and reach system services.
     */
    private Context context;

    @Before
    public void setUp() {
        // Shared host setup, which every test class here calls before anything else.
        TestSupport.hostSetup();
        context = RuntimeEnvironment.getApplication();
        // The App fields are static, so each one is set here to keep one test's values out of the
        // next; the non-empty token is what the inbox test later finds in the request headers.
        App.clientToken = "user-token";
        App.userName = "";
        App.userPhone = "";
        App.userData = new UserDataFromServer();
        App.userData.setClientType("PREPAID");
        // Starts true; the background-push test checks that a hidden push leaves it so.
        App.active = true;
    }

    /** A push as Parse hands it to its receiver: the JSON in the "com.parse.Data" extra. */
    private void push(String json) {
        // setPackage makes the broadcast explicit to this app, so only its own registered
        // receivers get it.
        context.sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("com.parse.Data", json));
        // Broadcasts are delivered on the main looper; idling it runs the receiver before the
        // caller looks at the posted notifications.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> posted() {
        // Read afresh on every call, so a notification posted by a later push is seen.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification notification, String key) {
        // String.valueOf turns a missing extra into the text "null", so a missing title fails the
        // equality check instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(key));
    }

    @Test
    public void inboxAsksForTheNotificationsAndShowsTheEmptyViewAfterTheError() throws Exception {
        // Holding requests keeps the inbox request unanswered, so its method, token header and
        // error listener can be read before anything answers it.
        TestHelpers.holdRequests();
        HomeActivity activity = TestHelpers.startHome(HomeActivity.class, 7);
        List<Request<?>> sent = TestSupport.sentRequests();
        // Exactly one request goes out when the inbox opens.
        assertEquals(1, sent.size());
        assertEquals(Request.Method.GET, sent.get(0).getMethod());
        assertTrue(sent.get(0).getHeaders().containsValue("user-token"));
        // The error listener is kept so it can be called by hand with a chosen status after the
        // held request has already been answered.
        Response.ErrorListener errors = sent.get(0).getErrorListener();
        TestHelpers.releaseRequests();

        // Waiting for the released request lets its answer reach the inbox before the views are
        // checked: the empty view is up and the spinner gone.
        TestSupport.awaitRequests();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());

        // A 410 on the inbox request ends the session: the launcher is started and the client
        // token becomes the empty string.
        errors.onErrorResponse(TestHelpers.status(410));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", App.clientToken);
    }

    @Test
    public void inboxWithoutNetworkEndsWithItsSpinnerHidden() {
        // With no active network the inbox still ends in its empty state with the spinner hidden,
        // so no loading state is left on screen.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity activity = TestHelpers.startHome(HomeActivity.class, 7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
    }

    @Test
    public void pushPostsANotificationWhoseTapOpensTheNotifications() {
        push("{\"title\":\"Oferta\",\"alert\":\"Llamadas a mitad de precio\"}");
        assertEquals(1, posted().size());
        Notification notification = posted().get(0);
        assertEquals("Oferta", text(notification, Notification.EXTRA_TITLE));
        assertEquals("Llamadas a mitad de precio", text(notification, Notification.EXTRA_TEXT));
        // The saved intent of the content intent shows where a tap leads: PresentationActivity
        // with FRAGMENT 7, the same position startHome uses to open the inbox.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PresentationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(7, tap.getIntExtra("FRAGMENT", 0));

        // Until the inbox is seen again, a further push only says there are new notifications.
        push("{\"title\":\"Otra\",\"alert\":\"Segunda\"}");
        // The notification at index 0 after the second push carries the app name and a generic
        // text, not the second push's own title.
        notification = posted().get(0);
        assertEquals(context.getString(R.string.app_name), text(notification, Notification.EXTRA_TITLE));
        assertEquals("Tienes nuevas notificaciones", text(notification, Notification.EXTRA_TEXT));
    }

    @Test
    public void backgroundAndCampaignPushesPostNoNotificationOfTheApp() {
        // A background push posts nothing and leaves App.active untouched.
        push("{\"background\":true,\"title\":\"Oculta\",\"alert\":\"x\"}");
        assertTrue(posted().isEmpty());
        assertTrue(App.active);

        // Campaigns go to Parse's own receiver code, which needs Parse.initialize (never called in
        // this app): it fails and the app logs it.
        push("{\"campaign\":true,\"title\":\"Campaña\",\"alert\":\"x\"}");
        assertTrue(posted().isEmpty());
        // The failure is caught and logged, so the broadcast does not crash the test.
        assertTrue(TestHelpers.logged("Push message exception"));
    }

    @Test
    public void pushSwitchInMyAccountTurnsThePushesOffAndOn() {
        // Position 5 opens the screen holding the general push switch, which starts checked.
        HomeActivity activity = TestHelpers.startHome(HomeActivity.class, 5);
        Switch pushSwitch = (Switch) activity.findViewById(R.id.rey_switch_push_general);
        assertTrue(pushSwitch.isChecked());

        pushSwitch.toggle();
        // Each toggle is stored at once in FacebookPreferences, read back here through a new
        // instance.
        assertEquals(false, new FacebookPreferences(context).isGeneralPush());
        push("{\"title\":\"Oferta\",\"alert\":\"x\"}");
        // With the flag off a normal push posts nothing; after the second toggle the same push
        // posts exactly one notification.
        assertTrue(posted().isEmpty());

        pushSwitch.toggle();
        assertEquals(true, new FacebookPreferences(context).isGeneralPush());
        push("{\"title\":\"Oferta\",\"alert\":\"x\"}");
        assertEquals(1, posted().size());
    }

    @Test
    public void installReferrerReceivesThePlayBroadcastAndSkipsAnEmptyReferrer() {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName());
        // Querying the receivers checks that the manifest maps this action to InstallReferrer
        // before the intent is sent.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(referrer, 0);
        assertEquals(InstallReferrer.class.getName(), receivers.get(0).activityInfo.name);

        // All three pending fields are emptied first, so the joined string below is empty only if
        // the receiver left every one of them untouched.
        App.pendingPhone = "";
        App.pendingPin = "";
        App.pendingCode = "";
        context.sendBroadcast(referrer.putExtra("referrer", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", App.pendingPhone + App.pendingPin + App.pendingCode);
    }
}
