/*
 * Shows the PayPal panel and hides the products and TPV panels, so only one of the three is
 * visible after a click.
 */
package com.allemex.android.activity;

import android.view.View;

class BuyCreditsShowPaypalPanelListener implements View.OnClickListener {

    final BuyCreditsActivity activity;

    BuyCreditsShowPaypalPanelListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.paypalPanel.setVisibility(View.VISIBLE);
        activity.productsPanel.setVisibility(View.GONE);
        activity.tpvPanel.setVisibility(View.GONE);
    }
}
