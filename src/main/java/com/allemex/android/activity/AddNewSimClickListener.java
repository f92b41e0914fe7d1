/*
 * Click handler that opens AddSimActivity from the SIM inventory; passing false to
 * startActivityDelayed keeps the inventory in the back stack, so it can reload its list when it
 * resumes.
 */
package com.allemex.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-SIM form. The inventory stays open and reloads its list when it resumes.
 */
class AddNewSimClickListener implements View.OnClickListener {
    final SimInventoryActivity activity;

    AddNewSimClickListener(SimInventoryActivity simInventoryActivity) {
        this.activity = simInventoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivityDelayed(this.activity, new Intent(this.activity, AddSimActivity.class), false);
    }
}
