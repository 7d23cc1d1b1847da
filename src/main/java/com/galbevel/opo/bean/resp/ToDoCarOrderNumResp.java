package com.galbevel.opo.bean.resp;

import com.galbevel.opo.bean.vo.ToDoCarOrderNumVO;

public class ToDoCarOrderNumResp extends BaseResp<ToDoCarOrderNumVO> {
}
