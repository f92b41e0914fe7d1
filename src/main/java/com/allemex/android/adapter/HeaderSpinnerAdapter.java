/*
 * Spinner adapter whose first entry acts as an empty header in the closed view. The closed view
 * shows an icon and the full title for every other position. The drop-down shows an icon on every
 * row, including the first, and makes sure each title carries a bracketed code. Icons are
 * drawables named voi_ plus the lowercased code at the same index as the title.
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

public class HeaderSpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private List<String> titles = new ArrayList<>();
    private List<String> codes = new ArrayList<>();

    public HeaderSpinnerAdapter(Activity activity, int textViewResId, List<String> titles, List<String> codes) {
        super(activity.getBaseContext(), textViewResId, titles);
        this.activity = activity;
        this.titles = titles;
        // Titles and codes are read at the same index, so codes needs at least as many entries as
        // titles.
        this.codes = codes;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_1, parent, false);

        // Row 0 is returned as the bare inflated layout, with no icon or text, so the closed
        // spinner looks empty while the first entry is selected.
        if (position != 0) {
            ImageView imageView = (ImageView) row.findViewById(R.id.im_icon);
            String iconName = ("voi_" + codes.get(position)).toLowerCase(Locale.ROOT);
            int resourceId = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
            ImageUtils.setIconDrawable(imageView, android.support.v4.content.ContextCompat.getDrawable(getContext(), resourceId));
            TextView textView = (TextView) row.findViewById(R.id.tv_title);
            textView.setText(titles.get(position));
        }

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_1_dropdown, parent, false);
        // Unlike the closed view, the drop-down builds row 0 too, so codes needs an entry at index
        // 0.
        ImageView imageView = (ImageView) row.findViewById(R.id.im_icon);
        String iconName = ("voi_" + codes.get(position)).toLowerCase(Locale.ROOT);
        int resourceId = activity.getResources().getIdentifier(iconName, "drawable", activity.getPackageName());
        ImageUtils.setIconDrawable(imageView, android.support.v4.content.ContextCompat.getDrawable(getContext(), resourceId));

        TextView textView = (TextView) row.findViewById(R.id.tv_title);
        int length1 = titles.get(position).lastIndexOf("(");
        int length2 = titles.get(position).lastIndexOf(")");
        // A title without both brackets gets the code prefixed, e.g. "France" with code FR becomes
        // "(FR) France"; a title that already has them is shown unchanged.
        if (length1 == -1 || length2 == -1) {
            textView.setText(String.format("(%s) %s", codes.get(position), titles.get(position)));
        } else {
            textView.setText(titles.get(position));
        }

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
