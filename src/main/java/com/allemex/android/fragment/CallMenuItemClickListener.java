/*
 * Handles choices in a call row's popup menu for the adapter position it was created with. It
 * opens the call's detail, starts an in-app call with the number, name and picture, or opens the
 * system dialer prefilled with the number.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.allemex.android.R;

class CallMenuItemClickListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {
    final CallsServerFragment owner;
    final int position;

    CallMenuItemClickListener(CallsServerFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_call_1: {
                owner.openCallDetail(position);
                break;
            }

            case R.id.menu_call_2: {
                // position is read from the adapter at click time, so the list must still contain
                // that index when the item is chosen.
                owner.openWhileCallScreen(owner.callsAdapter.getCalls().get(position).getNumber(),
                                          owner.callsAdapter.getCalls().get(position).getContactName(),
                                          owner.callsAdapter.getCalls().get(position).getContactProfileImage());
                break;
            }

            case R.id.menu_call_3: {
                Intent callIntent = new Intent("android.intent.action.DIAL");
                callIntent.setData(Uri.parse("tel:" + owner.callsAdapter.getCalls().get(position).getNumber()));
                owner.startActivity(callIntent);
                break;
            }
        }

        // Returns true for every item, including unknown ids, so the click always counts as
        // handled.
        return true;
    }
}
