/*
 * Starts a call when a number row is clicked. The row position indexes activity.phoneNumbers, and
 * the contact's name and image are passed along.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.adapter.OnNumberCallListener;

class ContactItemClickListener implements OnNumberCallListener {
    final ContactDetailActivity activity;

    ContactItemClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be a valid index into phoneNumbers, or the array access throws.
        activity.startCall(activity.phoneNumbers[position].toString(), activity.contactName, activity.contactImage);
    }
}
