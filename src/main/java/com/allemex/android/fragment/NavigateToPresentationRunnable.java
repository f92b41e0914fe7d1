package com.allemex.android.fragment;

import android.content.Intent;

import com.allemex.android.activity.PresentationActivity;

class NavigateToPresentationRunnable implements Runnable {

	final VerificationOkFragment owner;
	
	NavigateToPresentationRunnable(VerificationOkFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
        Intent intent = new Intent(owner.getActivity(), PresentationActivity.class);
        intent.putExtra("FRAGMENT", -1);
        owner.startActivity(intent);
        owner.getActivity().finish();
    }

}
