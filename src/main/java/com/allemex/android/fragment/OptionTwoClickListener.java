package com.allemex.android.fragment;

import android.view.View;

class OptionTwoClickListener implements View.OnClickListener {

    final DialerFragment fragment;

    OptionTwoClickListener(DialerFragment dialerFragment) {
        this.fragment = dialerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each key passes its own digit as a one-character string, here "2".
        fragment.appendDigits("2");
    }
}
