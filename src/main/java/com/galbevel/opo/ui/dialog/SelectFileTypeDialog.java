/*
 * Bottom sheet offering two upload sources and reporting the choice to the listener: 1 for take or
 * record, 0 for pick an existing file. isDeal records that a choice was made, so onDestroy can
 * tell a choice from a plain dismissal and calls onCancel only for the latter. Type 1 relabels
 * both options for video.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnSelectFileTypeListener;

/**
 * 上传文件方式选择弹窗
 */

public class SelectFileTypeDialog extends BaseDialog {

    @BindView(R.id.take_photo_tv)
    TextView takePhotoTv;
    @BindView(R.id.select_photo_tv)
    TextView selectPhotoTv;
    @BindView(R.id.base_ll)
    LinearLayout baseLl;

    /**
     * 文件类型：为 1 时显示视频相关选项
     */
    private int type;
    /**
     * 是否处理选择
     */
    private boolean isDeal = false;
    /**
     * 选择监听器
     */
    private OnSelectFileTypeListener onSelectFileTypeListener;

    /**
     * No dim is set here, unlike the other dialogs; an outside tap closes it.
     */
    public static SelectFileTypeDialog newInstance(OnSelectFileTypeListener onSelectFileTypeListener, int type) {
        SelectFileTypeDialog fragment = new SelectFileTypeDialog();
        fragment.onSelectFileTypeListener = onSelectFileTypeListener;
        fragment.type = type;

        fragment.setOutCancel(true);
        fragment.setAnimStyle(R.style.AnimationBottom);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_tv: {
                // 先设置为已处理的情况
                isDeal = true;
                if (onSelectFileTypeListener != null) {
                    onSelectFileTypeListener.onSelect(1);
                }
                dismiss();
            }
            break;

            case R.id.select_photo_tv: {
                // 先设置为已处理的情况
                isDeal = true;
                if (onSelectFileTypeListener != null) {
                    onSelectFileTypeListener.onSelect(0);
                }
                dismiss();
            }
            break;
        }
        // Runs after either option is handled, hiding the option panel right away.
        baseLl.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Any destruction without a prior choice counts as a cancel, provided a listener exists.
        if (!isDeal && onSelectFileTypeListener != null) {
            onSelectFileTypeListener.onCancel();
        }
        super.onDestroy();
    }

    @Override
    public void bindListener() {
        takePhotoTv.setOnClickListener(this);
        selectPhotoTv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Any other type keeps the layout's own photo labels.
        if (type == 1) {
            takePhotoTv.setText("录制视频");
            selectPhotoTv.setText("从本地文件中选择");
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_select_photo;
    }
}
