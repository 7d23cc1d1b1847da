/*
 * Bottom sheet that lists choices in a vertical RecyclerView, with one item marked as current. The
 * factories store the list, the current item, an optional title or height, and the listener.
 * initData sizes the window, sets the title and hands everything to SelectAdapter. Tapping a row
 * passes its position to the listener and then dismisses. Two nested interfaces adapt
 * OnSelectItemListener.
 */
package com.galbevel.opo.ui.dialog;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.SelectAdapter;
import com.galbevel.opo.listener.OnSelectItemListener;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.utils.StringUtils;

import java.util.List;

/**
 * 选择框
 */
public class SelectDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.list_rv)
    RecyclerView listRv;

    /**
     * 标题
     */
    private String title;
    /**
     * 选择列表
     */
    private List<SelectItem> selectItems;
    /**
     * 当前选中项
     */
    private SelectItem selectItem;

    /**
     * 选择框高度
     */
    private int height;

    /**
     * 选择监听器
     */
    private OnSelectItemListener onSelectItemListener;


    public static SelectDialog newInstance(List<SelectItem> selectItems, SelectItem selectItem, OnSelectItemListener onSelectItemListener) {
        SelectDialog fragment = new SelectDialog();
        fragment.selectItems = selectItems;
        fragment.selectItem = selectItem;
        fragment.onSelectItemListener = onSelectItemListener;
        fragment.setOutCancel(true);
        fragment.setAnimStyle(R.style.AnimationBottom);
        fragment.setDimAmout(0.3F);
        return fragment;
    }

    /**
     * Same as the first factory plus a height; initData treats a height of 0 as unset.
     */
    public static SelectDialog newInstance(List<SelectItem> selectItems, SelectItem selectItem, int height, OnSelectItemListener onSelectItemListener) {
        SelectDialog fragment = new SelectDialog();
        fragment.selectItems = selectItems;
        fragment.selectItem = selectItem;
        fragment.onSelectItemListener = onSelectItemListener;

        fragment.height = height;

        fragment.setOutCancel(true);
        fragment.setAnimStyle(R.style.AnimationBottom);
        fragment.setDimAmout(0.3F);
        return fragment;
    }

    /**
     * Only this factory sets a title; the others leave the layout's title text in place.
     */
    public static SelectDialog newInstance(String title, List<SelectItem> selectItems, SelectItem selectItem, OnSelectItemListener onSelectItemListener) {
        SelectDialog fragment = new SelectDialog();
        fragment.title = title;
        fragment.selectItems = selectItems;
        fragment.selectItem = selectItem;
        fragment.onSelectItemListener = onSelectItemListener;
        fragment.setOutCancel(true);
        fragment.setAnimStyle(R.style.AnimationBottom);
        fragment.setDimAmout(0.3F);
        return fragment;
    }

    /**
     * Row taps are handled through the adapter's listener, so this dialog attaches no view click
     * listeners.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        Log.i(TAG, "initData");
        // height 0, the default for the first and third factories, falls back to 300. setSize gets
        // 0 as its first argument in both cases.
        if (height == 0) {
            setSize(0, 300);
        } else {
            setSize(0, height);
        }
        if (!StringUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        SelectAdapter adapter = new SelectAdapter();
        // position is the row index the adapter reports. The outer listener is optional, but the
        // dialog dismisses either way.
        adapter.setOnSelectItemListener(position -> {
            if (onSelectItemListener != null) {
                onSelectItemListener.onSelect(position);
            }
            dismiss();
        });
        adapter.setSelectItem(selectItem);
        listRv.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listRv.setLayoutManager(layoutManager);
        listRv.setAdapter(adapter);
        // The list is supplied after the adapter is attached and the current item is set.
        adapter.setList(selectItems);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_select;
    }

    /**
     * Lets callers implement onConfirm instead; the default onSelect forwards the same position to
     * it.
     */
    public interface Listener extends OnSelectItemListener {
        void onConfirm(int position);

        @Override
        default void onSelect(int position) {
            onConfirm(position);
        }
    }

    /**
     * Adds no methods of its own beyond OnSelectItemListener.
     */
    public interface OnSelectListener extends OnSelectItemListener {
    }
}
