package com.allemex.android.activity;

import android.view.View;

class HomeStateThreeAltClickListener implements View.OnClickListener
{
    final HomeActivity homeActivity;

    HomeStateThreeAltClickListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(final View view) {
        this.homeActivity.drawerLayout.closeDrawers();
        // Section 3 is later shown by HomeDrawerToggle.onDrawerClosed through displayView.
        HomeActivity.currentFragmentIndex = 3;
    }
}
