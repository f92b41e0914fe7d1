/*
 * Extends the support-library drawer toggle so that opening or closing the drawer refreshes the
 * host activity's options menu, and dragging the drawer fades a toolbar down to half opacity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {

    final DrawerFragment fragment;
    final Toolbar toolbar;

    /**
     * The first toolbar is handed to the superclass. The separate toolbar2 is kept here and is the
     * one that fades.
     */
    DrawerToggle(DrawerFragment drawerFragment, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar toolbar2) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.fragment = drawerFragment;
        this.toolbar = toolbar2;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        this.fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // slideOffset runs from 0 (closed) to 1 (open), so alpha goes from 1.0 to 0.5. At an
        // offset of 0.5 the alpha is 0.75.
        this.toolbar.setAlpha(1.0f - (slideOffset / 2.0f));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        this.fragment.getActivity().invalidateOptionsMenu();
    }
}
