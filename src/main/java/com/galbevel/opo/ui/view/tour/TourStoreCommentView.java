/*
 * Collects one tour comment: a star rating, a text remark and a grid of pictures. initData reads
 * title, description, hint and type from styled attributes and creates the picture adapter;
 * bindListener routes clicks on the five stars to onClick, which updates the star field and
 * images. getInfo packs the current state into a TourCommentVO, and setInfo loads one back in.
 * adapter, type and title are set in initData, so getInfo and setInfo must run after it.
 */
package com.galbevel.opo.ui.view.tour;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.StoreTourPicAdapter;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.bean.vo.TourCommentVO;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.ui.view.XHGridView;

import java.util.ArrayList;
import java.util.List;

public class TourStoreCommentView extends BaseLView implements View.OnClickListener {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.detail_et)
    EditText detailEt;
    @BindView(R.id.comment_pic_gv)
    XHGridView commentPicGv;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;

    /**
     * Created in initData; getInfo and setInfo both call it directly, so it must exist first.
     */
    private StoreTourPicAdapter adapter;
    /**
     * Parsed from styled attribute index 3. getInfo sends it back as a string, and setInfo parses
     * the bean's type back to an int for the restored pictures.
     */
    private int type;
    private String title;//标题
    /**
     * Current rating from 0 to 5; 0 means no star has been chosen yet.
     */
    private int star = 0;

    public TourStoreCommentView(Context context) {
        super(context);
    }

    public TourStoreCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TourStoreCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TourStoreCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_tour_store_comment;
    }

    /**
     * All five stars share one handler; onClick tells them apart by view id.
     */
    @Override
    public void bindListener() {
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    /**
     * @description: 获取信息
     */
    public TourCommentVO getInfo() {
        // Each call builds a new bean from the current view state rather than reusing one.
        TourCommentVO bean = new TourCommentVO();

        List<String> imgs = new ArrayList<>();
        List<StoreTourPicVO> tempList = adapter.getList();
        // Image URLs keep adapter order; an empty adapter gives an empty imgs list, not null.
        for (StoreTourPicVO storeTourPicVO : tempList) {
            imgs.add(storeTourPicVO.getImgUrl());
        }
        bean.setImgs(imgs);
        bean.setTitle(title);
        // The remark is trimmed, so text of spaces only becomes an empty string.
        bean.setRemark(detailEt.getText().toString().trim());
        bean.setStar(star);
        // Written as a decimal string, for example type 2 becomes "2".
        bean.setType(type + "");
        return bean;
    }

    /**
     * @description: 设置信息
     */
    public void setInfo(TourCommentVO bean) {
        // Stars are drawn with cumulative checks: for star 3 the tests for 3, 2 and 1 pass, so
        // stars 1 to 3 turn selected.
        detailEt.setText(bean.getRemark());
        star = bean.getStar();
        // Only selected images are set here; stars above the value keep whatever image they
        // already had.
        if (star == 5) {
            star5.setImageResource(R.drawable.icon_star_select);
        }
        if (star >= 4) {
            star4.setImageResource(R.drawable.icon_star_select);
        }
        if (star >= 3) {
            star3.setImageResource(R.drawable.icon_star_select);
        }
        if (star >= 2) {
            star2.setImageResource(R.drawable.icon_star_select);
        }
        if (star >= 1) {
            star1.setImageResource(R.drawable.icon_star_select);
        }
        List<StoreTourPicVO> pics = new ArrayList<>();
        // A null image list is treated as empty, so the adapter is cleared.
        if (bean.getImgs() != null) {
            for (String img : bean.getImgs()) {
                // Integer.parseInt throws NumberFormatException when getType is not a decimal
                // integer; beans built by getInfo always meet this.
                pics.add(new StoreTourPicVO("", img, Integer.parseInt(bean.getType())));
            }
        }
        adapter.setList(pics);
    }

    @Override
    public void initData() {
        // Index 0 is the description, 1 the input hint, 2 the title and 3 the type. Index 3 must
        // be an integer string, and indexes 2 and 3 must be set, or toString or parseInt throws.
        TypedArray mTypedArray = mContext.obtainStyledAttributes(mAttrs, R.styleable.TourStoreCommentView, mDefStyleAttr, 0);
        type = Integer.parseInt(mTypedArray.getText(3).toString());
        title = mTypedArray.getText(2).toString();
        titleTv.setText(mTypedArray.getText(2));
        descTv.setText(mTypedArray.getText(0));
        detailEt.setHint(mTypedArray.getText(1));
        // The TypedArray is released after the last read and must not be used afterwards.
        mTypedArray.recycle();

        adapter = new StoreTourPicAdapter(mContext, 1);
        // The grid shows the adapter's list; getInfo reads it and setInfo replaces it.
        commentPicGv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Clicking star N selects stars 1 to N, clears the rest and sets star to N. For example,
        // star3 selects 1 to 3, clears 4 and 5 and stores 3. A click can lower the rating but
        // never returns it to 0.
        switch (view.getId()) {
            case R.id.star1:
                star1.setImageResource(R.drawable.icon_star_select);
                star2.setImageResource(R.drawable.icon_star_unselect);
                star3.setImageResource(R.drawable.icon_star_unselect);
                star4.setImageResource(R.drawable.icon_star_unselect);
                star5.setImageResource(R.drawable.icon_star_unselect);
                star = 1;
                break;
            case R.id.star2:
                star1.setImageResource(R.drawable.icon_star_select);
                star2.setImageResource(R.drawable.icon_star_select);
                star3.setImageResource(R.drawable.icon_star_unselect);
                star4.setImageResource(R.drawable.icon_star_unselect);
                star5.setImageResource(R.drawable.icon_star_unselect);
                star = 2;
                break;
            case R.id.star3:
                star1.setImageResource(R.drawable.icon_star_select);
                star2.setImageResource(R.drawable.icon_star_select);
                star3.setImageResource(R.drawable.icon_star_select);
                star4.setImageResource(R.drawable.icon_star_unselect);
                star5.setImageResource(R.drawable.icon_star_unselect);
                star = 3;
                break;
            case R.id.star4:
                star1.setImageResource(R.drawable.icon_star_select);
                star2.setImageResource(R.drawable.icon_star_select);
                star3.setImageResource(R.drawable.icon_star_select);
                star4.setImageResource(R.drawable.icon_star_select);
                star5.setImageResource(R.drawable.icon_star_unselect);
                star = 4;
                break;
            case R.id.star5:
                star1.setImageResource(R.drawable.icon_star_select);
                star2.setImageResource(R.drawable.icon_star_select);
                star3.setImageResource(R.drawable.icon_star_select);
                star4.setImageResource(R.drawable.icon_star_select);
                star5.setImageResource(R.drawable.icon_star_select);
                star = 5;
                break;
            default:
                break;
        }
    }
}
