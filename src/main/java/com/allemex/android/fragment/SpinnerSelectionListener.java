/*
 * Records the SIM spinner's selection in RateFragment.selectedSimIndex, taking the position from
 * the parent spinner instead of the callback argument.
 */
package com.allemex.android.fragment;

import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.Spinner;

class SpinnerSelectionListener implements Spinner.OnItemSelectedListener {
	final RateFragment rateFragment;
	final com.rey.material.widget.Spinner spinner;

	SpinnerSelectionListener(RateFragment fragment, com.rey.material.widget.Spinner spinner) {
		this.rateFragment = fragment;
		this.spinner = spinner;
	}

	@Override public void onItemSelected(com.rey.material.widget.Spinner parent, View view, int position, long id) {
		/*
		 * Get position of the selected item from spinner
		 */
		int selectedPosition = parent.getSelectedItemPosition();

		/*
		 * Proceed according to selection position in spinner
		 */
		switch (spinner.getId()){
			case R.id.rey_spn_sims:
				rateFragment.selectedSimIndex = selectedPosition;
				break;
		}
	}
}
