/*
 * Starts a PayPal purchase for the product tapped in the buy-credits list, or shows the
 * no-internet dialog when offline.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.PaypalBuyListener;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.network.NetworkUtils;
import com.allemex.android.util.MoneyUtils;
import com.paypal.android.sdk.payments.PayPalItem;

import java.math.BigDecimal;

class BuyCreditsProductClickListener implements PaypalBuyListener {

    final BuyCreditsActivity activity;

    BuyCreditsProductClickListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuyClick(View v, int pos) {

        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // pos indexes the adapter's product list. The amount is rounded to two decimals, and
            // the product id is stored on the activity before the purchase starts.
            BigDecimal amount = MoneyUtils
                .round(activity.productsAdapter.getProducts().get(pos).getAmount(),
                    2);
            activity.selectedProductId = activity.productsAdapter
                .getProducts().get(pos).getId();

            // One item with quantity one, priced in euros, with a null SKU.
            PayPalItem paypalItem = new PayPalItem(activity.productsAdapter.
                getProducts().get(pos).getName(),
                1,
                amount,
                "EUR",
                null);

            // Clearing first keeps exactly this one item in the cart, even after an earlier tap.
            activity.paymentItems.clear();
            activity.paymentItems.add(paypalItem);

            activity.startPaypalPurchase();

            // The rounded amount, as text, becomes the event label.
            App
                .getInstance()
                .trackEvent(
                    activity
                        .getResources()
                        .getString(R.string.analytics_screen_buy_credits),
                    activity.getResources().getString(R.string.paypal),
                    amount.toString());
        } else {
            DialogUtils.showNoInternetDialog(activity);
        }
    }
}
