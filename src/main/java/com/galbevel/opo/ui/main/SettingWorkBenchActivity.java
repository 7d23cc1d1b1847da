/*
 * Lets the user choose and reorder the common applications shown on the home screen from a grouped
 * list of all workbench applications, then saves that choice. onResume fetches the data, fills the
 * common-app grid adapter and splits the full list into runs of items with the same type name.
 * These groups feed both the vertical RecyclerView and a row of tabs, where each tab's index
 * equals its group's list position. Tapping a tab scrolls the list through smoothMoveToPosition,
 * and scrolling the list moves the tab selection in onScrolled; the isSmoothMove flag keeps the
 * two from working against each other. Tapping the right toolbar text posts the common apps' codes
 * and, on success, broadcasts ChangeWorkBenchEvent and closes.
 */
package com.galbevel.opo.ui.main;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainButtonAdapter;
import com.galbevel.opo.adapter.WorkBenchAdapter;
import com.galbevel.opo.bean.event.ChangeWorkBenchEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.WorkBenchResp;
import com.galbevel.opo.bean.resp.list.WorkBenchListResp;
import com.galbevel.opo.bean.vo.WorkBenchGroupVO;
import com.galbevel.opo.bean.vo.WorkBenchVO;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.listener.MainButtonChangeListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.view.DragGridView;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class SettingWorkBenchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.list_view)
    RecyclerView listView;
    private WorkBenchAdapter adapter;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private MainButtonAdapter mainButtonAdapter;
    @BindView(R.id.btn_gv)
    DragGridView btnGv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_workbench;
    }

    /**
     * Relies on initData having already created mainButtonAdapter; otherwise the listener
     * registration at the end throws a NullPointerException.
     */
    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        toolbarRightText.setOnClickListener(this);

        // A tab tap gives its index, which is used directly as the adapter position of its group.
        horizontalScrollview.setOnSelectItemListener((position) -> {
            smoothMoveToPosition(position);
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 状态改变时调用
             *
             * @param recyclerView
             * @param newState     SCROLL_STATE_IDLE 停止滚动 // SCROLL_STATE_DRAGGING 拖动
             *                     SCROLL_STATE_SETTLING 松手后自动滚动
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is the second stage of a jump to an item below the visible area: once the
                // first scroll stops, the item is on screen, so the repeated call takes the
                // visible branch and aligns the item's top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;//停止滑动之后再滑完余下的item
                    smoothMoveToPosition(mToPosition);
                }
            }

            /**
             * 滚动事件
             *
             * @param recyclerView
             * @param dx
             *            水平滚动距离
             * @param dy
             *            垂直滚动距离
             */
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While a tab-driven scroll is running, tab selection is left alone so it is not
                // overwritten by the positions passed on the way.
                if (isSmoothMove) {
                    return;
                }
                int firstItem;
                int lastItem;
                Log.i("RecyleView", "dy:" + dy);
                // Example: scrolling up with first visible 3 and last visible 6, the items are
                // more than one apart and the list is not at the top, so tab 4 is selected; once
                // the list cannot scroll further up, the first visible item's tab is chosen.
                if (dy < 0) {// 上滑
                    firstItem = listView.getChildLayoutPosition(listView.getChildAt(0));// 第一个可见的位置
                    lastItem = listView.getChildLayoutPosition(listView.getChildAt(listView.getChildCount() - 1));
                    int itemCount = lastItem - firstItem;
                    if (itemCount > 1&&recyclerView.canScrollVertically(-1)) {// 只有大于子项目2项页签才滚动
                        if (horizontalScrollview.getCurrTabPosition() != firstItem + 1)
                            horizontalScrollview.onPageSelected(firstItem + 1);
                    } else {
                        if (horizontalScrollview.getCurrTabPosition() != firstItem)
                            horizontalScrollview.onPageSelected(firstItem);
                    }
                } else if (dy > 0) {// 下滑
                    firstItem = listView.getChildLayoutPosition(listView.getChildAt(0));
                    lastItem = listView.getChildLayoutPosition(listView.getChildAt(listView.getChildCount() - 1));
                    int itemCount = lastItem - firstItem;
                    if (itemCount > 1&&recyclerView.canScrollVertically(1)) {
                        if (horizontalScrollview.getCurrTabPosition() != lastItem - 1)
                            horizontalScrollview.onPageSelected(lastItem - 1);
                    } else {
                        if (horizontalScrollview.getCurrTabPosition() != lastItem)
                            horizontalScrollview.onPageSelected(lastItem);
                    }
                }
            }
        });
        // Deleting from the common grid also redraws the grouped list, whose adapter was handed
        // mainButtonAdapter in initData.
        mainButtonAdapter.setMainButtonChangeListener(new MainButtonChangeListener() {
            @Override
            public void onDel(int position) {
                List<WorkBenchVO> commonApps = mainButtonAdapter.getList();
                commonApps.remove(position);
                mainButtonAdapter.setList(commonApps);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd(int position) {

            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the activity; used only to clear
     * isSmoothMove later.
     */
    private Handler handler = new Handler();
    /**
     * Target adapter position kept for the second stage of a scroll when the item started out
     * below the visible area.
     */
    private int mToPosition;
    /**
     * Set only while that second stage is pending; cleared by onScrollStateChanged when the list
     * goes idle.
     */
    private boolean mShouldScroll;
    private boolean isSmoothMove = false;

    /**
     * 滑动到指定位置
     *
     * @param position
     */
    private void smoothMoveToPosition(int position) {
        // Chooses one of three cases by where the position sits relative to the visible items.
        // Example: with 2..5 visible and target 4, movePosition is 2, and that child's top (say
        // 480 px) is scrolled by, so group 4 lands at the top edge.
        isSmoothMove = true;
        int firstItem = listView.getChildLayoutPosition(listView.getChildAt(0));
        int lastItem = listView.getChildLayoutPosition(listView.getChildAt(listView.getChildCount() - 1));
        // An item above the view is brought in at the top edge, so no second step is set up.
        if (position < firstItem) {
            listView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < listView.getChildCount()) {
                int top = listView.getChildAt(movePosition).getTop();
                listView.smoothScrollBy(0, top);
            }
        } else {
            // Below the view, the item only reaches the bottom edge, so the target is remembered
            // and the scroll is finished in onScrollStateChanged.
            listView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
        // Re-enables tab syncing from onScrolled after 600 ms, whether or not the scroll has
        // finished by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSmoothMove = false;
            }
        }, 600);
    }

    /**
     * Groups shown by the list and the tabs; empty until onResume replaces it with a fresh list on
     * each successful load.
     */
    List<WorkBenchGroupVO> list = new ArrayList<>();

    @Override
    public void initData() {
        toolbarTitle.setText("编辑应用");
        toolbarRightText.setText("完成");
        toolbarRightText.setVisibility(View.VISIBLE);
        adapter = new WorkBenchAdapter();
        adapter.setList(list);
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // Handed to WorkBenchAdapter below so the grouped list can reach the grid adapter.
        mainButtonAdapter = new MainButtonAdapter(mContext, false, true);
        btnGv.setAdapter(mainButtonAdapter);
        adapter.setMainButtonAdapter(mainButtonAdapter);
        //"您可以将常用功能添加到首页显示区、也可以长按应用调整位置，常用功能最多可设置7个应用。"
        SpannableString spannableString = new SpannableString("您可以将常用功能添加到首页显示区、也可以长按应用调整位置，常用功能最多可设置7个应用。");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue, null));
        // Offsets count characters in the fixed text: 20 to 22 covers the two-character long-press
        // phrase and 38 to 39 the digit 7, so any change to the wording must move these offsets.
        spannableString.setSpan(foregroundColorSpan, 20, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue, null)), 38, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        descTv.setText(spannableString);
        descTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private List<WorkBenchVO> workBenchVOS = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the common apps and rebuilds
        // the groups from the server's current data.
        getDataFromServer(Request.Method.POST, ServerUrl.getWorkBenchListUrl, WorkBenchListResp.class, resp -> {
            if (resp.getStatus() == 1) {
                mainButtonAdapter.setList(resp.getData().getCommonApplication());
                workBenchVOS = resp.getData().getWorkbenchData();
                list = new ArrayList<>();
                WorkBenchGroupVO workBenchGroupVO = null;
                String typeName = "";

                // Groups only consecutive items with the same type name, so the server's order
                // decides grouping: types A, A, B, A give three groups [A, A], [B], [A].
                for (WorkBenchVO workBenchVO : resp.getData().getWorkbenchData()) {
                    if (StringUtils.isEmpty(typeName) || !typeName.equals(workBenchVO.getTypeName())) {
                        typeName = workBenchVO.getTypeName();
                        if (workBenchGroupVO != null) {
                            list.add(workBenchGroupVO);
                        }
                        workBenchGroupVO = new WorkBenchGroupVO(typeName, false, false, true, false);
                    }
                    // A group is created just before its first item is added, so no group is ever
                    // empty, which the label loop below depends on.
                    workBenchGroupVO.getList().add(workBenchVO);
                }
                // The last open group is added only here, after the loop; with no data the list
                // stays empty.
                if (workBenchGroupVO != null) {
                    list.add(workBenchGroupVO);
                }
                // One tab label per group, taken from its first item, so tab i matches list
                // position i.
                String[] strings = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    strings[i] = list.get(i).getList().get(0).getTypeName();
                }
                horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.textColor));
                horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.hintColor));
                horizontalScrollview.setParams(DensityUtil.dip2px(mContext, 20), 0, strings, null, false, R.drawable.background_cursor_blue);
                adapter.setList(list);
            } else {
                showToast(resp.getMsg());
            }
        }, error -> {
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_right_text:
                // Saves the grid's current order: codes go into a JSON array in grid order, e.g.
                // codes a and b become ["a","b"], sent as the single sys_code form field.
                JSONArray sys_codeArray = new JSONArray();
                for (int i = 0; i < mainButtonAdapter.getList().size(); i++) {
                    WorkBenchVO workBenchVO = mainButtonAdapter.getList().get(i);
                    sys_codeArray.put(workBenchVO.getCode());
                }
                Map<String, String> map = new HashMap<>();
                map.put("sys_code", sys_codeArray.toString());
                getDataFromServer(Request.Method.POST, ServerUrl.updateCommonWorkBenchUrl, map, BaseResp.class, resp -> {
                    if (resp.getStatus() == 1) {
                        // Subscribers on EventBus learn that the common apps changed; the activity
                        // closes only after a successful save, so a failure keeps the edits on
                        // screen.
                        EventBus.getDefault().post(new ChangeWorkBenchEvent());
                        finish();
                    } else {
                        showToast(resp.getMsg());
                    }
                }, error -> {
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
                break;
        }
    }

    /**
     * 改变字符串颜色
     */
    public static SpannableString fontStyle(Context context, String fontStr, String initialStr, int fontColor, int fontStyle, int intervalBefore, int intervalAfter) {
        SpannableString spannableString = new SpannableString(fontStr);
        // If compiling the pattern or setting a span throws, the exception is swallowed and the
        // string is returned with the spans set before it.
        try {

            // initialStr is treated as a regex, not plain text. Each match gets a colour span and
            // a style span widened by intervalBefore characters before it and intervalAfter after
            // it; e.g. "Total 12 items" with "\\d+" and 0, 0 marks "12" (6 to 8).
            Pattern p = Pattern.compile(initialStr);
            Matcher m = p.matcher(fontStr);
            while (m.find()) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(fontColor);
                spannableString.setSpan(foregroundColorSpan, m.start() - intervalBefore, m.end() + intervalAfter, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(fontStyle);
                spannableString.setSpan(styleSpan, m.start() - intervalBefore, m.end() + intervalAfter, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
        }
        return spannableString;
    }

}
