/*
 * Runnable that swaps the given fragment into container_body of the activity hosting the
 * BalanceFragment held in the field named activity. The manager is null-checked first. commit
 * schedules the transaction rather than running it at once, and nothing is added to the back
 * stack.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

class FragmentManagerSwapRunnable implements Runnable {
    final BalanceFragment activity;

    final Fragment fragment;

    FragmentManagerSwapRunnable(BalanceFragment balanceFragment, Fragment newFragment) {
        activity = balanceFragment;
        fragment = newFragment;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentManager fragmentManager = activity.getActivity().getSupportFragmentManager();
        if (fragmentManager != null) {
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container_body, fragment);
            transaction.commit();
        }
    }
}
