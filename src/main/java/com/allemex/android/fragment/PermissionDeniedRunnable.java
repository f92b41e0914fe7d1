/*
 * Runs when the host reports READ_CALL_LOG denied. It shows an explanation whose accept button has
 * a null listener and so only dismisses, stops the spinner and shows the empty view in place of
 * the list. It needs the fragment attached, for getContext and getResources.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;

class PermissionDeniedRunnable implements Runnable {
    final CallsFragment callsFragment;

    PermissionDeniedRunnable(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void run() {
        new android.support.v7.app.AlertDialog.Builder(callsFragment.getContext())
                .setTitle(callsFragment.getResources().getString(R.string.permision_alert_title))
                .setMessage(callsFragment.getResources().getString(R.string.permision_list_call))
                .setPositiveButton(callsFragment.getResources().getString(R.string.label_accept), null).show();

        callsFragment.showProgress(false);
        callsFragment.showEmptyView(true);

        Log.e("LOG ameno", "DeniedPermision");
    }
}
