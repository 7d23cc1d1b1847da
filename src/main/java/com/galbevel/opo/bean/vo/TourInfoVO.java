/*
 * Bundles a tour's condition, as a TourVO, with lists of TourImgVO images and TourCommentVO
 * entries held in criticism. Each part is null until set, and the lists are stored and returned as
 * the given references.
 */
package com.galbevel.opo.bean.vo;

import java.util.List;

public class TourInfoVO {
    private TourVO condition;
    private List<TourImgVO> imgs;
    private List<TourCommentVO> criticism;

    public TourVO getCondition() {
        return condition;
    }

    public void setCondition(TourVO condition) {
        this.condition = condition;
    }

    public List<TourImgVO> getImgs() {
        return imgs;
    }

    public void setImgs(List<TourImgVO> imgs) {
        this.imgs = imgs;
    }

    public List<TourCommentVO> getCriticism() {
        return criticism;
    }

    public void setCriticism(List<TourCommentVO> criticism) {
        this.criticism = criticism;
    }
}
