/*
 * Volley error handler for the PayPal verify call of BuyCreditsActivity. A 410 ends the session.
 * Every other failure, including a missing response, hides the progress and shows a payment error
 * alert built from a template with the payment reference filled in. It then clears
 * activity.paymentReference.
 */
package com.allemex.android.activity;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.SessionUtils;

class PaypalVerifyErrorListener implements com.android.volley.Response.ErrorListener {

    final BuyCreditsActivity activity;

    PaypalVerifyErrorListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        com.android.volley.NetworkResponse networkResponse = error.networkResponse;

        // A response without body data takes the else branch even when it has a status code, so a
        // 410 with no data shows the alert instead of logging out.
        if (networkResponse != null && networkResponse.data != null) {
            switch (networkResponse.statusCode) {
                case 410:
                    activity.hideProgress();
                    // The session ends without any alert, and paymentReference is left as it was.
                    SessionUtils.logout(activity, activity.getApplicationContext());
                    break;
                default:
                    Log.e("WOW", "--  Error en onResponse callTopupPaypalVerify --");
                    Log.e("WOW", "No HTTP Response Code catch!: " + networkResponse.statusCode);
                    activity.hideProgress();
                    // The template's ###1 gets a fixed contact address and ###2 gets the
                    // reference, which is read here before it is cleared below.
                    String messagePaymentPaypal = activity.getResources().getString(R.string.error_payment_paypal_message).
                            replace("###1", "support@company.example").
                            replace("###2", activity.paymentReference);
                    DialogUtils.showAlert(
                            activity,
                            activity.getResources().getString(R.string.error_payment_title),
                            messagePaymentPaypal);
                    // Clearing it after the alert means a later failure does not reuse this
                    // reference.
                    activity.paymentReference = "";
                    break;
            }
        } else {
            Log.e("WOW", "--  Error en onResponse callTopupPaypalVerify --");
            Log.e("WOW", "Error: No response from server ");
            activity.hideProgress();
            String messagePaymentPaypal = activity.getResources().getString(R.string.error_payment_paypal_message).
                    replace("###1", "support@company.example").
                    replace("###2", activity.paymentReference);
            DialogUtils.showAlert(
                    activity,
                    activity.getResources().getString(R.string.error_payment_title),
                    messagePaymentPaypal);
            activity.paymentReference = "";
        }
    }
}
