/*
 * Shows one page of a top-anchored guide overlay, chosen by type. Type 0 fills a profile card from
 * the current org held by AppApplication and shows the first guide image. Type 1 shows the second
 * image. Type 2 shows the third image with a next button, which swaps in the fourth image and a
 * finish button. initData decides what is visible once from type, and onClick then moves between
 * steps or dismisses. Closing the first page can chain into Guide2Dialog for sbu or master orgs
 * when that guide is still due.
 */
package com.galbevel.opo.ui.dialog;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

public class GuideDialog extends BaseDialog {

    @BindView(R.id.guide1_iv)
    ImageView guide1Iv;
    @BindView(R.id.guide2_iv)
    ImageView guide2Iv;
    @BindView(R.id.guide3_iv)
    ImageView guide3Iv;
    @BindView(R.id.guide4_iv)
    ImageView guide4Iv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.finish_btn)
    Button finishBtn;

    @BindView(R.id.base_ll)
    RelativeLayout baseLl;

    @BindView(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.org_2_name_tv)
    TextView org2NameTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.store_info_ll)
    LinearLayout storeInfoLl;
    @BindView(R.id.guide1_ll)
    LinearLayout guide1Ll;


    /**
     * Step selector, set only through newInstance; a value other than 0, 1 or 2 makes initData
     * change no visibility at all.
     */
    int type = 0;
    int position = 0;

    /**
     * Outside taps never cancel and the background dims to 0.7, so the guide closes only through
     * the paths in onClick.
     */
    public static GuideDialog newInstance(int type) {
        GuideDialog dialog = new GuideDialog();
        dialog.type = type;
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.7f);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_ll:
                // Type 2 ignores background taps, so the user has to go through next and then
                // finish.
                if (type != 2) {
                    dismiss();
                }
                break;
            case R.id.guide1_iv:
            case R.id.guide1_ll:
            case R.id.finish_btn:
                dismiss();
                // dismiss runs before the follow-up check, so Guide2Dialog opens after this dialog
                // was asked to close. For example, an org with nature code "master" and
                // isShowGuide(3) true sees the second guide next.
                if ("sbu".equals(AppApplication.getInstance().getOrg().getNatureCode()) || "master".equals(
                        AppApplication.getInstance().getOrg().getNatureCode())) {
                    if (AppApplication.getInstance().isShowGuide(3)) {
                        Guide2Dialog.newInstance().show(mContext.getSupportFragmentManager());
                    }
                }
                break;
            case R.id.guide2_iv:
                dismiss();
                break;
            // These buttons are made visible only by the type 2 setup. The third image and next
            // button hide, the fourth image and finish button show, and finish then takes the path
            // above.
            case R.id.next_btn: {
                guide3Iv.setVisibility(View.GONE);
                guide4Iv.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.GONE);
                finishBtn.setVisibility(View.VISIBLE);
                break;

            }
        }
    }

    @Override
    public void bindListener() {
        // base_ll is registered here so background taps reach onClick; without it, types 0 and 1
        // could be closed only by tapping their guide views.
        guide1Iv.setOnClickListener(this);
        guide1Ll.setOnClickListener(this);
        guide2Iv.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        baseLl.setOnClickListener(this);
    }

    @Override
    public void initData() {
        switch (type) {
            case 0:
                // The avatar is loaded only when an image path is set, after passing it through
                // Utils.checkUrl for Uri.parse.
                if (!StringUtils.isEmpty(AppApplication.getInstance().getOrg().getUserImage())) {
                    avatarIv.setImageURI(
                            Uri.parse(Utils.checkUrl(AppApplication.getInstance().getOrg().getUserImage())));
                }
                // Store orgs show their short name, all others their full name.
                if ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
                    orgNameTv.setText(AppApplication.getInstance().getOrg().getShortName());
                } else {
                    orgNameTv.setText(AppApplication.getInstance().getOrg().getName());
                }
                // The org code is wrapped in full-width parentheses, so code A01 shows as "（A01）".
                org2NameTv.setText("（" + AppApplication.getInstance().getOrg().getCode() + "）");


                nicknameTv.setText(AppApplication.getInstance().getOrg().getStaffName());
                if (AppApplication.getInstance().getOrg().getOrgs() != null &&
                        AppApplication.getInstance().getOrg().getOrgs().size() > 0) {
                    // only the first org that has job posts is shown
                    for (OrgVO orgVO : AppApplication.getInstance().getOrg().getOrgs()) {
                        if (orgVO.getJobposts() != null && orgVO.getJobposts().size() != 0) {
                            // Only the first job post of that org is read, and an empty name hides
                            // the job line instead of leaving it blank.
                            if (StringUtils.isEmpty(orgVO.getJobposts().get(0).getJobpostName())) {
                                jobTv.setVisibility(View.GONE);
                            } else {
                                jobTv.setVisibility(View.VISIBLE);
                                // Non-store orgs get their org name in 【】 brackets ahead of the
                                // post; org East with post Manager shows "【East】Manager".
                                if ("store".equals(orgVO.getNatureCode())) {
                                    jobTv.setText(orgVO.getJobposts().get(0).getJobpostName());
                                } else {
                                    jobTv.setText(
                                            "【" + orgVO.getOrgName() + "】" + orgVO.getJobposts().get(0).getJobpostName());
                                }
                            }
                            break;
                        }

                    }
                }
                // The layout and the image are shown together, and a tap on either follows the
                // finish path in onClick.
                guide1Ll.setVisibility(View.VISIBLE);
                guide1Iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                guide2Iv.setVisibility(View.VISIBLE);
                break;
            case 2:
                guide3Iv.setVisibility(View.VISIBLE);
                nextBtn.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }
}
