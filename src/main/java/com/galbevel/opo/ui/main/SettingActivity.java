/*
 * Drives the settings screen: initData fills the views from the current user and organisation and
 * asks the server whether a WeChat account is linked, bindListener wires the rows and the audio
 * switch, and onClick routes each tap to navigation, cache clearing, WeChat authorisation or
 * logout. The audio switch and its server update share the isInitAudio flag, so toggles made by
 * code are not sent back as user changes. WeChat binding runs as a chain: onClick sends an auth
 * request, onWxLogin receives the WxAuthResp event, getUserByPhone checks whether the union id is
 * already taken, and only then does bindUser save it.
 */
package com.galbevel.opo.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.resp.WxAuthResp;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.config.Constants;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseActivity;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.login.UpdatePasswordActivity;
import com.galbevel.opo.utils.DataCleanManager;
import com.github.skydoves.ElasticAction;
import com.jackwang.ioscheck.IOSSwitchButton;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to true just before a programmatic switch toggle; the switch listener checks it, clears
     * it and returns without a server call, so each true value suppresses exactly one callback.
     */
    private boolean isInitAudio = false;

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.ios_switch)
    IOSSwitchButton iosSwitch;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.bind_wechat_tv)
    TextView bindWechatTv;
    @BindView(R.id.bind_wechat_ll)
    LinearLayout bindWechatLl;
    @BindView(R.id.update_password_ll)
    LinearLayout updatePasswordLl;
    @BindView(R.id.shoukuan_ll)
    LinearLayout shoukuanLl;
    @BindView(R.id.yinsi_ll)
    LinearLayout yinsiLl;
    @BindView(R.id.cache_ll)
    LinearLayout cacheLl;
    @BindView(R.id.cache_tv)
    TextView cacheTv;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    @BindView(R.id.xieyi_ll)
    LinearLayout xieyiLl;
    @BindView(R.id.audio_ll)
    LinearLayout audioLl;
    @BindView(R.id.help_center_ll)
    LinearLayout helpCenterLl;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.beian_tv)
    TextView beianTv;

    /**
     * Opts this screen into the event bus, which onWxLogin relies on to receive the WeChat auth
     * result.
     */
    @Override
    public boolean isEventBusOpen() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        toolbarTitle.setText("设置");

        JSONObject params1 = new JSONObject();
        try {
            params1.put("userId", AppApplication.getInstance().getUser_2().getId());
            params1.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The row gets a click listener only when the server reports a null unionId, so an account
        // that is already bound cannot start another WeChat authorisation; a failed request leaves
        // both the label and the listener unchanged.
        getDataFromServer(ServerUrl.checkThirdLoginUrl, params1, JSONObject.class, resp -> {
            JSONObject result = resp;
            if (result.isNull("unionId")) {
                bindWechatTv.setText("立即绑定");
                bindWechatLl.setOnClickListener(this);
            } else {
                bindWechatTv.setText("已绑定");
            }
        }, error -> {

        });

        // Reading the cache size can throw; in that case the label is left as it was.
        try {
            cacheTv.setText(DataCleanManager.getTotalCacheSize(mContext));  // 总的缓存
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The collection row is shown only when the app reports the collection permission for the
        // current user.
        if (AppApplication.getInstance().hasAuth("collection")) {
            shoukuanLl.setVisibility(View.VISIBLE);
        } else {
            shoukuanLl.setVisibility(View.GONE);
        }
        // The audio row exists only for organisations whose nature code is store. If the saved
        // user has broadcasting on (value 1), the switch is turned on after 300 ms with
        // isInitAudio already set.
        if ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            audioLl.setVisibility(View.VISIBLE);
            if(AppApplication.getInstance().getUser_2().getIsAudioBroadcast() == 1){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isInitAudio = true;
                        iosSwitch.onClick(null);
                    }
                }, 300);
            }
        } else {
            audioLl.setVisibility(View.GONE);
        }

        try {
            // Looks up the version by the literal package name, so the label reads V followed by
            // that package's versionName; if the lookup fails, the label is left unchanged.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.galbevel.opo", 0);
            versionTv.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindListener() {
        cacheLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        updatePasswordLl.setOnClickListener(this);
        shoukuanLl.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        xieyiLl.setOnClickListener(this);
        yinsiLl.setOnClickListener(this);
        beianTv.setOnClickListener(this);
        helpCenterLl.setOnClickListener(this);

        // isOn is the switch's new state. On a non-1 status or a request error, the switch is
        // flipped back with isInitAudio set, so the rollback is not sent to the server again; only
        // on success is the cached user updated to 1 or 0.
        iosSwitch.setSwitchListener(isOn -> {
            // the programmatic toggle at startup must not be sent to the server
            if(isInitAudio){
                isInitAudio = false;
                return;
            }
            showLoading("修改中");
            HashMap<String, String> params = new HashMap<>();
            params.put("isAudioBroadcast", isOn ? "1" : "0");
            getDataFromServer(Request.Method.GET, ServerUrl.setAudioBroadcastUrl, params, BaseResp.class, resp -> {
                closeLoadling();
                if (resp.getStatus() != 1) {
                    isInitAudio = true;
                    iosSwitch.onClick(null);
                    return;
                }
                // The user is written back through setUser so later reads of isAudioBroadcast,
                // such as the start-up check in initData, see the new value.
                UserVO user = AppApplication.getInstance().getUser_2();
                user.setIsAudioBroadcast(isOn ? 1 : 0);
                AppApplication.getInstance().setUser(user);
            }, error -> {
                closeLoadling();
                isInitAudio = true;
                iosSwitch.onClick(null);
            });
        });

    }

    /**
     * Dispatches on view id; bind_wechat_ll only reaches this method when initData has attached
     * the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.beian_tv:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://beian.miit.gov.cn/"));
                startActivity(intent);
                break;
            case R.id.help_center_ll:
                WebActivity.startDline(mContext, ServerUrl.OPO_HTML + "opo-web/#/helpCenter", "help_center");
                break;
            case R.id.bind_wechat_ll:
                // 微信登陆
                IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, Constants.wx_appid, false);
                // Requests WeChat authorisation with the userinfo scope; the result is not handled
                // here but in onWxLogin, which subscribes to WxAuthResp.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                wxApi.sendReq(req);
                break;
            case R.id.shoukuan_ll:
                WebActivity.startDline(mContext, ServerUrl.PAY_HTML + "store.php/index");
                break;
            case R.id.update_password_ll:
                startActivity(new Intent(mContext, UpdatePasswordActivity.class));
                break;
            case R.id.cache_ll:
                // After clearing, the size is read again so the label shows whatever remains.
                DataCleanManager.clearAllCache(mContext);
                try {
                    cacheTv.setText(DataCleanManager.getTotalCacheSize(mContext));  // 总的缓存
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.logout_btn:
                ElasticAction.doAction(logoutBtn, 300, 0.9f, 0.9f);
                // On confirm, logout does the same local cleanup whether the server call succeeds
                // or fails: it empties the token, nulls the user, opens LoginActivity and finishes
                // this screen, so a network error never keeps the user signed in locally.
                AlertDialog.build("提示", "确定要退出当前账号吗？", new AlertListener() {
                    @Override
                    public void onConfirm() {
                        getDataFromServer(Request.Method.GET, ServerUrl.LOGOUT, BaseResp.class, resp -> {
                            AppApplication.getInstance().setToken("");
                            AppApplication.getInstance().setUser(null);
                            startActivity(new Intent(mContext, LoginActivity.class));
                            mContext.finish();
                        }, error -> {
                            AppApplication.getInstance().setToken("");
                            AppApplication.getInstance().setUser(null);
                            startActivity(new Intent(mContext, LoginActivity.class));
                            mContext.finish();
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(mContext.getSupportFragmentManager());
                break;
            case R.id.xieyi_ll:
                WebActivity.start(mContext, "https://app.example/useragreement.html", "服务协议");
                break;
            case R.id.yinsi_ll:
                WebActivity.start(mContext, "https://app.example/privacy.html", "隐私政策");
                break;
            default:
                break;
        }
    }


    /**
     * Runs on the main thread because it touches the loading UI; the spinner it shows is closed on
     * every outcome, either by getUserByPhone or by bindUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLogin(WxAuthResp resp){
        showLoading("正在绑定");
        getUserByPhone(resp.getUnionid());
    }

    /**
     * A status of 1 means the WeChat account is already linked, so binding stops with a toast and
     * the spinner closes; any other status goes on to bindUser with the spinner still showing.
     * Errors get a separate toast for NoConnectionError.
     */
    private void getUserByPhone(final String unionId) {
        getDataFromServer(Request.Method.GET, ServerUrl.getUserByUnionIdUrl + "?unionId=" + unionId, JSONObject.class, resp -> {
            if (resp.optInt("status") == 1) {
                showToast("该微信已被使用，请切换其他微信进行绑定");
                closeLoadling();
            } else {
                bindUser(0, unionId);
            }
        }, error -> {
            closeLoadling();
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }

    /**
     * Sends the union id together with the current user's id as a string. On status 1 the label
     * switches to bound and the row's listener is removed, so binding cannot be started twice;
     * otherwise the server's message is shown.
     */
    private void bindUser(int userType, String unionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("userid", AppApplication.getInstance().getUser_2().getId() + "");
        getDataFromServer(Request.Method.GET, ServerUrl.saveThirdUserUrl, params, BaseResp.class, resp -> {
            closeLoadling();
            if (resp.getStatus() != 1) {
                showToast(resp.getMsg());
                return;
            }
            showToast("绑定成功");
            bindWechatTv.setText("已绑定");
            bindWechatLl.setOnClickListener(null);
        }, error -> {
            closeLoadling();
            if (error instanceof NoConnectionError) {
                showToast("网络不稳定，请切换网络后再试");
            } else {
                showToast("接口异常，请稍后再试");
            }
        });
    }

}
