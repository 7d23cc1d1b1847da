/*
 * Edits a store-tour record's cost amounts and a set of on/off options, writing user edits
 * straight into the TourVO it gets from the host StoreTourEditActivity. Text watchers parse each
 * amount field into a BigDecimal, or the ride count into an int, on every text change. Switch
 * listeners store a 1/0 flag and show or hide the matching detail section. Radio groups route
 * through onCheckedChanged into per-option 1/0 flags. setInfo works the other way, filling the
 * views from a record and adopting that record as the target for later edits.
 */
package com.galbevel.opo.ui.tour;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.TourVO;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.utils.StringUtils;
import com.jackwang.ioscheck.IOSSwitchButton;

import java.math.BigDecimal;

/**
 * The fragment registers itself as the listener for all eight MyRadioGroup instances, so one
 * callback has to tell the options apart by checked id alone.
 */
public class StoreTourInfoFragment extends BaseFragment implements MyRadioGroup.OnCheckedChangeListener {


    @BindView(R.id.zujin_amonut_et)
    EditText zujinAmonutEt;
    @BindView(R.id.renli_amount_et)
    EditText renliAmountEt;
    @BindView(R.id.wuye_amount_et)
    EditText wuyeAmountEt;
    @BindView(R.id.zhejiu_amount_et)
    EditText zhejiuAmountEt;
    @BindView(R.id.other_amount_et)
    EditText otherAmountEt;
    /**
     * Each IOSSwitchButton pairs with the LinearLayout declared after it; the switch's state
     * decides whether that layout is visible.
     */
    @BindView(R.id.daogou_sb)
    IOSSwitchButton daogouSb;
    @BindView(R.id.daogou_ll)
    LinearLayout daogouLl;
    @BindView(R.id.no_daogou_rb)
    RadioButton noDaogouRb;
    @BindView(R.id.daogou_rb)
    RadioButton daogouRb;
    @BindView(R.id.daogou_rg)
    MyRadioGroup daogouRg;
    @BindView(R.id.daogou_newgoods_off_rb)
    RadioButton daogouNewgoodsOffRb;
    @BindView(R.id.daogou_newgoods_on_rb)
    RadioButton daogouNewgoodsOnRb;
    @BindView(R.id.daogou_newgoods_rg)
    MyRadioGroup daogouNewgoodsRg;
    @BindView(R.id.daogou_order_off_rb)
    RadioButton daogouOrderOffRb;
    @BindView(R.id.daogou_order_on_rb)
    RadioButton daogouOrderOnRb;
    @BindView(R.id.daogou_order_rg)
    MyRadioGroup daogouOrderRg;
    @BindView(R.id.guide_sb)
    IOSSwitchButton guideSb;
    @BindView(R.id.guide_ll)
    LinearLayout guideLl;
    @BindView(R.id.guide_customer_on_rb)
    RadioButton guideCustomerOnRb;
    @BindView(R.id.guide_customer_off_rb)
    RadioButton guideCustomerOffRb;
    @BindView(R.id.guide_customer_rg)
    MyRadioGroup guideCustomerRg;
    @BindView(R.id.guide_newgoods_off_rb)
    RadioButton guideNewgoodsOffRb;
    @BindView(R.id.guide_newgoods_on_rb)
    RadioButton guideNewgoodsOnRb;
    @BindView(R.id.guide_newgoods_rg)
    MyRadioGroup guideNewgoodsRg;
    @BindView(R.id.zaibo_sb)
    IOSSwitchButton zaiboSb;
    @BindView(R.id.zaibo_ll)
    LinearLayout zaiboLl;
    @BindView(R.id.zaibo_on_rb)
    RadioButton zaiboOnRb;
    @BindView(R.id.zaibo_off_rb)
    RadioButton zaiboOffRb;
    @BindView(R.id.zaibo_rg)
    MyRadioGroup zaiboRg;
    @BindView(R.id.qrcode_price_sb)
    IOSSwitchButton qrcodePriceSb;
    @BindView(R.id.qrcode_ll)
    LinearLayout qrcodeLl;
    @BindView(R.id.qrcode_price_on_rb)
    RadioButton qrcodePriceOnRb;
    @BindView(R.id.qrcode_price_off_rb)
    RadioButton qrcodePriceOffRb;
    @BindView(R.id.qrcode_price_rg)
    MyRadioGroup qrcodePriceRg;
    @BindView(R.id.qixingtai_sb)
    IOSSwitchButton qixingtaiSb;
    @BindView(R.id.qixingtai_ll)
    LinearLayout qixingtaiLl;
    @BindView(R.id.qixingtai_on_rb)
    RadioButton qixingtaiOnRb;
    @BindView(R.id.qixingtai_off_rb)
    RadioButton qixingtaiOffRb;
    @BindView(R.id.qixingtai_num_et)
    EditText qixingtaiNumEt;
    @BindView(R.id.qixingtai_rg)
    MyRadioGroup qixingtaiRg;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;


