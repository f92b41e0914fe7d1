/*
 * Any click on the view this listener is attached to makes the fragment run refreshView. The
 * clicked view is not inspected.
 */
package com.allemex.android.fragment;

import android.view.View;

class PresentationClickListener implements View.OnClickListener {
    final PresentationFragment fragment;

    PresentationClickListener(PresentationFragment context) {
        this.fragment = context;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshView();
    }
}
