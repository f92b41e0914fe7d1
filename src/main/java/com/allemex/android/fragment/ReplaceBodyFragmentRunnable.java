/*
 * Run through a Handler post by CallsTabFragment.replaceBodyFragment to swap the activity's
 * container_body for a new fragment.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class ReplaceBodyFragmentRunnable implements Runnable {
    final CallsTabFragment owner;
    final Fragment fragment;

    ReplaceBodyFragmentRunnable(CallsTabFragment owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Uses the activity's fragment manager, not the child manager, so the whole tab host is
        // replaced; getActivity must be non-null when this runs.
        FragmentTransaction fragmentTransaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();
    }
}
