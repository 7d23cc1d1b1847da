/*
 * Binds the widgets of a user-information form layout to fields of a UserinfoBaseFragment and
 * later clears them. The constructor looks up each view by resource id under a root view and
 * assigns it, cast to the expected widget class, to the matching fragment field. unbind sets every
 * one of those fields back to null. The layout must already be inflated when the binding is
 * constructed, and unbind may run only once per instance.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;
import com.galbevel.opo.ui.view.MyRadioGroup;
import com.galbevel.opo.ui.view.UploadPicView;

public class UserinfoBaseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private UserinfoBaseFragment target;

  /**
   * source must be a root view that contains every id listed below. Each lookup throws if its id
   * is missing or the view is not of the requested class, and the quoted field text names the
   * culprit in that error. Fields are assigned in order, so a failure partway leaves the earlier
   * fields set and the later ones untouched.
   */
  public UserinfoBaseFragment_ViewBinding(UserinfoBaseFragment target, View source) {
    this.target = target;

    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", UploadPicView.class);
    target.certificateTypeTv = Utils.findRequiredViewAsType(source, R.id.certificate_type_tv, "field 'certificateTypeTv'", TextView.class);
    target.certificateTypeLl = Utils.findRequiredViewAsType(source, R.id.certificate_type_ll, "field 'certificateTypeLl'", LinearLayout.class);
    target.certificateNumEt = Utils.findRequiredViewAsType(source, R.id.certificate_num_et, "field 'certificateNumEt'", EditText.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    target.maleRb = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'maleRb'", RadioButton.class);
    target.femaleRb = Utils.findRequiredViewAsType(source, R.id.female_rb, "field 'femaleRb'", RadioButton.class);
    // Bound as MyRadioGroup, so the view at this id must be that class or a subclass, not a plain
    // RadioGroup.
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", MyRadioGroup.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    target.unmarryRb = Utils.findRequiredViewAsType(source, R.id.unmarry_rb, "field 'unmarryRb'", RadioButton.class);
    target.marryRb = Utils.findRequiredViewAsType(source, R.id.marry_rb, "field 'marryRb'", RadioButton.class);
    target.otherRb = Utils.findRequiredViewAsType(source, R.id.other_rb, "field 'otherRb'", RadioButton.class);
    // Same rule as the gender group: the marital-status group must be a MyRadioGroup or the lookup
    // fails.
    target.maritalStatusRg = Utils.findRequiredViewAsType(source, R.id.marital_status_rg, "field 'maritalStatusRg'", MyRadioGroup.class);
    target.politicsStatusTv = Utils.findRequiredViewAsType(source, R.id.politics_status_tv, "field 'politicsStatusTv'", TextView.class);
    target.politicsStatusLl = Utils.findRequiredViewAsType(source, R.id.politics_status_ll, "field 'politicsStatusLl'", LinearLayout.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.nationEt = Utils.findRequiredViewAsType(source, R.id.nation_et, "field 'nationEt'", EditText.class);
    target.nativePlaceEt = Utils.findRequiredViewAsType(source, R.id.native_place_et, "field 'nativePlaceEt'", EditText.class);
    target.contactTelEt = Utils.findRequiredViewAsType(source, R.id.contact_tel_et, "field 'contactTelEt'", EditText.class);
    target.birthdayLl = Utils.findRequiredViewAsType(source, R.id.birthday_ll, "field 'birthdayLl'", LinearLayout.class);
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.province_tv, "field 'provinceTv'", TextView.class);
    target.provinceLl = Utils.findRequiredViewAsType(source, R.id.province_ll, "field 'provinceLl'", LinearLayout.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.cityLl = Utils.findRequiredViewAsType(source, R.id.city_ll, "field 'cityLl'", LinearLayout.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.areaLl = Utils.findRequiredViewAsType(source, R.id.area_ll, "field 'areaLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fragment's fields can still be cleared after this.target is set to
    // null below.
    UserinfoBaseFragment target = this.target;
    // A second call fails loudly instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding instance cannot clear or rebind the fragment
    // again.
    this.target = null;

    // Nulling the view fields drops the fragment's references to the old view tree while the
    // fragment object itself may live on. Any fragment code that reads these fields after unbind
    // gets null.
    target.usernameTv = null;
    target.nameEt = null;
    target.avatarView = null;
    target.certificateTypeTv = null;
    target.certificateTypeLl = null;
    target.certificateNumEt = null;
    target.birthdayTv = null;
    target.maleRb = null;
    target.femaleRb = null;
    target.genderRg = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.unmarryRb = null;
    target.marryRb = null;
    target.otherRb = null;
    target.maritalStatusRg = null;
    target.politicsStatusTv = null;
    target.politicsStatusLl = null;
    target.addressEt = null;
    target.nationEt = null;
    target.nativePlaceEt = null;
    target.contactTelEt = null;
    target.birthdayLl = null;
    target.provinceTv = null;
    target.provinceLl = null;
    target.cityTv = null;
    target.cityLl = null;
    target.areaTv = null;
    // Last of the fields set in the constructor. A field added there needs a matching null here,
    // or its view stays referenced after unbind.
    target.areaLl = null;
  }
}
