/*
 * Deferred activity start: every input is captured at construction and used only when run
 * executes. The owner must still be attached at that point, because Fragment.startActivity needs a
 * host activity.
 */
package com.allemex.android.fragment;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent through the owner first, then finishes the given activity only when
 * finishAfter is true. That activity need not be the owner's.
 */
class ContactsStartActivityRunnable implements Runnable {
    final ContactsFragment owner;
    final Intent intent;
    final boolean finishAfter;
    final Activity activity;
    ContactsStartActivityRunnable(ContactsFragment owner, Intent intent, boolean finishAfter, Activity activity) {
        this.owner = owner;
        this.intent = intent;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }
    @Override
    public void run() {
        owner.startActivity(intent);
        if (finishAfter) {
            activity.finish();
        }
    }
}
