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
        android.support.v4.app.ao fragmentTransaction = callsFragment.i().f().a();
        fragmentTransaction.b(R.id.container_body, fragment);
        fragmentTransaction.a();
    }
}
