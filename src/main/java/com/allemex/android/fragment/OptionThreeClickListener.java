package com.allemex.android.fragment;

import android.view.View;

class OptionThreeClickListener implements View.OnClickListener {

    final DialerFragment fragment;

    OptionThreeClickListener(DialerFragment dialerFragment) {
        this.fragment = dialerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each key passes its own digit as a one-character string, here "3".
        fragment.appendDigits("3");
    }
}
