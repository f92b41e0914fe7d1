/*
 * Posted by NotificationsFragment.replaceFragment to swap the fragment in R.id.container_body for
 * the given one. Because it is posted, the Back key handler returns before the transaction is
 * committed. No back-stack entry is added, so Back cannot return to the notifications screen.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class ReplaceNotificationsFragmentRunnable implements Runnable {
    final Fragment fragment;
    final NotificationsFragment notificationsFragment;

    ReplaceNotificationsFragmentRunnable(NotificationsFragment notificationsFragment, Fragment fragment) {
        this.notificationsFragment = notificationsFragment;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FragmentTransaction transaction = this.notificationsFragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_body, this.fragment);
        transaction.commit();
    }
}
