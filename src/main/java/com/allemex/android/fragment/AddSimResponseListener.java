package com.allemex.android.fragment;

import android.os.Handler;

import com.android.volley.Response;

/**
 * Listener para responder al exito de la peticion
 */
class AddSimResponseListener implements Response.Listener<String> {

	final VerificationFragment owner;
	
	AddSimResponseListener(VerificationFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {
            owner.handler = new Handler();
            ParseSimIdRunnable parseSimIdRunnable = new ParseSimIdRunnable(this, response);
            owner.handler.post(parseSimIdRunnable);
        
    }

}
