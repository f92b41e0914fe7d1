/*
 * Replaces whatever fragment occupies container_body with the given fragment, using the activity
 * of the owning MyAccountFragment. It is meant to run after being posted, outside the click that
 * requested it.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class MyAccountReplaceFragmentRunnable implements Runnable {
    final Fragment fragment;
    final MyAccountFragment myAccountFragment;

    MyAccountReplaceFragmentRunnable(MyAccountFragment myAccountFragment, Fragment fragment) {
        this.myAccountFragment = myAccountFragment;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getActivity() must be non-null, so the owning fragment has to be attached when this
        // runs.
        FragmentTransaction transaction = this.myAccountFragment.getActivity().getSupportFragmentManager().beginTransaction();
        // No addToBackStack call is made, so back does not return to the replaced fragment.
        transaction.replace(R.id.container_body, this.fragment);
        // commit() schedules the transaction rather than applying it immediately. It throws
        // IllegalStateException if the activity has already saved its state.
        transaction.commit();
    }
}
