/*
 * Bottom sheet that shows the logged-in staff member's card and switches between two QR codes. One
 * is a WeChat code fetched from the server; the other is rendered locally from the content passed
 * to newInstance. initData styles the WeChat tab as selected, requests the WeChat code, and fills
 * in the avatar, name, store and one job from the application's org data. Each tab click swaps the
 * image, the description text and the tab styling. wechatQrcode is shared between the server
 * callback and the WeChat tab, so that tab can show the fetched code again.
 */
package com.galbevel.opo.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.WechatQrcodeResp;
import com.galbevel.opo.bean.vo.JobVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.utils.DensityUtil;
import com.galbevel.opo.utils.QRcodeUtils;
import com.galbevel.opo.utils.StringUtils;
import com.galbevel.opo.utils.Utils;

/**
 * 店员二维码分享对话框
 */
public class QRcodeDialog extends BaseDialog {

    @BindView(R.id.avatar_iv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.job_tv)
    TextView jobTv;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.qrcode_iv)
    ImageView qrcodeIv;
    @BindView(R.id.close_btn)
    Button closeBtn;
    @BindView(R.id.wechat_title_bg)
    ImageView wechatTitleBg;
    @BindView(R.id.daogou_title_bg)
    ImageView daogouTitleBg;
    @BindView(R.id.wechat_title_tv)
    TextView wechatTitleTv;
    @BindView(R.id.daogou_title_tv)
    TextView daogouTitleTv;
    @BindView(R.id.title_cv)
    CardView titleCv;
    @BindView(R.id.desc_tv)
    TextView descTv;

    private int qrcodeType = 0;
    /**
     * 二维码内容
     */
    private String content;
    /**
     * 微信二维码地址
     */
    private String wechatQrcode = "";


    /**
     * content is stored here and encoded only when the guide tab is clicked. The dialog closes on
     * an outside tap, uses a light dim and slides in from the bottom.
     */
    public static QRcodeDialog newInstance(String content) {
        QRcodeDialog fragment = new QRcodeDialog();
        fragment.setOutCancel(true);
        fragment.setDimAmout(0.3f);
        fragment.setAnimStyle(R.style.AnimationBottom);
        fragment.content = content;
        return fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn: {
                dismiss();
            }
            break;

            case R.id.wechat_title_tv: {
                // wechatQrcode stays "" until the server call succeeds, so a click before then, or
                // after a failure, shows the placeholder image.
                if (StringUtils.isEmpty(wechatQrcode)) {
                    qrcodeIv.setImageResource(R.drawable.ic_no_qrcode);
                } else {
                    Glide.with(mContext)
                            .load(Uri.parse(wechatQrcode))
                            .into(qrcodeIv);
                }
                descTv.setText("扫描上面二维码，成为我的好友享受专属福利！");

                // The selected tab gets blue, bold text with its background image hidden; the
                // other tab gets the normal text color with its background image shown.
                wechatTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue, null));
                daogouTitleTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));

                wechatTitleTv.setTextAppearance(R.style.style_bold);
                daogouTitleTv.setTextAppearance(R.style.style_normal);

                wechatTitleBg.setVisibility(View.GONE);
                daogouTitleBg.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.daogou_title_tv: {
                // Renders content as a square bitmap, 160 dp on each side converted to pixels for
                // this screen, with black modules on white. It is rebuilt on every click of this
                // tab.
                Bitmap bitmap = QRcodeUtils.createQRCodeBitmap(content,
                        DensityUtil.dip2px(mContext, 160),
                        DensityUtil.dip2px(mContext, 160),
                        "UTF-8",
                        "L",
                        "0",
                        mContext.getResources().getColor(R.color.black, null),
                        mContext.getResources().getColor(R.color.white, null)
                );
                qrcodeIv.setImageBitmap(bitmap);
                descTv.setText("扫描上面二维码，让我成为您的专属导购员！");

                wechatTitleTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
                daogouTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue, null));

                wechatTitleTv.setTextAppearance(R.style.style_normal);
                daogouTitleTv.setTextAppearance(R.style.style_bold);

                wechatTitleBg.setVisibility(View.VISIBLE);
                daogouTitleBg.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void bindListener() {
        closeBtn.setOnClickListener(this);
        wechatTitleTv.setOnClickListener(this);
        daogouTitleTv.setOnClickListener(this);

        // 处理标题的阴影（只处理高版本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This outline makes the card's shadow follow its rounded corners, and from API 28 it
            // sets grey shadow colours.
            titleCv.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0,
                            view.getWidth(),
                            view.getHeight(),
                            titleCv.getRadius()
                    );
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        view.setOutlineAmbientShadowColor(Color.parseColor("#88888888"));
                        view.setOutlineSpotShadowColor(Color.parseColor("#AA888888"));
                    }
                }
            });
            // Makes the view ask the provider for its outline again, so the rounded outline
            // applies without waiting for a layout change.
            titleCv.invalidateOutline();
        }
    }

    @Override
    public void initData() {

        // Only the WeChat tab's color, the guide tab's color and the two background images are set
        // here, which gives the WeChat tab the selected look before any click. The guide QR is not
        // drawn until its tab is clicked.
        wechatTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue, null));
        wechatTitleTv.setTypeface(wechatTitleTv.getTypeface(), Typeface.NORMAL);
        daogouTitleTv.setTextColor(mContext.getResources().getColor(R.color.textColor, null));
        wechatTitleBg.setVisibility(View.GONE);
        daogouTitleBg.setVisibility(View.VISIBLE);

        getDataFromServer(Request.Method.POST, ServerUrl.getWechatQrcodeUrl,
                WechatQrcodeResp.class,
                resp -> {
                    // Status 1 means success. Any other status shows the server message and the
                    // placeholder, and a request error shows a fixed toast and the same
                    // placeholder.
                    if (resp.getStatus() != 1) {
                        showToast(resp.getMsg());
                        qrcodeIv.setImageResource(R.drawable.ic_no_qrcode);
                        return;
                    }
                    // Cached so that later clicks on the WeChat tab reload the same image without
                    // another request.
                    wechatQrcode = resp.getData().getQr_code();
                    Glide.with(mContext)
                            .load(Uri.parse(wechatQrcode))
                            .into(qrcodeIv);
                }, error -> {
                    showToast("活码生成异常，请联系管理员！");
                    qrcodeIv.setImageResource(R.drawable.ic_no_qrcode);
                });


        // 头像
        if (!StringUtils.isEmpty(AppApplication.getInstance().getOrg().getUserImage())) {
            // When the user image is empty, the avatar is left as the layout defines it. The URL
            // passes through Utils.checkUrl before it is parsed.
            avatarIv.setImageURI(Uri.parse(Utils.checkUrl(AppApplication.getInstance().getOrg().getUserImage())));
        }
        // 姓名
        nameTv.setText(AppApplication.getInstance().getOrg().getStaffName());
        // 门店名称
        storeNameTv.setText(AppApplication.getInstance().getOrg().getName());

        // 岗位信息
        // 查找当前门店
        if (AppApplication.getInstance().getOrg().getOrgs() != null
                && AppApplication.getInstance().getOrg().getOrgs().size() > 0) {
            // Hidden up front so it stays hidden when no org in the list has any job posts. When
            // the org list is null or empty, its visibility is left untouched.
            jobTv.setVisibility(View.GONE);

            // jobNum starts at 1 and becomes 2 after the first job is written, so continue skips
            // every later job. Only the first job of the first org that has jobs is shown.
            int jobNum = 1;
            for (OrgVO orgVO : AppApplication.getInstance().getOrg().getOrgs()) {
                if (orgVO.getJobposts() != null && orgVO.getJobposts().size() != 0) {
                    for (JobVO jobVO : orgVO.getJobposts()) {
                        // 只查找一个门店的一个岗位

                        if (jobNum != 1) {
                            continue;
                        }

                        // For a "store" org, the job name appears alone, e.g. "Manager". Otherwise
                        // org name "East Branch" and job "Manager" give "【East Branch】Manager".
                        if ("store".equals(orgVO.getNatureCode())) {
                            jobTv.setText(jobVO.getJobpostName());
                        } else {
                            jobTv.setText("【" + orgVO.getOrgName() + "】" + jobVO.getJobpostName());
                        }

                        jobTv.setVisibility(View.VISIBLE);
                        jobNum++;
                    }
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qrcode;
    }
}
