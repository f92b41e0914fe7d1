/*
 * Shows contacts to be sent in a RecyclerView. The structure matches the receive side: a full list
 * and a visible list, where addContact grows both and filterContacts rebuilds the visible one by
 * name. Clicks reach a SendItemClickListener through ContactShareSendHolder. Rows come from
 * custom_contact_share_send, and photos are applied through SendImageBitmapSetter.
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

public class ContactShareSendAdapter extends RecyclerView.Adapter {

    SendItemClickListener listener;

    private LayoutInflater inflater;
    /**
     * Every added contact in insertion order; filtering always starts from this list.
     */
    private ArrayList<Contact> allContacts;
    private Handler handler;
    /**
     * The rows shown; getItemCount, bindContact and getContact all index into it.
     */
    private List<Contact> visibleContacts;

    public ContactShareSendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A fresh Handler on the current thread runs the SendImageBitmapSetter once the current bind
     * has returned.
     */
    private void setBitmapAsync(Bitmap bitmap, ImageView imageView) {
        handler = new Handler();
        SendImageBitmapSetter imageSetter = new SendImageBitmapSetter(this, imageView, bitmap);
        handler.post(imageSetter);
    }

    @Override
    public int getItemCount() {
        return (visibleContacts == null) ? 0 : visibleContacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindContact((ContactShareSendHolder) viewholder, position);
    }

    public void setListener(SendItemClickListener listener) {
        this.listener = listener;
    }

    public void bindContact(ContactShareSendHolder holder, int position) {
        Contact contact = visibleContacts.get(position);
        holder.nameView.setText(contact.getName());
        if (contact.getProfileImage() != null) {
            setBitmapAsync(contact.getProfileImage(), holder.photoView);
        } else {
            // Resets the photo for a recycled holder when the contact has no image.
            holder.photoView.setImageResource(R.drawable.ic_user);
        }
    }

    public void addContact(Contact contact) {
        // The lists start null and are created on the first add.
        if (allContacts == null) {
            allContacts = new ArrayList<>();
        }
        if (visibleContacts == null) {
            visibleContacts = new ArrayList<>();
        }
        allContacts.add(contact);
        visibleContacts.add(contact);
        notifyDataSetChanged();
    }

    public void filterContacts(String search) {
        int position = 0;
        // A null or empty contact list leaves the current rows and notifies nothing.
        if (allContacts != null && allContacts.size() > 0) {
            visibleContacts = new ArrayList<>();
            for (Contact contact : allContacts) {
                // The match is a default-locale, case-insensitive substring check, e.g. "jo"
                // matches "John" and "Major"; a null name or search throws.
                if (contact.getName().toLowerCase().contains(search.toLowerCase())) {
                    // Stores the contact's index in allContacts, which stays fixed while its index
                    // in the visible list changes with each filter.
                    contact.setPositionInContactList(position);
                    visibleContacts.add(contact);
                }
                position++;
            }
            notifyDataSetChanged();
        }
    }

    public ContactShareSendHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_contact_share_send, parent, false);
        return new ContactShareSendHolder(this, view);
    }

    public Contact getContact(int position) {
        return visibleContacts.get(position);
    }
}
