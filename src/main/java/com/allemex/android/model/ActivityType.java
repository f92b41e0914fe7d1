/*
 * Three fixed values, declared in order: FIRST_SIM, ADD_NEW_SIM, NONE.
 */
package com.allemex.android.model;

public enum ActivityType {

    FIRST_SIM,
    ADD_NEW_SIM,
    NONE
}
