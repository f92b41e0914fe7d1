/*
 * Chooses the popup menu for a call-log row by whether its entry has a usable contact name:
 * menu_call when the name is non-null, not the literal "null" and not empty, otherwise
 * menu_call_2. The chosen menu is shown anchored on the pressed view.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.R;
import com.allemex.android.adapter.OnDetailClickListener;

class ItemLongClickListener implements OnDetailClickListener {
    final CallsFragment callsFragment;

    ItemLongClickListener(CallsFragment callsFragment) {
        this.callsFragment = callsFragment;
    }

    @Override
    public void onDetailClick(View callerView, int position) {
        // The null test comes first so equals and isEmpty are never called on a null name.
        if (callsFragment.adapter.getDevices().get(position).getContactName() != null
                && !callsFragment.adapter.getDevices().get(position).getContactName().equals("null")
                && !callsFragment.adapter.getDevices().get(position).getContactName().isEmpty()) {
            callsFragment.showItemMenu(callerView, R.menu.menu_call, position);
        } else {
            callsFragment.showItemMenu(callerView, R.menu.menu_call_2, position);
        }
    }
}
