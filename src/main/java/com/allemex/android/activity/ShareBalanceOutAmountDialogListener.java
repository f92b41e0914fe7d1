/*
 * Validates the amount typed into the share-balance dialog, then either sends the balance to the
 * chosen contact or explains the problem and reopens the dialog for the same phone, name and
 * photo. Unlike the ask flow, it also handles an insufficient-balance verdict, and an accepted
 * amount is sent together with the recipient's name. An analytics event is tracked after every
 * click, accepted or not.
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

class ShareBalanceOutAmountDialogListener implements DialogInterface.OnClickListener {
    final ShareBalanceOutActivity activity;
    final EditText input;
    final String phone;
    final String name;
    final Bitmap photo;

    ShareBalanceOutAmountDialogListener(ShareBalanceOutActivity activity, EditText input, String phone, String name, Bitmap photo) {
        this.activity = activity;
        this.input = input;
        this.phone = phone;
        this.name = name;
        this.photo = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed; an empty field reaches the validator as an
        // empty string.
        String balanceToShare = input.getText().toString();
        BalanceCheckResult result = BalanceValidator.checkBalanceToShare(balanceToShare);
        Log.d("WOW", "--> " + result.toString());
        switch (result) {
            case OK:
                // Llamar a sharebalance
                activity.sendShareBalance(phone, balanceToShare, name);
                break;
            case NULL:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_no_typed));
                activity.showShareDialog(phone, name, photo);
                break;
            case INVALID_NUMBER:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_invalid));
                activity.showShareDialog(phone, name, photo);
                break;
            case NEEDS_CONVERSION:
                // Every comma becomes a dot before sending, e.g. "1,5" becomes "1.5", so the
                // request always carries a dot separator.
                String removeComma = balanceToShare.replace(",", ".");
                activity.sendShareBalance(phone, removeComma, name);
                break;
            // Nothing is sent; the user can correct the amount in the reopened dialog.
            case INSUFFICIENT_BALANCE:
                DialogUtils.showLongToast(activity, activity.getResources().getString(R.string.error_balance_insufficient));
                activity.showShareDialog(phone, name, photo);
                break;
            case BELOW_LIMIT:
                // Validaci√≥n local (Fijo)
                String message = activity.getResources().getString(R.string.minimum_balance_to_share).replace("###1", Constants.halfDouble + " EUR");
                DialogUtils.showLongToast(activity, message);
                activity.showShareDialog(phone, name, photo);
                break;
            case OVER_LIMIT:
                // "###1" is replaced by the Constants maximum plus " EUR"; the minimum case fills
                // the same placeholder with the Constants minimum.
                String msg = activity.getResources().getString(R.string.maximum_balance_to_share).replace("###1", Constants.twentyDouble + " EUR");
                DialogUtils.showLongToast(activity, msg);
                activity.showShareDialog(phone, name, photo);
                break;
            // Any other verdict ends here with no request and no reopened dialog.
            default:
                break;
        }
        App.getInstance().trackEvent(activity.getResources().getString(R.string.analytics_screen_share_balance),
                activity.getResources().getString(R.string.analytics_event_action_balance_out),
                activity.getResources().getString(R.string.analytics_event_action_balance_where_2)
        );
    }
}
