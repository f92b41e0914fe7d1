/*
 * Validates the amount typed into the ask-balance dialog, then either requests that balance from
 * the chosen contact or explains the problem and reopens the dialog. Each rejected case calls
 * showAskBalanceDialog again with the same phone, name and photo, so the user retries for the same
 * contact. An analytics event is tracked after every click, whether or not the amount was
 * accepted.
 */
package com.allemex.android.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.app.App;
import com.allemex.android.encoding.Constants;
import com.allemex.android.util.BalanceCheckResult;
import com.allemex.android.util.BalanceValidator;
import com.rey.material.widget.EditText;

class ShareBalanceInAmountDialogListener implements DialogInterface.OnClickListener {
    final ShareBalanceInActivity activity;
    final EditText input;
    final String phone;
    final String name;
    final Bitmap photo;

    ShareBalanceInAmountDialogListener(ShareBalanceInActivity activity, EditText input, String phone, String name, Bitmap photo) {
        this.activity = activity;
        this.input = input;
        this.phone = phone;
        this.name = name;
        this.photo = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String balance = input.getText().toString();
        // The raw text, possibly empty, goes to the validator, and the switch below relies only on
        // its verdict for format and limits.
        BalanceCheckResult result = BalanceValidator.checkBalanceToAsk(balance);
        Log.d("WOW", "--> " + result.toString());
        switch (result) {
            case OK:
                activity.askBalance(phone, balance);
                break;
            case NULL:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_no_typed));
                activity.showAskBalanceDialog(phone, name, photo);
                break;
            case INVALID_NUMBER:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_invalid));
                activity.showAskBalanceDialog(phone, name, photo);
                break;
            case NEEDS_CONVERSION:
                // Every comma becomes a dot before sending, not just the first; e.g. "2,50"
                // becomes "2.50".
                String removeComma = balance.replace(",", ".");
                activity.askBalance(phone, removeComma);
                break;
            case BELOW_LIMIT:
                // The "###1" placeholder is filled with the Constants minimum followed by " EUR";
                // the over-limit case does the same with the Constants maximum.
                String message = activity.getResources().getString(R.string.minimum_balance_to_ask).replace("###1", Constants.halfDouble + " EUR");
                DialogUtils.showLongToast(activity, message);
                activity.showAskBalanceDialog(phone, name, photo);
                break;
            case OVER_LIMIT:
                String message2 = activity.getResources().getString(R.string.maximum_balance_to_ask).replace("###1", Constants.twentyDouble + " EUR");
                DialogUtils.showLongToast(activity, message2);
                activity.showAskBalanceDialog(phone, name, photo);
                break;

            // Verdicts not listed here, such as INSUFFICIENT_BALANCE, neither send a request nor
            // reopen the dialog.
            default:
                break;
        }
        // Analytics: -> From screen _ <- Where
        App.getInstance().trackEvent(activity.getResources().getString(R.string.analytics_screen_share_balance),
                activity.getResources().getString(R.string.analytics_event_action_balance_in),
                activity.getResources().getString(R.string.analytics_event_action_balance_where_2));
    }
}
