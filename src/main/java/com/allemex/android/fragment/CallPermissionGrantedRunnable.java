/*
 * Runs once the permission is granted: it looks up the dialed number in the device contacts and
 * starts the call with whatever name and photo were found.
 */
package com.allemex.android.fragment;

import android.graphics.Bitmap;
import android.util.Log;

import com.allemex.android.model.ContactCallInfo;
import com.allemex.android.util.ContactHelper;

class CallPermissionGrantedRunnable implements Runnable {
    final CallClickListener parent;

    CallPermissionGrantedRunnable(CallClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Log.e("LOG ameno", "accepPermision");
        ContactHelper contactHelper = new ContactHelper(parent.dialer.getActivity().getApplicationContext());
        ContactCallInfo contactCallInfo = contactHelper.lookupContact(parent.dialer.phoneNumber);

        // These defaults cover a missing contact or field: an empty name and a null photo, so
        // startCall puts no image extra on the intent.
        String contactName = "";
        Bitmap contactPhotoBitmap = null;

        if (contactCallInfo != null) {
            if (contactCallInfo.getContactName() != null) contactName = contactCallInfo.getContactName();
            if (contactCallInfo.getContactPhoto() != null) contactPhotoBitmap = contactCallInfo.getContactPhoto();
        }

        parent.dialer.startCall(parent.dialer.phoneNumber, contactName, contactPhotoBitmap);
    }
}
