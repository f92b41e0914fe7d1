/*
 * Static readers for SIM details through the activity's TelephonyManager. Each method turns a null
 * or empty platform value into an empty string, so callers test for "" rather than null. getMcc
 * and getMnc split the same SIM operator string into its first three characters and the rest.
 */
package com.allemex.android.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SimInfo {

    // Retrieval of the Sim Serial Number //
    public static String getSimSerialNumber(Activity activity) {
        String simSerialNumber;

        TelephonyManager telemamanger = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        simSerialNumber = telemamanger.getSimSerialNumber();

        if (simSerialNumber == null || simSerialNumber.isEmpty())
            simSerialNumber = "";

        return simSerialNumber;
    }

    // Retrieval of the Sim Subscriber Id //
    public static String getSubscriberId(Activity activity) {
        String subscriberId;
        TelephonyManager telemamanger = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The subscriber id is the SIM's IMSI, whose leading digits repeat the MCC and MNC.
        subscriberId = telemamanger.getSubscriberId();
        if (subscriberId == null || subscriberId.isEmpty())
            subscriberId = "";
        return subscriberId;
    }

    // Retrieval of the Sim MCC //
    public static String getMcc(Activity activity) {
        String mcc;
        TelephonyManager telemamanger = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM operator string is the MCC followed by the MNC, so "12345" gives "123". A
        // non-empty value shorter than three characters makes substring throw
        // StringIndexOutOfBoundsException.
        String networkOperator = telemamanger.getSimOperator();
        if (networkOperator != null && !networkOperator.isEmpty())
            mcc = networkOperator.substring(0, 3);
        else
            mcc = "";
        return mcc;
    }

    // Retrieval of the Sim MNC //
    public static String getMnc(Activity activity) {
        String mnc;
        TelephonyManager telemamanger = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telemamanger.getSimOperator();
        // Takes everything after the three-digit MCC, so "12345" gives "45" and "123456" gives
        // "456". A non-empty string shorter than three characters throws
        // StringIndexOutOfBoundsException.
        if (networkOperator != null && !networkOperator.isEmpty())
            mnc = networkOperator.substring(3);
        else
            mnc = "";
        return mnc;
    }

    // Retrieval of the Sim Operator Name //
    public static String getSimOperatorName(Activity activity) {
        String simOperatorName;
        TelephonyManager telemamanger = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        simOperatorName = telemamanger.getSimOperatorName();
        if (simOperatorName == null || simOperatorName.isEmpty())
            simOperatorName = "";
        return simOperatorName;
    }

    // Retrieval of the Sim Country Iso //
    public static String getSimCountryIso(Activity activity) {
        String simCountryIso;
        TelephonyManager telemamanger = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Returned as the platform reports it, with no case change.
        simCountryIso = telemamanger.getSimCountryIso();
        if (simCountryIso == null || simCountryIso.isEmpty())
            simCountryIso = "";
        return simCountryIso;
    }
}
