/*
 * Bottom dialog that collects a web link, checks it and passes it to a listener. On a button click
 * the trimmed text must be non-empty and match an http or https pattern; otherwise a toast is
 * shown and the dialog stays open. When the text passes, the listener gets an empty type and the
 * trimmed link, and then the dialog closes. It reuses the code-entry layout and relabels the hint
 * and the button in initData.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.listener.OnEditSubmitListener;
import com.galbevel.opo.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
* @Description 输入链接地址对话框
*/

public class EditLinkUrlDialog extends BaseDialog {

    @BindView(R.id.qrcode_et)
    EditText qrcodeEt;

    @BindView(R.id.search_btn)
    Button searchBtn;



    private OnEditSubmitListener onEditSubmitListener;


    public static EditLinkUrlDialog newInstance(OnEditSubmitListener onEditSubmitListener) {
        EditLinkUrlDialog dialog = new EditLinkUrlDialog();
        dialog.setOutCancel(true);
        dialog.setDimAmout(0.3f);
        dialog.onEditSubmitListener = onEditSubmitListener;
        dialog.setAnimStyle(R.style.AnimationBottom);
        return dialog;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                // The text is trimmed before each check and before submitting, so leading and
                // trailing spaces are never sent.
                if (StringUtils.isEmpty(qrcodeEt.getText().toString().trim())) {
                    showToast("请先输入链接地址");
                    return;
                }

                // The scheme is matched in any letter case. matches() below requires the whole
                // trimmed text to fit the pattern, not just a prefix.
                String REGEX = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
                Pattern pat = Pattern.compile(REGEX);
                Matcher mat = pat.matcher(qrcodeEt.getText().toString().trim());
                if (!mat.matches()) {
                    showToast("链接格式不正确");
                    return;
                }

                if (onEditSubmitListener != null) {
                    // The type argument is empty because this dialog offers no type choice.
                    onEditSubmitListener.onSubmit("", qrcodeEt.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }


    @Override
    public void bindListener() {
        searchBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        qrcodeEt.setHint("请输入链接地址");
        searchBtn.setText("插入");
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_qrcode;
    }
}
