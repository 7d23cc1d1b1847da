/*
 * Handles JPush events for the app. When a notification arrives and the signed-in user has audio
 * broadcast turned on, its extras are mapped to a spoken prompt and read aloud by the shared
 * speech synthesizer. When the user opens a notification, the receiver checks the login token and
 * that the notification's org code matches the current org. It then parses the attach string into
 * a key/value map and routes either to the notice screen or to dealNotify. dealNotify marks the
 * notification read and opens a web page or a task detail screen. changeOrg switches the
 * server-side role first, and only after it succeeds does it run dealNotify with the new org in
 * place.
 */
package com.galbevel.opo.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.WebActivity;
import com.galbevel.opo.ui.message.NoticeInfoActivity;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.galbevel.opo.utils.StringUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//极光推送用
public class PushReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.i("PushReceiver", "收到一条自定义消息");
        // No user in the application object means nothing is spoken.
        if(AppApplication.getInstance().getUser_2() != null){
            if(AppApplication.getInstance().getUser_2().getIsAudioBroadcast() == 1){
                // The extras are parsed as JSON before the token check, so a notification is
                // parsed even when the user is logged out.
                NotifyVO vo = new Gson().fromJson(notificationMessage.notificationExtras, NotifyVO.class);
                if(StringUtils.isEmpty(AppApplication.getInstance().getToken()))
                    return;
                // Only a nature id of exactly 4 is spoken; any other value returns without a
                // sound.
                if(vo.getNatureId() != 4)
                    return;
                String text = "";
                // A null source becomes "", because switching on a null String throws a
                // NullPointerException.
                switch (vo.getSource() == null ? "" : vo.getSource()){
                    case "TASK":
                        text = "您有新的任务待处理";
                        break;
                    case "MAINTAIN":
                        text = "您有新的服务预约订单待处理";
                        break;
                    case "TPSHOP":
                        text = "您有新的第三方电商订单待处理";
                        break;
                    case "SHOP":
                        text = "您有新的官方商城订单待处理";
                        break;
                }
                // An unrecognised source leaves text empty, so nothing is spoken.
                if(StringUtils.isEmpty(text)) return;
                // Speaking is fire-and-forget: every listener callback only logs, and nothing
                // waits for or reacts to completion or errors.
                AppApplication.getInstance().getSpeechSynthesizer().startSpeaking(text, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        Log.i("PushReceiver", "onSpeakBegin");
                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {
                        Log.i("PushReceiver", "onBufferProgress," + i + "," + i1 + "," + i2 + "," + s);
                    }

                    @Override
                    public void onSpeakPaused() {
                        Log.i("PushReceiver", "onSpeakPaused");
                    }

                    @Override
                    public void onSpeakResumed() {
                        Log.i("PushReceiver", "onSpeakResumed");
                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {
                        Log.i("PushReceiver", "onSpeakProgress," + i + "," + i1 + "," + i2);
                    }

                    @Override
                    public void onCompleted(SpeechError speechError) {
                        Log.i("PushReceiver", "onCompleted");
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                        Log.i("PushReceiver", "onEvent," + i + "," + i1 + "," + i2);
                    }
                });
            }
        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.i("PushReceiver", notificationMessage.notificationExtras);
        NotifyVO vo = new Gson().fromJson(notificationMessage.notificationExtras, NotifyVO.class);
        if(StringUtils.isEmpty(AppApplication.getInstance().getToken()))
            return;
        // On an org mismatch, the user's orgs are searched only to name the right identity in the
        // toast. Whether or not a match is found, the method returns without navigating.
        if(!AppApplication.getInstance().getOrg().getCode().equals(vo.getOrgCode())){
            for(OrgVO org : AppApplication.getInstance().getUser_2().get_org()){
                if(vo.getOrgCode() != null && vo.getOrgCode().equals(org.getCode())) {
                    AppApplication.getInstance().getCurretActivity().showToast("当前身份不是" + org.getName() + "，请切换后查看");
                    return;
                }
            }
            AppApplication.getInstance().getCurretActivity().showToast("未查询到身份，无法打开通知");
            return;
        }

        // The attach string is parsed like a query string. For example,
        // "id=12&reactCode=TASK_DETAIL" gives {id=12, reactCode=TASK_DETAIL}. The split limit of 2
        // keeps later '=' signs in the value, so "a=b=c" gives key a and value "b=c". A key
        // without '=' maps to "", and for a duplicate key the last one wins.
        HashMap<String,String> map = new HashMap<>();
        if(!StringUtils.isEmpty(vo.getAttach())){
            for(String str : vo.getAttach().split("&")){
                String[] kv = str.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        // A null notify type becomes "", which matches no case, so the open does nothing.
        switch (vo.getNotifyType() == null ? "" : vo.getNotifyType()){
            case "notice":
                Intent in = new Intent(context, NoticeInfoActivity.class);
                // The receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If attach has no id entry, the extra is null.
                in.putExtra("id", map.get("id"));
                context.startActivity(in);
                break;
            case "order":
            case "chat":
            case "system":
                //通知所属身份须与当前身份一致
                if(!StringUtils.isEmpty(vo.getOrgCode())){
                    if(!AppApplication.getInstance().getOrg().getCode().equals(vo.getOrgCode())){
                        for(OrgVO org : AppApplication.getInstance().getUser_2().get_org()){
                            if(vo.getOrgCode().equals(org.getCode())) {
                                AppApplication.getInstance().getCurretActivity().showToast("当前身份不是" + org.getName() + "，请切换后查看");
                                return;
                            }
                        }
                        AppApplication.getInstance().getCurretActivity().showToast("未查询到身份，无法打开通知");
                        return;
                    }
                }

                // At this point the notification belongs to the current org, so it can be marked
                // read and opened directly.
                dealNotify(context, vo, map);
                break;
        }

    }

    private void dealNotify(Context context, NotifyVO vo, HashMap<String,String> map){
        // The read-mark request sends the notification id as a whole-number string, so 42 becomes
        // "42".
        HashMap<String,String> p = new HashMap<>();
        p.put("id", "" + vo.getId().longValue());

        // Both callbacks are empty, so navigation below never waits on the read-mark result and
        // ignores its failure.
        AppApplication.getInstance().getCurretActivity().getDataFromServer(Request.Method.GET, ServerUrl.readNotifyUrl, p, BaseResp.class, resp -> {

        }, error -> {

        });


        // URL and APP are distinct type values, so at most one of these two branches opens a
        // screen.
        if("URL".equals(vo.getType()) && !StringUtils.isEmpty(vo.getRedirect())){
            WebActivity.startDline(context, vo.getRedirect());
        }
        // The task detail screen receives the current org's nature id and code. When called from
        // changeOrg, these are already the new org's values.
        if("APP".equals(vo.getType()) && "TASK_DETAIL".equals(map.get("reactCode"))){
            Intent in = new Intent(context, TaskDetailActivity.class);
            in.putExtra("id", map.get("id"));
            in.putExtra("send_nature_id", AppApplication.getInstance().getOrg().getNatureId());
            in.putExtra("send_node_code", AppApplication.getInstance().getOrg().getCode());
            // This activity is started from the current activity rather than the receiver context,
            // so no new-task flag is set.
            AppApplication.getInstance().getCurretActivity().startActivity(in);
        }
    }

    /**
     * Asks the server to switch the user's role to org, sending the session token, user id and
     * device brand and model. Only on success does it open the notification.
     */
    private void changeOrg(Context context, NotifyVO vo, OrgVO org, HashMap<String,String> map){
        HashMap<String,String> p = new HashMap<>();
        p.put("org_id",org.getId() + "");
        p.put("session_key", AppApplication.getInstance().getToken());
        p.put("user_id", AppApplication.getInstance().getUser_2().getId() + "");
        p.put("platform","Android");
        p.put("brand", Build.BRAND);
        p.put("device", Build.MODEL);

        AppApplication.getInstance().getCurretActivity().getDataFromServer(Request.Method.GET, ServerUrl.changeRoleUrl, p, BaseResp.class, resp -> {
            // Any status other than 1 counts as a refusal and shows the server's message.
            if(resp.getStatus() != 1){
                AppApplication.getInstance().getCurretActivity().showToast(resp.getMsg());
                return;
            }
            AppApplication.getInstance().getCurretActivity().showSuccessToast("切换成功");
            // The org is set before ChangeRoleEvent is posted and before dealNotify runs. This way
            // subscribers and the task detail extras both see the new org.
            AppApplication.getInstance().setOrg(org);
            EventBus.getDefault().post(new ChangeRoleEvent());
            //切换角色成功后再执行跳转
            dealNotify(context, vo, map);
        }, error -> {
            // Missing connectivity gets its own message; every other Volley error shares a generic
            // one.
            if(error instanceof NoConnectionError) {
                AppApplication.getInstance().getCurretActivity().showToast("网络不稳定，请切换网络后再试");
            }else AppApplication.getInstance().getCurretActivity().showToast("接口异常，请稍后再试");
        });
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // Custom in-app messages are only logged and trigger no UI.
        Log.i("PushReceiver 自定义", customMessage.extra);
    }
}
