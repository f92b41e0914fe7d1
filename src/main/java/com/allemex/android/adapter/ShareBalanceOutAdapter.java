/*
 * Contact list for the outgoing share page. It uses the raw RecyclerView.Adapter type and casts
 * holders back to ShareBalanceOutHolder. A caller can install an OnItemClickListener, and
 * getContact gives direct lookup by position. addContact appends one contact and redraws all rows,
 * and clear removes them all with one range notice.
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
 * Holds ShareBalanceContact rows. The list stays null until the first addContact call.
 */
public class ShareBalanceOutAdapter extends RecyclerView.Adapter {
    private ArrayList<ShareBalanceContact> contacts;
    private LayoutInflater inflater;
    /**
     * Null until setListener is called.
     */
    OnItemClickListener listener;

    public ShareBalanceOutAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an empty adapter binds nothing.
        return contacts == null?0:contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast to ShareBalanceOutHolder always holds.
        bindContact((ShareBalanceOutHolder) holder, position);
    }

    public void setListener(OnItemClickListener itemClickListener){
        this.listener = itemClickListener;
    }

    public void bindContact(ShareBalanceOutHolder holder, int position){
        // Like getContact, this throws if no contact has been added yet. RecyclerView never asks
        // for a position at or beyond getItemCount, though.
        ShareBalanceContact contact = contacts.get(position);

        holder.name.setText(contact.getName());
        // Shows the balance with two decimals in the default locale, then the symbol. For example,
        // 12.5 and "$" give "12.50 $".
        holder.balance.setText(String.format("%.2f %s", contact.getBalance(), contact.getCurrencySymbol()));
    }

    public void addContact(ShareBalanceContact contact){
        // The list is created on first add.
        if(contacts == null)
            contacts = new ArrayList<>();

        contacts.add(contact);
        // Refreshes every row, so existing rows are rebound as well as the new one.
        notifyDataSetChanged();
    }

    public ShareBalanceOutHolder createHolder(ViewGroup parent, int viewType){
        // Not attached to the parent here; RecyclerView attaches the row itself when it lays it
        // out.
        View view = inflater.inflate(R.layout.custom_contact_share_out_balance, parent, false);
        return new ShareBalanceOutHolder(this, view);
    }

    /**
     * Throws if no contact was added yet or i is out of range.
     */
    public ShareBalanceContact getContact(int i){
        return contacts.get(i);
    }

    public void clear() {
        int listSize = getItemCount();

        // Removing index 0 listSize times empties the list. Removing at a rising index would skip
        // items as the rest shift down.
        if (listSize > 0) {

            // Importante recorrer desde el inicio
            for (int i = 0; i < listSize; i++)
                contacts.remove(0);

            // A single notice reports positions 0 to listSize - 1. For example, 4 rows give
            // notifyItemRangeRemoved(0, 4).
            notifyItemRangeRemoved(0, listSize);

        }
    }
}
