package com.allemex.android.fragment;

import android.view.View;

/**
 * The int is the adapter position of the touched child view.
 */
public interface DrawerItemListenerBase {
    void onItemClick(View view, int i);

    void onItemLongClick(View view, int i);
}
