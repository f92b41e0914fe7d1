/*
 * Empty dialog click handler. The dialog closes through standard button behavior, not through code
 * here.
 */
package com.allemex.android.alert;

import android.content.DialogInterface;

/**
 * Does nothing on click; paired with the OK label in showAlert.
 */
final class AlertOkListener implements DialogInterface.OnClickListener{
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
