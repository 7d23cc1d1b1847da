/*
 * Shows a paged, searchable list of stores for the current organization and reloads it on search,
 * on a selector change or when the search is cleared. initData first settles which codes restrict
 * the list. For a dealer or SBU organization it posts a lookup and joins the returned codes into
 * codes or cycnos. For any other nature it sets codes to an empty string at once. Both paths then
 * call getlist(1), which does nothing but end the refresh while codes is still null. Each getlist
 * call builds request parameters from the organization's nature, the SBU/dealer selector and the
 * search text. It then replaces or extends the adapter's list depending on the page.
 */
package com.galbevel.opo.ui.tour;

import android.content.Context;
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
import com.android.volley.NoConnectionError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.StoreTourAdapter;
import com.galbevel.opo.bean.resp.list.OpoStoreListResp;
import com.galbevel.opo.bean.resp.list.OrgListResp;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;
import com.galbevel.opo.ui.dialog.TourMoreDialog;
import com.galbevel.opo.ui.view.SelectSbuDealerView;
import com.galbevel.opo.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 业代巡店
 */
public class StoreTourListActivity extends BaseListActivity implements View.OnClickListener {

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
    @BindView(R.id.list_view)
    RecyclerView listView;

    @BindView(R.id.sbu_dealer_select_view)
    SelectSbuDealerView sbuDealerSelectView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.clear_iv)
    ImageView clearIv;

    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    /**
     * Stays null until initData has settled the codes. getlist sends no request while it is null,
     * so it also serves as a "ready" flag.
     */
    private String codes = null;
    /**
     * Filled only for an SBU organization, with the lookup's codes joined by commas. It is always
     * sent to the list request, even when empty.
     */
    private String cycnos = "";

    /**
     * Holds every row loaded so far across pages; getlist decides between replacing and appending.
     */
    private StoreTourAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_tour;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("业代巡店");
        toolbarRightImg.setVisibility(View.VISIBLE);
        toolbarRightImg.setImageResource(R.drawable.icon_more_black);

        adapter = new StoreTourAdapter();

        // Disabled so the RecyclerView does not take part in nested scrolling with a scrolling
        // parent.
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,
                RecyclerView.VERTICAL, false);
        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);

        // A dealer gets no selector, and getlist uses the dealer's own org id as parent_id instead
        // of a selection.
        if ("dealer".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            sbuDealerSelectView.setVisibility(View.GONE);
        } else {
            sbuDealerSelectView.setNatureCode("store", null);
        }

        HashMap<String, String> map = new HashMap<>();

        // Only dealer and sbu need the code lookup below; they differ only in select_nature_id.
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "dealer":
                map.put("select_nature_id", "4");
                break;
            case "sbu":
                map.put("select_nature_id", "3");
                break;
            default: {
                // Empty rather than null, so getlist gets past its null check and sends an empty
                // codes value.
                codes = "";
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns early, so no lookup request is sent for these natures.
                return;
            }
        }
        map.put("access_code", "shop_tour");
        getDataFromServer(Request.Method.POST, ServerUrl.opoStoreListUrl, map, OpoStoreListResp.class, resp -> {
            // On any other status codes stays null, so later getlist calls only end the refresh
            // state and never query.
            if (resp.getStatus() == 1) {
                codes = "";
                // For example, a dealer receiving ["S1","S2"] ends with codes "S1,S2". An SBU
                // receiving the same data ends with cycnos "S1,S2".
                for (String code : resp.getData()) {
                    switch (AppApplication.getInstance().getOrg().getNatureCode()) {
                        case "dealer":
                            // The first code is taken as is, and later ones are prefixed with a
                            // comma, so the string never starts with a separator.
                            if (StringUtils.isEmpty(codes)) {
                                codes = code;
                            } else {
                                codes = codes + "," + code;
                            }
                            break;
                        case "sbu":
                            if (StringUtils.isEmpty(cycnos)) {
                                cycnos = code;
                            } else {
                                cycnos = cycnos + "," + code;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // For a dealer, cycnos stays empty and the selector is left alone. Putting the
                // split codes into a set collapses duplicates.
                if (!StringUtils.isEmpty(cycnos)) {
                    sbuDealerSelectView.setDealers(new HashSet<String>(Arrays.asList(cycnos.split(","))));
                }
                try {
                    // Runs only after codes has been set above, so this call actually queries.
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast(resp.getMsg());
            }
        }, error -> {
            // Both failures only show a toast; codes stays null and the list stays unloaded.
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }

    @Override
    public boolean isInitRefresh() {
        // The first page is requested by initData once codes is known, not by an automatic
        // refresh.
        return false;
    }

    @Override
    public void bindListener() {
        /**
         * 软键盘的搜索监听
         */
        searchEt.setOnEditorActionListener((view, actionId, event) -> {
            // If nothing has focus or the input service is missing, it returns false before
            // querying.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 先隐藏键盘
                if (getCurrentFocus() == null) return false;

                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputMethodManager == null) return false;

                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // 再开始查询
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });

        // Back, toolbar-right and clear all share onClick, which tells them apart by view id.
        backIv.setOnClickListener(this);

        /**
         * 列表的触摸监听
         */
        listView.setOnTouchListener((v, event) -> {
            // 如果有焦点，隐藏键盘
            if (getCurrentFocus() == null) return false;

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) return false;

            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return false;
        });

        /**
         * SBU、经销商的监听
         */
        sbuDealerSelectView.setOnSelectItemListener(item -> {
            // Any SBU or dealer choice restarts from page 1, and getlist reads the new selection
            // from the view.
            try {
                getlist(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        /**
         * 搜索的监听
         */
        searchEt.setOnEditorActionListener((view, actionId, event) -> {
            // This listener queries and hides the keyboard only for the search action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    // The query runs before the focus check below, so it happens even when the
                    // keyboard cannot be hidden.
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 先隐藏键盘
                if (mContext.getCurrentFocus() == null) return false;

                InputMethodManager inputMethodManager =
                        (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputMethodManager == null) return false;

                inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
                // Returning true tells the editor that the search action was handled.
                return true;
            }
            return false;
        });
        /**
         * 搜索框内容变化的监听
         */
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box has text. Clearing the box through
                // clear_iv comes back here and hides the icon again.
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

        toolbarRightLl.setOnClickListener(this);
        clearIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three fall through to default and are ignored.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.toolbar_right_ll:
                // Opens the TourMoreDialog on the activity's fragment manager.
                TourMoreDialog.newInstance().show(getSupportFragmentManager());
                break;
            case R.id.clear_iv: {
                // Setting empty text fires the text watcher and hides the clear icon before the
                // unfiltered reload.
                searchEt.setText("");
                page = 1;
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            default:
                break;
        }
    }

    @Override
    public void getlist(final int page) throws Exception {
        // Stores the page in the inherited page field before any request, so that field reflects
        // the latest call even when it returns early.
        this.page = page;

        // Ends whichever indicator matches the page, the refresh for page 1 or load-more
        // otherwise, so it does not keep spinning.
        if (codes == null) {
            if (page == 1) {
                finishRefresh();
            } else {
                finishRefreshLoadMore();
            }
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Other natures add no role or parent filter and rely on codes and cycnos alone.
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "dealer":
                map.put("parent_id", "" + AppApplication.getInstance().getOrg().getId());
                break;
            case "master":
                // A chosen dealer wins over a chosen SBU. For example, a master with only SBU code
                // X selected sends role=sbu and roleCode=X; with neither selected, nothing is
                // added.
                if (StringUtils.isEmpty(sbuDealerSelectView.getDealer())) {
                    if (!StringUtils.isEmpty(sbuDealerSelectView.getSbu())) {
                        map.put("role", "sbu");
                        map.put("roleCode", sbuDealerSelectView.getSbuCode());
                    }
                } else {
                    map.put("parent_id", sbuDealerSelectView.getSelectId());
                }
                break;
            case "sbu":
                if (StringUtils.isEmpty(sbuDealerSelectView.getDealer())) {
                    // With no dealer chosen, an SBU filters by its own org code rather than a
                    // selection.
                    map.put("role", "sbu");
                    map.put("roleCode", "" + AppApplication.getInstance().getOrg().getCode());
                } else {
                    map.put("parent_id", sbuDealerSelectView.getSelectId());
                }
                break;
            default:
                break;
        }
        // These parameters are the same on every call, and each page asks for 10 rows.
        map.put("is_dept", "0");
        map.put("nature_id", "4");
        map.put("pageNo", "" + page);
        map.put("pageSize", "10");
        map.put("codes", codes);
        map.put("cycnos", cycnos);
        // Uses the trimmed text, so a box holding only spaces adds no name filter.
        if (!StringUtils.isEmpty(searchEt.getText().toString().trim())) {
            map.put("name", searchEt.getText().toString().trim());
        }

        getDataFromServer(Request.Method.POST, ServerUrl.organizationPageListUrl,
                map, OrgListResp.class, resp -> {
                    // The indicator is ended before the status check, so it stops on failed
                    // statuses too.
                    if (page == 1) {
                        finishRefresh();
                    } else {
                        finishRefreshLoadMore();
                    }
                    if (resp.getStatus() == 1) {
                        if (page == 1) {
                            // Page 1 replaces the rows and later pages append. A search or
                            // selector change therefore starts a fresh list.
                            adapter.setList(resp.getData());
                        } else {
                            adapter.addList(resp.getData());
                        }

                        // Tests the whole adapter list, not this response. An empty page 3 after
                        // 20 loaded rows keeps those rows visible.
                        if (adapter.getList().size() == 0) {
                            noDataLl.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            noDataLl.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showToast(resp.getMsg());
                    }
                }, error -> {
                    // Network errors end the same indicator as success does, then show a toast by
                    // error kind.
                    if (page == 1) {
                        finishRefresh();
                    } else {
                        finishRefreshLoadMore();
                    }
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
    }
}
