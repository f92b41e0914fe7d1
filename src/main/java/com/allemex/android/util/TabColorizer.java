package com.allemex.android.util;

/**
 * Allows complete control over the colors drawn in the tab layout.
 */
public interface TabColorizer {

    /**
     * override this method to get a specified color for a particular tab, color may vary between each tab
     */
    int getIndicatorColor(int position);

}
