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
        // registerStarted is set before the launch, so only the first key event of any kind starts
        // MainActivity. Later events return false, unhandled.
        if (this.activity.registerStarted) {
            return false;
        }
        this.activity.registerStarted = true;
        this.activity.startActivityDelayed(this.activity, new Intent(this.activity, MainActivity.class), true);
        return true;
    }
}
