/*
 * Callback that receives a clicked row's view and its list position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface ContactClickListener {
    void onContactClick (View view, int position);
}
