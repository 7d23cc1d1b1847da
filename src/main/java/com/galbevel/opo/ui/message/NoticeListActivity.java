/*
 * Shows notices in a paged list that can be filtered by a category tab and an optional search
 * keyword. initData sets up the list and fetches the category tags into the tab indicator, with a
 * local "全部" entry placed first. Picking a tab, submitting a search or clearing the search box
 * each reload page 1 through getlist, which posts the current category, page and keyword and then
 * fills or extends the adapter. The toolbar's right button asks for confirmation, posts a read-all
 * request and marks the loaded notices as read locally.
 */
package com.galbevel.opo.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.NoticeAdapter;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.list.NoticeListResp;
import com.galbevel.opo.bean.resp.list.NoticeTagListResp;
import com.galbevel.opo.bean.vo.NoticeTagVO;
import com.galbevel.opo.bean.vo.NoticeVO;
import com.galbevel.opo.component.tab.ViewPagerIndicator;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.StringUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 公告列表
 */
public class NoticeListActivity extends BaseListActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.horizontal_scrollview)
    ViewPagerIndicator horizontalScrollview;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    /**
     * Index 0 always holds the local "全部" entry with an empty id, and server tags follow in
     * response order. The indicator's positions therefore map straight onto indexes here.
     */
    List<NoticeTagVO> tagVOS = new ArrayList<>();
    /**
     * Replaced by the response list when page 1 loads and appended to on later pages; the adapter
     * is always handed this same list.
     */
    private List<NoticeVO> noticeVOS = new ArrayList<>();
    /**
     * Sent with every list request. It is empty until a tab is picked, and picking the "全部" tab
     * sets it back to empty.
     */
    private String cate_id = "";

    private NoticeAdapter adapter;

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        toolbarRightLl.setOnClickListener(this);
        // Touching the list hides the soft keyboard if a view has focus. Returning false leaves
        // the touch unconsumed, so the list still scrolls.
        listView.setOnTouchListener((v, event) -> {
            if (getCurrentFocus() == null) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm == null) {
                return false;
            }
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return false;
        });
        horizontalScrollview.setOnSelectItemListener(position -> {
            // The position indexes tagVOS directly. This holds because the indicator's labels were
            // built from tagVOS in the same order.
            cate_id = tagVOS.get(position).getId();
            try {
                getlist(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        clearIv.setOnClickListener(this);
        // Only the keyboard's search action is handled. If no view has focus or the input service
        // is missing, it returns false before searching. Otherwise it hides the keyboard, consumes
        // the action and reloads page 1 with the current keyword.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            boolean ret = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (getCurrentFocus() == null) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return false;
                }
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                ret = true;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return ret;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the search box holds text. Because this runs on
                // every edit, it also hides the icon when setText("") empties the box.
                if (!StringUtils.isEmpty(searchEt.getText().toString())) {
                    clearIv.setVisibility(View.VISIBLE);
                } else {
                    clearIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnTouchListener((v, event) -> {
            if (getCurrentFocus() == null) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm == null) {
                return false;
            }
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return false;
        });
    }

    @Override
    public void initData() {
        toolbarTitle.setText("公告消息");
        toolbarRightText.setText("全部已读");

        // The "全部" tag is added before the tag request is sent, so it always stays at index 0
        // ahead of the server tags.
        NoticeTagVO tagVO = new NoticeTagVO();
        tagVO.setId("");
        tagVO.setName("全部");
        tagVOS.add(tagVO);

        toolbarRightText.setVisibility(View.VISIBLE);

        adapter = new NoticeAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(adapter);

        HashMap<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Asks for Integer.MAX_VALUE items per page, so all tags arrive in one response on page 1.
        map.put("page_size", "" + Integer.MAX_VALUE);
        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeTagListUrl, map, NoticeTagListResp.class, (resp) -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            // The indicator is set up only when the status is 1, so on any failure no tabs are
            // shown.
            tagVOS.addAll(resp.getData());
            // Labels follow tagVOS order. With server tags A and B, cates is ["全部", A, B], and
            // selecting position 2 sets cate_id to B's id.
            String[] cates = new String[tagVOS.size()];
            for (int i = 0; i < tagVOS.size(); i++) {
                cates[i] = tagVOS.get(i).getName();
            }
            horizontalScrollview.setSelectTextColor(mContext.getResources().getColor(R.color.textColor));
            horizontalScrollview.setUnSelectTextColor(mContext.getResources().getColor(R.color.hintColor));
            // The first argument is 20dp converted to pixels for this device.
            horizontalScrollview.setParams(DensityUtil.dip2px(mContext, 20.0F), 0, cates, null, false, R.drawable.background_cursor_blue);
        }, (e) -> {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                //返回
                finish();
                break;
            case R.id.toolbar_right_ll:
                //进行全部已读操作
                AlertDialog.build("提示", "确定要设置所有公告已读吗？", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        HashMap<String, String> map = new HashMap<>();
                        // Sends type 1 with no id, so one request covers every notice rather than
                        // a single one.
                        map.put("type", "1");
                        getDataFromServer(Request.Method.POST, ServerUrl.readNoticeUrl, map, BaseResp.class, (resp) -> {
                            if (resp.getStatus() != 1) {
                                showToast(resp.getMsg());
                                return;
                            }
                            showSuccessToast("已读成功");
                            // Only the notices already loaded are marked read, by setting read_num
                            // to 1; the list is not fetched again.
                            for (NoticeVO vo : noticeVOS) {
                                vo.setRead_num(1);
                            }
                            adapter.setList(noticeVOS);
                        }, (e) -> {
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.clear_iv:
                // Clearing the text first means the reload below sends no keywords, and the text
                // watcher hides the clear icon.
                searchEt.setText("");
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void getlist(final int page) throws Exception {
        // Stores the requested page in the inherited page field before the request is sent.
        this.page = page;
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", cate_id);
        map.put("page", "" + page);
        map.put("page_size", "10");
        // The keyword is added only when the box is not empty, and it is sent trimmed.
        if (!StringUtils.isEmpty(searchEt.getText().toString())) {
            map.put("keywords", searchEt.getText().toString().trim());
        }

        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeListUrl, map, NoticeListResp.class, (resp) -> {
            // The refresh or load-more indicator is stopped before the status is checked, so it
            // stops even when the server reports an error. The error callback below stops it as
            // well.
            if (page == 1) {
                finishRefresh();
            } else {
                finishRefreshLoadMore();
            }
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            if (page == 1) {
                // Page 1 replaces the list with the response's own list object, while later pages
                // append to it. For example, 10 items on page 1 and 4 on page 2 give 14 rows.
                noticeVOS = resp.getData();
            } else {
                noticeVOS.addAll(resp.getData());
            }
            adapter.setList(noticeVOS);
            // The placeholder depends on the total list, not on one page. An empty later page
            // therefore keeps the rows already loaded visible.
            if (noticeVOS.size() == 0) {
                noDataLl.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                noDataLl.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }, (e) -> {
            if (page == 1) {
                finishRefresh();
            } else {
                finishRefreshLoadMore();
            }
        });
    }
}
