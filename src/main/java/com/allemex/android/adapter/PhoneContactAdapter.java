/*
 * Lists a contact's phone numbers in a RecyclerView, one PhoneContactDetail per row, inflated from
 * custom_phone_contact into NumberViewHolder. addDetail appends to a list created on first use and
 * triggers a full rebind. Each bind sets the number and its type label and posts a FlagImageLoader
 * for the detail's country region. The call and info listeners are package-private fields set
 * through their setters.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allemex.android.R;
import com.allemex.android.model.PhoneContactDetail;

import java.util.ArrayList;

public class PhoneContactAdapter extends RecyclerView.Adapter {

    OnNumberCallListener clickListener;
    OnNumberInfoListener infoListener;
    Context context;

    private LayoutInflater inflater;
    private ArrayList<PhoneContactDetail> details;
    private Handler handler;
    /**
     * Overwritten on every bind, so it holds the position of the most recently bound row, which
     * follows scrolling.
     */
    private int selectedPosition = 0;

    public PhoneContactAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Each call makes a new Handler on the current thread and posts a FlagImageLoader given the
     * region, the target view and the holder, so loading runs after the bind.
     */
    private void setImageAsync(String identifier, ImageView iconView, NumberViewHolder holder) {
        handler = new Handler();
        FlagImageLoader imageLoader = new FlagImageLoader(this, identifier, iconView, holder);
        handler.post(imageLoader);
    }

    @Override
    public int getItemCount() {
        // Zero until the first addDetail creates the list.
        return (details == null) ? 0 : details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // createHolder always returns a NumberViewHolder, so this cast holds.
        bindDetail((NumberViewHolder) viewholder, position);
    }

    public void setClickListener(OnNumberCallListener listener) {
        this.clickListener = listener;
    }

    public void setInfoListener(OnNumberInfoListener listener) {
        this.infoListener = listener;
    }

    public void bindDetail(NumberViewHolder holder, int position) {
        PhoneContactDetail detail = details.get(position);
        holder.numberView.setText(detail.getNumber());
        holder.numberTypeView.setText(detail.getPhoneNumberType());
        setImageAsync(detail.getCountryRegion(), holder.flagView, holder);
        selectedPosition = position;
    }

    public void addDetail(PhoneContactDetail detail) {
        if (details == null) {
            details = new ArrayList<>();
        }
        details.add(detail);
        notifyDataSetChanged();
    }

    public NumberViewHolder createHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params only; RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.custom_phone_contact, parent, false);
        return new NumberViewHolder(this, view);
    }
}
