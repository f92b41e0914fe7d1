/*
 * Supplies spinner rows for countries, pairing each title with the code at the same index. Both
 * the closed view and the drop-down rows show a drawable found by the name voi_ plus the
 * lowercased code. The closed view shortens the title to the code plus its bracketed part, while
 * the drop-down shows the full title. Every call inflates a new row; convertView is not reused.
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
import java.util.Locale;

public class CountryCodeSpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private List<String> titles = new ArrayList<>();
    private List<String> codes = new ArrayList<>();

    public CountryCodeSpinnerAdapter(Activity activity, int textViewResId, List<String> titles, List<String> codes) {
        super(activity.getBaseContext(), textViewResId, titles);
        this.activity = activity;
        // codes must be at least as long as titles, because the row count comes from titles and
        // every row reads codes at the same position.
        this.titles = titles;
        this.codes = codes;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_1, parent, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.im_icon);
        // Locale.ROOT keeps the lowercasing independent of the device language.
        String iconName = ("voi_" + codes.get(position)).toLowerCase(Locale.ROOT);
        // getIdentifier returns 0 when no drawable has that name.
        int resourceId = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
        ImageUtils.setIconDrawable(imageView, android.support.v4.content.ContextCompat.getDrawable(getContext(), resourceId));

        TextView textView = (TextView) row.findViewById(R.id.tv_title);
        // Code ZZ shows its full title in the closed view.
        if (codes.get(position).equals("ZZ")) {
            textView.setText(titles.get(position));
        } else {
            int length1 = titles.get(position).lastIndexOf("(");
            int length2 = titles.get(position).lastIndexOf(")");
            // If either bracket is missing, only the code is shown.
            if (length1 == -1 || length2 == -1) {
                textView.setText(codes.get(position));
            } else {
                // Takes the text from the last "(" up to, but not including, the last ")" and
                // appends the ")" again, so "Spain (+34)" with code ES shows "ES (+34)". A ")"
                // that comes before that "(" makes substring throw.
                textView.setText(String.format("%s %s)", codes.get(position), titles.get(position).substring(length1, length2)));
            }
        }
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_1_dropdown, parent, false);
        ImageView imageView = (ImageView) row.findViewById(R.id.im_icon);
        String iconName = ("voi_" + codes.get(position)).toLowerCase(Locale.ROOT);
        int resourceId = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
        ImageUtils.setIconDrawable(imageView, android.support.v4.content.ContextCompat.getDrawable(getContext(), resourceId));

        TextView textView = (TextView) row.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner uses this compact row; only the open list uses getDropDownView.
        return getCustomView(position, convertView, parent);
    }
}
