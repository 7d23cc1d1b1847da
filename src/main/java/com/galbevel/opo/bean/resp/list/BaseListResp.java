package com.galbevel.opo.bean.resp.list;

import com.galbevel.opo.bean.resp.BaseResp;

import java.util.List;

/**
 * data 为数组的返回
 */
public class BaseListResp<T> extends BaseResp<List<T>> {
}
