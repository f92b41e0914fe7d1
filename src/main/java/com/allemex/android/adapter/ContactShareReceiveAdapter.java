/*
 * Shows contacts received for sharing in a RecyclerView, with a case-insensitive name filter.
 * addContact appends to both a full list and a visible list, and filterContacts rebuilds the
 * visible list from the full one. Binding, item count and getContact read only the visible list.
 * Clicks reach a ReceiveItemClickListener through ContactShareReceiveHolder, which reads the
 * listener field directly.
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

public class ContactShareReceiveAdapter extends RecyclerView.Adapter {

    ReceiveItemClickListener listener;

    private LayoutInflater inflater;
    /**
     * Every added contact in insertion order; filterContacts always rebuilds from here.
     */
    private ArrayList<Contact> allContacts;
    private Handler handler;
    /**
     * The rows currently shown; it holds the same Contact objects as allContacts.
     */
    private List<Contact> visibleContacts;
    private int selectedPosition = 0;

    public ContactShareReceiveAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Posts an ImageBitmapSetter to a new Handler on the current thread, so the photo is applied
     * after the bind finishes.
     */
    private void setBitmapAsync(Bitmap bitmap, ImageView imageView) {
        handler = new Handler();
        ImageBitmapSetter imageSetter = new ImageBitmapSetter(this, imageView, bitmap);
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
        bindContact((ContactShareReceiveHolder) viewholder, position);
    }

    public void setListener(ReceiveItemClickListener listener) {
        this.listener = listener;
    }

    public void bindContact(ContactShareReceiveHolder holder, int position) {
        Contact contact = visibleContacts.get(position);
        holder.nameView.setText(contact.getName());
        if (contact.getProfileImage() != null) {
            setBitmapAsync(contact.getProfileImage(), holder.photoView);
        } else {
            // The placeholder keeps a recycled holder from showing the previous contact's photo.
            holder.photoView.setImageResource(R.drawable.ic_user);
        }
    }

    public void addContact(Contact contact) {
        // Both lists are created on the first add, and each contact is appended to the end of
        // both.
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
        // With no contacts the method returns without replacing visibleContacts or notifying.
        if (allContacts != null && allContacts.size() > 0) {
            visibleContacts = new ArrayList<>();
            for (Contact contact : allContacts) {
                // Lowercasing uses the default locale. An empty search matches every name, since
                // every string contains "". Both name and search must be non-null.
                if (contact.getName().toLowerCase().contains(search.toLowerCase())) {
                    // Stores the index in allContacts: for Ann, Bob, Anna and search "an", Ann
                    // gets 0 and Anna gets 2, giving visible rows [Ann, Anna].
                    contact.setPositionInContactList(position);
                    visibleContacts.add(contact);
                }
                position++;
            }
            notifyDataSetChanged();
        }
    }

    public ContactShareReceiveHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_contact_share_receive, parent, false);
        return new ContactShareReceiveHolder(this, view);
    }

    public Contact getContact(int position) {
        // The position is in the filtered list, which can differ from the contact's index in
        // allContacts.
        return visibleContacts.get(position);
    }
}
