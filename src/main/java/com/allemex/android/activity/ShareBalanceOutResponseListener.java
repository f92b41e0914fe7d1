/*
 * On a successful share response, ignores the body and shows an alert confirming the amount and
 * recipient passed to the constructor.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class ShareBalanceOutResponseListener implements Response.Listener<String> {
    final ShareBalanceOutActivity activity;
    final String amount;
    final String recipient;

    ShareBalanceOutResponseListener(ShareBalanceOutActivity activity, String amount, String recipient) {
        this.activity = activity;
        this.amount = amount;
        this.recipient = recipient;
    }

    @Override
    public void onResponse(String response) {
        // "###1" takes the amount and "###2" the recipient; e.g. amount "2.50" and recipient "Ana"
        // fill both placeholders of the label_balance_shared string.
        String successMessage = activity.getResources().getString(R.string.label_balance_shared)
                .replace("###1", amount)
                .replace("###2", recipient);
        DialogUtils.showAlert(activity, null, successMessage);
    }
}
