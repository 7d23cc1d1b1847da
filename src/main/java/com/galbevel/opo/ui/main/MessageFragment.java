package com.galbevel.opo.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.event.OnUnreadMessageChangeEvent;
import com.galbevel.opo.bean.resp.list.NotifyListResp;
import com.galbevel.opo.bean.resp.list.UnreadNotifyCountResp;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.bean.vo.UnreadNotifyCountVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseFragment;
import com.galbevel.opo.ui.message.MessageListActivity;
import com.galbevel.opo.ui.message.NoticeListActivity;
import com.galbevel.opo.ui.view.message.MainMessageView;
import com.galbevel.opo.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Messages tab: order, system and notice rows with their unread counts and latest message,
 * reloaded on every resume. The total unread count goes to MainActivity for the tab and launcher
 * badges.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.nav_ll)
    LinearLayout navLl;
    @BindView(R.id.order_message_view)
    MainMessageView orderMessageView;
    @BindView(R.id.system_message_view)
    MainMessageView systemMessageView;
    @BindView(R.id.notice_message_view)
    MainMessageView noticeMessageView;

    private long orderNum, systemNum, noticeNum;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {
        navLl.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        orderMessageView.setMessageType(MainMessageView.ORDER_MESSAGE, null);
        systemMessageView.setMessageType(MainMessageView.TASK_MESSAGE, null);
        noticeMessageView.setMessageType(MainMessageView.NOTICE_MESSAGE, null);
        orderMessageView.removeLastestMessage();
        systemMessageView.removeLastestMessage();
        noticeMessageView.removeLastestMessage();
    }

    @Override
    public void bindListener() {
        orderMessageView.setOnClickListener(this);
        systemMessageView.setOnClickListener(this);
        noticeMessageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notice_message_view) {
            startActivity(new Intent(mContext, NoticeListActivity.class));
            return;
        }
        Intent intent = new Intent(mContext, MessageListActivity.class);
        intent.putExtra("notifyType", v.getId() == R.id.order_message_view ? "order" : "system");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getDataFromServer(Request.Method.GET, ServerUrl.getUnreadCountGroupByNotifyTypeUrl, UnreadNotifyCountResp.class, resp -> {
            if (resp.getStatus() != 1) return;
            orderNum = 0;
            systemNum = 0;
            for (UnreadNotifyCountVO vo : resp.getData()) {
                if ("order".equals(vo.getNotifyType())) orderNum = vo.getCount();
                if ("system".equals(vo.getNotifyType())) systemNum = vo.getCount();
            }
            showUnread();
        }, error -> {
        });
        // Notices are read on the notice server, which keeps their unread count.
        getDataFromServer(Request.Method.POST, ServerUrl.unreadNoticeCountUrl, JSONObject.class, resp -> {
            if (resp.optInt("status") != 1) return;
            noticeNum = resp.optLong("data");
            showUnread();
        }, error -> {
        });
        getDataFromServer(Request.Method.GET, ServerUrl.getLastestDataGroupByNotifyTypeUrl, NotifyListResp.class, resp -> {
            if (resp.getStatus() != 1) return;
            for (NotifyVO vo : resp.getData()) {
                if ("order".equals(vo.getNotifyType())) orderMessageView.setLastestMessage(vo);
                if ("system".equals(vo.getNotifyType())) systemMessageView.setLastestMessage(vo);
                if ("notice".equals(vo.getNotifyType())) noticeMessageView.setLastestMessage(vo);
            }
        }, error -> {
        });
    }

    private void showUnread() {
        orderMessageView.setUnreadNum(orderNum);
        systemMessageView.setUnreadNum(systemNum);
        noticeMessageView.setUnreadNum(noticeNum);
        EventBus.getDefault().post(new OnUnreadMessageChangeEvent((int) (orderNum + systemNum + noticeNum)));
    }
}
