/*
 * Handles the confirm click of the share-balance dialog. It reads the typed amount, classifies it
 * with BalanceValidator.checkBalanceToShare, and either sends it through
 * activity.requestBalanceShare or shows a long toast and reopens the same dialog for another try.
 * Compared with the ask flow, it also rejects an amount above the user's available balance. The
 * phone, name and avatar fields are kept only to rebuild the dialog.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.encoding.Constants;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.util.BalanceCheckResult;
import com.allemex.android.util.BalanceValidator;
import com.rey.material.widget.EditText;

class ShareBalanceClickListener implements DialogInterface.OnClickListener {
    final ContactDetailActivity activity;
    final EditText amountInput;
    final String phone;
    final String name;
    final Bitmap avatar;

    /**
     * All values are captured when the dialog is built. amountInput is read only when the button
     * is clicked.
     */
    ShareBalanceClickListener(ContactDetailActivity activity, EditText amountInput, String phone, String name, Bitmap avatar) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String amountString = amountInput.getText().toString();
        BalanceCheckResult res = BalanceValidator.checkBalanceToShare(amountString);
        Log.d("WOW", "--> " + res.toString());
        // Only OK and NEEDS_CONVERSION reach requestBalanceShare. Every other case shows a toast
        // and calls showShareBalanceDialog with the same phone, name and avatar.
        switch (res) {
            case OK:
                // The amount is passed exactly as typed, so "2" stays "2".
                activity.requestBalanceShare(phone, amountString);
                break;
            case NULL:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_no_typed));
                activity.showShareBalanceDialog(phone, name, avatar);
                break;
            case INVALID_NUMBER:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_invalid));
                activity.showShareBalanceDialog(phone, name, avatar);
                break;
            case NEEDS_CONVERSION:
                // point like "3,5" instead of "3.5", we convert the amountString
                amountString = amountString.replace(",", ".");
                activity.requestBalanceShare(phone, amountString);
                break;
            // This case comes only from the share validator and uses its own insufficient-balance
            // message.
            case INSUFFICIENT_BALANCE:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_insufficient));
                activity.showShareBalanceDialog(phone, name, avatar);
                break;
            case BELOW_LIMIT:
                // "###1" in the minimum-share text is replaced by Constants.halfDouble plus "
                // EUR".
                String belowTxt = activity.getResources().getString(R.string.minimum_balance_to_share).replace("###1", Constants.halfDouble + " EUR");
                DialogUtils.showLongToast(activity, belowTxt);
                activity.showShareBalanceDialog(phone, name, avatar);
                break;
            case OVER_LIMIT:
                // "###1" in the maximum-share text is replaced by Constants.twentyDouble plus "
                // EUR".
                String overTxt = activity.getResources().getString(R.string.maximum_balance_to_share).replace("###1", Constants.twentyDouble + " EUR");
                DialogUtils.showLongToast(activity, overTxt);
                activity.showShareBalanceDialog(phone, name, avatar);
                break;
        }
    }
}
