/*
 * Runnable posted by CallsServerFragment.replaceFragment that replaces the content of
 * container_body with newFragment in one committed transaction, with no back stack entry. The
 * calls fragment must still be attached when this runs.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

public class FragmentReplaceRunnable implements Runnable {
    final CallsServerFragment callsFragment;

    final Fragment newFragment;

    FragmentReplaceRunnable(CallsServerFragment callsServerFragment, Fragment fragment) {
        callsFragment = callsServerFragment;
        newFragment = fragment;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentTransaction transaction = callsFragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_body, newFragment);
        transaction.commit();
    }
}
