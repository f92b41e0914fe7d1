/*
 * Screen for topping up credit in one of three ways: a PayPal product purchase, a card payment
 * page for a typed amount, or a PIN code. Each way checks the network, makes sure a client token
 * exists, builds its URL from an encoded template by replacing field placeholders, and queues a
 * Volley request whose listeners call back into showRechargedAmount, endPaypalVerification or the
 * progress methods. The PayPal way keeps a fixed order: a product click fills paymentItems,
 * startPaypalPurchase opens PayPal, onActivityResult takes the payment id, and verifyPaypalPayment
 * reports it to the server. The PayPal service runs from onCreate until onDestroy.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.allemex.android.R;
import com.allemex.android.adapter.PaypalProductAdapter;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.config.EncodedStrings;
import com.allemex.android.config.PaymentField;
import com.allemex.android.config.PinCodeField;
import com.allemex.android.config.ProductField;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.UrlBuilder;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.ProgressView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Buy credit. The options layout holds the choice of method (products panel), the PayPal products
 * (PayPal panel) and the card amount (TPV panel); the form layout redeems a PIN; the summary
 * layout shows the amount recharged.
 */
public class BuyCreditsActivity extends BasePermissionActivity {

    /**
     * Request code of the PayPal payment screen; onActivityResult ignores results that carry any
     * other code.
     */
    static final int REQUEST_CODE_PAYMENT = 1;

    Handler handler;
    PaypalProductAdapter productsAdapter;
    /**
     * Read by verifyPaypalPayment to fill the product placeholder of the verification URL, so it
     * must name the product that was paid for.
     */
    int selectedProductId;
    /**
     * The items of the PayPal payment; BuyCreditsProductClickListener puts the chosen product here.
     */
    ArrayList<PayPalItem> paymentItems = new ArrayList<>();
    /**
     * The PayPal payment id being verified, shown to the user when the verification fails.
     */
    String paymentReference = "";

