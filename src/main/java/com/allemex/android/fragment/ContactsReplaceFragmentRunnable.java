/*
 * Runnable that, when run, puts the stored fragment into container_body of the owner's activity,
 * using that activity's support FragmentManager.
 */
package com.allemex.android.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.allemex.android.R;

class ContactsReplaceFragmentRunnable implements Runnable {
    final ContactsFragment owner;
    final Fragment fragment;
    ContactsReplaceFragmentRunnable(ContactsFragment owner, Fragment fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }
    @Override
    public void run() {
        // commit() applies the replace asynchronously and throws if run after the activity has
        // saved its state.
        FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
        // replace removes every fragment currently in that container before adding this one. No
        // back stack entry is recorded, so the back key does not undo it.
        transaction.replace(R.id.container_body, fragment);//Muestra el fragment
        transaction.commit();//Ejecuta instrucción
    }
}
