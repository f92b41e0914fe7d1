/*
 * Replaces whatever sits in R.id.container_body with the given fragment, through the owner
 * activity's support fragment manager. commit() is applied asynchronously and throws if the
 * activity has already saved its state, so this must run before that point.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;

import com.allemex.android.R;

class SupportFragmentReplaceRunnable implements java.lang.Runnable {
    final SupportFragment owner;
    final Fragment fragment;

    SupportFragmentReplaceRunnable(SupportFragment owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        android.support.v4.app.FragmentTransaction ft = owner.getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container_body, fragment);
        ft.commit();
    }
}
