package com.galbevel.opo.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.MainPageAdapter;
import com.galbevel.opo.bean.event.ChangeRoleEvent;
import com.galbevel.opo.bean.event.ChangeTabEvent;
import com.galbevel.opo.bean.event.LogoutEvent;
import com.galbevel.opo.bean.event.OnUnreadMessageChangeEvent;
import com.galbevel.opo.bean.event.ToWorkBenchEvent;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.service.AudioListenService;
import com.galbevel.opo.ui.dialog.AlertDialog;
import com.galbevel.opo.ui.dialog.Guide2Dialog;
import com.galbevel.opo.ui.dialog.GuideDialog;
import com.galbevel.opo.ui.login.LoginActivity;
import com.galbevel.opo.ui.main.CenterFragment;
import com.galbevel.opo.ui.main.MainFragment;
import com.galbevel.opo.ui.main.MessageFragment;
import com.galbevel.opo.ui.main.WorkBenchFragment;
import com.galbevel.opo.ui.task.TaskDetailActivity;
import com.galbevel.opo.utils.StatusBarUtil;
import com.galbevel.opo.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity{

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    String[] tvTabs;
    int[] ivTabs;
    long mPressedTime = 0;


    /**
     * Switches the active org on the server and, only when the reply status is 1, stores it
     * locally and continues with the notification. Device and app fields go with the request; if
     * the package lookup fails, appVersion is left out and the request is still sent.
     */
    private void changeOrg(final NotifyVO notify, final OrgVO org){
        HashMap<String,String> map = new HashMap<>();
        map.put("org_id",""+org.getId());
        map.put("session_key", AppApplication.getInstance().getToken());
        map.put("user_id",AppApplication.getInstance().getUser_2().getId()+"");

        map.put("platform","Android");
        map.put("brand", Build.BRAND);
        map.put("device", Build.MODEL);
        map.put("systemVersion",Build.VERSION.SDK_INT +"");
        try {
            map.put("appVersion",getPackageManager().getPackageInfo("com.galbevel.opo",0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppApplication.getInstance().getCurretActivity().getDataFromServer(Request.Method.GET, ServerUrl.changeRoleUrl,
                map, BaseResp.class, (resp) -> {
                    // setOrg must run before dealNotify, because dealNotify reads getOrg() for the
                    // task-detail extras. Reversing the order would open the task under the old
                    // org.
                    if(resp.getStatus()==1){
                        AppApplication.getInstance().getCurretActivity().showSuccessToast("切换成功");
                        //保存org
                        AppApplication.getInstance().setOrg(org);
                        //发送事件，切换网点
                        EventBus.getDefault().post(new ChangeRoleEvent());
                        //处理通知
                        dealNotify(notify);
                    }else{
                        AppApplication.getInstance().getCurretActivity().showToast(resp.getMsg());
                    }
                }, (error)->{
                    // NoConnectionError gets a "switch network" hint. Every other failure gets the
                    // generic "try later" toast.
                    if( error instanceof NoConnectionError ){
                        AppApplication.getInstance().getCurretActivity().showToast( "网络不稳定，请切换网络后再试" );
                    }else{
                        AppApplication.getInstance().getCurretActivity().showToast( "接口异常，请稍后再试" );
                    }
                }
        );
    }

    /**
     * Acts on a notification. A URL notification opens the web page; an APP notification with
     * reactCode TASK_DETAIL opens the task screen.
     */
    private void dealNotify(NotifyVO notify){
        HashMap<String,Object> map = new HashMap<>();
        // attach is read as '&'-joined key=value pairs. For example "reactCode=TASK_DETAIL&id=42"
        // gives {reactCode=TASK_DETAIL, id=42}. A repeated key keeps its last value.
        if(!StringUtils.isEmpty(notify.getAttach())) {
            for (String key_value : notify.getAttach().split("&")) {
                String[] kv = key_value.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }

        //跳h5
        if("URL".equals(notify.getType()) && !StringUtils.isEmpty(notify.getRedirect())){
            HashMap<String, String> params = new HashMap<>();
            params.put("id", "" + notify.getId().longValue());
            // The notification is marked read first, and the page opens only from the success
            // callback. On error nothing opens.
            getDataFromServer(Request.Method.GET, ServerUrl.readNotifyUrl, params, BaseResp.class,
                    (resp) -> {
                        WebActivity.startDline(mContext, notify.getRedirect());
                    }, (error) -> {
                    });
        }

        //app跳转 TASK_DETAIL
        //task id send_nature_id send_node_code
        if("APP".equals(notify.getType()) && "TASK_DETAIL".equals(map.get("reactCode"))){
            Intent intent = new Intent(mContext,TaskDetailActivity.class);
            intent.putExtra("id",(String)map.get("id"));
            // The sender nature id and node code come from the current org. After a switch, that
            // is the org just set in changeOrg.
            intent.putExtra("send_nature_id", AppApplication.getInstance().getOrg().getNatureId());
            intent.putExtra("send_node_code",AppApplication.getInstance().getOrg().getCode());
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //判断是否是打开通知
        NotifyVO notify = AppApplication.getInstance().getNotify();
        // If the notification names a different org, the user must switch to it first. If the user
        // belongs to no org with that code, only a toast is shown.
        if(notify!=null){
            if(!StringUtils.isEmpty(notify.getOrgCode()) && !AppApplication.getInstance().getOrg().getCode().equals(notify.getOrgCode())) {
                boolean hasOrg = false;
                for (OrgVO org : AppApplication.getInstance().getUser_2().get_org()) {
                    if (notify.getOrgCode().equals(org.getCode())) {
                        hasOrg = true;
                        final OrgVO temp = org;
                        // One confirm dialog is shown for each org in the user's list whose code
                        // matches the notification.
                        AlertDialog.build("提示","当前身份不是"+org.getName()+"，是否切换后查看通知", new AlertListener() {
                            @Override
                            public void onConfirm() {
                                changeOrg(notify, temp);
                            }
                            @Override
                            public void onCancel() {

                            }
                        }).show(AppApplication.getInstance().getCurretActivity().getSupportFragmentManager());
                    }
                }

                if(!hasOrg){
                    showToast("未查询到身份，无法打开通知");
                }
            }else{
                dealNotify(notify);
            }
        }
    }

    @Override
    public void initData() {
        // Ends every other activity so that this one becomes the root of the task.
        AppApplication.getInstance().init(null);
        AppApplication.getInstance().finishOtherActivity();
        // The page order is fixed. Index 0 is home, 1 workbench, 2 messages and 3 me. ivTabs,
        // tvTabs, the listener switches, ToWorkBenchEvent (1) and the unread badge (2) all depend
        // on these indices.
        List<Fragment> fragments = new ArrayList<>();
        //0
        fragments.add(new MainFragment());
        //1
        fragments.add(new WorkBenchFragment());
        //2
        fragments.add(new MessageFragment());
        //3
        fragments.add(new CenterFragment());

        viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Tab 0 starts out selected. Its icon and text colour are set here as the selected ones,
        // because the listener is added later and never fires for the first selection.
        ivTabs = new int[]{R.drawable.icon_main_select, R.drawable.icon_workbench_unselect,
                R.drawable.icon_message_unselect, R.drawable.icon_mine_unselect};
        tvTabs = new String[]{"首页","工作台","消息","我的"};
        // The loop runs once per fragment. ivTabs and tvTabs must each have at least as many
        // entries as there are fragments.
        for (int i = 0;i<fragments.size();i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab, null, false);
            ImageView ivTab = (ImageView) tabView.findViewById(R.id.ivTab);
            TextView tvTab = (TextView) tabView.findViewById(R.id.tvTab);
            ivTab.setImageResource(ivTabs[i]);
            tvTab.setText(tvTabs[i]);
            if(i==0){
                tvTab.setTextColor(getResources().getColor(R.color.blue));
            }else{
                tvTab.setTextColor(getResources().getColor(R.color.residentOffTextColor));
            }

            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        // A height of 0 hides the underline indicator, so the selection shows only through the
        // icon and text colour.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabViewSelect = tab.getCustomView();
                ImageView ivTab = (ImageView) tabViewSelect.findViewById(R.id.ivTab);
                TextView tvTab = (TextView) tabViewSelect.findViewById(R.id.tvTab);
                tvTab.setTextColor(getResources().getColor(R.color.blue));
                switch (tab.getPosition()) {
                    case 0:
                        ivTab.setImageResource(R.drawable.icon_main_select);
                        //首页的教程
                        if(("sbu".equals(AppApplication.getInstance().getOrg().getNatureCode())||
                                "master".equals(AppApplication.getInstance().getOrg().getNatureCode()))&&
                                AppApplication.getInstance().isShowGuide(3)){
                            Guide2Dialog.newInstance().show(mContext.getSupportFragmentManager());
                        }
                        break;
                    case 1:
                        ivTab.setImageResource(R.drawable.icon_workbench_select);
                        // The workbench guide is shown only for store orgs.
                        if("store".equals(AppApplication.getInstance().getOrg().getNatureCode())&&AppApplication.getInstance().isShowGuide(1)){
                            GuideDialog.newInstance(1).show(mContext.getSupportFragmentManager());
                        }
                        break;
                    case 2:
                        ivTab.setImageResource(R.drawable.icon_message_select);
                        break;
                    case 3:
                        ivTab.setImageResource(R.drawable.icon_workbench_select);
                        if(AppApplication.getInstance().isShowGuide(2)){
                            GuideDialog.newInstance(2).show(mContext.getSupportFragmentManager());
                        }
                        ivTab.setImageResource(R.drawable.icon_mine_select);
                        break;
                    default:
                        break;

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabViewSelect = tab.getCustomView();
                ImageView ivTab = (ImageView) tabViewSelect.findViewById(R.id.ivTab);
                TextView tvTab = (TextView) tabViewSelect.findViewById(R.id.tvTab);
                tvTab.setTextColor(getResources().getColor(R.color.residentOffTextColor));
                switch (tab.getPosition()) {
                    case 0:
                        ivTab.setImageResource(R.drawable.icon_main_unselect);
                        break;
                    case 1:
                        ivTab.setImageResource(R.drawable.icon_workbench_unselect);
                        break;
                    case 2:
                        ivTab.setImageResource(R.drawable.icon_message_unselect);
                        break;
                    case 3:
                        ivTab.setImageResource(R.drawable.icon_mine_unselect);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Guide 0 is checked once, when the screen is first set up.
        if(AppApplication.getInstance().isShowGuide(0)){
            GuideDialog.newInstance(0).show(mContext.getSupportFragmentManager());
        }

        //开启语音播报服务
        AudioListenService.getInstance(mContext);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this);
    }

    @Override
    public boolean isEventBusOpen() {
        return true;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toWorkBenchEvent(ToWorkBenchEvent event){
        viewPager.setCurrentItem(1, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadMessageChange(OnUnreadMessageChangeEvent event) {
        // The badge view lives inside tab 2's custom view. It must be looked up after initData has
        // set the custom views.
        TextView unreadCountTv = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.unread_count_tv);
        // A count of zero or below hides the tab badge and sets the launcher badge to 0. A
        // positive count is shown in both places.
        if (event.getUnreadCount() > 0) {
            unreadCountTv.setVisibility(View.VISIBLE);
            unreadCountTv.setText(event.getUnreadCount() + "");
            ShortcutBadger.applyCount(mContext, event.getUnreadCount());
        } else {
            unreadCountTv.setVisibility(View.GONE);
            ShortcutBadger.applyCount(mContext, 0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout(LogoutEvent event) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // The server's error text is passed to the login screen as the "alert" extra.
        intent.putExtra("alert",event.getErrMsg());
        mContext.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits. Because mPressedTime starts at 0, the first press
        // always shows the hint. finish() is followed by System.exit(0), so the whole process
        // ends, not only this screen.
        long mNowTime = System.currentTimeMillis();//获取本次按键时间
        if ((mNowTime - mPressedTime) > 2000)
        {
            showToast("再按一次退出程序");
            mPressedTime = mNowTime;
        }
        else
        {
            finish();
            System.exit(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTab(ChangeTabEvent event){
        // The tab index comes from the event and must follow the fragment order 0 to 3.
        viewPager.setCurrentItem(event.getTab(), true);
    }


}
