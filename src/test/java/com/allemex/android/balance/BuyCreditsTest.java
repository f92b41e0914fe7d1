/*
 * Tests the Buy credits screen, from opening it through each payment method. Each test records
 * requests, loads the prepaid user and builds BuyCreditsActivity. It waits for the products
 * request to fail, then saves the request count so later checks see only new requests. Panels are
 * switched by clicks. The PayPal path is driven through a filled products list and a forged
 * activity result. The card and PIN paths check their field errors, then the request each one
 * sends. Every server call fails under the test host, so each path ends in its error dialog.
 */
package com.allemex.android.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.TestHelpers;
import com.allemex.android.TestSupport;
import com.allemex.android.activity.BuyCreditsActivity;
import com.allemex.android.activity.HomeActivity;
import com.allemex.android.adapter.PaypalProductAdapter;
import com.allemex.android.model.ProductsPaymentFromServer;
import com.android.volley.Request;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.rey.material.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.util.List;

import static com.allemex.android.TestHelpers.dialogMessage;
import static com.allemex.android.TestHelpers.idle;
import static com.allemex.android.TestHelpers.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G1 (open Buy credits, choose a method), G2 (PayPal), G3 (card) and G4 (PIN). */
@RunWith(RobolectricTestRunner.class)
public class BuyCreditsTest {

    /**
     * The dialog message that both the card path and the PIN path show after their request fails.
     */
    private static final String PAYMENT_ERROR = "No se ha podido completar el pago. Inténtalo de nuevo más tarde.";

    @Before
    public void setUp() {
        TestSupport.hostSetup();
        BalanceScreensTest.prepaidUser();
    }

    private static int visibility(Activity activity, int id) {
        // The view must exist; a missing id throws NullPointerException.
        return activity.findViewById(id).getVisibility();
    }

    /** The intent of the welcome screen's buy-credit button; the home screen's requests have failed. */
    private static Intent startedFromWelcome() throws Exception {
        // Section -1 leaves the home screen on its welcome view, which has the buy-credit button.
        HomeActivity home = TestHelpers.startHome(HomeActivity.class, -1);
        home.findViewById(R.id.btn_buy_credit).performClick();
        idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(BuyCreditsActivity.class.getName(), started.getComponent().getClassName());
        // The home screen's requests are waited for here, so they are done before the caller
        // counts requests.
        TestSupport.awaitRequests();
        return started;
    }

