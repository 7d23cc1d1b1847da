/*
 * Supplies banner pages for a rolling pager from a list of MainBannerVO entries, one full-size
 * ImageView per entry, loaded through Glide. A tap does nothing when the entry has no skip_url. It
 * opens the URL in the in-app WebActivity when open_type is "0", and otherwise hands it to an
 * external browser; both paths start from the application's current activity.
 */
package com.galbevel.opo.adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.bean.vo.MainBannerVO;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.utils.StringUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainViewPagerAdapter extends StaticPagerAdapter {

    List<MainBannerVO> lists=new ArrayList<>();

    public MainViewPagerAdapter(List<MainBannerVO> list){
        lists=list;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        // Loading through the application instance ties the image request to the app rather than
        // to the pager's context.
        Glide.with(AppApplication.getInstance()).load(lists.get(position).getImg()).into(view);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(view1 -> {
            if(StringUtils.isEmpty(lists.get(position).getSkip_url())){
                return;
            }
            if("0".equals(lists.get(position).getOpen_type())){
                WebActivity.startDline(AppApplication.getInstance().getCurretActivity(),lists.get(position).getSkip_url());
            }else {
                openBrowser(lists.get(position).getSkip_url());
            }
        });
        return view;
    }

    /**
     * Sends an ACTION_VIEW intent for the URL only if some app resolves it. A device with no
     * handler gets a log line instead of an ActivityNotFoundException from startActivity.
     */
    private void openBrowser(String webUrl) {
        Uri webpage = Uri.parse(webUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(AppApplication.getInstance().getCurretActivity().getPackageManager()) != null) {
            AppApplication.getInstance().getCurretActivity().startActivity(intent);
        }else{
            Log.i("MainViewPagerAdapter","未找到浏览器应用");
        }
    }

    @Override
    public int getCount() {
        return lists.size();
    }
}
