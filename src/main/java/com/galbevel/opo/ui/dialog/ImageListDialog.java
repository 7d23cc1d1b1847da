/*
 * Shows a full-screen, swipeable gallery of imgUrls, starting at selectPos, with a close button
 * and a "position / count" label. initData inflates one zoomable page per URL. It gives each page
 * its own long-press save flow, which downloads into opo/images/ and triggers a media scan, then
 * hands the pages to ViewPagerAdapter.
 */
package com.galbevel.opo.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.ViewPagerAdapter;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.utils.DownloadUtils;
import com.galbevel.opo.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.SketchImageView;

public class ImageListDialog extends BaseDialog {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.picnum_tv)
    TextView picnumTv;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;

    /**
     * Must be non-null, since initData iterates it directly; an empty list yields an empty pager.
     */
    private List<String> imgUrls;
    private int selectPos;

    public static <T> ImageListDialog newInstance(List<String> imgUrls, int selectPos) {
        ImageListDialog dialog = new ImageListDialog();
        dialog.imgUrls = imgUrls;
        dialog.selectPos = selectPos;
        dialog.setOutCancel(true);
        // The background dims fully at 1, and outside taps cancel.
        dialog.setDimAmout(1f);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_image_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    @Override
    public void bindListener() {
        closeIv.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<View> list = new ArrayList<>();
        for (String imgUrl : imgUrls) {
            // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);//参数是渲染的控件的width和height
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_image2, null);
            view.setLayoutParams(params);
            SketchImageView imageView = view.findViewById(R.id.image);
            imageView.displayImage(imgUrl);
            imageView.setZoomEnabled(true);
            imageView.getZoomer().zoom(3, true);
            // Each listener captures its own imgUrl, so a long press saves the image of that page.
            imageView.setOnLongClickListener(v -> {
                AlertDialog.build("提示", "是否保存图片到本地？", new AlertListener() {
                    @Override
                    public void onConfirm() {

                        // The saved name is the text after the last "/", so "x/y/pic.png" is
                        // stored as opo/images/pic.png. The broadcast points the media scanner at
                        // that same path.
                        new DownloadUtils(imgUrl, resp -> {
                            showToast("保存成功,文件地址：opo/images/" + imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                              Uri.fromFile(new File(
                                                                      FileUtils.getSDPath(mContext) +
                                                                      "/opo/images/" + imgUrl.substring(
                                                                              imgUrl.lastIndexOf("/") + 1)))));
                        }).getRequest("opo/images/", imgUrl.substring(imgUrl.lastIndexOf("/") + 1));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(mContext.getSupportFragmentManager());
                return true;
            });
            list.add(view);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, list);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The label is one-based: position 0 in a list of 3 reads "1 / 3".
                picnumTv.setText((position + 1) + " / " + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
            }

        });
        // The adapter is set before setCurrentItem, because ViewPager ignores a page change while
        // it has no adapter.
        viewPager.setAdapter(adapter);
        // selectPos is applied only when below the page count; with 3 pages, selectPos 5 leaves
        // the pager on its first page.
        if (list.size() > 0 && list.size() > selectPos) {
            viewPager.setCurrentItem(selectPos);
        }
    }
}