    @Test
    public void buyCreditsOpensFromWelcomeAsksForProductsAndSwitchesPanels() throws Exception {
        Intent started = startedFromWelcome();
        // Only requests sent after this point belong to BuyCreditsActivity.
        int before = TestSupport.sentRequests().size();
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class, started).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        // Creating the activity starts the PayPal service.
        assertEquals(PayPalService.class.getName(), service.getComponent().getClassName());
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(before + 1, requests.size());
        // The one new request is a GET, the products list; its position follows sentRequests'
        // finished-then-pending order.
        assertEquals(Request.Method.GET, requests.get(before).getMethod());
        TestSupport.awaitRequests();
        // After the products request fails, the log holds a line naming the products call, and the
        // products panel stays visible.
        assertTrue(logged("callTopupProductsPaypal"));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_products_panel));

        // The PayPal, card and products panels take turns: each of these clicks shows one panel
        // and hides the one shown before.
        activity.findViewById(R.id.btn_buy_paypal).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_paypal_panel));
        assertEquals(View.GONE, visibility(activity, R.id.ll_products_panel));
        activity.findViewById(R.id.btn_show_tpv).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_tpv_panel));
        assertEquals(View.GONE, visibility(activity, R.id.ll_paypal_panel));
        activity.findViewById(R.id.btn_show_paypal).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_paypal_panel));
        assertEquals(View.GONE, visibility(activity, R.id.ll_tpv_panel));

        // Choosing PIN swaps the options for the form, and the other-method button swaps them
        // back.
        activity.findViewById(R.id.btn_buy_pin).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_form));
        assertEquals(View.GONE, visibility(activity, R.id.ll_options));
        activity.findViewById(R.id.btn_other_method).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.ll_form));
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_options));

        activity.findViewById(R.id.btn_finish).performClick();
        // The finish button closes the activity.
        assertTrue(activity.isFinishing());
    }

    /** The products list filled as ProductsPaypalParseTask fills it; the second product is bought. */
    private static ShadowActivity.IntentForResult buySecondProduct(BuyCreditsActivity activity) {
        RecyclerView products = activity.findViewById(R.id.rv_products);
        PaypalProductAdapter adapter = (PaypalProductAdapter) products.getAdapter();
        // The prices are chosen to test rounding: the second product's 9.999 has to reach PayPal
        // as "10.00".
        adapter.addProduct(new ProductsPaymentFromServer(4, "Recarga 5 €", new BigDecimal("5")));
        adapter.addProduct(new ProductsPaymentFromServer(7, "Recarga 10 €", new BigDecimal("9.999")));
        // Shows the PayPal panel that holds the products list.
        activity.findViewById(R.id.btn_buy_paypal).performClick();
        products.measure(0, 0);
        // Measuring and laying out gives the list a 480 by 800 size, so it creates view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        products.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = products.findViewHolderForAdapterPosition(1);
        // Inside a row, the id btn_buy_paypal is the product's own button, and its text is the
        // product name.
        assertEquals("Recarga 10 €", ((TextView) row.itemView.findViewById(R.id.btn_buy_paypal)).getText().toString());
        row.itemView.findViewById(R.id.btn_buy_paypal).performClick();
        // The payment screen is started for a result, so it is read from the for-result record.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void choosingAProductStartsThePaypalPaymentWithItsItem() throws Exception {
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        TestSupport.awaitRequests();
        ShadowActivity.IntentForResult started = buySecondProduct(activity);
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        PayPalPayment payment = started.intent.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        JSONObject json = payment.toJSONObject();
        assertEquals("EUR", json.getString("currency_code"));
        // 9.999 becomes "10.00", so the amount is rounded to two decimals, not cut.
        assertEquals("10.00", json.getString("amount"));
        JSONArray items = json.getJSONObject("item_list").getJSONArray("items");
        // The payment holds one item, the chosen product, with the user's currency.
        assertEquals(1, items.length());
        assertEquals("Recarga 10 €", items.getJSONObject(0).getString("name"));
        assertTrue(payment.isProcessable());
        // The PayPal configuration travels with the payment intent.
        assertTrue(started.intent.hasExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION));
    }

    @Test
    public void paymentResultVerifiesAConfirmedPaymentOnly() throws Exception {
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        TestSupport.awaitRequests();
        int before = TestSupport.sentRequests().size();
        Intent paymentIntent = buySecondProduct(activity).intent;

        // A cancelled result and an invalid-extras result both end without a request and without a
        // dialog; only the invalid case writes the log line checked below.
        shadowOf(activity).receiveResult(paymentIntent, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(paymentIntent, PaymentActivity.RESULT_EXTRAS_INVALID, null);
        assertTrue(logged("invalid payment or configuration"));
        assertEquals(before, TestSupport.sentRequests().size());
        assertNull(ShadowDialog.getLatestDialog());

        // The PayPal SDK's result classes have non-public constructors, so reflection builds the
        // confirmation a successful payment would return.
        Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(
                String.class, String.class, String.class, String.class, String.class);
        proof.setAccessible(true);
        Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(
                String.class, PayPalPayment.class, ProofOfPayment.class);
        confirmation.setAccessible(true);
        ProofOfPayment pop = proof.newInstance("approved", "PAY-42", "2016-01-01T10:00:00Z", "sale", "TX-1");
        PayPalPayment payment = new PayPalPayment(new BigDecimal("5"), "EUR", "Recarga", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent data = new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                confirmation.newInstance("sandbox", payment, pop));
        // RESULT_OK with a confirmation is the only result that sends a request.
        shadowOf(activity).receiveResult(paymentIntent, Activity.RESULT_OK, data);

        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(before + 1, requests.size());
        // The single new request is a POST, the payment check.
        assertEquals(Request.Method.POST, requests.get(requests.size() - 1).getMethod());
        TestSupport.awaitRequests();
        // When the check fails, the dialog quotes the payment id from the proof of payment.
        assertEquals("No se ha podido verificar tu pago con PayPal. Escríbenos a support@company.example indicando la referencia "
                + pop.getPaymentId() + ".", dialogMessage());
        // The spinner ends INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.rey_pv_circular_inout_color));
    }

    @Test
    public void cardPaymentChecksTheAmountThenShowsThePaymentError() throws Exception {
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        TestSupport.awaitRequests();
        int before = TestSupport.sentRequests().size();
        activity.findViewById(R.id.btn_buy_tpv).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.ll_tpv_panel));
        EditText amount = activity.findViewById(R.id.rey_et_amount);
        View pay = activity.findViewById(R.id.btn_pay_tpv);

        // An empty field and a zero amount get different errors, and neither one sends a request.
        pay.performClick();
        assertEquals("Introduce un importe", amount.getError().toString());
        amount.setText("0");
        pay.performClick();
        assertEquals("El importe no es válido", amount.getError().toString());
        assertEquals(before, TestSupport.sentRequests().size());

        // A comma decimal is accepted: "15,5" passes the check and sends one GET.
        amount.setText("15,5");
        pay.performClick();
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(before + 1, requests.size());
        assertEquals(Request.Method.GET, requests.get(requests.size() - 1).getMethod());
        TestSupport.awaitRequests();
        assertEquals(PAYMENT_ERROR, dialogMessage());
        // After the failure dialog, the spinner is INVISIBLE again, as in the PayPal path.
        assertEquals(View.INVISIBLE, visibility(activity, R.id.rey_pv_circular_inout_color));
    }

    @Test
    public void pinIsCheckedThenRedeemedWithThePaymentError() throws Exception {
        BuyCreditsActivity activity = Robolectric.buildActivity(BuyCreditsActivity.class).setup().get();
        TestSupport.awaitRequests();
        int before = TestSupport.sentRequests().size();
        activity.findViewById(R.id.btn_buy_pin).performClick();
        EditText pin = activity.findViewById(R.id.rey_et_pin);
        View redeem = activity.findViewById(R.id.btn_redeem_pin);

        // A PIN of blanks only counts as invalid, so blank input is rejected before any request.
        pin.setText("   ");
        redeem.performClick();
        assertEquals("El PIN no es válido", pin.getError().toString());
        assertEquals(before, TestSupport.sentRequests().size());
        // Choosing PIN again clears the field and its error.
        activity.findViewById(R.id.btn_other_method).performClick();
        activity.findViewById(R.id.btn_buy_pin).performClick();
        assertEquals("", pin.getText().toString());
        assertNull(pin.getError());

        // Inner spaces are allowed: "1234 5678" passes the check and is sent as one PUT.
        pin.setText("1234 5678");
        redeem.performClick();
        List<Request<?>> requests = TestSupport.sentRequests();
        assertEquals(before + 1, requests.size());
        assertEquals(Request.Method.PUT, requests.get(requests.size() - 1).getMethod());
        TestSupport.awaitRequests();
        // The PIN failure shows the same message as the card failure.
        assertEquals(PAYMENT_ERROR, dialogMessage());
    }
}
