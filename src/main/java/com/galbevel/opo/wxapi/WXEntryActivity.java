package com.galbevel.opo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galbevel.opo.bean.resp.WxAuthResp;
import com.galbevel.opo.config.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers its answers here. A granted login is posted as WxAuthResp for LoginActivity and
 * SettingActivity (onWxLogin); the screen closes at once either way. The app holds no WeChat
 * secret to trade the auth code for a unionid, so the code is passed on as the unionid.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.wx_appid, false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WxAuthResp wxAuthResp = new WxAuthResp();
            wxAuthResp.setUnionid(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(wxAuthResp);
        }
    }
}
