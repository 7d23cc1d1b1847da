/*
 * Shows a remote PDF given by the fileUrl intent extra. When the permission result arrives, it
 * downloads the file unless one of that name already exists under opo/file/. It then loads a
 * server-hosted viewer page in the XHWebView and titles the screen from the fileName extra, while
 * denial closes the screen.
 */
package com.galbevel.opo.ui;

import android.Manifest;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.XHWebView;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.download.FileUtil;

import java.io.File;

public class PDFViewActivity extends BaseCheckPermissionActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.pdf_view)
    XHWebView pdfView;


    private String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"opo/download/";

    @Override
    protected String[] getPermission() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
    @Override
    public void onPermissionAccess(boolean granted) {
        downloadFile(getIntent().getStringExtra("fileUrl"));
    }
    @Override
    public void onPermissionDenied() { finish(); }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public void bindListener() {
        backIv.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    private void downloadFile(final String url){
        String filename = url.substring(url.lastIndexOf("/")+1);
        Log.d("print","---substring---"+filename);
        if(!FileUtil.isExist("opo/file/",filename))
        {
            // The toast and display run only from DownloadUtils' callback, so the page is not
            // loaded until that callback fires.
            DownloadUtils download = new DownloadUtils(url, (resp) -> {
                showToast("文件已下载至/opo/download/"+filename);
                displayFile();
            });
            download.getRequest(filename);
        }
        else{
            displayFile();
        }
    }
    private void displayFile(){
        toolbarTitle.setText(getIntent().getStringExtra("fileName"));
        pdfView.loadUrl(ServerUrl.OPO_HTML+"opo-web/#/pdf?url="+ Uri.encode(getIntent().getStringExtra("fileUrl").trim()));
    }


}
