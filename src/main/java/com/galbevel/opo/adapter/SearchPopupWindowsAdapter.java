/*
 * Builds the rows of a filter list, each showing an item name and a check icon. Tapping a row
 * flips that item's select flag, updates its icon in place and reports the position to the
 * listener. Items toggle independently, so several can be selected at once. itemList and inflater
 * come from CommonBaseAdapter.
 */
package com.galbevel.opo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnSelectAlertListener;
import com.galbevel.opo.model.SelectItem;

/**
 * 此Adapter是用于筛选列表的适配器
 */

public class SearchPopupWindowsAdapter extends CommonBaseAdapter<SelectItem> {
    /**
     * May be null; clicks still toggle selection but then notify no one.
     */
    private OnSelectAlertListener onSelectAlertListener;

    public SearchPopupWindowsAdapter(Context context ,OnSelectAlertListener onSelectAlertListener) {
        super(context);
        this.onSelectAlertListener = onSelectAlertListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is ignored.
        View view = inflater.inflate(R.layout.item_list_selector, parent, false);
        if (view != null) {

            RelativeLayout relativeLayoutSearch = (RelativeLayout) view
                    .findViewById(R.id.relativeLayout_search);
            TextView textView = (TextView) view
                    .findViewById(R.id.textView_listView_selector);
            final ImageView imageView = (ImageView) view.findViewById(R.id.image_search_check);

            // The icon reflects stored state: a selected item shows the blue radio icon and an
            // unselected one the plain icon.
            imageView.setImageResource(itemList.get(position).isSelect() ? R.drawable.icon_radio_select_blue : R.drawable.icon_unselect);

            textView.setText(itemList.get(position).getName());

            relativeLayoutSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the shared SelectItem so the state survives redraws,
                    // and the icon is updated directly instead of refreshing the whole list.
                    itemList.get(position).setSelect( !itemList.get(position).isSelect());
                    imageView.setImageResource(itemList.get(position).isSelect() ? R.drawable.icon_radio_select_blue : R.drawable.icon_unselect);
                    // The listener receives only the position; it must read itemList to learn the
                    // new state.
                    if(null != onSelectAlertListener){
                        onSelectAlertListener.onItemSelected(position);
                    }

                }
            });

        }
        return view;
    }

}
