/*
 * Robolectric tests of the calls tab, which is opened as tab 2 of HomeActivity. They cover the
 * server history page, the device call log page read from a fake CallLog provider, the popup menu
 * on each row and the two call detail screens. page finds a page among the child fragments of the
 * tab shown in container_body. deviceList waits for the asynchronous load and lays the list out,
 * so that rows can be read and clicked. Actions go through clicks followed by an idle main looper,
 * and the started intents are then read back from the Robolectric shadows.
 */
package com.allemex.android.calls;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ImageView;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestHelpers.TableProvider;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.CallDeviceDetailActivity;
import com.allemex.android.activity.CallServerDetailActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.WhileCallActivity;
import com.allemex.android.fragment.CallsFragment;
import com.allemex.android.fragment.CallsServerFragment;
import com.android.volley.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs C2 (server call history), C3 (device call log), C4 (row actions), C5 (call detail, call back). */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * Taken once when the class loads. The call log rows are dated 1 to 4 minutes before it, so
     * they are ordered newest first, and the server detail timestamps are offsets from the same
     * moment.
     */
    private static final long NOW = System.currentTimeMillis();

    @Before
    public void setUp() {
        Host.prepaidUser();
        // Luis appears twice with the same number, once as call type 2 and once as type 3. The
        // +34900000001 row is expected to be left out of the list, and the last row has neither
        // cached name nor number type, so the list shows only the number.
        TableProvider.register(CallLog.AUTHORITY)
                .table("calls", "number", "numbertype", "name", "type", "date", "duration", "photo_id")
                .row("calls", "+34600111333", "2", "Luis", "2", String.valueOf(NOW - 60000), "75", null)
                .row("calls", "+34600111333", "2", "Luis", "3", String.valueOf(NOW - 120000), "0", null)
                .row("calls", "+34900000001", "0", null, "1", String.valueOf(NOW - 180000), "30", null)
                // A number not in the contacts: no cached name nor number type.
                .row("calls", "+447700900123", null, null, "1", String.valueOf(NOW - 240000), "12", null);
    }

    /**
     * Throws an AssertionError naming the type when the tab has no such page, so a missing page
     * fails clearly instead of causing a null dereference later.
     */
    private <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        // The pages belong to the calls tab shown in the body.
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The call log loads asynchronously, so this waits until at least one item exists. It then
     * measures and lays out the list so that getChildAt returns bound rows.
     */
    private RecyclerView deviceList(HomeActivity home) throws Exception {
        final View page = page(home, CallsFragment.class).getView();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.listCalls);
        Host.until(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void serverHistoryRequestFailsIntoTheEmptyState() throws Exception {
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, 2);
        View page = page(home, CallsServerFragment.class).getView();
        // Opening the tab sends the server history request as a GET.
        assertEquals(Request.Method.GET, TestSupport.sentRequests().get(0).getMethod());
        TestSupport.awaitRequests();
        // The failed request leaves the empty state visible and the spinner hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_call_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
    }

    @Test
    public void serverHistoryWithoutNetworkEndsWithItsSpinnerHidden() {
        // With no active network, the page reaches the same end state without awaiting any
        // request.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, 2);
        View page = page(home, CallsServerFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_call_empty).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());
    }

    @Test
    public void deviceLogHidesServiceNumbersAndGroupsByNumber() throws Exception {
        RecyclerView list = deviceList(TestHelpers.startHome(HomeActivity.class, 2));
        // Two rows remain: one for Luis grouping both of his calls, and one for the UK number.
        assertEquals(2, list.getAdapter().getItemCount());
        View luis = list.getChildAt(0);
        assertEquals("Luis", text(luis, R.id.tv_title));
        // The subtitle prefixes the call count, "(2)", to the number. ll_call_type holds one child
        // per call in the group, so there are two.
        assertEquals("(2) +34600111333", text(luis, R.id.tv_subtitle));
        assertEquals(2, ((ViewGroup) luis.findViewById(R.id.ll_call_type)).getChildCount());
        View unknown = list.getChildAt(1);
        assertEquals("+447700900123", text(unknown, R.id.tv_title));
        // For a number with no name, the subtitle shows the country taken from its +44 prefix. It
        // is computed through Locale because the display name depends on the default locale.
        assertEquals(new Locale("", "GB").getDisplayCountry(), text(unknown, R.id.tv_subtitle));
    }

    @Test
    public void callsTabLeftAndOpenedAgainShowsItsOwnPages() throws Exception {
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, 2);
        // Switching to tab 3 and back to tab 2 must leave no call page in the activity's own
        // fragment manager, because the pages belong to the tab's child manager. The list must
        // also load again.
        home.displayView(3);
        shadowOf(Looper.getMainLooper()).idle();
        home.displayView(2);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof CallsFragment || f instanceof CallsServerFragment);
        }
        assertEquals(2, deviceList(home).getAdapter().getItemCount());
    }

    /**
     * Opens the row's popup through ib_body, finds the list inside the latest popup window and
     * clicks the item at the given index, idling after each step.
     */
    private void choose(HomeActivity home, View row, int item) {
        row.findViewById(R.id.ib_body).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        items.performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first for the first ListView under the view and returns null when none is
     * found.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void rowMenuOpensDetailAppCallOrNativeDialer() throws Exception {
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, 2);
        View row = deviceList(home).getChildAt(1);
        // Item 0 opens the device detail screen. Item 1 starts the in-app call for a result with
        // the PHONE extra. Item 2 opens the native dialer with a tel: URI.
        choose(home, row, 0);
        assertEquals(CallDeviceDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        choose(home, row, 1);
        Intent call = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(WhileCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+447700900123", call.getStringExtra("PHONE"));
        choose(home, row, 2);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+447700900123"), dial.getData());
    }

    @Test
    public void deviceCallDetailListsTheCallsAndCallsBack() throws Exception {
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, 2);
        // Clicking the row itself starts the detail screen, which is then built from the intent
        // that was sent.
        deviceList(home).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(home).getNextStartedActivity();
        CallDeviceDetailActivity activity = Robolectric.buildActivity(CallDeviceDetailActivity.class, detail).setup().get();
        assertEquals("+447700900123", text(activity.getWindow().getDecorView(), R.id.tv_username));
        // No contact photo: the placeholder avatar shows.
        assertNotNull(((ImageView) activity.findViewById(R.id.civ_profile)).getDrawable());
        // The UK number has one call in the log, so the detail lists one entry.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.listCallDetail)).getAdapter().getItemCount());

        // relativeLayout7 is the call-back area; it starts the call screen for a result with the
        // row's number.
        activity.findViewById(R.id.relativeLayout7).performClick();
        Intent call = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WhileCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+447700900123", call.getStringExtra("PHONE"));
    }

    @Test
    public void serverCallDetailShowsTheContactsCallsAndCallsBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallServerDetailActivity.class);
        intent.putExtra("CONTACT_NAME", "Luis");
        intent.putExtra("PHONE_NUMBER", "+34600111333");
        // The three lists run in parallel, so index i of each describes the same call; two calls
        // give two entries.
        intent.putStringArrayListExtra("LIST_DATETIMEMILLISECONDS", new ArrayList<>(Arrays.asList(String.valueOf(NOW), String.valueOf(NOW - 60000))));
        intent.putStringArrayListExtra("LIST_DURATION", new ArrayList<>(Arrays.asList("75", "20")));
        intent.putStringArrayListExtra("LIST_PRICE", new ArrayList<>(Arrays.asList("0.12", "0.03")));
        CallServerDetailActivity activity = Robolectric.buildActivity(CallServerDetailActivity.class, intent).setup().get();
        assertEquals("Luis", text(activity.getWindow().getDecorView(), R.id.tv_username));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.listCallDetail)).getAdapter().getItemCount());

        // On this screen relativeLayout6 calls back, passing both the number and the contact name.
        activity.findViewById(R.id.relativeLayout6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("+34600111333", call.getStringExtra("PHONE"));
        assertEquals("Luis", call.getStringExtra("CONTACT_NAME"));
    }
}
