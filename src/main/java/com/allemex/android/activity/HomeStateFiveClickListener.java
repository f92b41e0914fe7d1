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
        this.homeActivity.drawerLayout.b();
        // Section 5 is later shown by HomeDrawerToggle.b through displayView.
        HomeActivity.currentFragmentIndex = 5;
    }
}
