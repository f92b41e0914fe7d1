/*
 * Handles avatar clicks on a call row by showing a popup menu, with the menu resource chosen by
 * whether the call has a contact name.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.OnCallAvatarClickListener;
import com.allemex.android.model.Call;

class CallItemLongClickListener implements OnCallAvatarClickListener {
    final CallsServerFragment owner;

    CallItemLongClickListener(CallsServerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCallAvatarClick(View view, int index) {
        // index is an adapter position and must lie within the adapter's call list, or get throws.
        Call call = owner.callsAdapter.getCalls().get(index);
        // A name counts as present only when it is non-null, non-empty and not the literal text
        // "null"; otherwise menu_call_2 is shown.
        if (call.getContactName() != null && !call.getContactName().equals("null") && !call.getContactName().isEmpty()) {
            owner.showPopupMenu(view, R.menu.menu_call, index);
        }
        else {
            owner.showPopupMenu(view, R.menu.menu_call_2, index);
        }
    }
}
