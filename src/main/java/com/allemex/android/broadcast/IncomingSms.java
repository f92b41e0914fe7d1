package com.allemex.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;

public class IncomingSms extends BroadcastReceiver {

    final SmsManager smsManager = SmsManager.getDefault();

    private static SmsMessage[] extractMessages(Intent intent) {
        SmsMessage[] smsExtracted = null;

        Object[] pdus = (Object[]) intent.getSerializableExtra("pdus");
        byte[][] pduByteArrays = new byte[pdus.length][];
        for (int i = 0; i < pdus.length; i++)
            pduByteArrays[i] = (byte[]) pdus[i];


        byte[][] pduArray = new byte[pduByteArrays.length][];
        int count = pduArray.length;
        smsExtracted = new SmsMessage[count];
        for (int i = 0; i < count; i++) {
            pduArray[i] = pduByteArrays[i];

            smsExtracted[i] = SmsMessage.createFromPdu(pduArray[i]);
        }
        return smsExtracted;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        SmsMessage[] msgs = null;
        String str = "";
        msgs = extractMessages(intent);
        if (msgs != null) {
            for (int i=0; i < msgs.length; i++){
                msgs[i].getOriginatingAddress();
                str += msgs[i].getMessageBody().toString();
                str += "\n";
            }

            Intent re = new Intent();
            re.setAction("VerificationFragment");
            re.setPackage(context.getPackageName());
            re.putExtra("sms", str);

            Intent re2 = new Intent();
            re2.setAction("VerificateAutoSimActivity");
            re2.setPackage(context.getPackageName());
            re2.putExtra("sms", str);

            context.sendBroadcast(re);
            context.sendBroadcast(re2);
        }
    }
}
