/*
 * Listener for MyAccountFragment's general-push switch. Each toggle writes the new checked state
 * straight into the fragment's pushPreferences.
 */
package com.allemex.android.fragment;

import com.rey.material.widget.Switch;

class PushSwitchListener implements Switch.OnCheckedChangeListener {
    final MyAccountFragment myAccountFragment;

    PushSwitchListener(MyAccountFragment myAccountFragment) {
        this.myAccountFragment = myAccountFragment;
    }

    @Override
    public void onCheckedChanged(Switch switchR, boolean z) {
        this.myAccountFragment.pushPreferences.setGeneralPush(z);
    }
}
