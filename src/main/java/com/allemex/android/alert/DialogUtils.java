/*
 * Static helpers that show a non-cancelable dialog with one OK button, a centered toast, or a
 * debug log line. Each dialog method builds with AlertDialog.Builder and shows at once, and
 * catches any exception so a failure is only printed and never reaches the caller; the toast and
 * log helpers have no such guard.
 */
package com.allemex.android.alert;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.allemex.android.R;
import com.rey.material.widget.TextView;

public class DialogUtils {


    /**
     * Title and message come from string resources, and OK gets a listener whose click does
     * nothing, so tapping it only closes the dialog.
     */
    public static void showNoInternetDialog(Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so Back or an outside tap leaves it open; OK is the only way out.
            builder.setCancelable(false);
            builder.setTitle(context.getResources().getString(R.string.no_internet_title));
            builder.setMessage(context.getResources().getString(R.string.no_internet_message));
            builder.setPositiveButton(context.getResources().getString(android.R.string.ok), new EmptyOkListener());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToast(Context context, String message) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to makeText.
        Toast toast = Toast.makeText(context, "" + message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showAlert(Context context, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A null or empty title leaves the dialog untitled; unlike showSpecialAlert, a title
            // of only spaces is still set.
            if (title != null && !title.isEmpty()) {
                builder.setTitle(title);
            }
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(context.getResources().getString(android.R.string.ok), new AlertOkListener());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            logDebug("Error alert");
        }
    }

    public static void logDebug(String message) {
        Log.d("WOW", "" + message);
    }

    public static void showLongToast(Context context, String message) {
        Toast toast = Toast.makeText(context, "" + message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showSpecialAlert(Context context, String title, String body) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogGeneric = inflater.inflate(R.layout.custom_alert_dialog_special, null);

            TextView reyTvTitle = (TextView) dialogGeneric.findViewById(R.id.rey_tv_title);
            TextView reyTvBody = (TextView) dialogGeneric.findViewById(R.id.rey_tv_body);

            // A value that is null, blank after trimming, or the word "null" is skipped and the
            // view keeps its inflated text; for example, a body of " null " is skipped.
            if (title != null && !title.trim().isEmpty() && !title.trim().equals("null")) {
                reyTvTitle.setText(title);
            }
            if (body != null && !body.trim().isEmpty() && !body.trim().equals("null")) {
                reyTvBody.setText(body);
            }


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogGeneric);
            builder.setCancelable(false);
            // A null listener still lets the OK button dismiss the dialog, as AlertDialog does by
            // default.
            builder.setPositiveButton(context.getResources().getString(android.R.string.ok), null);
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            logDebug("Error alertSpecial");

        }
    }
}
