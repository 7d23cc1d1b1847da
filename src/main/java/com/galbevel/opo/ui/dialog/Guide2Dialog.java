/*
 * Guide overlay shown at the top of the screen with a strong dim, which stays until the next
 * button is pressed. Both the next button and the base layout send their clicks to onClick, but
 * only the next button's id dismisses. setOutCancel(false) keeps it from being cancelled from
 * outside.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galbevel.opo.R;

/**
* @Description 引导提示框
*/

public class Guide2Dialog extends BaseDialog {


    @BindView(R.id.guide_iv)
    ImageView guideIv;


    @BindView(R.id.next_btn)
    Button nextBtn;


    @BindView(R.id.base_ll)
    RelativeLayout baseLl;



    public static Guide2Dialog newInstance() {
        Guide2Dialog dialog = new Guide2Dialog();
        // A dim of 0.7 darkens most of the screen behind the guide.
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.7f);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only this id closes the overlay. A base-layout click reaches the switch without a
            // matching case.
            case R.id.next_btn:
                dismiss();
                break;
        }
    }


    @Override
    public void bindListener() {
        nextBtn.setOnClickListener(this);
        baseLl.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guide2;
    }
}
