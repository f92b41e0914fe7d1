package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.PresentationActivity;

class PresentationClickListener2 implements View.OnClickListener {

	final ActivationErrorFragment owner;
	
	PresentationClickListener2(ActivationErrorFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), PresentationActivity.class);
        intent.putExtra("FRAGMENT", -1);
        owner.launchActivity(intent, true);
    }

}
