/*
 * Callback for asking a host to display a given fragment.
 */
package com.allemex.android.activity;

import android.support.v4.app.Fragment;

public interface FragmentListener
{
    void showFragment(Fragment fragment);
}
