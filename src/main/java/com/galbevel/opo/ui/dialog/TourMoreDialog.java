/*
 * Shows a top-aligned menu over a 0.3 dim that launches one of two web routes, or closes when the
 * base layout is tapped. bindListener routes the base layout and both buttons to onClick. onClick
 * joins ServerUrl.OPO_HTML with a hash route, passes the result and mContext to
 * WebActivity.startDline, then dismisses.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.WebActivity;

public class TourMoreDialog extends BaseDialog {

    public static TourMoreDialog newInstance(){
        TourMoreDialog dialog = new TourMoreDialog();
        dialog.setOutCancel(true);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    @BindView(R.id.base_ll)
    LinearLayout baseLl;
    @BindView(R.id.draft_btn)
    Button draftBtn;
    @BindView(R.id.record_btn)
    Button recordBtn;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draft_btn:
                // The draft and record choices differ only in the route after the base address,
                // and each one closes the menu after launching.
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/visitDraftList");
                dismiss();
                break;
            case R.id.record_btn:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/visitList");
                dismiss();
                break;
            case R.id.base_ll:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void bindListener() {
        baseLl.setOnClickListener(this);
        draftBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tour_more;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }
}
