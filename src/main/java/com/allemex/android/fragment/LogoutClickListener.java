/*
 * Click handler for MyAccountFragment's logout row that hands the whole logout to
 * SessionUtils.logout, passing the host activity and its application context.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.app.SessionUtils;

class LogoutClickListener implements View.OnClickListener {
    final MyAccountFragment myAccountFragment;

    LogoutClickListener(MyAccountFragment myAccountFragment) {
        this.myAccountFragment = myAccountFragment;
    }

    @Override
    public void onClick(View view) {
        SessionUtils.logout(this.myAccountFragment.getActivity(), this.myAccountFragment.getActivity().getApplicationContext());
    }
}
