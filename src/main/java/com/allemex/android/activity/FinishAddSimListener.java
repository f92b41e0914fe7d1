/*
 * Closes the add-SIM screen when the attached view is clicked, by finishing that activity.
 */
package com.allemex.android.activity;

import android.view.View;

class FinishAddSimListener implements View.OnClickListener {

    final AddSimActivity activity;

    FinishAddSimListener(AddSimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
