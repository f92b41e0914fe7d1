/*
 * Click handler for HomeActivity that closes the drawer and stores 5 in the static
 * currentFragmentIndex; the clicked view is ignored.
 */
package com.allemex.android.activity;

import android.view.View;

class HomeMyAccountClickListener implements View.OnClickListener
{
    final HomeActivity homeActivity;

    HomeMyAccountClickListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(final View view) {
        this.homeActivity.drawerLayout.closeDrawers();
        // Section 5 is later shown by HomeDrawerToggle.onDrawerClosed through displayView.
        HomeActivity.currentFragmentIndex = 5;
    }
}
