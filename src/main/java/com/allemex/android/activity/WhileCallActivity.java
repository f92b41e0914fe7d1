/*
 * Shows the activity_while_call layout and adds nothing else to what BasePermissionActivity
 * provides.
 */
package com.allemex.android.activity;

import android.os.Bundle;

import com.allemex.android.R;

public class WhileCallActivity extends BasePermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_while_call);
    }
}
