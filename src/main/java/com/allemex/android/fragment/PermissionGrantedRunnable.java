/*
 * Runs when READ_CALL_LOG is granted; each grant, including each refresh, creates and executes a
 * new CallLogLoader bound to the fragment.
 */
package com.allemex.android.fragment;

import android.util.Log;

class PermissionGrantedRunnable implements Runnable {
    final CallsFragment callsFragment;

    PermissionGrantedRunnable(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void run() {
        Log.e("LOG ameno", "accepPermision");
        CallLogLoader callLogLoadTask = new CallLogLoader(callsFragment);
        callLogLoadTask.execute();
    }
}
