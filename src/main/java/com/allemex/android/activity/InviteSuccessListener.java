package com.allemex.android.activity;

import com.android.volley.Response;
import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

/**
 * Shows a confirmation toast and hides the loading indicator once the invite succeeds. The response
 * body is never read.
 */
class InviteSuccessListener implements Response.Listener<String> {
    final ContactDetailActivity activity;

    InviteSuccessListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        DialogUtils.showToast(activity, activity.getResources().getString(R.string.invite_correctly));
        activity.hideLoading();
    }
}
