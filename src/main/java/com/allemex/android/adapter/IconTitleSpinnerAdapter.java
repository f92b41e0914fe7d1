/*
 * Spinner adapter for countries whose closed view shows the icon, the code and the bracketed part
 * of the title, while the drop-down shows the icon and the full title. Titles and codes are paired
 * by index, and icons are drawables named voi_ plus the lowercased code. Out-of-range positions in
 * getView get an empty placeholder view.
 */
package com.allemex.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allemex.android.R;
import com.allemex.android.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class IconTitleSpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private List<String> titles = new ArrayList<>();
    private List<String> codes = new ArrayList<>();

    public IconTitleSpinnerAdapter(Activity activity, int textViewResId, List<String> titles, List<String> codes) {
        super(activity.getBaseContext(), textViewResId, titles);
        this.activity = activity;
        this.titles = titles;
        // codes must cover every index of titles, since ArrayAdapter counts rows from titles.
        this.codes = codes;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_1, parent, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.im_icon);
        // Lowercasing uses the default locale, so the built name can vary with the device
        // language.
        String iconName = ("voi_" + codes.get(position)).toLowerCase();
        int resourceId = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
        ImageUtils.setIconDrawable(imageView, android.support.v4.content.ContextCompat.getDrawable(getContext(), resourceId));

        TextView titleView = (TextView) row.findViewById(R.id.tv_title);
        int length1 = titles.get(position).lastIndexOf("(");
        int length2 = titles.get(position).lastIndexOf(")");
        // When either bracket is missing, only the code is shown.
        if (length1 == -1 || length2 == -1) {
            titleView.setText(codes.get(position));
        } else {
            // Cuts from the last "(" to just before the last ")" and adds ")" back, e.g. "Japan
            // (+81)" with JP gives "JP (+81)". If ")" precedes "(", substring throws.
            titleView.setText(String.format("%s %s)", codes.get(position), titles.get(position).substring(length1, length2)));
        }
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_1_dropdown, parent, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.im_icon);
        String iconName = ("voi_" + codes.get(position)).toLowerCase();
        int resourceId = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
        ImageUtils.setIconDrawable(imageView, android.support.v4.content.ContextCompat.getDrawable(getContext(), resourceId));

        TextView textView = (TextView) row.findViewById(R.id.tv_title);
        // The drop-down row shows the whole title unchanged.
        textView.setText(titles.get(position));

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // rey's Spinner asks for row 0 even when the list is empty (no countries stored yet).
        if (position >= getCount()) return new View(getContext());
        return getCustomView(position, convertView, parent);
    }
}
