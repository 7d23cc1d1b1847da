/*
 * Base for ListView adapters: it keeps a typed item list, supplies count, item and id from it, and
 * leaves getView to subclasses.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter base over a typed item list; subclasses write getView.
 */
public abstract class CommonBaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> itemList = new ArrayList<>();

    public CommonBaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stored by reference; a null list would fail in getCount.
     */
    public void setItems(List<T> items) {
        itemList = items;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    /**
     * The id is the position, so ids change whenever items are reordered or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
