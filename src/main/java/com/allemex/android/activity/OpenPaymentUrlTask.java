/*
 * Opens the payment URL from the server's response with an ACTION_VIEW intent through the
 * activity's openActivity. If the URL is null, it shows an alert saying the payment method is not
 * available instead. The progress indicator is hidden in both cases.
 */
package com.allemex.android.activity;

import android.content.Intent;
import android.net.Uri;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class OpenPaymentUrlTask implements Runnable {
    final PaymentUrlResponseListener owner;
    final String paymentUrl;

    OpenPaymentUrlTask(PaymentUrlResponseListener activityReference, String paymentUrl) {
        this.owner = activityReference;
        this.paymentUrl = paymentUrl;
    }

    public void run() {
        if (this.paymentUrl != null) {
            // An ACTION_VIEW intent with the URL as its data lets the system choose an app,
            // usually a browser, to show the payment page.
            Intent browse = new Intent("android.intent.action.VIEW");
            browse.setData(Uri.parse(this.paymentUrl));
            this.owner.activity.openActivity(this.owner.activity, browse, false);
            this.owner.activity.hideProgress();
            return;
        }
        // A null body means no URL came back. This alert has no title.
        DialogUtils.showAlert(this.owner.activity, null, this.owner.activity.getResources().getString(R.string.error_payment_method_not_available_message));
        this.owner.activity.hideProgress();
    }
}
