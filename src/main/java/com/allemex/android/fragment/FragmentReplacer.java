/*
 * Posted runnable that swaps the activity's main container content for the given fragment in one
 * transaction.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

class FragmentReplacer implements Runnable {
    final DialerFragment dialer;
    final Fragment fragment;

    FragmentReplacer(DialerFragment dialer, Fragment fragment) {
        this.dialer = dialer;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentTransaction fragmentTransaction = dialer.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        // commit schedules the change asynchronously and throws if the activity has already saved
        // its state.
        fragmentTransaction.commit();
    }
}
