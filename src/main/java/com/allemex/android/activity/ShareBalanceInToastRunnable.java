/*
 * Shows the balance_ask_correctly string as a long toast, using the application context of the
 * activity reached through its response listener.
 */
package com.allemex.android.activity;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;

class ShareBalanceInToastRunnable implements Runnable {
    final ShareBalanceInResponseListener listener;

    ShareBalanceInToastRunnable(ShareBalanceInResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Toast
        DialogUtils.showLongToast(listener.activity.getApplicationContext(), listener.activity.getResources().getString(R.string.balance_ask_correctly));
    }
}
