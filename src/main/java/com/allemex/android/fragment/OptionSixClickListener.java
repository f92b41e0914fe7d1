package com.allemex.android.fragment;

import android.view.View;

class OptionSixClickListener implements View.OnClickListener {

    final DialerFragment fragment;

    OptionSixClickListener(DialerFragment dialerFragment) {
        this.fragment = dialerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each key passes its own digit as a one-character string, here "6".
        fragment.appendDigits("6");
    }
}
