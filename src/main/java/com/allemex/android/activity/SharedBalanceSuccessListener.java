package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.alert.DialogUtils;

/**
 * phone is the recipient number shown in the confirmation.
 */
class SharedBalanceSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;
    final String phone;

    SharedBalanceSuccessListener(ContactDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(String response) {
        // "###1" becomes the contact name and "###2" the recipient phone in the confirmation text.
        String text = activity.getResources().getString(R.string.label_balance_shared).replace("###1", activity.contactName).replace("###2", phone);
        DialogUtils.showAlert(activity, null, text);
        // After a share, the token is checked before config and contacts are fetched again.
        SessionUtils.ensureClientToken(activity);
        activity.fetchConfig();
        activity.fetchContacts();
    }
}
