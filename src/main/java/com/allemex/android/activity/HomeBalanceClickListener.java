/*
 * Click handler for HomeActivity that closes the drawer and stores section 3 in the shared static
 * index; which view was clicked does not matter.
 */
package com.allemex.android.activity;

import android.view.View;

class HomeBalanceClickListener implements View.OnClickListener
{
    final HomeActivity homeActivity;

    HomeBalanceClickListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(final View view) {
        this.homeActivity.drawerLayout.closeDrawers();
        // Section 3 is later shown by HomeDrawerToggle.onDrawerClosed through displayView.
        HomeActivity.currentFragmentIndex = 3;
    }
}
