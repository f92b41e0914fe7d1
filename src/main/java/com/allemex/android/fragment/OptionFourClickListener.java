package com.allemex.android.fragment;

import android.view.View;

class OptionFourClickListener implements View.OnClickListener {

    final DialerFragment fragment;

    OptionFourClickListener(DialerFragment dialerFragment) {
        this.fragment = dialerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each key passes its own digit as a one-character string, here "4".
        fragment.appendDigits("4");
    }
}
