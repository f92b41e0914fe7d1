/*
 * Supplies ShareBalanceActivity's tab indicator color; every tab index gets the same colorPrimary
 * resource, and the argument is never read.
 */
package com.allemex.android.activity;

import com.allemex.android.R;
import com.allemex.android.util.TabColorizer;

class ShareBalanceColorProvider implements TabColorizer {
    final ShareBalanceActivity activity;

    ShareBalanceColorProvider(ShareBalanceActivity shareBalanceActivity) {
        this.activity = shareBalanceActivity;
    }

    @Override
    public int getIndicatorColor(int i) {
        return this.activity.getResources().getColor(R.color.colorPrimary);
    }
}
