/*
 * Edits a staff member's basic profile. initData applies input filters, loads the StaffInfoVO held
 * by the current UserInfoActivity into the views through setStaffInfoVO, and requests the
 * political-status and certificate-type dictionaries and the province list. Every text watcher,
 * radio-group callback and selection dialog writes straight back into that one staffInfoVO, so the
 * object, not the views, holds the edited state. Region data cascades: the province response loads
 * cities for the stored province, which loads areas for the stored city. Gender and birthday can
 * be derived from an ID-card number. bindListener reads staffInfoVO directly, so the object must
 * be set before it runs.
 */
package com.galbevel.opo.ui.main;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.list.DictListResp;
import com.galbevel.opo.bean.resp.list.SelectItemListResp;
import com.galbevel.opo.bean.vo.DictVO;
import com.galbevel.opo.bean.vo.StaffInfoVO;
import com.galbevel.opo.helper.EmojiExcludeFilter;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.dialog.DateSelectDialog;
import com.galbevel.opo.ui.dialog.SelectDialog;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.ui.view.UploadPicView;
import com.galbevel.opo.utils.DateUtil;
import com.galbevel.opo.utils.IdCardNumberMethod;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 从业者 基本信息
 *
 */

public class UserinfoBaseFragment extends BaseFragment implements View.OnClickListener, MyRadioGroup.OnCheckedChangeListener {


    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.male_rb)
    RadioButton maleRb;
    @BindView(R.id.female_rb)
    RadioButton femaleRb;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.unmarry_rb)
    RadioButton unmarryRb;
    @BindView(R.id.marry_rb)
    RadioButton marryRb;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.gender_rg)
    MyRadioGroup genderRg;
    @BindView(R.id.marital_status_rg)
    MyRadioGroup maritalStatusRg;
    @BindView(R.id.contact_tel_et)
    EditText contactTelEt;
    @BindView(R.id.nation_et)
    EditText nationEt;
    @BindView(R.id.politics_status_tv)
    TextView politicsStatusTv;
    @BindView(R.id.politics_status_ll)
    LinearLayout politicsStatusLl;
    @BindView(R.id.certificate_type_tv)
    TextView certificateTypeTv;
    @BindView(R.id.certificate_type_ll)
    LinearLayout certificateTypeLl;
    @BindView(R.id.certificate_num_et)
    EditText certificateNumEt;
    @BindView(R.id.native_place_et)
    EditText nativePlaceEt;
    @BindView(R.id.avatar_view)
    UploadPicView avatarView;
    @BindView(R.id.birthday_ll)
    LinearLayout birthdayLl;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.other_rb)
    RadioButton otherRb;
    @BindView(R.id.city_ll)
    LinearLayout cityLl;
    @BindView(R.id.province_ll)
    LinearLayout provinceLl;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_ll)
    LinearLayout areaLl;
    @BindView(R.id.province_tv)
    TextView provinceTv;

    /**
     * Dictionary options are appended as each response arrives. Until a response comes back the
     * list is empty, so a dialog opened earlier has nothing to offer.
     */
    private List<SelectItem> politicsList = new ArrayList<>();
    private List<SelectItem> certTypeList = new ArrayList<>();

    /**
     * Unlike the dictionary lists, these are replaced wholesale by each region response. The
     * dialog callbacks read the field when they fire, so they see whichever list was loaded last.
     */
    private List<SelectItem> provinceList = new ArrayList<>();
    private List<SelectItem> cityList = new ArrayList<>();
    private List<SelectItem> areaList = new ArrayList<>();

    /**
     * Shared edited state: null until setStaffInfoVO runs, and dereferenced by every listener and
     * response handler in this class.
     */
    private StaffInfoVO staffInfoVO;//从业者对象


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_info_base;
    }

    /**
     * Copies the object's values into the views. If the watchers are already bound, each setText
     * here also fires them, writing the (trimmed) text back into the same object.
     */
    public void setStaffInfoVO(StaffInfoVO staffInfoVO) {//显示从业者信息
        this.staffInfoVO = staffInfoVO;
        usernameTv.setText(staffInfoVO.getUsername());
        nameEt.setText(staffInfoVO.getName());
        avatarView.setImgUrl(staffInfoVO.getUserImage());

        // A stored certificate number locks the identity fields: the number, name and gender
        // become read-only and the certificate-type row stops responding. bindListener also skips
        // its click listener in this case.
        if (!StringUtils.isEmpty(staffInfoVO.getCertificateNum())) {//禁止修改证件号、姓名和性别
            certificateNumEt.setText(staffInfoVO.getCertificateNum().trim());
            certificateNumEt.setEnabled(false);
            nameEt.setEnabled(false);
            certificateTypeLl.setClickable(false);
            maleRb.setEnabled(false);
            femaleRb.setEnabled(false);
        }

        // Gender codes are "1" for female and "0" for male. Any other value, including null,
        // leaves both buttons in whatever state they already had.
        if ("1".equals(staffInfoVO.getGender())){
            femaleRb.setChecked(true);
            maleRb.setChecked(false);
        }
        if ("0".equals(staffInfoVO.getGender())) {
            femaleRb.setChecked(false);
            maleRb.setChecked(true);
        }
        phoneEt.setText(staffInfoVO.getMobile());
        emailEt.setText(staffInfoVO.getEmail());
        //0-保密-other  1-已婚-marry  2-未婚-unmarry
        if ("2".equals(staffInfoVO.getMaritalStatus())){
            unmarryRb.setChecked(true);
            marryRb.setChecked(false);
            otherRb.setChecked(false);
        } else if ("1".equals(staffInfoVO.getMaritalStatus())){
            unmarryRb.setChecked(false);
            marryRb.setChecked(true);
            otherRb.setChecked(false);
        } else if ("0".equals(staffInfoVO.getMaritalStatus())){
            unmarryRb.setChecked(false);
            marryRb.setChecked(false);
            otherRb.setChecked(true);
        }else {
            unmarryRb.setChecked(false);
            marryRb.setChecked(false);
            otherRb.setChecked(false);
        }


        // Empty values are skipped, so the field keeps its layout text and the object keeps its
        // empty value.
        if (!StringUtils.isEmpty(staffInfoVO.getAddress())) {
            addressEt.setText(staffInfoVO.getAddress().trim());
        }
        if (!StringUtils.isEmpty(staffInfoVO.getNation())) {
            nationEt.setText(staffInfoVO.getNation());
        }
        if (!StringUtils.isEmpty(staffInfoVO.getNativePlace())) {
            nativePlaceEt.setText(staffInfoVO.getNativePlace());
        }
        if (!StringUtils.isEmpty(staffInfoVO.getContactTel())) {
            contactTelEt.setText(staffInfoVO.getContactTel().trim());
        }
    }

    @Override
    public void bindListener() {
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setName(nameEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        avatarView.setUploadListener(uploadVO -> staffInfoVO.setUserImage(uploadVO.getPreview_url()));
        certificateNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setCertificateNum(certificateNumEt.getText().toString().trim());
                // Validation only runs when the type label reads as the resident ID card and the
                // length is 15 or 18. For example, 17 typed digits are stored, but the gender and
                // birthday stay as they were.
                if ("居民身份证".equals(certificateTypeTv.getText().toString()) && (certificateNumEt.getText().toString().length() == 18 || certificateNumEt.getText().toString().length() == 15)) {

                    boolean cardNo = IdCardNumberMethod.checkIdCardNo(certificateNumEt.getText().toString());
                    if (!cardNo) {
                        // An invalid number clears the stored gender and unchecks both buttons.
                        // The previously stored birthday is left in place.
                        staffInfoVO.setGender("");
                        femaleRb.setChecked(false);
                        maleRb.setChecked(false);
                    } else {
                        staffInfoVO.setBirthday(IdCardNumberMethod.getBirthFromIdCard(certificateNumEt.getText().toString()));
                        // The sex code minus one becomes the gender string: a return of 2 gives
                        // "1" (female) and 1 gives "0" (male). This matches the mapping used in
                        // the certificate-type dialog.
                        staffInfoVO.setGender(IdCardNumberMethod.getSexFromIdCard(certificateNumEt.getText().toString()) - 1 + "");
                        birthdayTv.setText(staffInfoVO.getBirthday());
                        // Any derived gender other than "0" checks the female button.
                        if ("0".equals(staffInfoVO.getGender())) {
                            femaleRb.setChecked(false);
                            maleRb.setChecked(true);
                        } else {
                            femaleRb.setChecked(true);
                            maleRb.setChecked(false);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setMobile(phoneEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setEmail(emailEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        birthdayLl.setOnClickListener(this);
        genderRg.setOnCheckedChangeListener(this);
        maritalStatusRg.setOnCheckedChangeListener(this);
        politicsStatusLl.setOnClickListener(this);
        // Registering a click listener makes the row clickable again. So it is registered only
        // when no certificate number exists; otherwise the lock set in setStaffInfoVO would be
        // undone.
        if (StringUtils.isEmpty(staffInfoVO.getCertificateNum())) {
            certificateTypeLl.setOnClickListener(this);
        }
        contactTelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setContactTel(contactTelEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setAddress(addressEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setNation(nationEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nativePlaceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                staffInfoVO.setNativePlace(nativePlaceEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        provinceLl.setOnClickListener(this);
        cityLl.setOnClickListener(this);
        areaLl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // setFilters replaces any filters declared in the layout, so each field ends up with only
        // its EmojiExcludeFilter.
        nameEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(20)});
        phoneEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(20)});
        contactTelEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(20)});
        certificateNumEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});
        nationEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(20)});
        addressEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(50)});
        emailEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(50)});
        nativePlaceEt.setFilters(new InputFilter[]{new EmojiExcludeFilter(30)});

        // The profile object comes from whatever activity the application reports as current. The
        // cast throws ClassCastException if that is not a UserInfoActivity.
        setStaffInfoVO(((UserInfoActivity) AppApplication.getInstance().getCurretActivity()).staffInfoVO);

        //获取政治面貌字典信息
        HashMap map = new HashMap<>();
        // Dictionary requests send a type code. A status other than 1 shows the server message,
        // and network errors are ignored, leaving the list empty.
        map.put("code", "political");
        getDataFromServer(Request.Method.POST, ServerUrl.getDictUrl, map, DictListResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                for (DictVO vo : resp.getData()) {
                    politicsList.add(new SelectItem(vo.getDictCode(), vo.getDictName()));
                    // Only the label is set here. The stored politics code is already on the
                    // object and stays unchanged.
                    if (vo.getDictCode().equals(staffInfoVO.getPoliticsStatus())) {
                        politicsStatusTv.setText(vo.getDictName());
                    }
                }
            }
        }, error -> {
        });

        //获取证件类型字典信息
        HashMap map1 = new HashMap<>();
        map1.put("code", "certType");
        getDataFromServer(Request.Method.POST, ServerUrl.getDictUrl, map1, DictListResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                for (DictVO vo : resp.getData()) {
                    certTypeList.add(new SelectItem(vo.getDictCode(), vo.getDictName()));
                    // The empty check avoids calling equals on a null certificate type.
                    if (!StringUtils.isEmpty(staffInfoVO.getCertificateType()) && staffInfoVO.getCertificateType().equals(vo.getDictCode())) {
                        certificateTypeTv.setText(vo.getDictName());
                    }
                }
                // A profile with no certificate type defaults to the first dictionary entry's id.
                // Only the object changes here, not the label.
                if (StringUtils.isEmpty(staffInfoVO.getCertificateType()) && certTypeList.size() > 0) {
                    staffInfoVO.setCertificateType(certTypeList.get(0).getId());
                }
            }
        }, error -> {
        });

        //获取省
        getProvince();

    }

    //获取省
    private void getProvince() {
        HashMap map = new HashMap<>();
        map.put("pid", "0");
        getDataFromServer(Request.Method.POST, ServerUrl.getRegionUrl, map, SelectItemListResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                provinceList = resp.getData();
                for (SelectItem item : provinceList) {
                    if (item.getCode().equals(staffInfoVO.getProvinceId())) {
                        provinceTv.setText(item.getName());
                        getCity(item.getCode());
                        break;
                    }
                }
            }
        }, error -> {
        });
    }

    /**
     * Replaces cityList with the children of the given region, then continues to getArea only for
     * the city matching the stored city id. When the user switches province, the dialog has
     * already cleared the city id to "", so normally nothing matches and areas wait until a city
     * is picked.
     */
    private void getCity(String id) {
        HashMap map = new HashMap<>();
        map.put("pid", id);
        getDataFromServer(Request.Method.POST, ServerUrl.getRegionUrl, map, SelectItemListResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                cityList = resp.getData();
                for (SelectItem item : cityList) {
                    if (item.getCode().equals(staffInfoVO.getCityId())) {
                        cityTv.setText(item.getName());
                        getArea(item.getCode());
                        break;
                    }
                }
            }
        }, error -> {
        });
    }

    /**
     * The last level of the cascade. It only labels the area matching the stored district id and
     * requests nothing further.
     */
    private void getArea(String id) {
        HashMap map = new HashMap<>();
        map.put("pid", id);
        getDataFromServer(Request.Method.POST, ServerUrl.getRegionUrl, map, SelectItemListResp.class, resp -> {
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
            } else {
                areaList = resp.getData();
                for (SelectItem item : areaList) {
                    if (item.getCode().equals(staffInfoVO.getDistrictId())) {
                        areaTv.setText(item.getName());
                        break;
                    }
                }
            }
        }, error -> {
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.province_ll:
                SelectDialog.newInstance(provinceList, null, position -> {
                    // The comparison must run before setProvinceId. If the id were overwritten
                    // first, it would always match, and the old city and area would never be
                    // cleared or reloaded.
                    if (!provinceList.get(position).getCode().equals(staffInfoVO.getProvinceId())) {//切换了省，城市和区要进行变化
                        cityTv.setText("");
                        areaTv.setText("");
                        staffInfoVO.setCityId("");
                        staffInfoVO.setCityName("");
                        staffInfoVO.setDistrictId("");
                        staffInfoVO.setDistrictName("");
                        // The city request is asynchronous. The new province id set just below is
                        // stored before the response is handled.
                        getCity(provinceList.get(position).getCode());
                    }
                    staffInfoVO.setProvinceId(provinceList.get(position).getCode());
                    staffInfoVO.setProvinceName(provinceList.get(position).getName());
                    provinceTv.setText(provinceList.get(position).getName());
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.city_ll:
                SelectDialog.newInstance(cityList, null, position -> {
                    // As with the province, the check precedes setCityId, so picking the same city
                    // keeps the chosen area and skips a reload.
                    if (!cityList.get(position).getCode().equals(staffInfoVO.getCityId())) {//切换了城市，区要进行变化
                        areaTv.setText("");
                        staffInfoVO.setDistrictId("");
                        staffInfoVO.setDistrictName("");
                        getArea(cityList.get(position).getCode());
                    }
                    staffInfoVO.setCityId(cityList.get(position).getCode());
                    staffInfoVO.setCityName(cityList.get(position).getName());
                    cityTv.setText(cityList.get(position).getName());
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.area_ll:
                SelectDialog.newInstance(areaList, null, position -> {
                    staffInfoVO.setDistrictId(areaList.get(position).getCode());
                    staffInfoVO.setDistrictName(areaList.get(position).getName());
                    areaTv.setText(areaList.get(position).getName());
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.birthday_ll:
                // The picker uses yyyy-MM-dd dates bounded from 1970-01-01 to today, and starts on
                // the stored birthday or on nothing if there is none.
                DateSelectDialog.newInstance(StringUtils.isEmpty(staffInfoVO.getBirthday()) ? "" : staffInfoVO.getBirthday().trim(), "1970-01-01", DateUtil.getCurrentDateString("yyyy-MM-dd"), "yyyy-MM-dd", "", date -> {
                    staffInfoVO.setBirthday(date);
                    birthdayTv.setText(date);
                    // Switches the label to the normal text colour once a real date has been
                    // chosen.
                    birthdayTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.politics_status_ll:
                SelectDialog.newInstance(politicsList, null, position -> {
                    staffInfoVO.setPoliticsStatus(politicsList.get(position).getId());
                    politicsStatusTv.setText(politicsList.get(position).getName());
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.certificate_type_ll://证件类型
                SelectDialog.newInstance(certTypeList, null, position -> {
                    staffInfoVO.setCertificateType(certTypeList.get(position).getId());
                    certificateTypeTv.setText(certTypeList.get(position).getName());
                    // Certificate type "1" is treated as the ID card: manual gender choice is
                    // disabled and the gender is derived from the number. The typing watcher
                    // identifies this type by its label text instead.
                    maleRb.setEnabled(!"1".equals(staffInfoVO.getCertificateType()));
                    femaleRb.setEnabled(!"1".equals(staffInfoVO.getCertificateType()));
                    if ("1".equals(staffInfoVO.getCertificateType())) {

                        // An invalid number only unchecks the buttons here. The stored gender is
                        // kept, unlike in the typing watcher, which clears it.
                        boolean cardNo = IdCardNumberMethod.checkIdCardNo(staffInfoVO.getCertificateNum());
                        if (!cardNo) {
                            femaleRb.setChecked(false);
                            maleRb.setChecked(false);
                        } else {
                            // Sex code 2 maps to "1" (female); any other code from a valid number
                            // maps to "0" (male).
                            staffInfoVO.setGender(IdCardNumberMethod.getSexFromIdCard(staffInfoVO.getCertificateNum()) == 2 ? "1" : "0");
                            if ("1".equals(staffInfoVO.getGender())) {
                                femaleRb.setChecked(true);
                                maleRb.setChecked(false);
                            }
                            if ("0".equals(staffInfoVO.getGender())) {
                                femaleRb.setChecked(false);
                                maleRb.setChecked(true);
                            }
                        }
                    }
                }).show(mContext.getSupportFragmentManager());
                break;

        }
    }


    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.male_rb://男0
                staffInfoVO.setGender("0");
                break;
            case R.id.female_rb://女1
                staffInfoVO.setGender("1");
                break;
            case R.id.unmarry_rb://2-未婚-unmarry
                staffInfoVO.setMaritalStatus("2");
                break;
            case R.id.marry_rb://1-已婚-marry
                staffInfoVO.setMaritalStatus("1");
                break;
            case R.id.other_rb://0-保密-other
                staffInfoVO.setMaritalStatus("0");
                break;
            case R.id.politics_status_ll:
                //政治面貌
                SelectDialog.newInstance(politicsList, null, position -> {
                    politicsStatusTv.setText(politicsList.get(position).getName());
                    staffInfoVO.setPoliticsStatus(politicsList.get(position).getId());
                }).show(mContext.getSupportFragmentManager());
                break;
        }
    }
}
