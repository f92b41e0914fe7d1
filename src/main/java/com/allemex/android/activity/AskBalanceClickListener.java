/*
 * Handles the confirm click of the ask-balance dialog. It reads the typed amount, classifies it
 * with BalanceValidator.checkBalanceToAsk, and either sends it through activity.transferBalance or
 * shows a long toast and reopens the same dialog so the user can type again. The phone, name and
 * avatar fields exist only to rebuild that dialog.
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

class AskBalanceClickListener implements DialogInterface.OnClickListener {
    final ContactDetailActivity activity;
    final EditText amountInput;
    final String phone;
    final String name;
    final Bitmap avatar;

    /**
     * Every value is captured when the dialog is built. amountInput is read only when the button
     * is clicked.
     */
    AskBalanceClickListener(ContactDetailActivity activity, EditText amountInput, String phone, String name, Bitmap avatar) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.phone = phone;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String amountString = amountInput.getText().toString();
        BalanceCheckResult res = BalanceValidator.checkBalanceToAsk(amountString);
        Log.d("WOW", "--> " + res.toString());
        // Only OK and NEEDS_CONVERSION send anything. NULL, INVALID_NUMBER and the two limit cases
        // reopen the dialog. A result with no case here, such as INSUFFICIENT_BALANCE, produces no
        // action.
        switch (res) {
            case OK:
                // The text goes out exactly as typed, so "5" is sent as "5".
                activity.transferBalance(phone, amountString);
                break;
            case NULL:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_no_typed));
                activity.showAskBalanceDialog(phone, name, avatar);
                break;
            case INVALID_NUMBER:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_invalid));
                activity.showAskBalanceDialog(phone, name, avatar);
                break;
            case NEEDS_CONVERSION:
                // point like "3,5" instead of "3.5", we convert the amountString
                amountString = amountString.replace(",", ".");
                activity.transferBalance(phone, amountString);
                break;
            case BELOW_LIMIT:
                // The "###1" placeholder is filled with Constants.halfDouble followed by " EUR",
                // and the dialog is reopened after the toast.
                String belowTxt = activity.getResources().getString(R.string.minimum_balance_to_ask).replace("###1", Constants.halfDouble + " EUR");
                DialogUtils.showLongToast(activity, belowTxt);
                activity.showAskBalanceDialog(phone, name, avatar);
                break;
            case OVER_LIMIT:
                // The same pattern as the lower limit, with Constants.twentyDouble put in place of
                // "###1".
                String overTxt = activity.getResources().getString(R.string.maximum_balance_to_ask).replace("###1", Constants.twentyDouble + " EUR");
                DialogUtils.showLongToast(activity, overTxt);
                activity.showAskBalanceDialog(phone, name, avatar);
                break;
        }
    }
}