    View paypalPanel;
    View productsPanel;
    View tpvPanel;
    View formLayout;
    View optionsLayout;
    View summaryLayout;
    EditText pinInput;
    private EditText amountInput;
    private TextView summaryText;
    private ProgressView progressView;
    private PayPalConfiguration paypalConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_credits);
        // Created on the main thread, so the runnables posted by openActivity run there.
        handler = new Handler();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow uses the same listener as the finish button of the summary layout.
        toolbar.setNavigationOnClickListener(new BuyCreditsFinishListener(this));

        // Views must be bound before setupListeners, which attaches focus listeners to amountInput
        // and pinInput and would fail on null fields.
        bindViews();
        setupListeners();

        // The PayPal settings are plain resource values.
        paypalConfiguration = new PayPalConfiguration()
                .environment(getResources().getString(R.string.paypal_environment))
                .clientId(getResources().getString(R.string.paypal_client_id))
                .acceptCreditCards(false);
        Intent service = new Intent(this, PayPalService.class);
        service.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfiguration);
        // The service started here is stopped in onDestroy; PaymentActivity gets the same
        // configuration through its own extra.
        startService(service);

        App.getInstance().trackScreen(getResources().getString(R.string.analytics_screen_buy_credits));
        // Products are requested at start-up, before the user picks any payment method.
        loadProducts();
    }

    @Override
    protected void onDestroy() {
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    public void bindViews() {
        optionsLayout = findViewById(R.id.ll_options);
        productsPanel = findViewById(R.id.ll_products_panel);
        paypalPanel = findViewById(R.id.ll_paypal_panel);
        tpvPanel = findViewById(R.id.ll_tpv_panel);
        formLayout = findViewById(R.id.ll_form);
        summaryLayout = findViewById(R.id.ll_summary);
        pinInput = (EditText) findViewById(R.id.rey_et_pin);
        amountInput = (EditText) findViewById(R.id.rey_et_amount);
        summaryText = (TextView) findViewById(R.id.tv_summary);
        progressView = (ProgressView) findViewById(R.id.rey_pv_circular_inout_color);

        RecyclerView productsList = (RecyclerView) findViewById(R.id.rv_products);
        productsAdapter = new PaypalProductAdapter(this);
        // Product taps go to BuyCreditsProductClickListener, which, as the paymentItems comment
        // notes, fills the PayPal items.
        productsAdapter.setListener(new BuyCreditsProductClickListener(this));
        productsList.setLayoutManager(new LinearLayoutManager(this));
        productsList.setAdapter(productsAdapter);
    }

    public void setupListeners() {
        findViewById(R.id.btn_buy_paypal).setOnClickListener(new BuyCreditsShowPaypalPanelListener(this));
        findViewById(R.id.btn_buy_tpv).setOnClickListener(new BuyCreditsTpvClickListener(this));
        findViewById(R.id.btn_buy_pin).setOnClickListener(new BuyCreditsPinClickListener(this));
        findViewById(R.id.btn_show_tpv).setOnClickListener(new BuyCreditsShowTpvPanelListener(this));
        findViewById(R.id.btn_show_paypal).setOnClickListener(new BuyCreditsShowPaypalPanelListener(this));
        findViewById(R.id.btn_other_method).setOnClickListener(new ViewSwitchClickListener(this));
        findViewById(R.id.btn_finish).setOnClickListener(new BuyCreditsFinishListener(this));
        // The same focus listener class serves both inputs; each instance is given the view it
        // watches.
        amountInput.setOnFocusChangeListener(new BuyCreditsAmountFocusListener(this, amountInput));
        pinInput.setOnFocusChangeListener(new BuyCreditsAmountFocusListener(this, pinInput));

        ((Button) findViewById(R.id.btn_pay_tpv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCardPayment();
            }
        });
        ((Button) findViewById(R.id.btn_redeem_pin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPinTopup();
            }
        });
    }

    /**
     * Loads the PayPal products; ProductsPaypalParseTask fills the adapter.
     */
    public void loadProducts() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            SessionUtils.ensureClientToken(this);
            String url = UrlBuilder.build("", EncodedStrings.paypalProductsUrl);
            ProductsPaypalRequest request = new ProductsPaypalRequest(this, Request.Method.GET, url,
                    new ProductsPaypalResponseListener(this), new ProductsPaypalErrorListener(this));
            // A 10 second timeout with no retries and a backoff of 1, so a slow request fails once
            // instead of being sent again.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(request);
        } else {
            // Without a network only the dialog is shown and no request is queued.
            DialogUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Stays in the options layout but swaps the products and PayPal panels for the card amount
     * panel; the form and summary are hidden so only one top-level layout shows.
     */
    public void showTpvPanel() {
        optionsLayout.setVisibility(View.VISIBLE);
        formLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.GONE);
        productsPanel.setVisibility(View.GONE);
        paypalPanel.setVisibility(View.GONE);
        tpvPanel.setVisibility(View.VISIBLE);
    }

    /**
     * The inner panels of the options layout keep their visibility, so they look the same when the
     * options come back.
     */
    public void showPinPanel() {
        formLayout.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.GONE);
    }

    public void resetPinFields() {
        pinInput.setText("");
        pinInput.setError(null);
    }

    /**
     * Opens the PayPal payment screen for paymentItems, in euros.
     */
    public void startPaypalPurchase() {
        // Passing an array of the exact size gives a PayPalItem[] holding just the chosen items.
        PayPalItem[] items = paymentItems.toArray(new PayPalItem[paymentItems.size()]);
        // getItemTotal sums price times quantity; one item at 10.00 with quantity 1 gives a
        // subtotal of 10.00, which is also the payment amount.
        BigDecimal subtotal = PayPalItem.getItemTotal(items);
        // Shipping and tax are zero, so the details add up to the same amount as the payment.
        PayPalPaymentDetails details = new PayPalPaymentDetails(BigDecimal.ZERO, subtotal, BigDecimal.ZERO);
        // With no items the description falls back to the PayPal label and the amount is zero.
        String description = items.length > 0 ? items[0].getName() : getResources().getString(R.string.paypal);
        PayPalPayment payment = new PayPalPayment(subtotal, "EUR", description, PayPalPayment.PAYMENT_INTENT_SALE)
                .items(items)
                .paymentDetails(details);

        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, paypalConfiguration);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        // The result comes back through onActivityResult under REQUEST_CODE_PAYMENT.
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PAYMENT) {
            return;
        }
        // A cancelled payment, or any other result except RESULT_EXTRAS_INVALID, is dropped
        // without a message.
        if (resultCode == Activity.RESULT_OK && data != null) {
            PaymentConfirmation confirmation = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            // Only the payment id from the proof of payment is passed on; without a proof nothing
            // is verified.
            if (confirmation != null && confirmation.getProofOfPayment() != null) {
                verifyPaypalPayment(confirmation.getProofOfPayment().getPaymentId());
            }
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            Log.e("WOW", "--  Error en PayPal: invalid payment or configuration --");
        }
    }

    /**
     * Tells the server about the PayPal payment of the chosen product. PaypalVerifyResponseListener
     * shows the amount; PaypalVerifyErrorListener handles the errors.
     */
    void verifyPaypalPayment(String paypalId) {
        // Stored before the network check, so the reference is kept even when no request is sent.
        paymentReference = paypalId;
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            SessionUtils.ensureClientToken(this);
            // The template holds placeholders named by ProductField; each one is replaced by the
            // chosen product id and by the PayPal payment id.
            String url = UrlBuilder.build("", EncodedStrings.paypalVerifyUrl)
                    .replace(ProductField.PRODUCT_ID.toString(), String.valueOf(selectedProductId))
                    .replace(ProductField.PAYPAL_ID.toString(), paypalId);
            BuyCreditsPaypalVerifyRequest request = new BuyCreditsPaypalVerifyRequest(this, Request.Method.POST, url,
                    new PaypalVerifyResponseListener(this), new PaypalVerifyErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(request);
        } else {
            DialogUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Asks the server for a card payment page for the typed amount; OpenPaymentUrlTask opens it.
     */
    void requestCardPayment() {
        // Input checks run in order, and each one sets an error on the field and stops before any
        // network work.
        String amount = amountInput.getText().toString().trim();
        if (amount.isEmpty()) {
            amountInput.setError(getResources().getString(R.string.error_balance_no_typed));
            return;
        }
        try {
            // The comma becomes a point, so a typed 12,50 is read as 12.50. Input of 0 or -5 gives
            // signum 0 or below and the invalid-amount error; text such as abc throws and gets the
            // same error.
            if (new BigDecimal(amount.replace(",", ".")).signum() <= 0) {
                amountInput.setError(getResources().getString(R.string.error_balance_invalid));
                return;
            }
        } catch (NumberFormatException e) {
            amountInput.setError(getResources().getString(R.string.error_balance_invalid));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            SessionUtils.ensureClientToken(this);
            // The URL gets the amount with a point, the same form that BigDecimal accepted above.
            String url = UrlBuilder.build("", EncodedStrings.creditCardTopupUrl)
                    .replace(PaymentField.AMOUNT.toString(), amount.replace(",", "."));
            CreditCardTopupRequest request = new CreditCardTopupRequest(this, Request.Method.GET, url,
                    new PaymentUrlResponseListener(this), new CreditCardTopupErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(request);
        } else {
            DialogUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Redeems the typed PIN. The answer names the recharge product like the PayPal verification,
     * so PaypalVerifyResponseListener shows it; TopupPinErrorListener handles the errors.
     */
    void requestPinTopup() {
        String pin = pinInput.getText().toString().trim();
        // Only emptiness is checked here; the server decides whether the PIN is valid.
        if (pin.isEmpty()) {
            pinInput.setError(getResources().getString(R.string.pin_buy_credit_invalid));
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            SessionUtils.ensureClientToken(this);
            String url = UrlBuilder.build("", EncodedStrings.topupPinUrl)
                    .replace(PinCodeField.PIN_CODE.toString(), pin);
            TopupPinRequest request = new TopupPinRequest(this, Request.Method.PUT, url,
                    new PaypalVerifyResponseListener(this), new TopupPinErrorListener(this));
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
            App.getInstance().addToRequestQueue(request);
        } else {
            DialogUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Closes a verification: progress hidden and the reference cleared.
     */
    public void endPaypalVerification() {
        hideProgress();
        paymentReference = "";
    }

    public void showRechargedAmount(String amount) {
        // The amount fills the format argument of buy_credits_recharged, and only the summary
        // layout is left visible.
        summaryText.setText(getResources().getString(R.string.buy_credits_recharged, amount));
        formLayout.setVisibility(View.GONE);
        optionsLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        progressView.start();
    }

    public void hideProgress() {
        progressView.stop();
        progressView.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the start; activity is finished afterwards when finishActivity is true.
     */
    public void openActivity(final Activity activity, final Intent intent, final boolean finishActivity) {
        // Posting runs the start after the current callback has finished; finish comes after
        // startActivity, so the next screen has already been requested.
        handler.post(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                if (finishActivity) {
                    activity.finish();
                }
            }
        });
    }
}
