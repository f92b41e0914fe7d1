/*
 * Shows the welcome screen with two buttons whose handlers are WelcomeContinueClickListener and
 * WelcomeBuyCreditsClickListener. Those handlers call back into showFragment or launchActivity.
 * Both methods post their work to a new Handler, so the fragment transaction or activity launch
 * runs after the click has been handled.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.rey.material.widget.Button;

/**
 * Welcome screen with a continue button and a buy-credits button; both paths end on
 * BalanceFragment.
 */
public class HomeWelcomeFragment extends Fragment {
	private Button continueButton, buyCreditsButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false so the fragment system, not the inflater, adds the view to the
		// container.
		View view = inflater.inflate(R.layout.fragment_welcome, container, false);

		this.bindViews(view);
		// Must follow bindViews, which assigns both buttons.
		this.setupListeners();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The cast to the material Button fails with ClassCastException if the layout changes these
	 * ids to another widget type. A missing id gives null, and setupListeners then throws.
	 */
	public void bindViews(View base) {
		this.continueButton = (Button) base.findViewById(R.id.btn_continue);
		this.buyCreditsButton = (Button) base.findViewById(R.id.btn_buy_credit);
	}

	/**
	 * Each listener gets this fragment so it can call showFragment or launchActivity later.
	 */
	public void setupListeners() {
		this.continueButton.setOnClickListener(new WelcomeContinueClickListener(this));

		this.buyCreditsButton.setOnClickListener(new WelcomeBuyCreditsClickListener(this));
	}

	public void showFragment(Fragment f) {
		// Posting defers the transaction until the current click handler has returned.
		Handler handler = new Handler();
		// WelcomeShowFragmentRunnable performs the actual swap when the posted message runs.
		handler.post(new WelcomeShowFragmentRunnable(this, f));
	}

	/**
	 * parentActivity is finished after the launch only when finishParent is true.
	 */
	public void launchActivity(Activity parentActivity, Intent i, boolean finishParent) {
		// The Handler binds to the calling thread's looper. Click handlers call this from the main
		// thread, so the runnable runs there too.
		Handler handler = new Handler();
		handler.post(new HomeWelcomeLaunchActivityRunnable(this, i, finishParent, parentActivity));
	}
}
