package com.allemex.android.fragment;

import android.view.View;

class DrawerItemListener implements DrawerItemListenerBase {

    final DrawerFragment fragment;

    DrawerItemListener(DrawerFragment drawerFragment) {
        this.fragment = drawerFragment;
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
