/*
 * On click, shows BuyCreditsActivity's options layout and hides its form and summary layouts.
 * GONE, unlike INVISIBLE, also frees the space those layouts took.
 */
package com.allemex.android.activity;

import android.view.View;

class ViewSwitchClickListener implements View.OnClickListener {
    final BuyCreditsActivity activity;

    ViewSwitchClickListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.formLayout.setVisibility(View.GONE);
        this.activity.optionsLayout.setVisibility(View.VISIBLE);
        this.activity.summaryLayout.setVisibility(View.GONE);
    }
}
