/*
 * Swaps the fragment shown in RegisterActivity's container_body view for the one given at
 * construction, wrapped as a Runnable so the swap can be posted and run later.
 */
package com.allemex.android.activity;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

class AddFragmentRunnable implements Runnable {
    final RegisterActivity activity;
    final Fragment fragment;

    AddFragmentRunnable(RegisterActivity registerActivity, Fragment fragment) {
        this.activity = registerActivity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in container_body before adding this one, and
        // commit only schedules the transaction on the main thread instead of applying it at once.
        transaction.replace(R.id.container_body, this.fragment);
        transaction.commit();
    }
}
