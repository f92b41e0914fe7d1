/*
 * Closes the buy-credits screen when the attached view is clicked, by finishing the activity it
 * was built with.
 */
package com.allemex.android.activity;

import android.view.View;

class BuyCreditsFinishListener implements View.OnClickListener {

    final BuyCreditsActivity activity;

    BuyCreditsFinishListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
