/*
 * Holds a drawer row's title; the setter takes a String and the getter returns it as a
 * CharSequence.
 */
package com.allemex.android.model;

/**
 * One row of the navigation drawer; the adapters choose the icon by position.
 */
public class NavDrawerItem {

    private String title;

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
