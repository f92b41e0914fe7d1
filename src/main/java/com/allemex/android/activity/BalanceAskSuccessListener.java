/*
 * Confirms a successful balance-ask request with an alert built from
 * R.string.balance_ask_correctly and then hides the loading indicator. The response body is never
 * read.
 */
package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class BalanceAskSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;

    BalanceAskSuccessListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        DialogUtils.showAlert(activity, null, activity.getResources().getString(R.string.balance_ask_correctly));
        activity.hideLoading();
    }
}
