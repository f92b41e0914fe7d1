/*
 * Adapter that shows contacts from filteredContacts, a subset of the master contacts list.
 * addContact appends to both lists. filter rebuilds the subset by case-insensitive name match and
 * records each match's index in the full list. Clicks are passed through ContactHolder to
 * rowClickListener and actionListener. Their positions refer to the filtered list, which
 * getContact resolves.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allemex.android.R;
import com.allemex.android.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter {

    private List<Contact> contacts;
    private List<Contact> filteredContacts;
    private Handler handler;
    private LayoutInflater inflater;

    ContactRowClickListener rowClickListener;
    ContactActionListener actionListener;

    public ContactAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The Handler belongs to the calling thread, normally the main thread during binding, so the
     * bitmap is set after the current bind returns. Each call replaces the handler field.
     */
    private void setImageOnMainThread(Bitmap bmp, ImageView imageView) {
        handler = new Handler();
        ImageSetRunnable runnableCode = new ImageSetRunnable(this, imageView, bmp);
        handler.post(runnableCode);
    }

    @Override
    public int getItemCount() {
        return filteredContacts == null ? 0 : filteredContacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContact((ContactHolder) holder, position);
    }

    public void setActionListener(ContactActionListener listener) {
        this.actionListener = listener;
    }

    public void setRowClickListener(ContactRowClickListener listener) {
        this.rowClickListener = listener;
    }

    /**
     * Rows with no bitmap get the ic_user placeholder.
     */
    public void bindContact(ContactHolder holder, int position) {
        Contact contact = filteredContacts.get(position);
        holder.nameText.setText(contact.getName());

        if (contact.getProfileImage() != null) {
            setImageOnMainThread(contact.getProfileImage(), holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.drawable.ic_user);
        }
    }

    /**
     * Both lists hold the same Contact objects, and the filtered list is appended to whatever
     * filter is currently active.
     */
    public void addContact(Contact contact) {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        if (filteredContacts == null) {
            filteredContacts = new ArrayList<>();
        }

        contacts.add(contact);
        filteredContacts.add(contact);
        notifyDataSetChanged();
    }

    /**
     * Does nothing when there are no contacts. Empty text matches everything. With contacts Ana,
     * Bob and Anabel and the text "an", the result is Ana at index 0 and Anabel at index 2.
     */
    public void filter(String text) {
        // If we already have any list created
        if (contacts != null && contacts.size() > 0) {
            filteredContacts = new ArrayList<>();

            // Counts over the full list, so the stored position is the contact's index in
            // contacts, not in the filtered list.
            int i = 0;
            for (Contact contact : contacts) {
                // Make the name lowercase to compare it
                String name = contact.getName().toLowerCase();

                // If the item matches the text typed in the searchview
                if (name.contains(text.toLowerCase())) {
                    // Add the filtered item to the list that will show in the RecyclerView
                    contact.setPositionInContactList(i);
                    filteredContacts.add(contact);
                }
                i++;
            }
            // Notify the filtered adapter
            notifyDataSetChanged();
        }
    }

    public ContactHolder createContactHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.custom_contact, parent, false);
        ContactHolder viewHolder = new ContactHolder(this, v);
        return viewHolder;
    }

    /**
     * The position is in the filtered list, the same one the click callbacks report.
     */
    public Contact getContact(int position) {
        return filteredContacts.get(position);
    }
}
