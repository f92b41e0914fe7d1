package com.allemex.android.fragment;

import android.view.View;

class OptionFiveClickListener implements View.OnClickListener {

    final DialerFragment fragment;

    OptionFiveClickListener(DialerFragment dialerFragment) {
        this.fragment = dialerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each key passes its own digit as a one-character string, here "5".
        fragment.appendDigits("5");
    }
}
