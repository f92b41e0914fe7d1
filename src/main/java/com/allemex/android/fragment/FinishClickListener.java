/*
 * Click listener that closes the activity hosting CallServerDetailFragment; the fragment must
 * still be attached, or getActivity returns null.
 */
package com.allemex.android.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CallServerDetailFragment fragment;

    FinishClickListener(CallServerDetailFragment callServerDetailFragment) {
        fragment = callServerDetailFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
