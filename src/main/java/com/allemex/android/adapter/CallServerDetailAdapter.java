/*
 * RecyclerView adapter for a list of call detail records, each shown in a CallServerDetailHolder
 * inflated from custom_call_server_detail. Records are appended one at a time through addDetail,
 * which redraws the whole list. bindDetail turns each record's date, duration and price strings
 * into row text. A null, empty or literal "null" string counts as missing.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.app.SessionUtils;
import com.allemex.android.model.CallServerDetail;
import com.allemex.android.util.TimeFormatter;

import java.util.ArrayList;

public class CallServerDetailAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until the first addDetail, and getItemCount reports 0 until then.
     */
    private ArrayList<CallServerDetail> details;
    private LayoutInflater inflater;
    private Context context;

    public CallServerDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDetail((CallServerDetailHolder) holder, position);
    }

    /**
     * The date string is parsed as epoch milliseconds, and a non-numeric value throws
     * NumberFormatException. A missing duration shows "0 min 0 s". A missing date clears the
     * subtitle.
     */
    public void bindDetail(CallServerDetailHolder holder, int position) {
        CallServerDetail detail = details.get(position);
        String dateMilliseconds = detail.getDateTimeMilliseconds();
        String callDuration = detail.getDuration();
        String callPrice = detail.getPrice();

        if (dateMilliseconds != null && !dateMilliseconds.equals("null") && !dateMilliseconds.isEmpty()) {
            holder.subtitleText.setText(TimeFormatter.formatDate(Long.valueOf(dateMilliseconds), "EEEE, d MMMM yyyy HH:mm"));
        } else {
            holder.subtitleText.setText(null);
        }

        if (callDuration != null && !callDuration.equals("null") && !callDuration.isEmpty()) {
            holder.bodyText.setText(callDuration);
        } else {
            holder.bodyText.setText("0 min 0 s");
        }

        if (callPrice != null && !callPrice.equals("null") && !callPrice.isEmpty()) {
            // Throws NumberFormatException on a non-numeric price string. %.3f uses the default
            // locale, so "0.1234" may show as "0,123".
            Double price = Double.valueOf(callPrice);
            // A positive price gets the amber coin tint. Zero or negative prices show 0.000 with a
            // grey tint, the same as a missing price.
            if (price > 0) {
                holder.coinsImage.setColorFilter(Color.parseColor("#FFC107"));
                holder.titleText.setText(String.format("%.3f %s", price, SessionUtils.getCurrencySymbol(context)));
            } else {
                holder.coinsImage.setColorFilter(Color.parseColor("#CCCCCC"));
                holder.titleText.setText(String.format("%.3f %s", 0.0, SessionUtils.getCurrencySymbol(context)));
            }
        } else {
            holder.coinsImage.setColorFilter(Color.parseColor("#CCCCCC"));
            holder.titleText.setText(String.format("%.3f %s", 0.0, SessionUtils.getCurrencySymbol(context)));
        }
    }

    public void addDetail(CallServerDetail detail) {
        if (this.details == null)
            details = new ArrayList<>();

        details.add(detail);
        // Redraws every row on each append rather than notifying only the inserted position.
        notifyDataSetChanged();
    }

    public CallServerDetailHolder createDetailHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.custom_call_server_detail, parent, false);
        CallServerDetailHolder viewHolder = new CallServerDetailHolder(this, v);
        return viewHolder;
    }
}
