/*
 * Handles a click on the toolbar's navigation button by building an Intent for MainActivity and
 * passing it to FinishSignupFragment.redirectTo with animation turned off.
 */
package com.allemex.android.fragment;

import android.content.Intent;
import android.view.View;

import com.allemex.android.activity.MainActivity;

class ToolbarBackListener implements View.OnClickListener {
	final FinishSignupFragment fragment;

	ToolbarBackListener(FinishSignupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(fragment.getActivity(), MainActivity.class);
		fragment.redirectTo(fragment.getActivity(), in, true);
	}
}
