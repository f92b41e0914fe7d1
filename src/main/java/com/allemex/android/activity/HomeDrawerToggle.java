/*
 * Drawer toggle for HomeActivity. On each open or close, the superclass first updates the drawer
 * indicator, and then invalidateOptionsMenu makes the menu rebuild. Opening also refreshes the
 * shared drawer list and the user info. Closing shows the stored section.
 */
package com.allemex.android.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.allemex.android.fragment.DrawerFragment;

class HomeDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle
{
    final HomeActivity homeActivity;

    HomeDrawerToggle(final HomeActivity homeActivity, final Activity activity, final DrawerLayout drawerLayout, final Toolbar toolbar, final int n, final int n2) {
        super(activity, drawerLayout, toolbar, n, n2);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onDrawerOpened(final View view) {
        super.onDrawerOpened(view);
        this.homeActivity.invalidateOptionsMenu();
        // The static adapter can be null, and the refresh is skipped then.
        if (DrawerFragment.drawerAdapter != null) {
            DrawerFragment.drawerAdapter.notifyDataSetChanged();
        }
        this.homeActivity.refreshUserInfo();
    }

    @Override
    public void onDrawerClosed(final View view) {
        super.onDrawerClosed(view);
        this.homeActivity.invalidateOptionsMenu();
        // currentFragmentIndex is set by the section click listeners just before drawerLayout.closeDrawers(),
        // so the chosen section is displayed here.
        this.homeActivity.displayView(HomeActivity.currentFragmentIndex);
    }
}
