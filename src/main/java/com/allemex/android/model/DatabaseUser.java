/*
 * Holds one mutable token string behind a getter and setter, with no other state.
 */
package com.allemex.android.model;

/**
 * The user row of the local database; the token stays null until setToken runs.
 */
public class DatabaseUser {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
