/*
 * Shows the TPV panel and hides the PayPal and products panels, so only one of the three is
 * visible after a click.
 */
package com.allemex.android.activity;

import android.view.View;

class BuyCreditsShowTpvPanelListener implements View.OnClickListener {

    final BuyCreditsActivity activity;

    BuyCreditsShowTpvPanelListener(BuyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.paypalPanel.setVisibility(View.GONE);
        activity.productsPanel.setVisibility(View.GONE);
        activity.tpvPanel.setVisibility(View.VISIBLE);
    }
}
