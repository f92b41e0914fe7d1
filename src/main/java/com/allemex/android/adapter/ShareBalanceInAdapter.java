/*
 * Backs a RecyclerView of contacts. addContact appends one contact and redraws everything, and
 * bindItem writes a contact's name and formatted balance into a BalanceHolder. clear empties the
 * list and sends a single range-removal notice. onCreateViewHolder and onBindViewHolder only
 * delegate to the public createHolder and bindItem.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.model.ShareBalanceContact;

import java.util.ArrayList;

/**
 * Lists contacts with their name and a balance formatted with its currency symbol.
 */
public class ShareBalanceInAdapter extends RecyclerView.Adapter<BalanceHolder> {

    /**
     * Null until the first addContact; getItemCount treats null as empty.
     */
    private ArrayList<ShareBalanceContact> contacts;
    private LayoutInflater inflater;
    ContactClickListener listener;

    public ShareBalanceInAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return (contacts == null) ? 0 : contacts.size();
    }

    @Override
    public BalanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BalanceHolder viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BalanceHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BalanceHolder holder, int position){
        // Expects contacts to be non-null. RecyclerView only binds positions below getItemCount,
        // and that count is 0 while the list is null.
        ShareBalanceContact contact = contacts.get(position);
        holder.body.setText(contact.getName());
        // Two decimals, a space, then the symbol, e.g. 12.5 and "$" give "12.50 $"; the default
        // locale sets the decimal separator.
        holder.totalBalance.setText(String.format("%.2f %s",contact.getBalance(), contact.getCurrencySymbol()));
    }
    public void addContact(ShareBalanceContact contact){
        if(contacts == null){
            contacts = new ArrayList<>();
        }
        contacts.add(contact);
        // Rebinds every visible row, not just the one that was appended.
        notifyDataSetChanged();
    }

    public BalanceHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the view itself. The parent is passed
        // only so that the layout's own layout params are applied.
        View view = inflater.inflate(R.layout.custom_contact_share_in_balance, parent, false);
        BalanceHolder holder = new BalanceHolder(this, view);
        return holder;
    }

    public void clear(){
        // Size is read before removing, because each remove(0) shrinks the list by one.
        int size = getItemCount();
        if(size > 0){
            for(int i= 0; i < size; i++){
                contacts.remove(0);
            }
            // One notice covers every removed row. For example, a size of 3 reports positions 0 to
            // 2.
            notifyItemRangeRemoved(0, size);
        }
    }

}
