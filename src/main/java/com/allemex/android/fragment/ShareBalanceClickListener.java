package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.ShareBalanceActivity;

class ShareBalanceClickListener implements View.OnClickListener {

	final BalanceFragment owner;
	
	ShareBalanceClickListener(BalanceFragment owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(View view) {
        owner.startActivityDelayed(owner.getActivity(), new Intent(owner.getActivity(), ShareBalanceActivity.class), false);
    }

}
