/*
 * Dialog button handler that finishes RateChangeActivity whichever button was pressed, because the
 * which argument is ignored.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final com.allemex.android.activity.RateChangeActivity activity;

    FinishDialogClickListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
