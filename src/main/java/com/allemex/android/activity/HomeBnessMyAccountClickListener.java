/*
 * Click handler bound to the header photo and name of HomeActivityBness; it closes the drawer and
 * stores 3 in the static index, whatever view was clicked.
 */
package com.allemex.android.activity;

import android.view.View;

class HomeBnessMyAccountClickListener implements View.OnClickListener
{
    final HomeActivityBness homeActivity;

    HomeBnessMyAccountClickListener(final HomeActivityBness homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(final View view) {
        this.homeActivity.drawerLayout.closeDrawers();
        // Section 3 is later shown by HomeBnessDrawerToggle.onDrawerClosed through displayView.
        HomeActivityBness.currentFragmentIndex = 3;
    }
}
