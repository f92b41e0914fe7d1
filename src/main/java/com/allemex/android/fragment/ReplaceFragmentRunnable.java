/*
 * Replaces whatever is in the host's container_body with the given fragment. It runs after being
 * posted by replaceFragment, so getActivity must still return the host when it executes. commit
 * schedules the transaction rather than applying it immediately.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

class ReplaceFragmentRunnable implements Runnable {
    final CallsFragment callsFragment;

    final Fragment fragment;

    ReplaceFragmentRunnable(CallsFragment callsFragment, Fragment fragment) {
        this.callsFragment = callsFragment;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentTransaction fragmentTransaction = callsFragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commit();
    }
}
