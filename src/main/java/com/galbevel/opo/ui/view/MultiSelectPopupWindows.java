/*
 * Builds and at once shows a popup list of SelectItem entries, as wide as an anchor view and
 * placed relative to it. The constructor stores its arguments and calls initView, which inflates
 * the layout, sizes and shows the window, then fills the list through SearchPopupWindowsAdapter. A
 * tapped item's position goes to the caller's listener and the popup closes. Each call to
 * dismiss(), whether from an item or a touch outside, first calls the listener's onConfirm.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.SearchPopupWindowsAdapter;
import com.galbevel.opo.listener.OnSelectAlertListener;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StatusBarUtil;

import java.util.List;

public class MultiSelectPopupWindows extends PopupWindow {

    private Context context;
    private View parent;
    private SearchPopupWindowsAdapter adapter;
    private int yStart;
    private int xStart;
    private List<SelectItem> data;
    private OnSelectAlertListener onSelectAlertListener;
    public MultiSelectPopupWindows(Context context, View parent, int xStart, int yStart, List<SelectItem> data
            , OnSelectAlertListener onSelectAlertListener) {
        this.context = context;
        this.parent = parent;
        this.yStart = yStart;
        this.xStart = xStart;
        this.data = data;
        this.onSelectAlertListener = onSelectAlertListener;

        // Must come last, since initView reads parent, data and the offsets stored above.
        initView();
    }

    /**
     * 构建PupopWindows
     */
    private void initView() {
        View view = View.inflate(context, R.layout.popupwindows_multiselect, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_slow));

        LinearLayout lLayout_selector = (LinearLayout) view.findViewById(R.id.linearLayout_selector);
        lLayout_selector.startAnimation(AnimationUtils.loadAnimation(context, R.anim.list_top_in));
        ListView listView = (ListView) view.findViewById(R.id.listView_selector);

        // The width matches the anchor view, and the height wraps the list.
        setWidth(parent.getWidth());
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside close the window through dismiss().
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // x is xStart dp from the left edge. y is the anchor's screen top minus the status bar
        // height plus yStart dp. For example, an anchor top of 300px, a 60px status bar and yStart
        // 10 at density 2 give 260px.
        showAtLocation(parent, Gravity.TOP | Gravity.LEFT, DensityUtil.dip2px(context, xStart),
                location[1] - StatusBarUtil.getStatusBarHeight(AppApplication.getInstance().getCurretActivity()) + DensityUtil.dip2px(context, yStart));

        update();

        // The list is filled only after the window is already showing.
        initListView(listView, data);

    }

    private void initListView(ListView listView,List<SelectItem> data) {
        adapter = new SearchPopupWindowsAdapter(context,new OnSelectAlertListener(){
            // Item taps go to the caller first; the following dismiss() then also calls the
            // caller's onConfirm.
            @Override
            public void onItemSelected(int position) {
                onSelectAlertListener.onItemSelected(position);
                dismiss();
            }
            // The adapter's onConfirm is ignored, so the caller's onConfirm is reached only
            // through dismiss().
            @Override
            public void onConfirm(){
            }
        });
        adapter.setItems(data);
        listView.setAdapter(adapter);
    }

    public List getItemList(){
        return adapter.getItemList();
    }

    @Override
    public void dismiss() {
        // onConfirm runs before the window closes, on every dismissal.
        if(onSelectAlertListener!=null){
            onSelectAlertListener.onConfirm();
        }
        super.dismiss();
    }
}
