/*
 * Gives every tab indicator the app's primary color whatever the tab index; the owner fragment
 * only supplies resources.
 */
package com.allemex.android.fragment;

import com.allemex.android.R;
import com.allemex.android.util.TabColorizer;

class CallsTabColorizer implements TabColorizer {
    final CallsTabFragment owner;

    CallsTabColorizer(CallsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getIndicatorColor(int index) {
        return owner.getResources().getColor(R.color.colorPrimary);
    }
}
