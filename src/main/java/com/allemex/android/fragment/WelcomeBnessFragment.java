/*
 * Inflates the single-button welcome layout, binds its continue button and wires it to a click
 * listener; the fragment swap that follows is posted to a Handler rather than run inside the
 * click.
 */
package com.allemex.android.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.rey.material.widget.Button;

/**
 * Single-button variant of the welcome screen; continue leads to BalanceFragment, like
 * HomeWelcomeFragment.
 */
public class WelcomeBnessFragment extends Fragment {
	private Button continueButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welcome_bness, container, false);

		// bindViews must run before setupListeners, which dereferences continueButton.
		this.bindViews(view);
		this.setupListeners();

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void bindViews(View base) {
		this.continueButton = (Button) base.findViewById(R.id.btn_continue);
	}

	public void setupListeners() {
		this.continueButton.setOnClickListener(new WelcomeBnessContinueClickListener(this));
	}

	public void showFragment(Fragment f) {
		// Each call creates a new Handler on the calling thread; the posted runnable replaces
		// container_body when the message queue reaches it.
		Handler handler = new Handler();
		handler.post(new WelcomeBnessShowFragmentRunnable(this, f));
	}
}
