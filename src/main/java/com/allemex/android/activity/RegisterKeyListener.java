package com.allemex.android.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

class RegisterKeyListener implements View.OnKeyListener {
    final RegisterActivity activity;

    RegisterKeyListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the back key is consumed, and MainActivity starts on its key-up event.
        // registerStarted is set before the launch, so it starts once; other keys and later
        // events return false, unhandled.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.activity.registerStarted) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            this.activity.registerStarted = true;
            this.activity.startActivityDelayed(this.activity, new Intent(this.activity, MainActivity.class), true);
        }
        return true;
    }
}
