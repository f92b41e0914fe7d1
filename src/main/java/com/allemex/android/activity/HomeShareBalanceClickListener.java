/*
 * Click handler for HomeActivity that closes the drawer and stores 6 in the static
 * currentFragmentIndex, ignoring which view was clicked. The static field is shared by every
 * HomeActivity instance.
 */
package com.allemex.android.activity;

import android.view.View;

class HomeShareBalanceClickListener implements View.OnClickListener
{
    final HomeActivity homeActivity;

    HomeShareBalanceClickListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(final View view) {
        this.homeActivity.drawerLayout.closeDrawers();
        // Section 6 is later shown by HomeDrawerToggle.onDrawerClosed through displayView.
        HomeActivity.currentFragmentIndex = 6;
    }
}
