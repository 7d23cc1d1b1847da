/*
 * Supplies the rows of a spinner from a String array. The closed view and every drop-down row are
 * built the same way: the item_spinner layout is inflated and values[position] is put into its
 * value_tv.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevel.opo.R;

public class SuffixAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] values;

    public SuffixAdapter(Context context, String[] values) {
        super(context, R.layout.item_spinner, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent);
    }

    /**
     * convertView is ignored, so each call inflates a fresh row; a row never shows text from a
     * recycled one.
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        TextView valueTv = view.findViewById(R.id.value_tv);
        valueTv.setText(values[position]);
        return view;
    }
}
