/*
 * Handles the popup menu of one row in the device call log, acting on the row at the position
 * captured when the menu was opened. The first item opens the detail screen. The second starts an
 * in-app call with the row's number, contact name and photo. The third opens the system dialer
 * with the number filled in.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.allemex.android.R;
import com.allemex.android.model.CallDevice;

class CallItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    final CallsFragment fragment;

    final int position;

    CallItemMenuListener(CallsFragment callsFragment, int itemPosition) {
        fragment = callsFragment;
        position = itemPosition;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_call_1:
                fragment.openCallDetail(position);
                break;
            case R.id.menu_call_2:
                // The adapter's device list is read again at click time, so position must still be
                // a valid index when the item is tapped.
                fragment.startWhileCall(((CallDevice) fragment.adapter.getDevices().get(position)).getNumber(), ((CallDevice) fragment.adapter.getDevices().get(position)).getContactName(), ((CallDevice) fragment.adapter.getDevices().get(position)).getContactProfileImage());
                break;
            case R.id.menu_call_3: {
                // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + ((CallDevice) fragment.adapter.getDevices().get(position)).getNumber()));
                fragment.startActivity(intent);
                break;
            }
            default:
                break;
        }
        // Returning true marks every click as handled, including ids that match no case.
        return true;
    }
}
