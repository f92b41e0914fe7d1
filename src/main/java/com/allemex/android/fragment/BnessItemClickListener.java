/*
 * A single-method callback taking a tapped view and an int.
 */
package com.allemex.android.fragment;

import android.view.View;

public interface BnessItemClickListener {
    void onItemClick(View view, int i);
}
