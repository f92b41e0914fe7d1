/*
 * Callback that CallLogAdapter stores for avatar taps, given the view and row position.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface OnCallAvatarClickListener {
    void onCallAvatarClick(View view, int position);
}
