/*
 * Callback for taps on a contact row's action button, given the view and position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface ContactActionListener {
    void onActionClick(View view, int position);
}
