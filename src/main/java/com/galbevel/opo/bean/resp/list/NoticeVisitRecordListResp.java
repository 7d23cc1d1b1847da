/*
 * Reply listing the readers of a notice; total_num is carried in addition to the list itself.
 */
package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.vo.NoticeVisitRecordVO;

/**
 * 公告阅读记录
 */
public class NoticeVisitRecordListResp extends BaseListResp<NoticeVisitRecordVO> {
    private int total_num;

    public int getTotal_num() {
        return total_num;
    }
}
