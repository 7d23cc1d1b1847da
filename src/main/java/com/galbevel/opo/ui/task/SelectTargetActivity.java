/*
 * Lets the user pick target job posts, grouped by organisation nature, and optionally narrow each
 * job post to specific orgs, then posts the result back over EventBus. initData restores earlier
 * choices from the "natureVOS" intent extra, sets up a left list of natures and a right list of
 * job posts, and then loads the natures. Each loaded nature fires its own job-post request, and
 * that response merges in the restored choices. Picking a nature or searching swaps the right
 * list, and OnSelectOrgEvent updates one job post's org choice. Reset and submit act on the shared
 * natureVOS list, whose objects the adapters display.
 */
package com.galbevel.opo.ui.task;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.galbevel.opo.adapter.ChooseRoleAdapter;
import com.galbevel.opo.adapter.SelectRoleTypeAdapter;
import com.galbevel.opo.bean.event.OnSelectOrgEvent;
import com.galbevel.opo.bean.resp.list.JobpostListResp;
import com.galbevel.opo.bean.resp.list.NatureListResp;
import com.galbevel.opo.bean.vo.JobpostVO;
import com.galbevel.opo.bean.vo.NatureVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class SelectTargetActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.left_list_view)
    RecyclerView leftListView;
    @BindView(R.id.right_list_view)
    RecyclerView rightListView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.reset_btn)
    Button resetBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Both adapters are built in initData; bindListener and the network callbacks dereference
     * them, so initData must run before bindListener.
     */
    private SelectRoleTypeAdapter selectRoleTypeAdapter;
    private ChooseRoleAdapter chooseRoleAdapter;

    /**
     * Nature whose job posts fill the right list. It is the same object as an element of
     * natureVOS, which lets getJobpostList compare by reference. It stays null until a non-empty
     * nature list arrives.
     */
    private NatureVO selectNature;

    /**
     * Replaced by the server's list minus the current org's nature. Its objects are mutated in
     * place by job-post responses, reset and org events, and submit posts this list.
     */
    private List<NatureVO> natureVOS = new ArrayList<>();

    /**
     * Choices parsed from the intent, read only to restore job-post state by matching nature id
     * and then job id.
     */
    private List<NatureVO> initNatureVOS = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_target;
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Choosing a nature clears any query and shows that nature's full job list.
        selectRoleTypeAdapter.setOnItemSelectListener((nt) -> {
            searchEt.setText("");
            selectNature = nt;
            chooseRoleAdapter.setList(selectNature.getJobpostVOS());
        });

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard is hidden before filtering so the results are visible.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    }
                }
                // The selected nature's own job posts are filtered, so a choice made in the
                // results stays on them. An empty or whitespace-only query restores the nature's
                // full job list.
                if(StringUtils.isEmpty(searchEt.getText().toString().trim())){
                    chooseRoleAdapter.setList(selectNature.getJobpostVOS());
                }else{
                    List<JobpostVO> list = new ArrayList<>();
                    for(JobpostVO vo1 : selectNature.getJobpostVOS()){
                        // Case-sensitive substring match on the trimmed query, so "Sales" matches
                        // "Sales Lead" but not "sales". The filtered items are the same objects,
                        // so choices made on them persist.
                        if(vo1.getJobName().contains(searchEt.getText().toString().trim())){
                            list.add(vo1);
                        }
                    }
                    chooseRoleAdapter.setList(list);
                }
                // True consumes only the search action; other editor actions fall through.
                return true;
            }
            return false;
        });

    }

    @Override
    public void initData() {
        // The extra is a JSON array of NatureVO objects. A JSONException stops parsing at the
        // failing element, and natures parsed before it are kept.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("natureVOS"))){
            try {
                JSONArray array = new JSONArray(getIntent().getStringExtra("natureVOS"));
                for(int i= 0; i< array.length();i++){
                    NatureVO vo = new Gson().fromJson(array.optJSONObject(i).toString(),NatureVO.class);
                    initNatureVOS.add(vo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        toolbarTitle.setText("指定对象");

        selectRoleTypeAdapter = new SelectRoleTypeAdapter();
        leftListView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftListView.setLayoutManager(mLayoutManager);
        leftListView.setAdapter(selectRoleTypeAdapter);

        chooseRoleAdapter = new ChooseRoleAdapter();
        rightListView.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rightListView.setLayoutManager(mLayoutManager1);
        rightListView.setAdapter(chooseRoleAdapter);
        // Loading starts last because its callbacks use both adapters.
        getNatureList();
    }

    private void getNatureList() {
        Map<String, String> map = new HashMap<>();
        // The request is keyed by the current org's nature code.
        map.put("code", AppApplication.getInstance().getOrg().getNatureCode());
        getDataFromServer(Request.Method.POST, ServerUrl.getNatureListUrl, map,
                NatureListResp.class,
                (resp) -> {
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    // natureVOS is the response list itself, so the removal below also changes
                    // resp.getData().
                    natureVOS = resp.getData();
                    // leave out the current org's own nature
                    for(NatureVO vo : natureVOS){
                        // The break is required: removing inside a for-each and continuing would
                        // throw ConcurrentModificationException. Only the first match is removed.
                        if(vo.getCode().equals(AppApplication.getInstance().getOrg().getNatureCode())){
                            natureVOS.remove(vo);
                            break;
                        }
                    }
                    for(int i = 0;i<natureVOS.size();i++){
                        NatureVO vo = natureVOS.get(i);
                        // An empty list is set first so search, reset and submit work before this
                        // nature's job posts arrive.
                        vo.setJobpostVOS(new ArrayList<JobpostVO>());
                        // One request per nature; only the selected nature fills the right list.
                        // Responses may arrive in any order.
                        getJobpostList(vo);
                    }
                    selectRoleTypeAdapter.setList(natureVOS);
                    // Because resp.getData() is natureVOS, this picks the first nature left after
                    // removal; for example, [own, A, B] becomes [A, B] and A is selected.
                    if (resp.getData().size() > 0) {
                        selectNature = resp.getData().get(0);
                        selectRoleTypeAdapter.setSelectPos(0);
                    }
                }, (error) -> {
                    if (error instanceof NoConnectionError) {
                        showToast("网络不稳定，请切换网络后再试");
                    } else {
                        showToast("接口异常，请稍后再试");
                    }
                });
    }

    private void getJobpostList(NatureVO vo) {
        Map<String, String> map = new HashMap<>();
        // status and type are always sent as "1".
        map.put("nature_id",vo.getId()+"");
        map.put("status","1");
        map.put("type","1");
        // Any search text present when the request is made is sent as a name filter.
        if(!StringUtils.isEmpty(searchEt.getText().toString().trim())){
            map.put("name", searchEt.getText().toString().trim());
        }

        getDataFromServer(Request.Method.POST, ServerUrl.getJobpostListUrl, map,
                JobpostListResp.class,
                (resp) -> {
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        return;
                    }
                    for(JobpostVO jv : resp.getData()){
                        // Every job defaults to selectAll true unless restored state overrides it
                        // below.
                        jv.setSelectAll(true);
                    }
                    vo.setJobpostVOS(resp.getData());
                    // restore the selections passed in through the intent
                    Map<Integer,JobpostVO> jvs = new HashMap<>();
                    for(NatureVO vo1 : initNatureVOS){
                        if(vo1.getId().equals(vo.getId())){
                            for(JobpostVO vo2 : vo1.getJobpostVOS()){
                                jvs.put(vo2.getId(),vo2);
                            }
                            break;
                        }
                    }
                    // Each job is stamped with its nature's id, name and code so submitted or
                    // reset items carry their nature.
                    for(JobpostVO jv : vo.getJobpostVOS()){
                        jv.setNatureId(vo.getId());
                        jv.setNatureName(vo.getName());
                        jv.setNatureCode(vo.getCode());
                        if(jvs.containsKey(jv.getId())){
                            jv.setSelect(jvs.get(jv.getId()).isSelect());
                            jv.setSelectAll(jvs.get(jv.getId()).isSelectAll());
                            jv.setOrgVOS(jvs.get(jv.getId()).getOrgVOS());
                        }
                    }

                    // Reference comparison: only the selected nature's response refreshes the
                    // right list, while the others are just stored on their NatureVO for later
                    // selection.
                    if(vo == selectNature) chooseRoleAdapter.setList(resp.getData());
                }, (error) -> {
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
            case R.id.reset_btn:
                // Reset returns every job post in every nature to selectAll true, unselected, with
                // no orgs; only the right list is redrawn.
                for(NatureVO vo:natureVOS){
                    for(JobpostVO vo1 : vo.getJobpostVOS()){
                        vo1.setSelectAll(true);
                        vo1.setSelect(false);
                        vo1.setOrgVOS(new ArrayList<>());
                    }
                }
                chooseRoleAdapter.notifyDataSetChanged();
                break;
            case R.id.submit_btn:
                // Posts the live list, so subscribers receive the same objects this screen
                // mutated.
                EventBus.getDefault().post(natureVOS);
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrgSelect(OnSelectOrgEvent event){
        Log.i("SelectTargetActivity","onOrgSelect");
        for(NatureVO vo:natureVOS){
            if(vo.getId().intValue() == event.getNatureId()){
                for(JobpostVO vo1 : vo.getJobpostVOS()){
                    if(vo1.getId().intValue() == event.getJobid()){
                        if(event.getList().size() == 0){
                            vo1.setSelectAll(true);
                        }else{
                            vo1.setOrgVOS(event.getList());
                            vo1.setSelectAll(false);
                        }
                        chooseRoleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
