package com.allemex.android.fragment;

import android.util.Log;
import android.view.View;

import com.allemex.android.app.App;
import com.allemex.android.model.ActivityType;

class ContinueClickListener implements View.OnClickListener {

	final VerificationOkFragment owner;
	
	ContinueClickListener(VerificationOkFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View view) {
        Log.d("WOW", "---->" + App.currentActivityType.toString());
        if (App.currentActivityType.equals(ActivityType.FIRST_SIM)) {
            App.currentActivityType = ActivityType.NONE;
            owner.navigateToPresentation();
            return;
        }
        App.currentActivityType = ActivityType.NONE;
        owner.getActivity().finish();
    
	}

}
