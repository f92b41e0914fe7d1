/*
 * Back key handler for the contacts screen. When the key is released, it stores the home index
 * pair in the static fields of the activity that matches the client type. It then replaces the
 * body with BalanceFragment for prepaid clients or DialerFragment for others, using the owner's
 * replaceBodyFragment.
 */
package com.allemex.android.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.allemex.android.activity.HomeActivity;
import com.allemex.android.activity.HomeActivityBness;
import com.allemex.android.app.SessionUtils;

/**
 * Vuelve al fragment principal al pulsar la tecla atrás
 */
class ContactsBackKeyListener implements View.OnKeyListener {
    final ContactsFragment owner;
    ContactsBackKeyListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only KEYCODE_BACK is consumed; other keys return false so the view handles them as
        // usual.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Prepaid and other users keep their screen index in different activities' static
            // fields, so each branch sets only its own pair.
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if(SessionUtils.isPrepaidClient()) {
                    HomeActivity.currentFragmentIndex = 3;
                    HomeActivity.previousFragmentIndex = 3;
                    owner.replaceBodyFragment(new BalanceFragment());//Muestra el saldo si es usuario de prepago
                } else {
                    //Muestra el fragment del teclado en caso de no ser de prepago
                    HomeActivityBness.currentFragmentIndex = 0;
                    HomeActivityBness.previousFragmentIndex = 0;
                    owner.replaceBodyFragment(new DialerFragment());
                }
            }
            // Set for both the down and the up event of back, so neither reaches the default
            // handling. The body replacement happens only once, on up.
            result = true;
        }
        return result;
    }
}
