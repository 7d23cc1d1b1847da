/*
 * Bottom dialog for choosing target organizations for a job. It loads the child departments of an
 * org from the server, shows them as a checklist and posts the chosen list through EventBus on
 * submit. initData seeds the adapter's selection map, keyed by org code, from selectOrgs. It then
 * either fetches store codes first, based on the logged-in org's nature code, or calls getlist
 * right away. getlist runs again when the SBU/dealer selector changes or an editor action fires in
 * the search box. Each reload resets the select-all state but keeps the selections.
 */
package com.galbevel.opo.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.SelectTargetAdapter;
import com.galbevel.opo.bean.event.OnSelectOrgEvent;
import com.galbevel.opo.bean.resp.TargetResp;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.SelectSbuDealerView;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SelectTargetDialog extends BaseDialog {
    /**
     * Rows of the latest getlist response; select-all and unselect-all act only on these rows.
     */
    private List<OrgVO> list = new ArrayList<>();
    private Integer jobId;
    private String jobName;
    private Integer natureId;
    private String natureCode;
    /**
     * Initial selection passed in by the caller; initData copies it into the adapter's code-keyed
     * map.
     */
    private List<OrgVO> selectOrgs = new ArrayList<>();
    private SelectTargetAdapter adapter;
    @BindView(R.id.sbu_dealer_select_view)
    SelectSbuDealerView sbuDealerSelectView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.job_name_tv)
    TextView jobNameTv;
    @BindView(R.id.rb_select_all)
    ImageView rbSelectAll;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Tracks only the select-all toggle icon; each successful getlist resets it to false.
     */
    private boolean isSelectAll;
    /**
     * Store codes from opoStoreListUrl; stays null until that call succeeds, so getlist sends no
     * codes parameter before then.
     */
    private List<String> codes;

    public static SelectTargetDialog newInstance(String jobName, Integer natureId, String natureCode, Integer jobId, List<OrgVO> selectOrgs) {
        SelectTargetDialog dailog = new SelectTargetDialog();
        dailog.jobId = jobId;
        dailog.jobName = jobName;
        dailog.natureId = natureId;
        dailog.natureCode = natureCode;
        // A null selection becomes an empty list so the loop in initData never meets null.
        dailog.selectOrgs = selectOrgs == null ? new ArrayList<>() : selectOrgs;
        dailog.setOutCancel(true);
        dailog.setAnimStyle(R.style.AnimationBottom);
        return dailog;
    }

    @Override
    public void bindListener() {
        sbuDealerSelectView.setOnSelectItemListener(position -> getlist());
        submitBtn.setOnClickListener(this);
        // getlist runs on every editor action, not only search; the event is reported as handled
        // only when a search action actually hid the keyboard.
        searchEt.setOnEditorActionListener((view, actionId, event) -> {
            getlist();
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mContext.getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
                        handled = true;
                    }
                }
            }
            return handled;
        });
        rbSelectAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_select_all:
                if (!isSelectAll) {
                    isSelectAll = true;
                    rbSelectAll.setImageResource(R.drawable.icon_radio_select_blue);
                    // Select-all adds only the rows now shown and skips codes already present, so
                    // selections made from earlier result pages remain.
                    for (OrgVO orgVO : list) {
                        if (adapter.getSelectOrgs().containsKey(orgVO.getCode())) {
                            continue;
                        }
                        adapter.getSelectOrgs().put(orgVO.getCode(), orgVO);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    isSelectAll = false;
                    rbSelectAll.setImageResource(R.drawable.icon_radio_unselect);
                    // Unselect-all removes only codes of the rows now shown; selections from other
                    // pages stay in the map.
                    for (OrgVO orgVO : list) {
                        if (!adapter.getSelectOrgs().containsKey(orgVO.getCode())) {
                            continue;
                        }
                        adapter.getSelectOrgs().remove(orgVO.getCode());
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.submit_btn:
                List<OrgVO> sublist = new ArrayList<>();
                // Submits every entry in the selection map, including ones not in the current
                // list, in the map's key order rather than list order.
                for (String key : adapter.getSelectOrgs().keySet()) {
                    sublist.add(adapter.getSelectOrgs().get(key));
                }
                OnSelectOrgEvent event = new OnSelectOrgEvent();
                event.setNatureId(natureId);
                event.setJobid(jobId);
                event.setList(sublist);
                EventBus.getDefault().post(event);
                this.dismiss();
                break;
        }

    }

    @Override
    public void initData() {
        jobNameTv.setText(jobName);
        adapter = new SelectTargetAdapter();
        // Keyed by org code, so duplicate codes in selectOrgs collapse to the last one.
        Map<String, OrgVO> selects = new HashMap<>();
        for (OrgVO orgVO : selectOrgs) {
            selects.put(orgVO.getCode(), orgVO);
        }
        adapter.setSelectOrgs(selects);
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // A dealer org hides the selector and fetches store codes with select_nature_id "4", then
        // loads the list.
        if ("dealer".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            sbuDealerSelectView.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("access_code", "task_push");
            params.put("select_nature_id", "4");
            params.put("is_list", "0");
            getDataFromServer(Request.Method.POST, ServerUrl.opoStoreListUrl, params, JSONObject.class, resp -> {
                // A non-1 status stops silently, so the list is never loaded for this dialog.
                if (resp.optInt("status") != 1) {
                    return;
                }
                codes = new ArrayList<>();
                JSONArray jsonArray = resp.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    codes.add(jsonArray.optString(i));
                }
                getlist();
            }, er -> {
                showToast("查询门店编码接口失败");
            });
        } else if ("sbu".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            Map<String, String> params = new HashMap<>();
            params.put("access_code", "task_push");
            params.put("select_nature_id", "3");
            params.put("is_list", "0");
            getDataFromServer(Request.Method.POST, ServerUrl.opoStoreListUrl, params, JSONObject.class, resp -> {
                if (resp.optInt("status") != 1) {
                    return;
                }
                codes = new ArrayList<>();
                JSONArray jsonArray = resp.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    codes.add(jsonArray.optString(i));
                }
                sbuDealerSelectView.setNatureCode(natureCode, codes);
                getlist();
            }, er -> {
                showToast("查询门店编码接口失败");
            });
        } else {
            // Any other nature code skips the code fetch and loads at once with no codes.
            sbuDealerSelectView.setNatureCode(natureCode, null);
            getlist();
        }
    }

    /**
     * The id comes from the chosen dealer first, then the chosen SBU, then the logged-in org.
     * Codes are sent only in the last two cases and only when non-empty. Example: with no dealer
     * or SBU chosen, org id 12 and codes [A, B], it sends id=12 and codes "A,B".
     */
    private void getlist() {
        Map<String, String> params = new HashMap<>();
        params.put("jobpost_id", jobId + "");
        params.put("natureId", natureId + "");
        params.put("keyword", searchEt.getText().toString().trim());
        if (!StringUtils.isEmpty(sbuDealerSelectView.getDealer())) {
            params.put("id", sbuDealerSelectView.getDealer());
        } else if (!StringUtils.isEmpty(sbuDealerSelectView.getSbu())) {
            if (codes != null && codes.size() > 0) {
                params.put("codes", org.apache.commons.lang3.StringUtils.join(codes, ","));
            }
            params.put("id", sbuDealerSelectView.getSbu());
        } else {
            params.put("id", AppApplication.getInstance().getOrg().getId() + "");
            if (codes != null && codes.size() > 0) {
                params.put("codes", org.apache.commons.lang3.StringUtils.join(codes, ","));
            }
        }
        getDataFromServer(Request.Method.POST, ServerUrl.selectChildDepartByIdUrl, params, TargetResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            // Replaces the shown rows but leaves the selection map alone, so checked orgs stay
            // checked across searches.
            list = resp.getData().getChilds();
            adapter.setList(resp.getData().getChilds());
            isSelectAll = false;
            rbSelectAll.setImageResource(R.drawable.icon_radio_unselect);
        }, er -> {
            showToast("查询子节点部门接口失败");
        });
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_target;
    }
}
