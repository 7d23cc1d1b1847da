/*
 * Provides a two-step SBU-then-dealer filter as a compound view. setNatureCode shows, hides or
 * presets its rows from the requested organisation level and from the logged-in org's own level.
 * SBU and dealer entries come from POSTs to the organisation list URL and are kept in sbuItems and
 * dealerItems, and each row click opens a SelectDialog over one of those lists. Picking a
 * different SBU resets the dealer choice and refetches dealers under the new SBU. Callers read the
 * result through getSelectId, getSbu, getSbuCode and getDealer.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.list.OrgListResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.listener.OnSelectItemListener;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.dialog.SelectDialog;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectSbuDealerView extends BaseLView implements View.OnClickListener {

    @BindView(R.id.sbu_tv)
    TextView sbuTv;
    @BindView(R.id.sbu_arrow_iv)
    ImageView sbuArrowIv;
    @BindView(R.id.sbu_ll)
    LinearLayout sbuLl;
    @BindView(R.id.dealer_tv)
    TextView dealerTv;
    @BindView(R.id.dealer_arrow_iv)
    ImageView dealerArrowIv;
    @BindView(R.id.dealer_ll)
    LinearLayout dealerLl;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;

    private MultiSelectPopupWindows sbuPopView;
    private MultiSelectPopupWindows dealerPopView;

    private List<SelectItem> sbuItems = new ArrayList<>();
    private List<SelectItem> dealerItems = new ArrayList<>();
    /**
     * Optional filter of dealer codes for the dealer dialog; when it is null or empty, every
     * loaded dealer is shown.
     */
    private Set<String> dealers;
    /**
     * Stored by setNatureCode and sent comma-joined as cycnos when dealers are loaded; when it is
     * null or empty, that parameter is left out.
     */
    private List<String> codes;
    /**
     * Current choices. Both start as placeholders with an empty id, which getSelectId treats as
     * nothing chosen and the dealer row treats as no SBU picked yet.
     */
    private SelectItem selectSbu = new SelectItem("", "全部SBU");
    private SelectItem selectDealer = new SelectItem("", "全部经销商");

    public void setDealers(Set<String> dealers) {
        this.dealers = dealers;
    }

    private OnSelectItemListener onSelectItemListener;

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public SelectSbuDealerView(Context context) {
        super(context);
    }

    public SelectSbuDealerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectSbuDealerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectSbuDealerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the most specific choice: the dealer id if it is non-empty, else the SBU id, else an
     * empty string. With SBU "12" and the dealer placeholder it returns "12"; once dealer "40" is
     * picked it returns "40".
     */
    public String getSelectId() {
        if (selectDealer != null && !StringUtils.isEmpty(selectDealer.getId())) {
            return selectDealer.getId();
        }
        if (selectSbu != null && !StringUtils.isEmpty(selectSbu.getId())) {
            return selectSbu.getId();
        }
        return "";
    }

    public String getSbu() {
        return selectSbu.getId();
    }

    public String getSbuCode() {
        return selectSbu.getCode();
    }

    public String getDealer() {
        return selectDealer.getId();
    }

    /**
     * 指定组织类型
     *
     * @param natureCode (sbu、dealer、store)
     */
    public void setNatureCode(String natureCode, List<String> codes) {
        this.codes = codes;
        // The requested level decides which rows may be needed: dealer needs only the SBU row,
        // store needs both, and sbu or any other value needs neither. A null natureCode throws
        // NullPointerException in the string switch.
        boolean needSbu = false, needDealer = false;
        switch (natureCode) {
            case "dealer":
                needSbu = true;
                break;
            case "sbu":
                break;
            case "store":
                needDealer = true;
                needSbu = true;
                break;
        }
        // The logged-in org's own level then decides which rows are shown and which choices are
        // fixed to that org; a level matching no case leaves the rows as they were.
        switch (AppApplication.getInstance().getOrg().getNatureCode()) {
            case "master":
                if (needSbu) {
                    sbuLl.setVisibility(View.VISIBLE);
                    // Master users pick from SBUs loaded with nature_id 2 under parent 1, listed
                    // after an "all" entry with an empty id.
                    Map<String, String> params = new HashMap<>();
                    params.put("is_dept", "0");
                    params.put("nature_id", "2");
                    params.put("parent_id", "1");
                    getDataFromServer(Request.Method.POST, ServerUrl.organizationListUrl, params, OrgListResp.class, resp -> {
                        if (resp.getStatus() == 1) {
                            sbuItems.add(new SelectItem("", "全部SBU"));
                            for (OrgVO item : resp.getData()) {
                                sbuItems.add(new SelectItem(item.getId() + "", item.getCode(), item.getName()));
                            }
                        } else {
                            showToast(resp.getMsg());
                        }
                    }, e -> {
                        showToast("加载SBU失败");
                    });
                } else {
                    sbuLl.setVisibility(View.GONE);
                    needSbu = false;
                }
                // Dealers are not fetched here. They arrive only after an SBU is picked in
                // onClick, and the dealer row also requires that pick before its dialog opens.
                if (needDealer) {
                    dealerLl.setVisibility(View.VISIBLE);
                    needDealer = true;
                } else {
                    dealerLl.setVisibility(View.GONE);
                }
                // When no row is needed, the whole view is hidden and both choices stay at their
                // placeholders.
                if (!needSbu && !needDealer) {
                    this.setVisibility(GONE);
                }
                break;
            case "sbu":
                // An SBU user is fixed to its own org as the SBU, with the org code passed twice.
                // That lets dealers load under it right away.
                selectSbu = new SelectItem(AppApplication.getInstance().getOrg().getId() + "", AppApplication.getInstance().getOrg().getCode(), AppApplication.getInstance().getOrg().getCode());
                sbuLl.setVisibility(View.GONE);
                if (needDealer) {
                    dealerLl.setVisibility(View.VISIBLE);
                    getDealerList();
                    needDealer = true;
                } else {
                    dealerLl.setVisibility(View.GONE);
                }
                if (!needDealer) {
                    this.setVisibility(GONE);
                }
                break;
            // A dealer user has both choices fixed, to its main org and to itself, and the view
            // stays hidden, so the getters still return those ids.
            case "dealer":
                sbuLl.setVisibility(View.GONE);
                dealerLl.setVisibility(View.GONE);
                selectSbu = new SelectItem(AppApplication.getInstance().getOrg().getMainOrgId() + "", AppApplication.getInstance().getOrg().getMainOrgCode(), AppApplication.getInstance().getOrg().getMainOrgCode());
                selectDealer = new SelectItem(AppApplication.getInstance().getOrg().getId() + "", AppApplication.getInstance().getOrg().getCode(), AppApplication.getInstance().getOrg().getCode());
                this.setVisibility(GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_select_sbu_dealer;
    }

    @Override
    public void bindListener() {
        sbuLl.setOnClickListener(this);
        dealerLl.setOnClickListener(this);
    }

    /**
     * Fetches dealers under the current selectSbu. On success it replaces dealerItems, with an
     * "all" entry first whose id and code are empty. The error callback shows a message, and
     * dealerItems keeps what it held.
     */
    private void getDealerList() {
        Map<String, String> params = new HashMap<>();
        params.put("is_dept", "0");
        params.put("nature_id", "3");
        params.put("parent_id", selectSbu.getId());
        if (codes != null && codes.size() > 0) {
            params.put("cycnos", org.apache.commons.lang3.StringUtils.join(codes, ","));
        }
        getDataFromServer(Request.Method.POST, ServerUrl.organizationListUrl, params, OrgListResp.class, resp -> {
            if (resp.getStatus() == 1) {
                dealerItems = new ArrayList<>();
                dealerItems.add(new SelectItem("", "", "全部经销商"));
                for (OrgVO item : resp.getData()) {
                    dealerItems.add(new SelectItem(item.getId() + "", item.getCode(), item.getName()));
                }
            } else {
                showToast(resp.getMsg());
            }
        }, e -> {
            showToast("加载经销商失败");
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sbu_ll:
                // The SBU dialog marks the tapped item as selected and clears every other item,
                // then shows the chosen name.
                SelectDialog.newInstance(sbuItems, null, position -> {
                    for (int i = 0; i < sbuItems.size(); i++) {
                        if (i == position) {
                            sbuItems.get(i).setSelect(true);
                            // Only a change of SBU resets the dealer to the placeholder, empties
                            // dealerItems and refetches dealers. selectSbu is assigned before
                            // getDealerList because that method reads its id as parent_id.
                            // Re-picking the same SBU keeps the dealer.
                            if (selectSbu != null && !selectSbu.getId().equals(sbuItems.get(i).getId())) {
                                selectDealer = new SelectItem("", "全部经销商");
                                dealerItems = new ArrayList<>();
                                dealerTv.setText("全部经销商");
                                selectSbu = sbuItems.get(i);
                                getDealerList();
                            }
                            selectSbu = sbuItems.get(i);
                            if (onSelectItemListener != null) {
                                // The same value 0 is sent on every pick from either dialog,
                                // whether or not the choice changed.
                                onSelectItemListener.onSelect(0);
                            }
                        } else {
                            sbuItems.get(i).setSelect(false);
                        }
                    }
                    if (selectSbu != null) {
                        sbuTv.setText(selectSbu.getName());
                    }
                }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                break;
            case R.id.dealer_ll:
                // An empty SBU id, including after choosing the "all" SBU entry, blocks the dealer
                // dialog.
                if (StringUtils.isEmpty(selectSbu.getId())) {
                    showToast("请先选择sbu");
                } else {
                    List<SelectItem> items = new ArrayList<>();
                    // Without a filter, the dialog gets the dealerItems list itself. With a
                    // filter, it gets a new list of only those dealers whose code is in the set,
                    // so the "all" entry with its empty code is dropped unless the set holds an
                    // empty string.
                    if (dealers == null || dealers.size() == 0) {
                        items = dealerItems;
                    } else {
                        for (SelectItem item : dealerItems) {
                            if (dealers.contains(item.getCode())) {
                                items.add(item);
                            }
                        }
                    }
                    // A separate variable is needed because items is reassigned, and the lambda
                    // below can only capture an effectively final local.
                    List<SelectItem> finalItems = items;
                    SelectDialog.newInstance(items, null, position -> {
                        for (int i = 0; i < dealerItems.size(); i++) {
                            // The dialog position indexes the shown list, so the pick is mapped
                            // back to dealerItems by code. With filter {D2} and dealerItems [all,
                            // D1, D2], position 0 is D2, so index 2 is marked selected and becomes
                            // selectDealer; if several entries share that code, all are marked and
                            // the last becomes selectDealer.
                            if (dealerItems.get(i).getCode().equals(finalItems.get(position).getCode())) {
                                dealerItems.get(i).setSelect(true);
                                selectDealer = dealerItems.get(i);
                                if (onSelectItemListener != null) {
                                    onSelectItemListener.onSelect(0);
                                }
                            } else {
                                dealerItems.get(i).setSelect(false);
                            }
                        }
                        if (selectDealer != null) {
                            dealerTv.setText(selectDealer.getName());
                        }
                    }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                }
                break;
        }
    }
}
