/*
 * Click handler that finishes its RateChangeActivity whatever view was clicked; it sets no result
 * before finishing.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Closes the rate change screen.
 */
class RateChangeCloseListener implements android.view.View.OnClickListener {
    final com.allemex.android.activity.RateChangeActivity activity;

    RateChangeCloseListener(com.allemex.android.activity.RateChangeActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
