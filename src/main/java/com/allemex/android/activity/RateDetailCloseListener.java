/*
 * Click handler holding one RateDetailActivity and calling finish on it, without setting a result
 * first.
 */
package com.allemex.android.activity;

import android.view.View;

/**
 * Closes the detail screen; which view was clicked is ignored.
 */
class RateDetailCloseListener implements View.OnClickListener {
    final RateDetailActivity activity;

    RateDetailCloseListener(RateDetailActivity rateDetailActivity) {
        this.activity = rateDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
