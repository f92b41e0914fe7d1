/*
 * Opens the PIN top-up panel of the buy-credits screen after clearing its fields, and logs an
 * analytics event for the click.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.app.App;

class BuyCreditsPinClickListener implements View.OnClickListener {

    final BuyCreditsActivity activity;

    BuyCreditsPinClickListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The fields are reset before the panel is shown, so values from an earlier PIN attempt
        // never appear in it.
        activity.resetPinFields();
        activity.showPinPanel();

        // The PIN action string is used as both the event action and the label.
        App
            .getInstance()
            .trackEvent(
                activity
                    .getResources()
                    .getString(R.string.analytics_screen_buy_credits),
                activity
                    .getResources()
                    .getString(R.string.analytics_event_action_pin),
                activity
                    .getResources()
                    .getString(R.string.analytics_event_action_pin));
    }
}
