/*
 * Callback told which product row's buy button was tapped.
 */
package com.allemex.android.adapter;

import android.view.View;

public interface PaypalBuyListener {
    void onBuyClick(View view, int position);
}
