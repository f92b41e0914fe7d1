/*
 * Filters the fragment's contacts on every text change in the search view. Submit returns false,
 * so the search view keeps its default submit handling.
 */
package com.allemex.android.fragment;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final ContactsFragment owner;
    SearchQueryListener(ContactsFragment owner) {
        this.owner = owner;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    @Override
    public boolean onQueryTextChange(String query) {
        owner.filterContacts(query);
        return true;
    }
}
