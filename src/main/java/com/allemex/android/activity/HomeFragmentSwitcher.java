/*
 * Runnable that puts the given fragment into HomeActivity's container_body and then sets the
 * action bar title to the given text. The change is committed with commit(), which queues it on
 * the fragment manager. Calling commit() after the activity's state has been saved throws an
 * IllegalStateException.
 */
package com.allemex.android.activity;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

class HomeFragmentSwitcher implements Runnable
{
    final Fragment fragment;
    final String title;
    final HomeActivity homeActivity;

    HomeFragmentSwitcher(final HomeActivity homeActivity, final Fragment fragment, final String title) {
        this.homeActivity = homeActivity;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void run() {
        final android.support.v4.app.FragmentTransaction transaction = this.homeActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_body, this.fragment);
        transaction.commit();
        // When getSupportActionBar() returns null, the title is left unchanged.
        if (this.homeActivity.getSupportActionBar() != null) {
            this.homeActivity.getSupportActionBar().setTitle(this.title);
        }
    }
}
