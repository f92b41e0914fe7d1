/*
 * Closes the contact detail screen when the attached view is clicked, by finishing the activity it
 * holds.
 */
package com.allemex.android.activity;

import android.view.View;

class ContactDetailFinishListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    ContactDetailFinishListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
