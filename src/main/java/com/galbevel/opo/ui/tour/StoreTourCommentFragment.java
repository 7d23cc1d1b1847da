/*
 * Gathers and shows a store review made of nine rated comment views plus a tenth entry holding
 * improvement text and photos. getinfo builds a list in fixed order, the nine views first and then
 * entry type "10" built from the text field and the picture adapter's list. setInfo does the
 * reverse, sending each saved entry of a TourVO to the view matching its numeric type. The adapter
 * is created in initData, so getinfo and setInfo need initData to have run first. Touching the
 * scroll view hides the soft keyboard while leaving the touch to the scroll view.
 */
package com.galbevel.opo.ui.tour;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.StoreTourPicAdapter;
import com.galbevel.opo.bean.event.OnPermissionChangeEvent;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.bean.vo.TourCommentVO;
import com.galbevel.opo.bean.vo.TourVO;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.view.XHGridView;
import com.galbevel.opo.ui.view.tour.TourStoreCommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 门市点评
 */
public class StoreTourCommentFragment extends BaseFragment {

    @BindView(R.id.pic_gv)
    XHGridView picGv;
    @BindView(R.id.other_detail_et)
    EditText otherDetailEt;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.comment1_view)
    TourStoreCommentView comment1View;
    @BindView(R.id.comment2_view)
    TourStoreCommentView comment2View;
    @BindView(R.id.comment3_view)
    TourStoreCommentView comment3View;
    @BindView(R.id.comment4_view)
    TourStoreCommentView comment4View;
    @BindView(R.id.comment5_view)
    TourStoreCommentView comment5View;
    @BindView(R.id.comment6_view)
    TourStoreCommentView comment6View;
    @BindView(R.id.comment7_view)
    TourStoreCommentView comment7View;
    @BindView(R.id.comment8_view)
    TourStoreCommentView comment8View;
    @BindView(R.id.comment9_view)
    TourStoreCommentView comment9View;

    /**
     * Holds the photos of the tenth entry; created in initData and read by both getinfo and
     * setInfo.
     */
    private StoreTourPicAdapter adapter;

    /**
     * Always returns ten entries: positions 0 to 8 come from comment1View to comment9View, and
     * position 9 is the improvement entry of type "10".
     */
    public List<TourCommentVO> getinfo() {
        List<TourCommentVO> list = new ArrayList<>();
        list.add(comment1View.getInfo());
        list.add(comment2View.getInfo());
        list.add(comment3View.getInfo());
        list.add(comment4View.getInfo());
        list.add(comment5View.getInfo());
        list.add(comment6View.getInfo());
        list.add(comment7View.getInfo());
        list.add(comment8View.getInfo());
        list.add(comment9View.getInfo());

        TourCommentVO vo10 = new TourCommentVO();
        vo10.setType("10");
        // The improvement entry carries no rating, so its star is fixed at 0.
        vo10.setStar(0);
        vo10.setTitle("门市经营改善建议");
        // Trimmed text goes into the remark; a blank field yields an empty string.
        vo10.setRemark(otherDetailEt.getText().toString().trim());
        List<String> fileList = new ArrayList<>();
        // Image URLs are taken in adapter order; with no pictures the list is empty rather than
        // null.
        for (StoreTourPicVO item : adapter.getList()) {
            fileList.add(item.getImgUrl());
        }
        vo10.setImgs(fileList);
        list.add(vo10);

        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tour_store_comment;
    }

    @Override
    public void bindListener() {
        // Returns false on every path, so the scroll view still handles the touch after the
        // keyboard is hidden.
        scrollView.setOnTouchListener((v, event) -> {
            // With nothing focused there is no window token to hide the keyboard from.
            if (mContext.getCurrentFocus() == null) {
                return false;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) mContext
                    .getSystemService(mContext.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) {
                return false;
            }
            inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
            return false;
        });
    }

    public void setInfo(TourVO vo) {
        // Types are parsed as integers, so a non-numeric type throws; values outside 1 to 10 are
        // skipped, and a repeated type overwrites the earlier one.
        for (TourCommentVO item : vo.getShop_criticism()) {
            switch (Integer.parseInt(item.getType())) {
                case 1:
                    comment1View.setInfo(item);
                    break;
                case 2:
                    comment2View.setInfo(item);
                    break;
                case 3:
                    comment3View.setInfo(item);
                    break;
                case 4:
                    comment4View.setInfo(item);
                    break;
                case 5:
                    comment5View.setInfo(item);
                    break;
                case 6:
                    comment6View.setInfo(item);
                    break;
                case 7:
                    comment7View.setInfo(item);
                    break;
                case 8:
                    comment8View.setInfo(item);
                    break;
                case 9:
                    comment9View.setInfo(item);
                    break;
                case 10:
                    otherDetailEt.setText(item.getRemark());
                    // The picture list is rebuilt from the saved URLs; if the entry has no images,
                    // an empty list replaces whatever the adapter held.
                    List<StoreTourPicVO> list = new ArrayList<>();
                    if (item.getImgs() != null) {
                        for (String pic : item.getImgs()) {
                            // The type passed in is always 10 here, since only this branch builds
                            // the list.
                            list.add(new StoreTourPicVO("", pic, Integer.parseInt(item.getType())));
                        }
                    }
                    adapter.setList(list);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initData() {
        adapter = new StoreTourPicAdapter(mContext, 1);
        // The limit passed to the adapter is 9 pictures.
        adapter.setMaxPic(9);
        picGv.setAdapter(adapter);
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionChange(OnPermissionChangeEvent event) {
    }

}
