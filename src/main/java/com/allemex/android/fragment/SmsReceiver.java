package com.allemex.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Clase que captura el evento de recepcion del SMS
 *
 */
class SmsReceiver extends BroadcastReceiver {

	final VerificationFragment owner;
	
	SmsReceiver(VerificationFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {{
        String msg = intent.getStringExtra("sms");
        if(msg.contains("Example Phone Co") && msg.contains("\n")){
            // El PIN es el texto que sigue al primer salto de linea
            VerificationFragment.pin = msg.substring(msg.indexOf("\n"));
            VerificationFragment.pin = VerificationFragment.pin.replace("\n", "");
            owner.verifySim();
        }
    }}

}
