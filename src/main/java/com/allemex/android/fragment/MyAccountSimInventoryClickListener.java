/*
 * Handles the SIM-inventory entry on the account screen. It starts SimInventoryActivity through
 * MyAccountFragment's launchActivity.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.SimInventoryActivity;

class MyAccountSimInventoryClickListener implements View.OnClickListener {
    final MyAccountFragment myAccountFragment;

    MyAccountSimInventoryClickListener(MyAccountFragment myAccountFragment) {
        this.myAccountFragment = myAccountFragment;
    }

    @Override
    public void onClick(View view) {
        // The final false leaves the account activity running, so back from SIM inventory returns
        // to it.
        this.myAccountFragment.launchActivity(this.myAccountFragment.getActivity(), new Intent(this.myAccountFragment.getActivity(), SimInventoryActivity.class), false);
    }
}
