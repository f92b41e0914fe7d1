/*
 * On tap, opens PresentationActivity with the FRAGMENT extra set to -1. It passes true as
 * launchActivity's second argument, where the add-SIM listener passes false.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.PresentationActivity;

class ActivationErrorContinueClickListener implements View.OnClickListener {

	final ActivationErrorFragment owner;
	
	ActivationErrorContinueClickListener(ActivationErrorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), PresentationActivity.class);
        intent.putExtra("FRAGMENT", -1);
        owner.launchActivity(intent, true);
    }

}
