/*
 * Shows store-tour photo slots in two grids: a fixed set of labelled main slots and a list of
 * extra photos that grows. initData builds the slot list and attaches both adapters. setInfo fills
 * the slots from a TourVO's shop images by matching each image's numeric type. getinfo returns
 * both lists joined together for the caller. initData must run before setInfo, because setInfo
 * pushes the lists into the adapters that initData creates.
 */
package com.galbevel.opo.ui.tour;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.adapter.StoreTourPicAdapter;
import com.galbevel.opo.bean.vo.StoreTourPicVO;
import com.galbevel.opo.bean.vo.TourImgVO;
import com.galbevel.opo.bean.vo.TourVO;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.view.XHGridView;

import java.util.ArrayList;
import java.util.List;

public class StoreTourPicFragment extends BaseFragment {
    @BindView(R.id.main_pic_gv)
    XHGridView mainPicGv;
    @BindView(R.id.other_pic_gv)
    XHGridView otherPicGv;


    /**
     * mainAdapter backs the fixed labelled slots and otherAdapter backs the extra photos; each is
     * fed by the list of the same prefix.
     */
    private StoreTourPicAdapter mainAdapter,otherAdapter;
    private List<StoreTourPicVO> mainList = new ArrayList<>();
    private List<StoreTourPicVO> otherList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tour_store_pic;
    }

    @Override
    public void initData() {
        mainAdapter = new StoreTourPicAdapter(mContext,0);
        otherAdapter = new StoreTourPicAdapter(mContext,1);
        // Extra photos use type 11, the same code that setInfo routes into otherList.
        otherAdapter.setType(11);
        // Each slot pairs a label with a type code. The grid shows the slots in insertion order,
        // not in code order: code 12 sits fourth and code 3 fifth.
        mainList.add(new StoreTourPicVO("门头",1));
        mainList.add(new StoreTourPicVO("维修区",2));
        mainList.add(new StoreTourPicVO("商品区域",6));
        mainList.add(new StoreTourPicVO("精神墙",12));
        mainList.add(new StoreTourPicVO("公路车区域",3));
        mainList.add(new StoreTourPicVO("山地车区域",4));
        mainList.add(new StoreTourPicVO("Liv区域",5));
        mainList.add(new StoreTourPicVO("客户休息区域",7));
        mainList.add(new StoreTourPicVO("室内骑行区域",8));
        mainList.add(new StoreTourPicVO("电动车区域",9));
        mainList.add(new StoreTourPicVO("数位推广海报",10));
        mainList.add(new StoreTourPicVO("证书照片",13));
        mainPicGv.setAdapter(mainAdapter);
        otherPicGv.setAdapter(otherAdapter);
        mainAdapter.setList(mainList);
        otherAdapter.setList(otherList);
    }

    @Override
    public void bindListener() {

    }

    /**
     * Main slots come first, then extras. The returned list is new, but its items are the same
     * objects the grids hold, so changes to them show up in the grids.
     */
    public List<StoreTourPicVO> getinfo(){
        List<StoreTourPicVO> list = new ArrayList<>();
        list.addAll(mainList);
        list.addAll(otherList);
        return list;
    }

    public void setInfo(TourVO vo){
        for (TourImgVO pic:vo.getShop_imgs()){
            // Integer.parseInt throws NumberFormatException if the type string is not an integer.
            int type = Integer.parseInt(pic.getType());
            if(type == 11){
                // Extras are appended, so entries added by earlier calls stay in otherList.
                otherList.add(new StoreTourPicVO("",pic.getImg(),11));
            }else{
                // An image whose type matches no slot is dropped. If two images share a type, the
                // later URL overwrites the earlier one.
                for (StoreTourPicVO vo1:mainList){
                    if(vo1.getType() == type){
                        vo1.setImgUrl(pic.getImg());
                    }
                }
            }
        }
        // The lists are handed to the adapters again so the grids show the new URLs.
        mainAdapter.setList(mainList);
        otherAdapter.setList(otherList);
    }

}
