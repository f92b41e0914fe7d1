/*
 * Reads the device call log in the background and turns it into CallDevice rows for CallsFragment.
 * onPreExecute clears the fragment's views and adapter on the UI thread. doInBackground scans the
 * call log newest first and appends to the fragment's calls list. onPostExecute then hands that
 * list to the adapter and sets the refresh, progress and empty states. Back-to-back rows with the
 * same number are folded into one entry that holds lists of dates, durations and call types.
 */
package com.allemex.android.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.provider.ContactsContract;

import com.allemex.android.app.App;
import com.allemex.android.model.CallDevice;
import com.allemex.android.util.ContactHelper;

class CallLogLoader extends AsyncTask {
    final CallsFragment fragment;

    CallLogLoader(CallsFragment callsFragment) {
        fragment = callsFragment;
    }

    protected void onProgressStep(Void... values) {
    }

    protected String loadCallLog(String... params) {
        Uri uri = CallLog.Calls.CONTENT_URI;
        // Sorting by "date DESC" puts the newest call first, so each entry keeps its most recent
        // call at index 0 of its lists. A null cursor adds no rows, and the list then shows as
        // empty.
        Cursor cursor = fragment.getActivity().getContentResolver().query(uri, null, null, null, "date DESC");
        if (cursor != null) {
            // Column indices are looked up once before the loop; the names are the CallLog.Calls
            // column names.
            int numberIndex = cursor.getColumnIndex("number");
            int numberTypeIndex = cursor.getColumnIndex("numbertype");
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");
            int dateIndex = cursor.getColumnIndex("date");
            int durationIndex = cursor.getColumnIndex("duration");
            int photoIdIndex = cursor.getColumnIndex("photo_id");
            while (cursor.moveToNext()) {
                // Any exception for a row is logged and only that row is skipped. This covers a
                // null number, a non-numeric number type, or a number that libphonenumber can't
                // parse.
                try {
                    String number = cursor.getString(numberIndex);
                    String numberType = cursor.getString(numberTypeIndex);
                    String name = cursor.getString(nameIndex);
                    String type = cursor.getString(typeIndex);
                    String date = cursor.getString(dateIndex);
                    String duration = cursor.getString(durationIndex);
                    String photoId = cursor.getString(photoIdIndex);
                    // Calls with any of these six numbers are left out of the list.
                    if (!number.equals("+34900000001") && !number.equals("900000001") && !number.equals("34900000001") && !number.equals("+34900000002") && !number.equals("900000002") && !number.equals("34900000002")) {
                        CallDevice callDevice = new CallDevice();
                        callDevice.setNumber(number);
                        if (numberType != null)
                            callDevice.setNumberType(fragment.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(Integer.valueOf(numberType).intValue())));
                        callDevice.setContactName(name);
                        callDevice.setContactProfileImageId(photoId);
                        callDevice.getDateTimeMilliseconds().add(date);
                        callDevice.getDuration().add(duration);
                        callDevice.getCallType().add(type);
                        String countryRegion;
                        // The user's stored two-letter country code takes priority, with the
                        // fragment's own code as fallback. It is used to read numbers written
                        // without a country prefix.
                        if (App.userData != null && App.userData.getCountryCode2() != null)
                            countryRegion = App.userData.getCountryCode2();
                        else
                            countryRegion = fragment.getCountryCode();
                        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
                        // The parsed number's dialling code is mapped back to a region code, so a
                        // number with its own prefix gets that prefix's region whatever the
                        // default.
                        callDevice.setCountryRegion(phoneUtil.getRegionCodeForCountryCode(phoneUtil.parse(callDevice.getNumber(), countryRegion).getCountryCode()));
                        // Only the last entry is compared, so merging happens for back-to-back
                        // calls only. For example, numbers A, A, B, A give three entries: A with
                        // two calls, then B, then A again.
                        if (fragment.calls.size() > 0)
                            if (!((CallDevice) fragment.calls.get(-1 + fragment.calls.size())).getNumber().equals(callDevice.getNumber())) {
                                ContactHelper contactHelper = new ContactHelper(fragment.getActivity().getApplicationContext());
                                callDevice.getContactProfileImageId();
                                // The contact photo is loaded only for a new entry; merged calls
                                // rely on the photo of the entry they join.
                                callDevice.setContactProfileImage(photoId != null ? contactHelper.loadContactPhoto(photoId) : null);
                                fragment.calls.add(callDevice);
                            } else {
                                // Same number as the previous entry: merge into it
                                CallDevice previousDevice = (CallDevice) fragment.calls.get(-1 + fragment.calls.size());
                                // Each new CallDevice holds exactly one date, duration and type,
                                // so index 0 is this row's values.
                                previousDevice.getDateTimeMilliseconds().add(callDevice.getDateTimeMilliseconds().get(0));
                                previousDevice.getDuration().add(callDevice.getDuration().get(0));
                                previousDevice.getCallType().add(callDevice.getCallType().get(0));
                            }
                        else {
                            ContactHelper contactHelper = new ContactHelper(fragment.getActivity().getApplicationContext());
                            callDevice.getContactProfileImageId();
                            callDevice.setContactProfileImage(photoId != null ? contactHelper.loadContactPhoto(photoId) : null);
                            fragment.calls.add(callDevice);
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Closed once after the loop; per-row exceptions are caught inside the loop and don't
            // bypass this.
            cursor.close();
        }
        // The return value is unused; the rows reach the UI only through fragment.calls.
        return null;
    }

    protected void showCallLog(String result) {
        // Runs on the UI thread after doInBackground, so the adapter gets the finished list. The
        // empty view then follows the adapter's item count.
        fragment.adapter.setDevices(fragment.calls);
        fragment.stopRefresh();
        fragment.showProgress(false);
        if (fragment.adapter.getItemCount() > 0)
            fragment.showEmptyView(false);
        else
            fragment.showEmptyView(true);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCallLog();
    }

    @Override
    protected void onPostExecute(Object result) {
        showCallLog((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background scan, clearing old rows and views so a
        // reload doesn't show stale items.
        fragment.hideEmptyState();
        fragment.clearAdapter();
        fragment.adapter.clearDevices();
        fragment.recyclerView.removeAllViewsInLayout();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgressStep((Void[]) values);
    }
}
