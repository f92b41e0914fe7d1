package com.allemex.android.broadcast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.allemex.android.R;
import com.allemex.android.activity.PresentationActivity;
import com.allemex.android.app.App;
import com.allemex.android.model.NotificationParseNormal;
import com.allemex.android.util.FacebookPreferences;
import com.allemex.android.util.notification.Notifier;
import com.parse.ParsePushBroadcastReceiver;

public class CustomPushReceiver extends ParsePushBroadcastReceiver {

    private Notifier notifier;

    private Intent lastPushIntent;

    private void showNotification(Context context, String title, String body, Intent intent) {

        intent.putExtras(lastPushIntent.getExtras());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        notifier = new Notifier(context);
        notifier.show(context, intent, title, body, body);

    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        super.onPushOpen(context, intent);
    }

    @Override protected void onPushReceive(Context context, Intent intent) {

        FacebookPreferences pushPrefs = new FacebookPreferences(context);

        if (intent == null || !pushPrefs.isGeneralPush()) {
            return;
        }

        try {

            Gson gson = new Gson();

            NotificationParseNormal notification = gson.fromJson(
                    intent.getExtras().getString("com.parse.Data"),
                    NotificationParseNormal.class);

            if (notification.isBackground()) {
                return;
            } else {
                lastPushIntent = intent;

                if (!notification.isCampaign()) {

                    Intent startIntent = null;

                    if (App.userData != null && App.userData.getClientType() != null) {
                        if (App.userData.getClientType().equals("PREPAID")) {
                            startIntent = new Intent(context, PresentationActivity.class);
                            startIntent.putExtra("FRAGMENT", 7);
                        } else {
                            startIntent = new Intent(context, PresentationActivity.class);
                            startIntent.putExtra("FRAGMENT", 7);
                        }
                    } else {
                        startIntent = new Intent(context, PresentationActivity.class);
                        startIntent.putExtra("FRAGMENT", 7);
                    }

                    if (App.active) {
                        App.active = false;
                        showNotification(context, notification.getTitle(), notification.getAlert(),
                                startIntent);
                    } else {
                        showNotification(context, context.getResources().
                                        getString(R.string.app_name),
                                context.getResources().
                                        getString(R.string.label_push_notification_multiple),
                                startIntent);
                    }

                } else {
                    super.onPushReceive(context, intent);
                }
            }

        } catch (Exception e) {
            Log.e("WOW", "Push message exception: " + e.toString());
        }
    }

}
