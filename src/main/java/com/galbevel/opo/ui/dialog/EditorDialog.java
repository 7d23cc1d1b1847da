/*
 * Centered dialog that loads HTML into a rich text editor, lets the user edit it through a toolbar
 * view and returns the result. The toolbar's fullscreen button is reused as a close button: its
 * icon is swapped, and a click sends editor.getHtml() to the listener before dismissing. It cannot
 * be cancelled from outside, and it overrides initParams to size its own window.
 */
package com.galbevel.opo.ui.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnEditSubmitListener;
import com.galbevel.opo.ui.view.RichEditorSettingView;
import com.galbevel.opo.utils.DensityUtil;

import jp.wasabeef.richeditor.RichEditor;

/**
* @Description 富文本编辑对话框
*/

public class EditorDialog extends BaseDialog {



    @BindView(R.id.rich_edithor_setting_view)
    RichEditorSettingView richEdithorSettingView;

    @BindView(R.id.editor)
    RichEditor editor;



    private OnEditSubmitListener onEditSubmitListener;



    /**
     * The starting HTML. It is loaded last in initData, after the editor settings and the toolbar
     * link.
     */
    private String html;



    public static EditorDialog newInstance(String html, OnEditSubmitListener onEditSubmitListener) {
        EditorDialog dialog = new EditorDialog();
        // Feeds setCancelable in initParams, so the toolbar button is the only shown way to close
        // the dialog.
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.3f);
        dialog.onEditSubmitListener = onEditSubmitListener;
        dialog.html = html;
        return dialog;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_fullscreen:
                if (onEditSubmitListener != null) {
                    // Sends an empty type and the editor's current HTML.
                    onEditSubmitListener.onSubmit("", editor.getHtml());
                }
                dismiss();
                break;

        }
    }


    @Override
    public void bindListener() {
        richEdithorSettingView.actionFullscreen.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Replaces the fullscreen icon with a close icon, matching the button's role in onClick.
        richEdithorSettingView.actionFullscreen.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_editor_close, null));

        editor.setEditorHeight(200);
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(mContext.getResources().getColor(R.color.textColor));
        editor.setPadding(10, 10, 10, 10);
        editor.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
        editor.setPlaceholder("请输入任务内容");
        editor.setInputEnabled(true);
        // The editor is a WebView, and its JavaScript is enabled here.
        editor.getSettings().setJavaScriptEnabled(true);

        // The toolbar is linked only after the editor is configured.
        richEdithorSettingView.setRichEditor(editor);

        editor.setHtml(html);
    }


    /**
     * Sizes the window from base-class fields. A non-zero width or height is treated as dp and
     * converted with dip2px; a zero height fills the parent. For example, mHeight 300 gives
     * dip2px(300).
     */
    @Override
    protected void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) { //设置布局
            // Removing the window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = window.getAttributes();

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            lp.dimAmount = mDimAmount; //设置背景灰度 0-1 0为完全透明
            if (mShowBottomEnable) {
                lp.gravity = Gravity.BOTTOM; //设置对话框底部显示
            }

            if (mWidth == 0) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT - (DensityUtil.dip2px(getContext(), mMargin) * 2); //设置宽度
            } else {
                lp.width = DensityUtil.dip2px(getContext(), mWidth); //设置宽度
            }

            if (mHeight == 0) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT; //设置高度
            } else {
                lp.height = DensityUtil.dip2px(getContext(), mHeight);
            }

            // A zero animation style keeps the window's default animations.
            if (mAnimStyle != 0) {
                window.setWindowAnimations(mAnimStyle); //设置动画
            }
            // The changed attributes take effect only once they are written back here.
            window.setAttributes(lp);
        }
        setCancelable(mOutCancel); //設置點擊外部是否可取消
    }


    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_editor;
    }
}
