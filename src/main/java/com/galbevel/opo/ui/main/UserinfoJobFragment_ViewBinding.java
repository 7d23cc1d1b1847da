/*
 * Binds the sixteen annotated views of UserinfoJobFragment by id from the given root view, and
 * releases them on unbind. Each field is assigned through Butter Knife's findRequiredViewAsType,
 * which fails with the quoted field name if the view is missing or of the wrong type. unbind
 * clears target before nulling the fields, so a second call throws IllegalStateException instead
 * of running twice. After that, the fragment holds no view references.
 */
package com.galbevel.opo.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevel.opo.R;

public class UserinfoJobFragment_ViewBinding implements Unbinder {
  private UserinfoJobFragment target;

  /**
   * The root passed here must contain every listed id, because each lookup is required.
   */
  public UserinfoJobFragment_ViewBinding(UserinfoJobFragment target, View source) {
    this.target = target;

    target.graduationEt = Utils.findRequiredViewAsType(source, R.id.graduation_et, "field 'graduationEt'", EditText.class);
    target.majorEt = Utils.findRequiredViewAsType(source, R.id.major_et, "field 'majorEt'", EditText.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'educationTv'", TextView.class);
    target.educationLl = Utils.findRequiredViewAsType(source, R.id.education_ll, "field 'educationLl'", LinearLayout.class);
    target.hobbyEt = Utils.findRequiredViewAsType(source, R.id.hobby_et, "field 'hobbyEt'", EditText.class);
    target.specialityEt = Utils.findRequiredViewAsType(source, R.id.speciality_et, "field 'specialityEt'", EditText.class);
    target.picTitleTv = Utils.findRequiredViewAsType(source, R.id.pic_title_tv, "field 'picTitleTv'", TextView.class);
    target.noPicLl = Utils.findRequiredViewAsType(source, R.id.no_pic_ll, "field 'noPicLl'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.educationNumEt = Utils.findRequiredViewAsType(source, R.id.education_num_et, "field 'educationNumEt'", EditText.class);
    target.educationSearchBtn = Utils.findRequiredViewAsType(source, R.id.education_search_btn, "field 'educationSearchBtn'", Button.class);
    target.educationNumLl = Utils.findRequiredViewAsType(source, R.id.education_num_ll, "field 'educationNumLl'", LinearLayout.class);
    target.graduationLl = Utils.findRequiredViewAsType(source, R.id.graduation_ll, "field 'graduationLl'", LinearLayout.class);
    target.majorLl = Utils.findRequiredViewAsType(source, R.id.major_ll, "field 'majorLl'", LinearLayout.class);
    target.uploadEducationTitleLl = Utils.findRequiredViewAsType(source, R.id.upload_education_title_ll, "field 'uploadEducationTitleLl'", LinearLayout.class);
    target.uploadEducationLl = Utils.findRequiredViewAsType(source, R.id.upload_education_ll, "field 'uploadEducationLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserinfoJobFragment target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.graduationEt = null;
    target.majorEt = null;
    target.educationTv = null;
    target.educationLl = null;
    target.hobbyEt = null;
    target.specialityEt = null;
    target.picTitleTv = null;
    target.noPicLl = null;
    target.listView = null;
    target.educationNumEt = null;
    target.educationSearchBtn = null;
    target.educationNumLl = null;
    target.graduationLl = null;
    target.majorLl = null;
    target.uploadEducationTitleLl = null;
    target.uploadEducationLl = null;
  }
}
