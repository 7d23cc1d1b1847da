/*
 * Binds the views of a StoreTourInfoFragment layout to the fragment's fields, and later releases
 * them. The constructor looks up each view by resource id under the given root view and casts it
 * to the field's declared type. The fragment can therefore use those fields only after this object
 * has been built with its inflated view. unbind clears every field the constructor set and may run
 * only once, so the fragment must not read the fields afterwards.
 */
package com.galbevel.opo.ui.tour;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.jackwang.ioscheck.IOSSwitchButton;

/**
 * Implements ButterKnife's Unbinder, so whoever builds this object keeps it and calls unbind when
 * the fragment's view is discarded.
 */
public class StoreTourInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null is how a later unbind call knows the
   * bindings were already cleared.
   */
  private StoreTourInfoFragment target;

  /**
   * source must be the root of the inflated fragment layout, because every lookup searches only
   * below it. If an id is missing or its view has another class, findRequiredViewAsType throws,
   * and the quoted field name in its message shows which field failed. In that case no later field
   * is assigned.
   */
  public StoreTourInfoFragment_ViewBinding(StoreTourInfoFragment target, View source) {
    this.target = target;

    // The five amount EditTexts come first. Each lookup uses its own id, so the order of these
    // statements does not change the result.
    target.zujinAmonutEt = Utils.findRequiredViewAsType(source, R.id.zujin_amonut_et, "field 'zujinAmonutEt'", EditText.class);
    target.renliAmountEt = Utils.findRequiredViewAsType(source, R.id.renli_amount_et, "field 'renliAmountEt'", EditText.class);
    target.wuyeAmountEt = Utils.findRequiredViewAsType(source, R.id.wuye_amount_et, "field 'wuyeAmountEt'", EditText.class);
    target.zhejiuAmountEt = Utils.findRequiredViewAsType(source, R.id.zhejiu_amount_et, "field 'zhejiuAmountEt'", EditText.class);
    target.otherAmountEt = Utils.findRequiredViewAsType(source, R.id.other_amount_et, "field 'otherAmountEt'", EditText.class);
    // From here the layout repeats one shape per option: an IOSSwitchButton, radio buttons, and
    // the MyRadioGroup that holds them, each found by its own id.
    target.daogouSb = Utils.findRequiredViewAsType(source, R.id.daogou_sb, "field 'daogouSb'", IOSSwitchButton.class);
    target.daogouRb = Utils.findRequiredViewAsType(source, R.id.daogou_rb, "field 'daogouRb'", RadioButton.class);
    target.noDaogouRb = Utils.findRequiredViewAsType(source, R.id.no_daogou_rb, "field 'noDaogouRb'", RadioButton.class);
    target.daogouRg = Utils.findRequiredViewAsType(source, R.id.daogou_rg, "field 'daogouRg'", MyRadioGroup.class);
    target.daogouNewgoodsOnRb = Utils.findRequiredViewAsType(source, R.id.daogou_newgoods_on_rb, "field 'daogouNewgoodsOnRb'", RadioButton.class);
    target.daogouNewgoodsOffRb = Utils.findRequiredViewAsType(source, R.id.daogou_newgoods_off_rb, "field 'daogouNewgoodsOffRb'", RadioButton.class);
    target.daogouNewgoodsRg = Utils.findRequiredViewAsType(source, R.id.daogou_newgoods_rg, "field 'daogouNewgoodsRg'", MyRadioGroup.class);
    target.daogouOrderOnRb = Utils.findRequiredViewAsType(source, R.id.daogou_order_on_rb, "field 'daogouOrderOnRb'", RadioButton.class);
    target.daogouOrderOffRb = Utils.findRequiredViewAsType(source, R.id.daogou_order_off_rb, "field 'daogouOrderOffRb'", RadioButton.class);
    target.daogouOrderRg = Utils.findRequiredViewAsType(source, R.id.daogou_order_rg, "field 'daogouOrderRg'", MyRadioGroup.class);
    // The guide block binds one switch and two radio-button pairs, each pair with its own
    // MyRadioGroup.
    target.guideSb = Utils.findRequiredViewAsType(source, R.id.guide_sb, "field 'guideSb'", IOSSwitchButton.class);
    target.guideCustomerOnRb = Utils.findRequiredViewAsType(source, R.id.guide_customer_on_rb, "field 'guideCustomerOnRb'", RadioButton.class);
    target.guideCustomerOffRb = Utils.findRequiredViewAsType(source, R.id.guide_customer_off_rb, "field 'guideCustomerOffRb'", RadioButton.class);
    target.guideCustomerRg = Utils.findRequiredViewAsType(source, R.id.guide_customer_rg, "field 'guideCustomerRg'", MyRadioGroup.class);
    target.guideNewgoodsOnRb = Utils.findRequiredViewAsType(source, R.id.guide_newgoods_on_rb, "field 'guideNewgoodsOnRb'", RadioButton.class);
    target.guideNewgoodsOffRb = Utils.findRequiredViewAsType(source, R.id.guide_newgoods_off_rb, "field 'guideNewgoodsOffRb'", RadioButton.class);
    target.guideNewgoodsRg = Utils.findRequiredViewAsType(source, R.id.guide_newgoods_rg, "field 'guideNewgoodsRg'", MyRadioGroup.class);
    // The zaibo and qrcodePrice blocks each bind a switch, an on and off radio button, and their
    // group.
    target.zaiboSb = Utils.findRequiredViewAsType(source, R.id.zaibo_sb, "field 'zaiboSb'", IOSSwitchButton.class);
    target.zaiboOnRb = Utils.findRequiredViewAsType(source, R.id.zaibo_on_rb, "field 'zaiboOnRb'", RadioButton.class);
    target.zaiboOffRb = Utils.findRequiredViewAsType(source, R.id.zaibo_off_rb, "field 'zaiboOffRb'", RadioButton.class);
    target.zaiboRg = Utils.findRequiredViewAsType(source, R.id.zaibo_rg, "field 'zaiboRg'", MyRadioGroup.class);
    target.qrcodePriceSb = Utils.findRequiredViewAsType(source, R.id.qrcode_price_sb, "field 'qrcodePriceSb'", IOSSwitchButton.class);
    target.qrcodePriceOnRb = Utils.findRequiredViewAsType(source, R.id.qrcode_price_on_rb, "field 'qrcodePriceOnRb'", RadioButton.class);
    target.qrcodePriceOffRb = Utils.findRequiredViewAsType(source, R.id.qrcode_price_off_rb, "field 'qrcodePriceOffRb'", RadioButton.class);
    target.qrcodePriceRg = Utils.findRequiredViewAsType(source, R.id.qrcode_price_rg, "field 'qrcodePriceRg'", MyRadioGroup.class);
    // The ScrollView and the LinearLayout containers of the earlier blocks are bound after all the
    // blocks' controls. Their ids are separate from those of the controls they hold.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.daogouLl = Utils.findRequiredViewAsType(source, R.id.daogou_ll, "field 'daogouLl'", LinearLayout.class);
    target.guideLl = Utils.findRequiredViewAsType(source, R.id.guide_ll, "field 'guideLl'", LinearLayout.class);
    target.zaiboLl = Utils.findRequiredViewAsType(source, R.id.zaibo_ll, "field 'zaiboLl'", LinearLayout.class);
    target.qrcodeLl = Utils.findRequiredViewAsType(source, R.id.qrcode_ll, "field 'qrcodeLl'", LinearLayout.class);
    // The qixingtai block follows the same switch and radio shape, and adds an EditText and its
    // own container.
    target.qixingtaiSb = Utils.findRequiredViewAsType(source, R.id.qixingtai_sb, "field 'qixingtaiSb'", IOSSwitchButton.class);
    target.qixingtaiOnRb = Utils.findRequiredViewAsType(source, R.id.qixingtai_on_rb, "field 'qixingtaiOnRb'", RadioButton.class);
    target.qixingtaiOffRb = Utils.findRequiredViewAsType(source, R.id.qixingtai_off_rb, "field 'qixingtaiOffRb'", RadioButton.class);
    target.qixingtaiRg = Utils.findRequiredViewAsType(source, R.id.qixingtai_rg, "field 'qixingtaiRg'", MyRadioGroup.class);
    target.qixingtaiNumEt = Utils.findRequiredViewAsType(source, R.id.qixingtai_num_et, "field 'qixingtaiNumEt'", EditText.class);
    target.qixingtaiLl = Utils.findRequiredViewAsType(source, R.id.qixingtai_ll, "field 'qixingtaiLl'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to the discarded views by setting each bound field to null.
   */
  @Override
  public void unbind() {
    StoreTourInfoFragment target = this.target;
    // A second call throws instead of passing silently, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder forgets the fragment first; the local copy taken above is what the field clears
    // below write through.
    this.target = null;

    // Each field assigned in the constructor is reset here in the same order. A view added to the
    // constructor needs a matching line here, or the fragment keeps holding it after unbind.
    target.zujinAmonutEt = null;
    target.renliAmountEt = null;
    target.wuyeAmountEt = null;
    target.zhejiuAmountEt = null;
    target.otherAmountEt = null;
    target.daogouSb = null;
    target.daogouRb = null;
    target.noDaogouRb = null;
    target.daogouRg = null;
    target.daogouNewgoodsOnRb = null;
    target.daogouNewgoodsOffRb = null;
    target.daogouNewgoodsRg = null;
    target.daogouOrderOnRb = null;
    target.daogouOrderOffRb = null;
    target.daogouOrderRg = null;
    target.guideSb = null;
    target.guideCustomerOnRb = null;
    target.guideCustomerOffRb = null;
    target.guideCustomerRg = null;
    target.guideNewgoodsOnRb = null;
    target.guideNewgoodsOffRb = null;
    target.guideNewgoodsRg = null;
    target.zaiboSb = null;
    target.zaiboOnRb = null;
    target.zaiboOffRb = null;
    target.zaiboRg = null;
    target.qrcodePriceSb = null;
    target.qrcodePriceOnRb = null;
    target.qrcodePriceOffRb = null;
    target.qrcodePriceRg = null;
    target.scrollView = null;
    target.daogouLl = null;
    target.guideLl = null;
    target.zaiboLl = null;
    target.qrcodeLl = null;
    target.qixingtaiSb = null;
    target.qixingtaiOnRb = null;
    target.qixingtaiOffRb = null;
    target.qixingtaiRg = null;
    target.qixingtaiNumEt = null;
    target.qixingtaiLl = null;
  }
}
