/*
 * Robolectric tests of the contacts tab, opened as tab 1 of HomeActivity, and of the contact
 * detail screen launched from it. setUp registers a fake ContactsContract data table, starts the
 * home screen, waits until both contacts are listed and lays the list out. The tests then search,
 * call, rate and invite through clicks. openDetail follows a row click to the intent the list
 * sent, builds ContactDetailActivity from that intent and waits for its phone list before phoneRow
 * picks a row by its number.
 */
package com.allemex.android.calls;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestHelpers.TableProvider;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.ContactDetailActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.WhileCallActivity;
import com.android.volley.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E7: the contacts section and the contact detail started from it. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Set fresh for every test by setUp and read by the helpers.
     */
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.prepaidUser();
        // Three phone rows form two contacts. Ana García has a mobile and a work number under
        // contact id 1, and Luis has one home number.
        TableProvider.register(ContactsContract.AUTHORITY)
                .table("data", ContactsContract.Data.MIMETYPE, ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                        Phone.NUMBER, Phone.TYPE, ContactsContract.Data.PHOTO_ID)
                .row("data", Phone.CONTENT_ITEM_TYPE, 1L, "Ana García", "+34 600 111 444", Phone.TYPE_MOBILE, null)
                .row("data", Phone.CONTENT_ITEM_TYPE, 1L, "Ana García", "+44 7700 900555", Phone.TYPE_WORK, null)
                .row("data", Phone.CONTENT_ITEM_TYPE, 2L, "Luis", "600111333", Phone.TYPE_HOME, null);
        home = TestHelpers.startHome(HomeActivity.class, 1);
        list = (RecyclerView) home.findViewById(R.id.listContacts);
        // Waits for exactly 2 items, because loading is asynchronous and the three rows collapse
        // into two contacts.
        Host.until(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
    }

    /**
     * Measures and lays out at 480x800 so that the children exist; it has to run again after the
     * adapter changes.
     */
    private static void layout(RecyclerView view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void contactsAreListedAndFilteredBySearch() {
        assertEquals("Ana García", text(list.getChildAt(0), R.id.tv_body));
        assertEquals("Luis", text(list.getChildAt(1), R.id.tv_body));
        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // "LU" keeps only Luis, so the match ignores case; the list is laid out again so that
        // child 0 shows the filtered row.
        search.setQuery("LU", false);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Luis", text(list.getChildAt(0), R.id.tv_body));
        // Clearing the query restores both contacts. The adapter count is checked, so no new
        // layout is needed.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void callingAContactWithTwoNumbersAsksWhichOne() {
        // Luis has one number, so the call button starts the call screen directly.
        list.getChildAt(1).findViewById(R.id.ib_body).performClick();
        assertEquals("600111333", shadowOf(home).getNextStartedActivityForResult().intent.getStringExtra("PHONE"));

        // Ana has two numbers, so a choice dialog opens; item 1 is her work number, which is
        // passed on along with her name.
        list.getChildAt(0).findViewById(R.id.ib_body).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        Intent call = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(WhileCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+44 7700 900555", call.getStringExtra("PHONE"));
        assertEquals("Ana García", call.getStringExtra("CONTACT_NAME"));
    }

    /** The contact row opens ContactDetailActivity; it is started with the intent the list sent. */
    private ContactDetailActivity openDetail() throws Exception {
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), intent.getComponent().getClassName());
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        final RecyclerView phones = (RecyclerView) detail.findViewById(R.id.listPhoneNumbers);
        Host.until(() -> phones.getAdapter().getItemCount() == 2);
        layout(phones);
        return detail;
    }

    /**
     * Finds the bound row whose tv_number matches, and throws if none does, because the list order
     * is not assumed.
     */
    private View phoneRow(ContactDetailActivity detail, String number) {
        RecyclerView phones = (RecyclerView) detail.findViewById(R.id.listPhoneNumbers);
        for (int i = 0; i < phones.getChildCount(); i++) {
            if (number.equals(text(phones.getChildAt(i), R.id.tv_number))) return phones.getChildAt(i);
        }
        throw new AssertionError("no row " + number);
    }

    @Test
    public void contactDetailShowsEachNumberWithItsType() throws Exception {
        ContactDetailActivity detail = openDetail();
        assertEquals("Ana García", text(detail.getWindow().getDecorView(), R.id.tv_user_name));
        // No contact photo: the placeholder avatar shows.
        assertNotNull(((ImageView) detail.findViewById(R.id.civ_profile)).getDrawable());
        // The expected labels come from Phone.getTypeLabelResource, so they match the platform
        // strings for mobile and work in any locale.
        assertEquals(detail.getString(Phone.getTypeLabelResource(Phone.TYPE_MOBILE)),
                text(phoneRow(detail, "+34 600 111 444"), R.id.tv_number_type));
        assertEquals(detail.getString(Phone.getTypeLabelResource(Phone.TYPE_WORK)),
                text(phoneRow(detail, "+44 7700 900555"), R.id.tv_number_type));
    }

    @Test
    public void rateButtonAsksTheServerAndItsFailureHidesTheProgress() throws Exception {
        ContactDetailActivity detail = openDetail();
        // The info button shows a progress dialog and sends one GET. When the request fails, the
        // dialog is dismissed.
        phoneRow(detail, "+44 7700 900555").findViewById(R.id.ib_info).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, TestSupport.sentRequests().size());
        assertEquals(Request.Method.GET, TestSupport.sentRequests().get(0).getMethod());
        TestSupport.awaitRequests();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void callButtonOfANumberStartsTheCallScreen() throws Exception {
        ContactDetailActivity detail = openDetail();
        // Calling from a number row starts the call screen without sending any request.
        phoneRow(detail, "+44 7700 900555").findViewById(R.id.ib_call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(WhileCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("+44 7700 900555", call.getStringExtra("PHONE"));
        assertTrue(TestSupport.sentRequests().isEmpty());
    }

    @Test
    public void contentAreaInvitesTheChosenNumberAndShowsTheInviteError() throws Exception {
        ContactDetailActivity detail = openDetail();
        // relativeLayout7 offers both numbers; choosing one sends a single GET invite. When it
        // fails, the generic_error message is shown.
        detail.findViewById(R.id.relativeLayout7).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        choice.getListView().performItemClick(null, 1, 1);
        assertEquals(1, TestSupport.sentRequests().size());
        assertEquals(Request.Method.GET, TestSupport.sentRequests().get(0).getMethod());
        TestSupport.awaitRequests();
        assertEquals(detail.getString(R.string.generic_error), TestHelpers.dialogMessage());
    }
}
