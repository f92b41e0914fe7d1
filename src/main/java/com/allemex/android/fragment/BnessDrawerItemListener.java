package com.allemex.android.fragment;

import android.view.View;

class BnessDrawerItemListener implements BnessItemListener {

    final DrawerBnessFragment fragment;

    BnessDrawerItemListener(DrawerBnessFragment drawerBnessFragment) {
        this.fragment = drawerBnessFragment;
    }

    /**
     * The tap goes to the fragment's own listener first. Only then is drawerLayout.closeDrawer called with
     * the drawer view.
     */
    @Override
    public void onItemClick(View view, int position) {
        fragment.itemListener.onItemClick(view, position);
        fragment.drawerLayout.closeDrawer(fragment.drawerView);
    }

    /**
     * Long presses are deliberately dropped.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
