package com.allemex.android.activity;

import android.view.View;

class HomeStateFiveClickListener implements View.OnClickListener
{
    final HomeActivity homeActivity;

    HomeStateFiveClickListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(final View view) {
        this.homeActivity.drawerLayout.closeDrawers();
        // Section 5 is later shown by HomeDrawerToggle.onDrawerClosed through displayView.
        HomeActivity.currentFragmentIndex = 5;
    }
}
