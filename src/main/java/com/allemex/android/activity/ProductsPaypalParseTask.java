/*
 * Replaces the contents of the activity's product adapter with the PayPal products from the
 * response. The response is a JSON array of objects, each holding an id, a name and an amount.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.config.RechargeAmountField;
import com.allemex.android.model.ProductsPaymentFromServer;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductsPaypalParseTask implements Runnable {
    final ProductsPaypalResponseListener owner;
    final String paypalProductsResponse;

    ProductsPaypalParseTask(ProductsPaypalResponseListener activityReference, String paypalProductsResponse) {
        this.owner = activityReference;
        this.paypalProductsResponse = paypalProductsResponse;
    }

    public void run() {
        try {
            // The adapter is cleared before parsing. A body that is not a JSON array leaves the
            // list empty. An entry that fails part-way stops the loop, and the entries added
            // before it are kept.
            this.owner.activity.productsAdapter.clear();
            JSONArray jsonArray = new JSONArray(this.paypalProductsResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The amount goes through BigDecimal.valueOf, which uses the double's shortest
                // string form. So 9.99 becomes exactly 9.99, not the long binary expansion that
                // new BigDecimal(double) would give.
                this.owner.activity.productsAdapter.addProduct(new ProductsPaymentFromServer(jsonObject.getInt(RechargeAmountField.ID.toString()), jsonObject.getString(RechargeAmountField.NAME.toString()), BigDecimal.valueOf(jsonObject.getDouble(RechargeAmountField.AMOUNT.toString()))));
            }
        } catch (JSONException e) {
            Log.e("WOW", "--  Error en onResponse callTopupProductsPaypal --");
            Log.e("WOW", "Error: " + e.toString());
        }
    }
}
