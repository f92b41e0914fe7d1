/*
 * Feeds a RecyclerView with CallDevice entries, one row per device, inflated from
 * custom_call_device into CallHolder instances. setDevices hands over the caller's list, and
 * clearDevices and getDevices act on that same ArrayList, so the caller and the adapter share it.
 * Each bind sets the title, subtitle, relative time of the first call, profile image and up to
 * three call-type icons. Every one of these is reset, so a recycled holder keeps nothing from its
 * earlier row. Profile bitmaps are posted to a Handler and applied after the bind returns.
 */
package com.allemex.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allemex.android.R;
import com.allemex.android.model.CallDevice;
import com.allemex.android.util.CountryNames;
import com.allemex.android.util.TimeFormatter;

import java.util.ArrayList;

public class CallDeviceAdapter extends RecyclerView.Adapter {

    /**
     * Package-private and assigned only through setSelectionListener; no method in this class
     * reads it.
     */
    OnContactClickListener selectionListener;
    OnDetailClickListener clickListener;

    private LayoutInflater inflater;
    private ArrayList<CallDevice> devices;
    private Handler handler;
    /**
     * Used to construct the call-type ImageViews that each bind creates.
     */
    private Context context;

    public CallDeviceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Creates a new Handler on the calling thread's Looper each time, replacing the field. It
     * posts an ImageSetTask built from this adapter, the view and the bitmap, so that task runs on
     * a later turn of the loop rather than inside the bind.
     */
    private void setBitmapAsync(Bitmap bitmap, ImageView imageView) {
        handler = new Handler();
        ImageSetTask imageSetTask = new ImageSetTask(this, imageView, bitmap);
        handler.post(imageSetTask);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setDevices is first called, counts as zero rows.
        return (devices == null) ? 0 : devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder gets every holder from createHolder, which
        // always returns a CallHolder.
        bindDevice((CallHolder) viewholder, position);
    }

    public void setClickListener(OnDetailClickListener listener) {
        this.clickListener = listener;
    }

    public void setSelectionListener(OnContactClickListener listener) {
        this.selectionListener = listener;
    }

    public void bindDevice(CallHolder holder, int position) {
        CallDevice device = devices.get(position);
        int size;
        String callTime;

        // Get Call Name if available
        if (device.getContactName() != null){
            holder.title.setText(device.getContactName());
            // Get Number of Calls to the Same Phone
            size = device.getDateTimeMilliseconds().size();
            if (device.getNumber() != null && size > 1){
                holder.subtitle.setText(String.format("(%d) %s", size, device.getNumber()));
            } else if (device.getNumber() != null){
                holder.subtitle.setText(String.format("%s", device.getNumber()));
            } else {
                holder.subtitle.setText("");
            }
        } else {
            // Get Number of Calls to the Same Phone
            size = device.getDateTimeMilliseconds().size();
            if (device.getNumber() != null){
                holder.title.setText(String.format("%s", device.getNumber()));
            } else {
                holder.title.setText("");
            }
            // Without a name the number moves to the title, and the subtitle shows the
            // CountryNames country name, prefixed by the count only when it is above one, e.g.
            // "(2) " then the name.
            if (size > 1){
                holder.subtitle.setText(String.format("(%d) %s", size, CountryNames.getCountryName(device.getCountryRegion())));
            } else {
                holder.subtitle.setText(String.format("%s", CountryNames.getCountryName(device.getCountryRegion())));
            }
        }
        // Format the time of the first call entry
        callTime = TimeFormatter.formatRelativeTime(Long.valueOf(device.getDateTimeMilliseconds().get(0)));
        // The first timestamp must exist, because get(0) throws on an empty list. A formatted
        // result of "null" or "" hides the body view instead of showing blank text.
        if (callTime.equals("null") || callTime.equals("")) {
            holder.body.setVisibility(View.GONE);
        } else {
            holder.body.setText(callTime);
            holder.body.setVisibility(View.VISIBLE);
        }

        // The placeholder in the else branch is needed because the holder may be recycled and
        // would otherwise keep the previous row's picture.
        if (device.getContactProfileImage() != null) {
            setBitmapAsync(device.getContactProfileImage(), holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.drawable.ic_user);
        }

        // Show Call Types
        holder.callType.removeAllViewsInLayout();
        // Icons from the holder's earlier binding were removed just above, so the container ends
        // up holding only this device's icons.
        if (!device.getCallType().isEmpty()) {
            // To show a maximum of 3 call type icons
            for (int i = 0; i < device.getCallType().size() && i <= 2; i++) {
                // Each entry is parsed with Integer.parseInt, so a non-numeric entry throws
                // NumberFormatException. With five entries, only indices 0, 1 and 2 get icons.
                ImageView iv = new ImageView(context);
                // Codes 1, 2 and 3 pick the received, made and missed drawables, tinted blue,
                // green and red. Any other code still adds an ImageView, but with no drawable set.
                switch (Integer.parseInt(device.getCallType().get(i))) {
                    case 1:
                        iv.setImageResource(R.drawable.ic_call_received_black_18dp);
                        iv.setColorFilter(Color.parseColor("#03A9F4"));
                        break;

                    case 2:
                        iv.setImageResource(R.drawable.ic_call_made_black_18dp);
                        iv.setColorFilter(Color.parseColor("#4CAF50"));
                        break;

                    case 3:
                        iv.setImageResource(R.drawable.ic_call_missed_black_18dp);
                        iv.setColorFilter(Color.parseColor("#F44336"));
                        break;

                    default:
                        break;
                }
                holder.callType.addView(iv);
            }
            holder.callType.setVisibility(View.VISIBLE);
        } else {
            holder.callType.setVisibility(View.GONE);
        }
    }

    public void setDevices(ArrayList<CallDevice> devices) {
        // Stores the caller's list itself rather than a copy, so later changes to it show up on
        // the next bind.
        this.devices = devices;
        notifyDataSetChanged();
    }

    public CallHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's XML layout params take effect.
        View view = inflater.inflate(R.layout.custom_call_device, parent, false);
        return new CallHolder(this, view);
    }

    /**
     * Removes every entry from the front of the shared list, then calls
     * notifyItemRangeRemoved(0, size) with the old count. Does nothing when the list is null or
     * empty.
     */
    public void clearDevices() {
        int size = getItemCount();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Index 0 is removed size times because each removal shifts the rest down; with 3
                // items, three calls empty the list.
                devices.remove(0);
            }
            notifyItemRangeRemoved(0, size);
        }
    }

    public ArrayList<CallDevice> getDevices() {
        return devices;
    }
}
