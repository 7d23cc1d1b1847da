/*
 * Shows and edits the education, hobby, speciality and resume-photo part of a staff profile that
 * is held in a shared StaffInfoVO. initData sets input filters, builds the resume list and
 * requests the education dictionary. setStaffInfoVO fills the form and decides which fields are
 * shown or locked. Clicks open a level picker, a photo picker or a certificate lookup on the
 * server, and a lookup result fills in school and major. toNext checks the form and writes the
 * trimmed text back. setOldStaffInfoVO must be called before the first setStaffInfoVO, which reads
 * it, and both need the bound views and the adapter built by initData.
 */
package com.galbevel.opo.ui.main;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.ResumeAdapter;
import com.galbevel.opo.bean.resp.list.DictListResp;
import com.galbevel.opo.bean.vo.CheckEducationVO;
import com.galbevel.opo.bean.vo.DictVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.bean.vo.StaffResumeVO;
import com.galbevel.opo.bean.vo.UploadVO;
import com.galbevel.opo.helper.EmojiExcludeFilter;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.dialog.SelectDialog;
import com.galbevel.opo.ui.dialog.SelectPhotoDialog;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserinfoJobFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.graduation_et)
    EditText graduationEt;
    @BindView(R.id.major_et)
    EditText majorEt;
    @BindView(R.id.education_tv)
    TextView educationTv;

    @BindView(R.id.education_ll)
    LinearLayout educationLl;
    @BindView(R.id.hobby_et)
    EditText hobbyEt;
    @BindView(R.id.speciality_et)
    EditText specialityEt;
    @BindView(R.id.pic_title_tv)
    TextView picTitleTv;
    @BindView(R.id.no_pic_ll)
    LinearLayout noPicLl;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.education_num_et)
    EditText educationNumEt;
    @BindView(R.id.education_search_btn)
    Button educationSearchBtn;
    @BindView(R.id.education_num_ll)
    LinearLayout educationNumLl;
    @BindView(R.id.graduation_ll)
    LinearLayout graduationLl;
    @BindView(R.id.major_ll)
    LinearLayout majorLl;
    @BindView(R.id.upload_education_title_ll)
    LinearLayout uploadEducationTitleLl;
    @BindView(R.id.upload_education_ll)
    LinearLayout uploadEducationLl;


    private ResumeAdapter adapter;
    /**
     * Holds dictionary entries (code, name) that getDictRespSuc appends. It starts empty, so the
     * level picker and the name lookups find nothing until that request succeeds.
     */
    private List<SelectItem> educationList = new ArrayList<>();

    private StaffInfoVO oldStaffInfoVO;//正式用户信息
    private StaffInfoVO staffInfoVO;//用户信息

    private CheckEducationVO checkEducationVO;//学历查询结果

    /**
     * Holds the code that stays selectable when codes 5 to 8 are locked in the picker.
     * setStaffInfoVO sets it at most once, and nothing here clears it.
     */
    private String oldEducation;

    /**
     * Shows a toast and returns false at the first check that fails. On success for any code other
     * than 1 to 4, it writes the trimmed number, school and major into staffInfoVO. The text
     * watchers have already synced hobby and speciality.
     */
    public boolean toNext(){
        if(StringUtils.isEmpty(staffInfoVO.getEducation())){
            showToast("请先选择学历");
            return false;
        }

        // An empty code was rejected above, so this branch runs for every code except 1 to 4.
        if(!StringUtils.isEmpty(staffInfoVO.getEducation()) && !"1".equals(staffInfoVO.getEducation()) && !"2".equals(staffInfoVO.getEducation()) && !"3".equals(staffInfoVO.getEducation()) && !"4".equals(staffInfoVO.getEducation())){
            if(StringUtils.isEmpty(educationNumEt.getText().toString().trim())){
                showToast("请先输入毕业证书编号");
                return false;
            }

            // For certificate type 1 with a code other than 9, the stored lookup must match the
            // current number exactly. For example, editing the number after a lookup makes cerNo
            // differ, and progress is blocked until the search runs again.
            if("1".equals(staffInfoVO.getCertificateType()) && !"9".equals(staffInfoVO.getEducation())){
                if(checkEducationVO == null || !educationNumEt.getText().toString().trim().equals(checkEducationVO.getCerNo()) || StringUtils.isEmpty(graduationEt.getText().toString()) || StringUtils.isEmpty(majorEt.getText().toString())){
                    showToast("请先进行学历认证");
                    return false;
                }
            }else{
                // Otherwise school and major are typed by hand and only have to be non-blank.
                if(StringUtils.isEmpty(graduationEt.getText().toString().trim())){
                    showToast("请先输入学院名称");
                    return false;
                }

                if(StringUtils.isEmpty(majorEt.getText().toString().trim())){
                    showToast("请先输入专业");
                    return false;
                }
            }

            staffInfoVO.setEducationNum(educationNumEt.getText().toString().trim());
            staffInfoVO.setGraduation(graduationEt.getText().toString().trim());
            staffInfoVO.setMajor(majorEt.getText().toString().trim());
        }

        return true;
    }

    public  UserinfoJobFragment(){
    }

    public void setOldStaffInfoVO(StaffInfoVO oldStaffInfoVO){
        this.oldStaffInfoVO = oldStaffInfoVO;
    }

    /**
     * Only the first call, made while the field is still null, refreshes the form. Later calls
     * only swap the object, so the screen keeps the first object's values while toNext and the
     * watchers write into the new one.
     */
    public void setStaffInfoVO(StaffInfoVO staffInfoVO){
        boolean update = this.staffInfoVO == null;
        this.staffInfoVO = staffInfoVO;
        if(!update)return;

        /**
         * 学历在一个月内修改过时，记下原来的学历，使其不被禁止选择
         */
        if((("5".equals(oldStaffInfoVO.getEducation()) || "6".equals(oldStaffInfoVO.getEducation()) || "7".equals(oldStaffInfoVO.getEducation()) || "8".equals(oldStaffInfoVO.getEducation())) && "1".equals(oldStaffInfoVO.getCertificateType())) && 9 != oldStaffInfoVO.getIsCheckEducated() && !StringUtils.isEmpty(oldStaffInfoVO.getLastTimeUpdateEducate()) && DateUtil.addMonths(DateUtil.getCurrentDateTime(), -1).getTime() < DateUtil.stringToDate(oldStaffInfoVO.getLastTimeUpdateEducate()).getTime() && StringUtils.isEmpty(oldEducation)){
            // The isEmpty(oldEducation) part of the condition means only the first qualifying code
            // is kept.
            oldEducation = oldStaffInfoVO.getEducation();
        }

        // Cleared on every load so an earlier lookup never carries over. It is rebuilt below from
        // the stored values when they qualify.
        checkEducationVO = null;
        // Codes 1 to 4, or no code, hide the certificate, school, major and upload rows. The
        // picker applies the same rule.
        if(StringUtils.isEmpty(staffInfoVO.getEducation()) || "1".equals(staffInfoVO.getEducation()) || "2".equals(staffInfoVO.getEducation()) || "3".equals(staffInfoVO.getEducation()) || "4".equals(staffInfoVO.getEducation())){
            educationNumLl.setVisibility(View.GONE);
            graduationLl.setVisibility(View.GONE);
            majorLl.setVisibility(View.GONE);
            uploadEducationTitleLl.setVisibility(View.GONE);
            uploadEducationLl.setVisibility(View.GONE);
        }else{
            educationNumLl.setVisibility(View.VISIBLE);
            graduationLl.setVisibility(View.VISIBLE);
            majorLl.setVisibility(View.VISIBLE);
            uploadEducationTitleLl.setVisibility(View.VISIBLE);
            uploadEducationLl.setVisibility(View.VISIBLE);

            // The stored number, school and major are treated as a verified result, so toNext
            // passes without a new query. The level stays empty if educationList does not yet
            // hold an item with this code.
            if("1".equals(staffInfoVO.getCertificateType()) && !"9".equals(staffInfoVO.getEducation()) && 9 != staffInfoVO.getIsCheckEducated()){
                // Within one month of the last education update, the number is locked and search
                // is hidden. For example, with the last update ten days ago, addMonths(now, -1)
                // falls before that stamp, so the test passes.
                if(!StringUtils.isEmpty(staffInfoVO.getLastTimeUpdateEducate()) && DateUtil.addMonths(DateUtil.getCurrentDateTime(), -1).getTime() < DateUtil.stringToDate(staffInfoVO.getLastTimeUpdateEducate()).getTime()){
                    educationNumEt.setEnabled(false);
                    educationSearchBtn.setVisibility(View.GONE);
                }

                checkEducationVO = new CheckEducationVO();
                checkEducationVO.setCerNo(staffInfoVO.getEducationNum());
                checkEducationVO.setLevel(educationList.stream().filter(item -> item.getId().equals(staffInfoVO.getEducation())).findFirst().map(SelectItem::getName).orElse(null));
                checkEducationVO.setSchool(staffInfoVO.getGraduation());
                checkEducationVO.setSpecialty(staffInfoVO.getMajor());
            }
        }

        // Search only applies to certificate type 1 with a code other than 9. This can hide the
        // button even when the block above left it shown.
        if(!"1".equals(staffInfoVO.getCertificateType()) || "9".equals(staffInfoVO.getEducation())){
            educationSearchBtn.setVisibility(View.GONE);
        }

        // Inside the one-month window, codes 5 to 8 are disabled in the picker except the code
        // kept in oldEducation, so the user can still return to it. Outside the window, items keep
        // their current flags. If the dictionary has not loaded yet, the list is empty and nothing
        // gets flagged.
        if(!StringUtils.isEmpty(staffInfoVO.getLastTimeUpdateEducate()) && DateUtil.addMonths(DateUtil.getCurrentDateTime(), -1).getTime() < DateUtil.stringToDate(staffInfoVO.getLastTimeUpdateEducate()).getTime()){
            for(SelectItem item : educationList){
                if(("5".equals(item.getId()) || "6".equals(item.getId()) || "7".equals(item.getId()) || "8".equals(item.getId())) && !item.getId().equals(oldEducation)){
                    item.setDisabled(true);
                }else{
                    item.setDisabled(false);
                }
            }
        }

        // School and major become read-only when the lookup supplies them, that is, certificate
        // type 1 with a non-empty code other than 9.
        graduationEt.setEnabled(!("1".equals(staffInfoVO.getCertificateType()) && !StringUtils.isEmpty(staffInfoVO.getEducation()) && !"9".equals(staffInfoVO.getEducation())));
        majorEt.setEnabled(!("1".equals(staffInfoVO.getCertificateType()) && !StringUtils.isEmpty(staffInfoVO.getEducation()) && !"9".equals(staffInfoVO.getEducation())));

        // Under type 1 with no stored number, the stored school and major are wiped so they cannot
        // pass without a lookup.
        if("1".equals(staffInfoVO.getCertificateType()) && StringUtils.isEmpty(staffInfoVO.getEducationNum()) && !"9".equals(staffInfoVO.getEducation())){
            staffInfoVO.setGraduation("");
            staffInfoVO.setMajor("");
        }

        // Each field is filled only when it is empty, so text typed before this call is kept.
        if(StringUtils.isEmpty(educationNumEt.getText().toString())){
            educationNumEt.setText(staffInfoVO.getEducationNum());
        }

        if(StringUtils.isEmpty(graduationEt.getText().toString())){
            graduationEt.setText(staffInfoVO.getGraduation());
        }

        if(StringUtils.isEmpty(majorEt.getText().toString())){
            majorEt.setText(staffInfoVO.getMajor());
        }

        // This lookup needs the dictionary. If the dictionary arrives later, getDictRespSuc sets
        // the label instead.
        for(SelectItem item: educationList){
            if(item.getId().equals(staffInfoVO.getEducation())){
                educationTv.setText(item.getName());
            }
        }

        if(StringUtils.isEmpty(hobbyEt.getText().toString())){
            hobbyEt.setText(staffInfoVO.getHobby());
        }
        if(StringUtils.isEmpty(specialityEt.getText().toString())){
            specialityEt.setText(staffInfoVO.getSpeciality());
        }

        // Passes the profile's own resume list. The photo picker appends to that same list.
        adapter.setList(staffInfoVO.getResume());
    }

    @Override
    public void bindListener() {
        // The watchers copy trimmed text into staffInfoVO on every change and do nothing until the
        // object is set.
        educationSearchBtn.setOnClickListener(this);
        educationLl.setOnClickListener(this);
        noPicLl.setOnClickListener(this);

        hobbyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(staffInfoVO == null)return;
                staffInfoVO.setHobby(hobbyEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        specialityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(staffInfoVO == null)return;
                staffInfoVO.setSpeciality(specialityEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {
        // setFilters replaces the whole filter array, so each free-text field ends up with only
        // EmojiExcludeFilter(30).
        hobbyEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});
        specialityEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});
        majorEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});
        graduationEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});

        adapter = new ResumeAdapter();
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        // Asks the dictionary endpoint for the "education" code group, which fills the picker
        // entries.
        Map<String, String> map = new HashMap<>();
        map.put("code", "education");
        getDataFromServer(Request.Method.POST, ServerUrl.getDictUrl, map, DictListResp.class, this::getDictRespSuc, this::getDictRespErr);
    }

    /**
     * A status other than 1 shows the server message and leaves the list unchanged. Entries are
     * appended without clearing the list first.
     */
    private void getDictRespSuc(DictListResp resp){
        if(resp.getStatus() != 1){
            showToast(resp.getMsg());
            return;
        }

        for(DictVO vo : resp.getData()){
            educationList.add(new SelectItem(vo.getDictCode(), vo.getDictName()));

            // Sets the label here when the profile arrived before the dictionary.
            if(staffInfoVO != null && vo.getDictCode().equals(staffInfoVO.getEducation())){
                educationTv.setText(vo.getDictName());
            }
        }
    }

    private void getDictRespErr(VolleyError error){

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.no_pic_ll:{
                // Appends the preview URL together with the current user's staff id to the resume
                // list, then hands the list back to the adapter.
                SelectPhotoDialog dialog = SelectPhotoDialog.newInstance(new SelectPhotoDialog.OnSelectListener() {
                    @Override
                    public void onSelect(UploadVO vo) {
                        staffInfoVO.getResume().add(new StaffResumeVO(vo.getPreview_url(), AppApplication.getInstance().getUser_2().getStaffId()));
                        adapter.setList(staffInfoVO.getResume());
                    }
                });
                dialog.show(mContext.getSupportFragmentManager());
                break;
            }
            case R.id.education_ll:{
                SelectDialog dialog = SelectDialog.newInstance(educationList, null, new SelectDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int pos) {
                        //之前的学历
                        String oldEducation = staffInfoVO.getEducation();
                        educationTv.setText(educationList.get(pos).getName());
                        staffInfoVO.setEducation(educationList.get(pos).getId());

                        if(StringUtils.isEmpty(staffInfoVO.getEducation()) || "1".equals(staffInfoVO.getEducation()) || "2".equals(staffInfoVO.getEducation()) || "3".equals(staffInfoVO.getEducation()) || "4".equals(staffInfoVO.getEducation())){
                            educationNumLl.setVisibility(View.GONE);
                            graduationLl.setVisibility(View.GONE);
                            majorLl.setVisibility(View.GONE);
                            uploadEducationTitleLl.setVisibility(View.GONE);
                            uploadEducationLl.setVisibility(View.GONE);
                        }else{
                            educationNumLl.setVisibility(View.VISIBLE);
                            graduationLl.setVisibility(View.VISIBLE);
                            majorLl.setVisibility(View.VISIBLE);
                            uploadEducationTitleLl.setVisibility(View.VISIBLE);
                            uploadEducationLl.setVisibility(View.VISIBLE);

                            // Picking a different code, or picking when none was set, clears
                            // number, school and major. Re-picking the same code keeps them.
                            if(StringUtils.isEmpty(oldEducation) || !oldEducation.equals(staffInfoVO.getEducation())){
                                educationNumEt.setText("");
                                graduationEt.setText("");
                                majorEt.setText("");
                            }

                            // Re-picking the same code within one month of the last update under
                            // type 1 locks the number, as setStaffInfoVO does. Any other choice
                            // unlocks it and shows search only for type 1 with a code other than
                            // 9.
                            if("1".equals(staffInfoVO.getCertificateType()) && !StringUtils.isEmpty(oldEducation) && oldEducation.equals(staffInfoVO.getEducation()) && !StringUtils.isEmpty(staffInfoVO.getLastTimeUpdateEducate()) && DateUtil.addMonths(DateUtil.getCurrentDateTime(), -1).getTime() < DateUtil.stringToDate(staffInfoVO.getLastTimeUpdateEducate()).getTime()){
                                educationNumEt.setEnabled(false);
                                educationSearchBtn.setVisibility(View.GONE);
                            }else{
                                educationNumEt.setEnabled(true);
                                educationSearchBtn.setVisibility("1".equals(staffInfoVO.getCertificateType()) && !"9".equals(staffInfoVO.getEducation()) ? View.VISIBLE : View.GONE);
                            }
                        }

                        // Uses the same read-only rule as setStaffInfoVO, applied to the newly
                        // picked code.
                        graduationEt.setEnabled(!("1".equals(staffInfoVO.getCertificateType()) && !StringUtils.isEmpty(staffInfoVO.getEducation()) && !"9".equals(staffInfoVO.getEducation())));
                        majorEt.setEnabled(!("1".equals(staffInfoVO.getCertificateType()) && !StringUtils.isEmpty(staffInfoVO.getEducation()) && !"9".equals(staffInfoVO.getEducation())));
                    }
                });
                dialog.show(mContext.getSupportFragmentManager());
                break;
            }
            case R.id.education_search_btn:{
                // A blank number returns without a request or a toast.
                if(StringUtils.isEmpty(educationNumEt.getText().toString().trim())){return;}
                showLoading("学历查询中");
                Map<String, String> map = new HashMap<>();
                map.put("certificateNo", educationNumEt.getText().toString().trim());
                // Sends the entered number along with the profile's certificate number and name.
                map.put("certNo", staffInfoVO.getCertificateNum());
                map.put("name", staffInfoVO.getName());
                getDataFromServer(Request.Method.POST, ServerUrl.checkEducationNumUrl, map, JSONObject.class, this::checkEducationSuc, this::checkEducationErr);
                break;
            }
        }
    }

    /**
     * The outer status must be 1 and data.status must be true. Either failure gives the same
     * not-found toast.
     */
    private void checkEducationSuc(JSONObject resp){
        closeLoadling();
        if(resp.optInt("status") != 1){
            showToast("抱歉，您提供的学历证书号暂未查询到匹配信息");
            return;
        }

        if(!resp.optJSONObject("data").optBoolean("status")){
            showToast("抱歉，您提供的学历证书号暂未查询到匹配信息");
            return;
        }

        // The verified fields sit two levels down, in data.data.
        CheckEducationVO vo = new Gson().fromJson(resp.optJSONObject("data").optJSONObject("data").toString(), CheckEducationVO.class);

        // Normalises the returned level names to the four labels that the mapping below matches.
        if("专科".equals(vo.getLevel()) || "专科(高职)".equals(vo.getLevel())){
            vo.setLevel("大专");
        }

        if("硕士研究生".equals(vo.getLevel())){
            vo.setLevel("硕士");
        }

        if("博士研究生".equals(vo.getLevel())){
            vo.setLevel("博士");
        }

        // If the verified level disagrees with a chosen code from 5 to 8, the code is replaced by
        // the one matching the level. For example, choice 6 with level 硕士 becomes 7. A level
        // outside the four labels changes only the label text, and codes outside 5 to 8 are never
        // changed.
        if(("5".equals(staffInfoVO.getEducation()) && !"大专".equals(vo.getLevel())) || ("6".equals(staffInfoVO.getEducation()) && !"本科".equals(vo.getLevel())) || ("7".equals(staffInfoVO.getEducation()) && !"硕士".equals(vo.getLevel())) || ("8".equals(staffInfoVO.getEducation()) && !"博士".equals(vo.getLevel()))){
            educationTv.setText(vo.getLevel());

            switch (vo.getLevel()){
                case "大专":{
                    staffInfoVO.setEducation("5");
                    break;
                }
                case "本科":{
                    staffInfoVO.setEducation("6");
                    break;
                }
                case "硕士":{
                    staffInfoVO.setEducation("7");
                    break;
                }
                case "博士":{
                    staffInfoVO.setEducation("8");
                    break;
                }
            }
        }

        // Stored so that toNext can compare cerNo with the number field.
        checkEducationVO = vo;

        // Fills school and major, which stay read-only under type 1.
        graduationEt.setText(vo.getSchool());
        majorEt.setText(vo.getSpecialty());
    }

    /**
     * Any network error closes the loader and shows the same not-found toast as a failed match.
     */
    private void checkEducationErr(VolleyError error){
        closeLoadling();
        showToast("抱歉，您提供的学历证书号暂未查询到匹配信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info_job;
    }
}
