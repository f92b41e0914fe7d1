/*
 * Selection handler for AddSimActivity's phone-prefix spinner that copies the selected position
 * into the activity's selectedIndex.
 */
package com.allemex.android.activity;

import android.view.View;

import com.allemex.android.R;
import com.rey.material.widget.Spinner;

class SpinnerPrefixListener implements Spinner.OnItemSelectedListener {
    final com.allemex.android.activity.AddSimActivity activity;
    final Spinner spinner;

    SpinnerPrefixListener(com.allemex.android.activity.AddSimActivity mactivity, Spinner spinner1) {
        activity = mactivity;
        spinner = spinner1;
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        int selectedIndex = spinner.getSelectedItemPosition();
        // The switch tests the spinner held in the field, so the handler acts only when built for
        // rey_spn_phone_prefix. For any other spinner, selectedIndex is left unchanged.
        switch (this.spinner.getId()) {
            case R.id.rey_spn_phone_prefix:
                activity.selectedIndex = selectedIndex;
                break;
            default:
                return;
        }
    }
}
