/*
 * Spinner adapter for plain text titles that shows the same title closed and open, using
 * custom_spinner_2 and custom_spinner_2_dropdown respectively.
 */
package com.allemex.android.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.allemex.android.R;

import java.util.ArrayList;
import java.util.List;

public class TitleSpinnerAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private List<String> titles = new ArrayList<>();

    public TitleSpinnerAdapter(Activity activity, int textViewResId, List<String> titles) {
        super(activity.getBaseContext(), textViewResId, titles);
        this.activity = activity;
        this.titles = titles;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_2, parent, false);

        TextView textView = (TextView) row.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = activity.getLayoutInflater().inflate(R.layout.custom_spinner_2_dropdown, parent, false);

        TextView textView = (TextView) row.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because getView and getDropDownView are both overridden, the resource id passed to the
        // constructor is not used to build rows.
        return getCustomView(position, convertView, parent);
    }
}
