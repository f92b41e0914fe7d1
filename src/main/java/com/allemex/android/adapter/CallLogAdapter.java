/*
 * Shows a list of Call entries as rows built from one layout. Calls are added one at a time with
 * addCall, and each add refreshes the whole list. bindCall fills the name or number line, a
 * subtitle with an entry count, a relative time, a tinted cost icon, the avatar, a country flag
 * and up to three call icons. The avatar and flag are set later through Runnables posted to a
 * Handler, not during the bind itself. clear empties the list from the front and reports one
 * removed range.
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
import com.allemex.android.model.Call;
import com.allemex.android.util.CountryNames;
import com.allemex.android.util.TimeFormatter;

import java.util.ArrayList;

public class CallLogAdapter extends RecyclerView.Adapter {
    /**
     * Null until the first addCall. getItemCount reports 0 for null, which also keeps clear from
     * touching it.
     */
    private ArrayList<Call> calls;
    private LayoutInflater inflater;

    /**
     * Package-private so holders can reach it; this class only stores it through its setter.
     */
    OnCallAvatarClickListener avatarClickListener;
    OnCallItemClickListener itemClickListener;

    Context context;
    /**
     * Replaced by a new Handler on each image load. Each Handler is tied to the looper of the
     * thread that binds, so the posted loaders run after the current bind returns.
     */
    private Handler handler;

    public CallLogAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Posts a CallLogImageSetter with the bitmap instead of setting the image inline.
     */
    private void loadBitmap(Bitmap bitmap, ImageView imageView) {
        handler = new Handler();
        CallLogImageSetter imageSetter = new CallLogImageSetter(this, imageView, bitmap);
        handler.post(imageSetter);
    }

    /**
     * The flag drawable is resolved from the country region; see CallLogFlagLoader.
     */
    private void loadLogo(String logoName, ImageView imageView) {
        handler = new Handler();
        CallLogFlagLoader loader = new CallLogFlagLoader(this, logoName, imageView);
        handler.post(loader);
    }

    @Override
    public int getItemCount() {
        return calls == null ? 0 : calls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, so this cast to CallLogHolder always holds.
        bindCall((CallLogHolder) holder, position);
    }

    public void setItemClickListener(OnCallItemClickListener onCallItemClickListener) {
        this.itemClickListener = onCallItemClickListener;
    }

    public void setAvatarClickListener(OnCallAvatarClickListener onCallAvatarClickListener) {
        this.avatarClickListener = onCallAvatarClickListener;
    }

    /**
     * A call with a contact name shows that name on the main line and its number below. One
     * without a name shows the number on the main line and the country name below.
     */
    public void bindCall(CallLogHolder holder, int position) {
        Call call = calls.get(position);

        if (call.getContactName() != null) {
            // Propiedades
            holder.bodyText.setText(call.getContactName());

            // Agrega el número en subtítulo
            int size = call.getDateTime().size();
            if (call.getNumber() != null) {

                if (size > 1)
                    holder.subBodyText.setText(String.format("(%d) %s", size, call.getNumber()));
                else
                    holder.subBodyText.setText(String.format("%s", call.getNumber()));

            } else {
                holder.subBodyText.setText("");
            }
        } else {
            // Propiedades
            int size = call.getDateTime().size();
            if (call.getNumber() != null) holder.bodyText.setText(String.format("%s", call.getNumber()));
            else holder.bodyText.setText("");
            if (size > 1)
                holder.subBodyText.setText(String.format("(%d) %s", size, CountryNames.getCountryName(call.getCountryRegion())));
            else
                holder.subBodyText.setText(String.format("%s", CountryNames.getCountryName(call.getCountryRegion())));
        }

        // Only the first millisecond entry sets the time text, so that list must not be empty.
        String relativeTime = TimeFormatter.formatRelativeTime(Long.valueOf(call.getDateTimeMilliseconds().get(0)));

        // Hora
        if (!relativeTime.equals("null") && !relativeTime.equals("")) {
            holder.body2Text.setText(relativeTime);
            holder.body2Text.setVisibility(View.VISIBLE);
        } else
            holder.body2Text.setVisibility(View.GONE);

        // Ícono de costo de llamada
        if (call.isCallCost())
            holder.coinsImage.setColorFilter(Color.parseColor("#FFC107"));
        else
            holder.coinsImage.setColorFilter(Color.parseColor("#CCCCCC"));

        // Ícono de contacto
        if (call.getContactProfileImage() != null)
            loadBitmap(call.getContactProfileImage(), holder.profileImage);
        else
            holder.profileImage.setImageResource(R.drawable.ic_user);

        // Ícono de bandera
        loadLogo(call.getCountryRegion(), holder.flagImage);

        // Íconos de llamadas (máximo tres)
        holder.callTypeLayout.removeAllViewsInLayout();
        // The layout was just emptied, so a recycled row keeps no icons from its previous call.
        // With no entries, the empty layout is hidden.
        if (call.getDateTime().size() > 0) {

            // i <= 2 stops after index 2. With 5 entries, i runs 0, 1 and 2, giving three icons;
            // with 2 entries, it gives two.
            for (int i = 0; i < call.getDateTime().size() && i <= 2; i++) {

                // Each icon is a new ImageView from the adapter's context, all with the same
                // drawable and green tint.
                ImageView image = new ImageView(context);
                image.setImageResource(R.drawable.ic_call_made_black_18dp);
                image.setColorFilter(Color.parseColor("#4CAF50"));

                // Agrega el ícono al layout
                holder.callTypeLayout.addView(image);
            }

            holder.callTypeLayout.setVisibility(View.VISIBLE);
        } else
            holder.callTypeLayout.setVisibility(View.GONE);


    }

    /**
     * Creates the list on first use. Each add calls notifyDataSetChanged, so adding n calls one by
     * one refreshes the list n times.
     */
    public void addCall(Call c) {
        if (calls == null)
            calls = new ArrayList<>();

        calls.add(c);
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored, so every row inflates the same layout. The view is not attached to
     * parent here; RecyclerView adds it itself.
     */
    public CallLogHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_call_server, parent, false);
        return new CallLogHolder(this, view);
    }

    public void clear() {

        // The size is read once, so the loop runs a fixed count while the list shrinks. Each pass
        // removes index 0, so 4 calls take 4 removals. A single range notification then covers
        // positions 0 to 3.
        int listSize = getItemCount();

        if (listSize > 0) {

            // Importante recorrer desde el inicio
            for (int i = 0; i < listSize; i++)
                calls.remove(0);

            notifyItemRangeRemoved(0, listSize);

        }
    }

    /**
     * Returns the adapter's own list, not a copy, and null before any call is added.
     */
    public ArrayList<Call> getCalls() {
        return calls;
    }

}
