/*
 * Robolectric tests that drive the screens for asking a contact for balance and for sharing
 * balance with one, both from the contact lists and from contact detail. They check the toasts,
 * dialogs and network requests that result. setUp installs a prepaid user and a fake address book
 * that the contact lists read. typeAmount and clickRow act on the UI and then idle the main
 * looper, so the next dialog or request is in place before a test inspects it. Requests are
 * recorded by TestSupport.sentRequests and run to completion by awaitRequests. Wrapping a step in
 * holdRequests and releaseRequests lets deliver answer one request first with a chosen body.
 */
package com.allemex.android.balance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestHelpers.TableProvider;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.BuyCreditsActivity;
import com.allemex.android.activity.ContactDetailActivity;
import com.allemex.android.activity.ShareBalanceInActivity;
import com.allemex.android.activity.ShareBalanceOutActivity;
import com.allemex.android.app.App;
import com.android.volley.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.allemex.android.TestHelpers.dialogMessage;
import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.TestHelpers.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs F4 (ask a contact for balance) and F5 (share balance), from the contact lists and from
 * contact detail, with the amount rules: 0.5 to 20 EUR both included, a decimal comma accepted,
 * sharing no more than the own balance (12.50 here), asking not bound by it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBalanceContactsTest {

    @Before
    public void setUp() {
        // Host setup runs first, then the prepaid user from BalanceScreensTest; the 12.50 balance
        // it sets is what the " 12.50 €" label and the "No tienes saldo suficiente" check rely on.
        TestSupport.hostSetup();
        BalanceScreensTest.prepaidUser();
        // The device's address book: Robolectric serves none.
        TableProvider.register(ContactsContract.AUTHORITY)
                .table("data", Data.MIMETYPE, Data.CONTACT_ID, Data.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE, Data.PHOTO_ID)
                .row("data", Phone.CONTENT_ITEM_TYPE, 7L, "Ana", "600 111 222", Phone.TYPE_MOBILE, null)
                .row("data", Phone.CONTENT_ITEM_TYPE, 7L, "Ana", "+34 611 333 444", Phone.TYPE_MOBILE, null)
                .row("data", Phone.CONTENT_ITEM_TYPE, 9L, "Bob", "622 555 666", Phone.TYPE_MOBILE, null);
    }

    /**
     * Always fetched fresh, because a rejected amount replaces the shown dialog with a new one, so
     * a reference held from earlier would be stale.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the amount into the open amount dialog and presses its positive button. */
    private static void typeAmount(String amount) {
        // The latest dialog is looked up on every call, since each rejected amount leaves a new
        // amount dialog on top; this lets the same helper be called repeatedly in a loop.
        AlertDialog dialog = latestDialog();
        ((com.rey.material.widget.EditText) dialog.findViewById(R.id.rey_et_balance)).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Measures and lays out the list at 480x800 so that view holders get bound; without a layout,
     * findViewHolderForAdapterPosition finds no holder to click.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void askingAContactPicksTheNumberChecksTheAmountAndSendsTheRequest() throws Exception {
        ShareBalanceInActivity activity = Robolectric.buildActivity(ShareBalanceInActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.listContacts);
        // The table has three rows but two contacts, because Ana's two numbers share contact id 7
        // and so form one row.
        assertEquals(2, list.getAdapter().getItemCount());

        clickRow(list, 0);
        AlertDialog choice = latestDialog();
        // Ana has two numbers, so a choice dialog opens first; item 1 is the second row, "+34 611
        // 333 444", which the amount dialog then shows.
        assertEquals(2, choice.getListView().getAdapter().getCount());
        choice.getListView().performItemClick(null, 1, 1);
        idle();
        AlertDialog amountDialog = latestDialog();
        assertEquals("Ana", ((TextView) amountDialog.findViewById(R.id.rey_tv_username)).getText().toString());
        assertEquals("+34 611 333 444", ((TextView) amountDialog.findViewById(R.id.rey_tv_phone_number)).getText().toString());
        // The own balance is shown with a leading space and two decimals: 12.50 becomes " 12.50
        // €".
        assertEquals(" 12.50 €", ((TextView) amountDialog.findViewById(R.id.rey_tv_your_balance)).getText().toString());

        // The decimal comma is accepted, so "0,49" is read as 0.49, just under the 0.5 minimum for
        // asking; a new amount dialog stays open and nothing is sent.
        typeAmount("0,49");
        assertEquals("El importe mínimo para pedir es 0.5 EUR", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog() != amountDialog && latestDialog().isShowing());
        assertTrue(TestSupport.sentRequests().isEmpty());

        // Exactly 0.5 passes, because the minimum is inclusive; asking sends a single GET, and
        // after it completes callGiveMeSharedBalance is logged.
        typeAmount("0,5");
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(1, requests.size());
        assertEquals(Request.Method.GET, requests.get(0).getMethod());
        TestSupport.awaitRequests();
        assertTrue(logged("callGiveMeSharedBalance"));
    }

    @Test
    public void sharingWithAContactChecksTheAmountAgainstTheBalanceAndShowsTheErrorAlert() throws Exception {
        ShareBalanceOutActivity activity = Robolectric.buildActivity(ShareBalanceOutActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.listContacts);
        assertEquals(2, list.getAdapter().getItemCount());
        // Once the contacts are loaded, the loading spinner is gone.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.rey_pv_circular_inout_color).getVisibility());

        // Position 1 is Bob, who has one number, so the amount dialog opens directly with no
        // number choice.
        clickRow(list, 1);
        AlertDialog amountDialog = latestDialog();
        assertEquals("Bob", ((TextView) amountDialog.findViewById(R.id.rey_tv_username)).getText().toString());
        assertEquals("¿Cuánto saldo quieres compartir?", ((TextView) amountDialog.findViewById(R.id.rey_tv_title)).getText().toString());

        // Each input breaks one rule. Empty and non-numeric input are rejected first. 0.49 and
        // 20.01 fall just outside the inclusive 0.5–20 range. "12,51" is inside the range but
        // exceeds the 12.50 balance. After each toast the dialog is still for Bob.
        String[][] rejected = {
                {"", "Introduce un importe"},
                {"dos", "El importe no es válido"},
                {"0.49", "El importe mínimo para compartir es 0.5 EUR"},
                {"20.01", "El importe máximo para compartir es 20.0 EUR"},
                {"12,51", "No tienes saldo suficiente"},
        };
        for (String[] amountAndMessage : rejected) {
            typeAmount(amountAndMessage[0]);
            assertEquals(amountAndMessage[1], ShadowToast.getTextOfLatestToast());
            assertEquals("Bob", ((TextView) latestDialog().findViewById(R.id.rey_tv_username)).getText().toString());
        }
        assertTrue(TestSupport.sentRequests().isEmpty());

        // Holding requests keeps the share POST pending, so deliver can answer it with a success
        // before the normal completion runs.
        TestHelpers.holdRequests();
        typeAmount("12.5");
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(1, requests.size());
        assertEquals(Request.Method.POST, requests.get(0).getMethod());
        // The server's success names the amount, then the recipient.
        TestHelpers.deliver(requests.get(0), "");
        // The success alert shows the amount as typed ("12.5") and Bob's number.
        assertEquals("Saldo compartido correctamente (12.5, 622 555 666).", dialogMessage());
        // Once released, the queued requests complete as usual, and the alert shown last is the
        // generic error.
        TestHelpers.releaseRequests();
        TestSupport.awaitRequests();
        assertEquals("Se ha producido un error. Inténtalo de nuevo más tarde.", dialogMessage());
    }

    /**
     * Builds the detail screen from the extras it reads, a PHONES array and a CONTACT_NAME. With a
     * single phone, no number choice appears.
     */
    private static ContactDetailActivity contactDetail() {
        Intent intent = new Intent()
                .putExtra("PHONES", new CharSequence[]{"622 555 666"})
                .putExtra("CONTACT_NAME", "Bob");
        ContactDetailActivity activity = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void contactDetailAsksForBalanceAndShowsTheErrorAlert() throws Exception {
        ContactDetailActivity activity = contactDetail();
        activity.findViewById(R.id.btn_giveme_balance).performClick();
        idle();
        assertEquals("¿Cuánto saldo quieres pedir?", ((TextView) latestDialog().findViewById(R.id.rey_tv_title)).getText().toString());
        // 20.01 is over the 20 maximum for asking, while "20" on the next line is accepted, so the
        // upper bound is inclusive here as well.
        typeAmount("20.01");
        assertEquals("El importe máximo para pedir es 20.0 EUR", ShadowToast.getTextOfLatestToast());
        typeAmount("20");
        assertEquals(1, TestSupport.sentRequests().size());
        TestSupport.awaitRequests();
        assertEquals("Se ha producido un error. Inténtalo de nuevo más tarde.", dialogMessage());
    }

    @Test
    public void contactDetailShareConfirmsTheAmountAndStoresTheUserDataThatFollows() throws Exception {
        // Held before the activity is built, so that no request started by the screen can complete
        // before a test response is delivered.
        TestHelpers.holdRequests();
        ContactDetailActivity activity = contactDetail();
        activity.findViewById(R.id.btn_share_balance).performClick();
        idle();
        typeAmount("3,5");
        TestHelpers.deliver(TestSupport.sentRequests().get(0), "");
        assertEquals("Saldo compartido correctamente (3.5, 622 555 666).", dialogMessage());
        // The success asks for the user data again. The field names are blank here, so every
        // field reads the one value.
        for (Request<?> request : TestSupport.sentRequests()) {
            // The user data request is recognised by its simple class name. Its body uses an empty
            // key, which matches every blank field name, so each field reads 7.
            if (request.getClass().getSimpleName().equals("UserDataRequest")) TestHelpers.deliver(request, "{\"\": 7}");
        }
        assertEquals("7", App.userData.getLogin());
        assertEquals("7", App.userData.getClientType());
    }

    @Test
    public void contactDetailSharesBalanceOrOffersToBuyCreditWhenTheBalanceIsLow() throws Exception {
        ContactDetailActivity activity = contactDetail();
        activity.findViewById(R.id.btn_share_balance).performClick();
        idle();
        typeAmount("3,5");
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(1, requests.size());
        assertEquals(Request.Method.POST, requests.get(0).getMethod());
        // Completing the share POST logs callSharedBalance.
        TestSupport.awaitRequests();
        assertTrue(logged("callSharedBalance"));

        // Dropping the balance to 0.5 makes the share button open the low-balance dialog instead
        // of the amount dialog; its positive button starts BuyCreditsActivity.
        App.userData.setBalance(new BigDecimal("0.5"));
        activity.findViewById(R.id.btn_share_balance).performClick();
        idle();
        AlertDialog lowBalance = latestDialog();
        assertEquals("2.50 €", ((TextView) lowBalance.findViewById(R.id.tv_user_total_balance)).getText().toString());
        lowBalance.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(BuyCreditsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
