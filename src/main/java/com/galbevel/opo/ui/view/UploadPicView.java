/*
 * Lets the user pick one picture and shows it, switching between an empty placeholder and an image
 * area. setImgUrl fills the view from an existing URL. A tap on either area opens
 * SelectPhotoDialog and takes the chosen photo's preview URL. getImgUrl returns whichever URL was
 * stored last, or an empty string before any.
 */
package com.galbevel.opo.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.service.UploadListener;
import com.galbevel.opo.ui.dialog.SelectPhotoDialog;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

public class UploadPicView extends BaseLView implements View.OnClickListener {
    @BindView(R.id.pic_title_tv)
    TextView picTitleTv;
    @BindView(R.id.no_pic_ll)
    LinearLayout noPicLl;
    @BindView(R.id.pic_iv)
    SimpleDraweeView picIv;
    @BindView(R.id.pic_rl)
    RelativeLayout picRl;

    private String imgUrl = "";
    private UploadListener uploadListener;

    public void setUploadListener(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public UploadPicView(Context context) {
        super(context);
    }

    public UploadPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UploadPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UploadPicView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initData() {

    }

    /**
     * An empty URL shows the placeholder and hides the image. Otherwise the URL passes through
     * Utils.checkUrl before Fresco loads it, while imgUrl keeps the string exactly as given.
     */
    public void setImgUrl(String url) {
        this.imgUrl = url;
        if (StringUtils.isEmpty(url)) {
            noPicLl.setVisibility(VISIBLE);
            picRl.setVisibility(GONE);
        } else {
            noPicLl.setVisibility(GONE);
            picRl.setVisibility(VISIBLE);
            picIv.setImageURI(Uri.parse(Utils.checkUrl(url)));
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_upload_pic;
    }

    @Override
    public void bindListener() {
        noPicLl.setOnClickListener(this);
        picRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog callback stores and shows the preview URL directly, without checkUrl. It then
        // passes the whole picked object to the listener, if one is set.
        SelectPhotoDialog.newInstance(vo -> {
            imgUrl = vo.getPreview_url();
            picIv.setImageURI(Uri.parse(vo.getPreview_url()));
            noPicLl.setVisibility(GONE);
            picRl.setVisibility(VISIBLE);
            if (uploadListener != null) {
                uploadListener.onUpload(vo);
            }
        }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());

    }
}
