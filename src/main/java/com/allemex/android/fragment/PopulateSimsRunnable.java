/*
 * Turns the filtered SIM list into spinner contents for RateFragment. Each SIM's number is parsed
 * with libphonenumber, using the ISO region from a SimDetails built from the fragment's SIM
 * country code. Then the SIM's id, number and region code are appended to the fragment's three
 * lists at one shared index. Afterwards a HeaderSpinnerAdapter is installed over the number and
 * region lists, and either the list or, when nothing was added, the error panel is shown.
 */
package com.allemex.android.fragment;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.allemex.android.R;
import com.allemex.android.adapter.HeaderSpinnerAdapter;
import com.allemex.android.model.SimFromServer;
import com.allemex.android.util.SimDetails;

import java.util.List;

class PopulateSimsRunnable implements Runnable {
	final RateFragment rateFragment;
	final List sims;

	PopulateSimsRunnable(RateFragment fragment, List simlist) {
		rateFragment = fragment;
		sims = simlist;
	}
	@Override public void run() {
		// Simcards are being validated and not blocked
		for (SimFromServer sim : (List<SimFromServer>)sims) {
			try {
				// Build SimDetails object to get details from phone number
				SimDetails tempSimDetails = new SimDetails(rateFragment.getCountryCode(), sim);
				PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
				tempSimDetails.setCountryCode(phoneNumberUtil.parse(tempSimDetails.getPhoneNumber(), tempSimDetails.getIsoCountrySim()).getCountryCode());
				// For example, a number that parses to country code 44 maps to region code GB.
				tempSimDetails.setRegion(phoneNumberUtil.getRegionCodeForCountryCode(tempSimDetails.getCountryCode()));

				// These adds run only after parsing succeeds, so a number that throws
				// NumberParseException is skipped in all three lists and each list index matches
				// the spinner position.
				rateFragment.simIds.add(String.valueOf(sim.getId()));
				rateFragment.phoneNumbers.add(sim.getPhoneNumber());
				rateFragment.alpha2Codes.add(tempSimDetails.getRegion());

			} catch (NumberParseException e) {
				System.err.println("NumberParseException was thrown: " + e.toString());
			}
		}

		// Populate spinner
		HeaderSpinnerAdapter dialing_spinner_adapter = new HeaderSpinnerAdapter(rateFragment.getActivity(), R.layout.custom_spinner_1, rateFragment.phoneNumbers, rateFragment.alpha2Codes);
		dialing_spinner_adapter.setDropDownViewResource(R.layout.custom_spinner_1_dropdown);
		rateFragment.simSpinner.setAdapter(dialing_spinner_adapter);

		rateFragment.hideProgress();

		// Show the error when no SIM card could be listed
		if (rateFragment.alpha2Codes.isEmpty()) {
			rateFragment.showError();
		} else {
			rateFragment.showList();
		}
	}
}
