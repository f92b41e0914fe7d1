/*
 * A click starts MainActivity through RegisterActivity's startActivityDelayed, passing true as its
 * final argument.
 */
package com.allemex.android.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityDelayed(this.activity, new Intent(this.activity, MainActivity.class), true);
    }
}
