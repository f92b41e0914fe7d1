package com.allemex.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.allemex.android.app.App;

import java.lang.reflect.Method;

public class PhoneStateReceiver extends BroadcastReceiver {

    public static boolean endCall(Context context) {
        boolean result = false;
        if ("+34555000111".equals(App.pushToken) ||
                "555000111".equals(App.pushToken) ||
                "34555000111".equals(App.pushToken) ||
                "+34555000222".equals(App.pushToken) ||
                "555000222".equals(App.pushToken) ||
                "34555000222".equals(App.pushToken)) {
            try {
                // Ends the current call through the hidden ITelephony interface
                TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                Class c = Class.forName(tm.getClass().getName());
                Method m = c.getDeclaredMethod("getITelephony");
                m.setAccessible(true);
                Object telephonyService = m.invoke(tm);
                c = Class.forName(telephonyService.getClass().getName());
                m = c.getDeclaredMethod("endCall");
                m.invoke(telephonyService);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent.getAction().equals("android.intent.action.PHONE_STATE")) {

            String phone_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            if (phone_state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

                Intent re = new Intent();
                re.setAction("WhileCallFragment");
                re.putExtra("END_CALL", true);

                context.sendBroadcast(re);
            }else if(phone_state.equals(TelephonyManager.EXTRA_STATE_RINGING)){

                String phoneNumber = intent.getStringExtra(
                        TelephonyManager.EXTRA_INCOMING_NUMBER);

                if ("+34555000111".equals(phoneNumber) ||
                        "555000111".equals(phoneNumber) ||
                        "34555000111".equals(phoneNumber) ||
                        "+34555000222".equals(phoneNumber) ||
                        "555000222".equals(phoneNumber) ||
                        "34555000222".equals(phoneNumber)) {
                    Intent re = new Intent();
                    re.setAction("WhileCallFragment");
                    re.putExtra("PHONE_NUMBER", phoneNumber);

                    context.sendBroadcast(re);
                }

            }else if (phone_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
                App.locationEnabled = false;
            }

        } else if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {

            intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

            setResultData(null);
        }
    }
}
