/*
 * Parses the notification response body, a JSON array of objects, into Notification models and
 * loads them into the fragment's adapter. A non-empty body replaces the list: the adapter is
 * cleared and the RecyclerView's views are removed before items are added in array order.
 * Malformed JSON stops loading and shows a generic error alert, a NumberFormatException is only
 * logged, and an empty body shows the empty state. Each path ends with stopLoading.
 */
package com.allemex.android.fragment;

import android.util.Log;

import com.allemex.android.R;
import com.allemex.android.alert.DialogUtils;
import com.allemex.android.config.NotificationField;
import com.allemex.android.model.Notification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ParseNotificationsRunnable implements Runnable {
    final NotificationsResponseListener listener;
    final String response;

    ParseNotificationsRunnable(NotificationsResponseListener notificationsResponseListener, String str) {
        this.listener = notificationsResponseListener;
        this.response = str;
    }

    @Override
    public void run() {
        // An empty body means no notifications; it is not parsed, since new JSONArray("") throws
        // JSONException.
        if (!this.response.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(this.response);
                // Clearing happens only after the body parses as an array, so a response that is
                // not valid JSON leaves the old list in place.
                this.listener.notificationsFragment.adapter.clear();
                this.listener.notificationsFragment.notificationList.removeAllViewsInLayout();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = jsonArray.getJSONObject(i);
                    Notification notification = new Notification();
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // {"id":null} leaves the id at Notification's default. Each of the eight
                    // fields is copied under the same rule.
                    if (!jSONObject.isNull(NotificationField.ID.toString())) {
                        notification.setId(jSONObject.getLong(NotificationField.ID.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.CLIENT_ID.toString())) {
                        notification.setClientId(jSONObject.getLong(NotificationField.CLIENT_ID.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.SUMMARY.toString())) {
                        notification.setSummary(jSONObject.getString(NotificationField.SUMMARY.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.DESCRIPTION.toString())) {
                        notification.setDescription(jSONObject.getString(NotificationField.DESCRIPTION.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.ACTION_HANDLER.toString())) {
                        notification.setActionHandler(jSONObject.getString(NotificationField.ACTION_HANDLER.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.URL.toString())) {
                        notification.setUrl(jSONObject.getString(NotificationField.URL.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.CREATION_DATE.toString())) {
                        notification.setCreationDate(jSONObject.getLong(NotificationField.CREATION_DATE.toString()));
                    }
                    if (!jSONObject.isNull(NotificationField.READING_DATE.toString())) {
                        notification.setReadingDate(jSONObject.getLong(NotificationField.READING_DATE.toString()));
                    }
                    // If a JSONException hits partway through, the items added so far stay in the
                    // adapter, which has already been cleared.
                    this.listener.notificationsFragment.adapter.addNotification(notification);
                }
                this.listener.notificationsFragment.stopLoading();
            } catch (JSONException e) {
                Log.e("WOW", "--  Error en onResponse callListNotifications --");
                Log.e("WOW", "Error 1: " + e.getMessage());
                // The error path still calls stopLoading so the spinner ends before the alert
                // appears.
                this.listener.notificationsFragment.stopLoading();
                DialogUtils.showAlert(this.listener.notificationsFragment.getActivity(), null, this.listener.notificationsFragment.getResources().getString(R.string.generic_error));
            } catch (NumberFormatException e2) {
                Log.e("WOW", "--  Error en onResponse callListNotifications --");
                Log.e("WOW", "Error 2: " + e2.getMessage());
                this.listener.notificationsFragment.stopLoading();
            }
        } else {
            this.listener.notificationsFragment.showEmptyState(true);
            this.listener.notificationsFragment.stopLoading();
        }
    }
}
