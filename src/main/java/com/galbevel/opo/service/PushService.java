package com.galbevel.opo.service;

import cn.jpush.android.service.JCommonService;

//极光推送用
public class PushService extends JCommonService {
}
