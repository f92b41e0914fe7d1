/*
 * RecyclerView adapter for a call detail list. Rows are appended one at a time with addDetail, and
 * each append rebinds the whole list. createHolder always builds a CallDeviceDetailHolder from
 * custom_call_device_detail, and bindDetail fills it from a CallDeviceDetail's text fields. Each
 * field counts as absent when it is null, empty or the literal text "null".
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allemex.android.R;
import com.allemex.android.model.CallDeviceDetail;
import com.allemex.android.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Shows call detail rows with date, duration, and a type icon and label. The list is null until
 * the first addDetail call.
 */
public class CallDeviceDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until addDetail first runs. getItemCount reports 0 in that state, so bindDetail is
     * never reached while the list is null.
     */
    private ArrayList<CallDeviceDetail> details;
    private LayoutInflater inflater;
    /**
     * Used to load the type labels in bindDetail.
     */
    private Context context;

    public CallDeviceDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast always holds.
        bindDetail((CallDeviceDetailHolder) holder, position);
    }

    /**
     * position must be a valid index into details, because details.get throws otherwise.
     */
    public void bindDetail(CallDeviceDetailHolder holder, int position) {

        // The date, duration and type fields are checked separately, so a missing field clears
        // only its own view.
        CallDeviceDetail detail = details.get(position);
        String dateTime = detail.getDateTimeMilliseconds();
        String duration = detail.getDuration();
        String type = detail.getType();
        // description stays null unless the type is 1, 2 or 3, and a null description clears the
        // title.
        String description = null;
        String relativeDate = null;

        // Mostrar longDate
        if (dateTime != null && !dateTime.equals("null") && !dateTime.isEmpty()) {
            // dateTime holds epoch milliseconds as text. Non-numeric text throws
            // NumberFormatException here.
            relativeDate = TimeFormatter.formatDate(Long.valueOf(dateTime), "EEEE, d MMMM yyyy HH:mm");
            // The long is formatted with the pattern above: weekday, day, month name, year and
            // 24-hour time.
            holder.subtitle.setText(relativeDate);
        } else
            holder.subtitle.setText(null);

        // Reset on every bind, because missed calls hide the body and holders are reused.
        holder.body.setVisibility(View.VISIBLE);

        // Mostrar duración
        if (duration != null && !duration.equals("null") && !duration.isEmpty()) {
            // Parsed as int here and as long below, so a value beyond int range throws here. Zero
            // or negative shows "0 min 0 s".
            if (Integer.valueOf(duration) > 0)
                holder.body.setText(TimeFormatter.formatDuration(Long.valueOf(duration)));
            else
                holder.body.setText("0 min 0 s");
        } else
            holder.body.setText("0 min 0 s");

        // Mostrar tipo de llamada
        if (type != null && !type.equals("null") && !type.isEmpty()) {

            // 1, 2 and 3 are incoming, outgoing and missed. Any other number leaves description
            // null, so the title is cleared.
            switch (Integer.parseInt(type)) {
                // A non-numeric type such as "x" makes parseInt throw NumberFormatException before
                // any case runs. Each matched case sets the image, tint and label together.
                case 1: // Llamadas entrantes
                    holder.typeIcon.setImageResource(R.drawable.ic_call_received_black_18dp);
                    // Color.parseColor takes the #RRGGBB form, and each call type has its own
                    // tint.
                    holder.typeIcon.setColorFilter(Color.parseColor("#03A9F4"));
                    description = context.getString(R.string.label_entry_call);
                    break;
                case 2: // Llamadas salientes
                    holder.typeIcon.setImageResource(R.drawable.ic_call_made_black_18dp);
                    holder.typeIcon.setColorFilter(Color.parseColor("#4CAF50"));
                    description = context.getString(R.string.label_exit_call);
                    break;
                case 3: // Llamadas perdidas
                    holder.typeIcon.setImageResource(R.drawable.ic_call_missed_black_18dp);
                    holder.typeIcon.setColorFilter(Color.parseColor("#F44336"));
                    description = context.getString(R.string.label_missed_call);
                    // Missed calls hide the duration line.
                    holder.body.setVisibility(View.GONE);
                    // The visibility set in the missed-call case stays in force until the next
                    // bind of this holder resets it.
                    break;
            }

            // The icon is shown for any numeric type, including numbers outside 1 to 3.
            holder.typeIcon.setVisibility(View.VISIBLE);
            holder.title.setText(description);

        } else {
            // A missing type hides the icon and empties the title.
            holder.typeIcon.setVisibility(View.GONE);
            holder.title.setText("");
        }
    }

    /**
     * Appends in arrival order and keeps duplicates. Each call rebinds every row through
     * notifyDataSetChanged instead of inserting a single row.
     */
    public void addDetail(CallDeviceDetail detail) {
        if (details == null)
            details = new ArrayList<>();

        details.add(detail);
        // Like any RecyclerView adapter notification, this call must be made on the main thread.
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public CallDeviceDetailHolder createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the view itself, while the parent
        // still supplies the layout params.
        View view = inflater.inflate(R.layout.custom_call_device_detail, parent, false);
        // The holder receives this adapter so that it can refer back to it.
        return new CallDeviceDetailHolder(this, view);
    }
}
