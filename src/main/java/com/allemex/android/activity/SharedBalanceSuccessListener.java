package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

/**
 * phone is the recipient number and amount the shared amount shown in the confirmation.
 */
class SharedBalanceSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;
    final String phone;
    final String amount;

    SharedBalanceSuccessListener(ContactDetailActivity activity, String phone, String amount) {
        this.activity = activity;
        this.phone = phone;
        this.amount = amount;
    }

    @Override
    public void onResponse(String response) {
        // "###1" becomes the shared amount and "###2" the recipient phone in the confirmation text.
        String text = activity.getResources().getString(R.string.label_balance_shared).replace("###1", amount).replace("###2", phone);
        DialogUtils.showAlert(activity, null, text);
        activity.hideLoading();
        // After a share, the token is checked before the shared-out sum and the user data are fetched again.
        SessionUtils.ensureClientToken(activity);
        activity.fetchSharedBalanceOutSum();
        activity.fetchUserData();
    }
}