    /**
     * Shared with the host activity and replaced by setInfo. Every listener reads this field at
     * the moment it fires rather than capturing a value, so edits go to whichever record was
     * assigned last.
     */
    private TourVO tourVO;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tour_store_info;
    }

    @Override
    public void initData() {
        // The cast requires the fragment to be hosted by StoreTourEditActivity; any other host
        // throws ClassCastException here.
        tourVO = ((StoreTourEditActivity) getActivity()).getTourVO();
    }

    @Override
    public void bindListener() {
        // All eight groups feed the same onCheckedChanged, which maps the checked button id to a
        // single flag on tourVO.
        daogouRg.setOnCheckedChangeListener(this);
        daogouNewgoodsRg.setOnCheckedChangeListener(this);
        daogouOrderRg.setOnCheckedChangeListener(this);
        guideCustomerRg.setOnCheckedChangeListener(this);
        guideNewgoodsRg.setOnCheckedChangeListener(this);
        zaiboRg.setOnCheckedChangeListener(this);
        qrcodePriceRg.setOnCheckedChangeListener(this);
        qixingtaiRg.setOnCheckedChangeListener(this);

        // Rent is recomputed from the whole field on each change rather than from the changed
        // range, so the start, before and count arguments are not needed.
        zujinAmonutEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(zujinAmonutEt.getText().toString().trim()) || ".".equals(zujinAmonutEt.getText().toString().trim())) {
                    // Clearing the field, or a lone decimal point, stores zero, so the amount is
                    // never left null once the user has edited it.
                    tourVO.setRent(BigDecimal.ZERO);
                    return;
                }
                // The trimmed text is parsed as typed; the field admits only digits and one
                // point. Blank text or a lone point is handled above and stored as zero, never
                // null.
                tourVO.setRent(new BigDecimal(zujinAmonutEt.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same pattern as the rent watcher: trimmed blank text or a lone "." stores zero, anything
        // else is parsed into the manpower amount.
        renliAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(renliAmountEt.getText().toString().trim()) || ".".equals(renliAmountEt.getText().toString().trim())) {
                    tourVO.setManpower(BigDecimal.ZERO);
                    return;
                }
                tourVO.setManpower(new BigDecimal(renliAmountEt.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same parse-or-zero rule, stored through setLive.
        wuyeAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(wuyeAmountEt.getText().toString().trim()) || ".".equals(wuyeAmountEt.getText().toString().trim())) {
                    tourVO.setLive(BigDecimal.ZERO);
                    return;
                }
                tourVO.setLive(new BigDecimal(wuyeAmountEt.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same parse-or-zero rule, stored as the depreciation amount.
        zhejiuAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(zhejiuAmountEt.getText().toString().trim()) || ".".equals(zhejiuAmountEt.getText().toString().trim())) {
                    tourVO.setDepreciation(BigDecimal.ZERO);
                    return;
                }
                tourVO.setDepreciation(new BigDecimal(zhejiuAmountEt.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same parse-or-zero rule, stored as the other-costs amount.
        otherAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(otherAmountEt.getText().toString().trim()) || ".".equals(otherAmountEt.getText().toString().trim())) {
                    tourVO.setOther(BigDecimal.ZERO);
                    return;
                }
                tourVO.setOther(new BigDecimal(otherAmountEt.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The ride count is an integer, so unlike the amount watchers there is no lone-point case,
        // and the text is rewritten to match the parsed value.
        qixingtaiNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank input stores 0 but leaves the field blank. The rewrite below runs only
                // after a successful parse.
                if (StringUtils.isEmpty(qixingtaiNumEt.getText().toString().trim())) {
                    tourVO.setRide_num(0);
                    return;
                }
                // Integer.parseInt accepts leading zeros, so "007" is stored as 7 before the text
                // comparison.
                tourVO.setRide_num(Integer.parseInt(qixingtaiNumEt.getText().toString().trim()));
                // Normalise the text (e.g. drop leading zeros) to the parsed value
                if (!qixingtaiNumEt.getText().toString().equals(tourVO.getRide_num() + "")) {
                    // Calling setText inside onTextChanged re-enters this watcher. On the second
                    // pass the text "7" equals "7", so the comparison stops the recursion after
                    // one rewrite.
                    qixingtaiNumEt.setText(tourVO.getRide_num() + "");
                    // setText resets the cursor, so it is moved to the end to let typing continue
                    // after the rewritten digits.
                    qixingtaiNumEt.setSelection(qixingtaiNumEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The flag is stored as 1 or 0, and the section holding the switch's sub-options is shown
        // only while the switch is on. The next four switches follow the same rule for their own
        // flags.
        daogouSb.setSwitchListener(checked -> {
            tourVO.setIs_yugou(checked ? 1 : 0);
            daogouLl.setVisibility(checked ? View.VISIBLE : View.GONE);
        });
        guideSb.setSwitchListener(checked -> {
                    tourVO.setIs_elf(checked ? 1 : 0);
                    guideLl.setVisibility(checked ? View.VISIBLE : View.GONE);
                }
        );
        zaiboSb.setSwitchListener(checked -> {
                    tourVO.setIs_player(checked ? 1 : 0);
                    zaiboLl.setVisibility(checked ? View.VISIBLE : View.GONE);
                }
        );
        qrcodePriceSb.setSwitchListener(checked -> {
                    tourVO.setIs_qrcode(checked ? 1 : 0);
                    qrcodeLl.setVisibility(checked ? View.VISIBLE : View.GONE);
                }
        );
        qixingtaiSb.setSwitchListener(checked -> {
                    tourVO.setIs_cycling(checked ? 1 : 0);
                    qixingtaiLl.setVisibility(checked ? View.VISIBLE : View.GONE);
                }
        );
        // Hide the soft keyboard when the scroll view is touched
        scrollView.setOnTouchListener((view, event) -> {
            // Without a focused view there is no window token to pass, so the touch is left alone.
            if (mContext.getCurrentFocus() == null) {
                return false;
            }
            // mContext is used as an activity here, since the focused view is looked up through
            // getCurrentFocus.
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) return false;
            inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
            // Every path returns false so the ScrollView still receives the touch and scrolls
            // normally.
            return false;
        });
    }

    /**
     * Fills the views from the given record and makes it the record that later edits update.
     */
    public void setInfo(TourVO tourVO) {
        // The field is assigned before any setText call because setText fires the text watchers,
        // and they write parsed values back into this.tourVO. Assigning it first means those
        // echoes land on the new record. For example, rent 12.50 is shown as "12.50" and stored
        // back as 12.50.
        this.tourVO = tourVO;
        // Null amounts leave the field's current text untouched rather than writing "null" or
        // zero.
        if (tourVO.getRent() != null) {
            zujinAmonutEt.setText(tourVO.getRent().toString() + "");
        }
        if (tourVO.getManpower() != null) {
            renliAmountEt.setText(tourVO.getManpower().toString() + "");
        }
        if (tourVO.getLive() != null) {
            wuyeAmountEt.setText(tourVO.getLive().toString() + "");
        }
        if (tourVO.getDepreciation() != null) {
            zhejiuAmountEt.setText(tourVO.getDepreciation().toString() + "");
        }
        if (tourVO.getOther() != null) {
            otherAmountEt.setText(tourVO.getOther().toString() + "");
        }
        // Flags are compared through their string form, so a null flag gives "null" and matches
        // neither "0" nor "1". The switch's click handler is invoked only when the flag is exactly
        // 0.
        if ("0".equals(tourVO.getIs_yugou() + "")) {
            daogouSb.onClick(null);
        }
        // Visibility is set directly from the flag as well, so the section ends up hidden for both
        // 0 and null, and shown only for 1.
        daogouLl.setVisibility("1".equals(tourVO.getIs_yugou() + "") ? View.VISIBLE : View.GONE);
        // Each option pair is set from one flag: "on" is checked for 1 and "off" for 0. With a
        // null flag neither button is checked.
        daogouRb.setChecked("1".equals(tourVO.getIs_use_yugou() + ""));
        noDaogouRb.setChecked("0".equals(tourVO.getIs_use_yugou() + ""));
        daogouNewgoodsOnRb.setChecked("1".equals(tourVO.getIs_new_yugou() + ""));
        daogouNewgoodsOffRb.setChecked("0".equals(tourVO.getIs_new_yugou() + ""));
        daogouOrderOnRb.setChecked("1".equals(tourVO.getIs_order_yugou() + ""));
        daogouOrderOffRb.setChecked("0".equals(tourVO.getIs_order_yugou() + ""));
        if ("0".equals(tourVO.getIs_elf() + "")) {
            guideSb.onClick(null);
        }
        guideLl.setVisibility("1".equals(tourVO.getIs_elf() + "") ? View.VISIBLE : View.GONE);
        guideCustomerOnRb.setChecked("1".equals(tourVO.getIs_user_elf() + ""));
        guideCustomerOffRb.setChecked("0".equals(tourVO.getIs_user_elf() + ""));
        guideNewgoodsOnRb.setChecked("1".equals(tourVO.getIs_new_elf() + ""));
        guideNewgoodsOffRb.setChecked("0".equals(tourVO.getIs_new_elf() + ""));
        if ("0".equals(tourVO.getIs_player() + "")) {
            zaiboSb.onClick(null);
        }
        zaiboLl.setVisibility("1".equals(tourVO.getIs_player() + "") ? View.VISIBLE : View.GONE);
        zaiboOnRb.setChecked("1".equals(tourVO.getIs_use_player() + ""));
        zaiboOffRb.setChecked("0".equals(tourVO.getIs_use_player() + ""));
        // The qrcode section's visibility and radio buttons are set further down, after the
        // cycling section, but follow the same rules as the other sections.
        if ("0".equals(tourVO.getIs_qrcode() + "")) {
            qrcodePriceSb.onClick(null);
        }
        // Same click-when-zero handling for the cycling switch.
        if ("0".equals(tourVO.getIs_cycling() + "")) {
            qixingtaiSb.onClick(null);
        }
        qixingtaiLl.setVisibility("1".equals(tourVO.getIs_cycling() + "") ? View.VISIBLE : View.GONE);
        qixingtaiOnRb.setChecked("1".equals(tourVO.getIs_self_brand() + ""));
        qixingtaiOffRb.setChecked("0".equals(tourVO.getIs_self_brand() + ""));
        // A null ride count leaves the field as it is. Otherwise setText triggers the ride
        // watcher, which stores the same number back.
        if (tourVO.getRide_num() != null) {
            qixingtaiNumEt.setText(tourVO.getRide_num() + "");
        }
        // The qrcode section is shown only for flag 1, matching the other sections.
        qrcodeLl.setVisibility("1".equals(tourVO.getIs_qrcode() + "") ? View.VISIBLE : View.GONE);
        qrcodePriceOnRb.setChecked("1".equals(tourVO.getIs_exact_qrcode() + ""));
        qrcodePriceOffRb.setChecked("0".equals(tourVO.getIs_exact_qrcode() + ""));
    }

    /**
     * The group argument is not consulted because every button id across the eight groups is
     * distinct. Each "on" id stores 1 and each "off" id stores 0 in the one flag it controls.
     */
    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Ids not listed here, such as a checked id of -1, fall through without changing tourVO.
        switch (checkedId) {
            case R.id.no_daogou_rb:
                tourVO.setIs_use_yugou(0);
                break;
            case R.id.daogou_rb:
                tourVO.setIs_use_yugou(1);
                break;
            case R.id.daogou_order_on_rb:
                tourVO.setIs_order_yugou(1);
                break;
            case R.id.guide_customer_on_rb:
                tourVO.setIs_user_elf(1);
                break;
            case R.id.daogou_order_off_rb:
                tourVO.setIs_order_yugou(0);
                break;
            case R.id.guide_customer_off_rb:
                tourVO.setIs_user_elf(0);
                break;
            case R.id.daogou_newgoods_off_rb:
                tourVO.setIs_new_yugou(0);
                break;
            case R.id.daogou_newgoods_on_rb:
                tourVO.setIs_new_yugou(1);
                break;
            case R.id.guide_newgoods_off_rb:
                tourVO.setIs_new_elf(0);
                break;
            case R.id.guide_newgoods_on_rb:
                tourVO.setIs_new_elf(1);
                break;
            case R.id.zaibo_off_rb:
                tourVO.setIs_use_player(0);
                break;
            case R.id.zaibo_on_rb:
                tourVO.setIs_use_player(1);
                break;
            case R.id.qrcode_price_off_rb:
                tourVO.setIs_exact_qrcode(0);
                break;
            case R.id.qrcode_price_on_rb:
                tourVO.setIs_exact_qrcode(1);
                break;
            case R.id.qixingtai_off_rb:
                tourVO.setIs_self_brand(0);
                break;
            case R.id.qixingtai_on_rb:
                tourVO.setIs_self_brand(1);
                break;
        }
    }

}
