/*
 * On tap, builds an intent for AddSimActivity with the boolean extra SIM_ERROR set to true. It
 * hands the intent to the owner's launchActivity with false as the second argument.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.AddSimActivity;

/**
 * Clase que maneja el evento cuando el usuario hace click en agregar linea
 * 
 */
class ActivationErrorAddSimClickListener implements View.OnClickListener {

	final ActivationErrorFragment owner;
	
	ActivationErrorAddSimClickListener(ActivationErrorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
    	Intent intent = new Intent(owner.getActivity(), AddSimActivity.class);
        intent.putExtra("SIM_ERROR", true);
        owner.launchActivity(intent, false);
    }

}
