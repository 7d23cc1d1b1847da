/*
 * Bottom dialog for entering a search code, with an optional choice of which kind of code it is.
 * When qrcodeType is 1 a type row is shown; tapping it opens a SelectDialog of three labels, and
 * the picked index sets searchType, the label and the input hint. On submit, a non-empty trimmed
 * entry goes to the listener with a type code derived from searchType, and then the dialog closes.
 * An empty entry only shows a toast.
 */
package com.galbevel.opo.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.SuffixAdapter;
import com.galbevel.opo.listener.OnEditSubmitListener;
import com.galbevel.opo.model.SelectItem;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
* @Description 编辑商品二维码对话框
*/

public class EditQrcodeDialog extends BaseDialog {


    @BindView(R.id.qrcode_et)
    EditText qrcodeEt;

    @BindView(R.id.search_btn)
    Button searchBtn;

    @BindView(R.id.select_type_ll)
    LinearLayout selectTypeSp;


    @BindView(R.id.select_type_tv)
    TextView selectTypeTv;


    private OnEditSubmitListener onEditSubmitListener;

    /**
     * Only the value 1 shows the type row. Any other value hides it, and searchType keeps its
     * default.
     */
    private int qrcodeType;

    /**
     * Starts at the first label, so without a choice the submitted type code is "2".
     */
    private String searchType = "车架号";

    /**
     * The order must match the dataList built in onClick, because the selection callback indexes
     * this array with the dialog's index.
     */
    private String[] array = new String[]{"车架号", "CADEX序列号", "商品SKU"};

    private SuffixAdapter adapter;

    public static EditQrcodeDialog newInstance(int qrcodeType, OnEditSubmitListener onEditSubmitListener) {
        EditQrcodeDialog dialog = new EditQrcodeDialog();
        dialog.setOutCancel(true);
        dialog.setDimAmout(0.3f);
        dialog.qrcodeType = qrcodeType;
        dialog.onEditSubmitListener = onEditSubmitListener;
        dialog.setAnimStyle(R.style.AnimationBottom);
        return dialog;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                if (StringUtils.isEmpty(qrcodeEt.getText().toString().trim())) {
                    showToast("请先输入车架号");
                    return;
                }
                if (onEditSubmitListener != null) {
                    // Maps the first label to "2" and the third to "1"; anything else, including
                    // the second label, gives "3". These are the same ids given to the SelectItem
                    // entries below.
                    String type = "1";
                    if ("车架号".equals(searchType)) {
                        type = "2";
                    }
                    else if ("商品SKU".equals(searchType)) {
                        type = "1";
                    }
                    else {
                        type = "3";
                    }
                    onEditSubmitListener.onSubmit(type, qrcodeEt.getText().toString().trim());
                }
                dismiss();
                break;

            case R.id.select_type_ll:
                List<SelectItem> dataList = new ArrayList<>();
                dataList.add(new SelectItem("2", "车架号"));
                dataList.add(new SelectItem("3", "CADEX序列号"));
                dataList.add(new SelectItem("1", "商品SKU"));
                // Example: picking index 2 sets searchType to array[2], so a later submit sends
                // type "1".
                SelectDialog.newInstance(dataList, null, 150, selectedIndex -> {
                    searchType = array[selectedIndex];
                    selectTypeTv.setText(searchType);
                    qrcodeEt.setHint("请输入"+searchType);
                }).show(mContext.getSupportFragmentManager());
                break;
        }
    }


    @Override
    public void bindListener() {
        searchBtn.setOnClickListener(this);
        selectTypeSp.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The type row is shown only when qrcodeType is 1.
        selectTypeSp.setVisibility(qrcodeType == 1? View.VISIBLE: View.GONE);
        selectTypeTv.setText(searchType);

        adapter = new SuffixAdapter(mContext, array);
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
