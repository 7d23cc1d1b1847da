package com.galbevel.opo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.ViewPagerAdapter;
import com.galbevel.opo.bean.vo.BannerVO;
import com.galbevel.opo.ui.login.LoginActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * First-launch guide: pages through the banners SplashActivity passes as "guideData" (JSON list of
 * BannerVO); the button on the last page goes on to LoginActivity.
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.enter_btn)
    Button enterBtn;

    private List<ImageView> views = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {
        for (BannerVO vo : new Gson().fromJson(getIntent().getStringExtra("guideData"), BannerVO[].class)) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(vo.getImgUrl()).into(imageView);
            views.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdapter<>(mContext, views));
        enterBtn.setVisibility(views.size() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enterBtn.setVisibility(position == views.size() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterBtn.setOnClickListener(v -> {
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
        });
    }
}
