/*
 * Shows one row of the home message list. setMessageType picks the icon and title for one of four
 * message categories and stores the BounceCircle. setLastestMessage fills in the content and a
 * relative or absolute time from a NotifyVO, and setUnreadNum shows or hides the capped unread
 * badge. The child views are injected by MainMessageView_ViewBinding and must be bound before any
 * setter runs. initData hides the badge so a fresh row shows no count, and clicks on the whole row
 * go to onClick, which does nothing.
 */
package com.galbevel.opo.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevel.opo.R;
import com.galbevel.opo.bean.vo.NotifyVO;
import com.galbevel.opo.component.sticky.BounceCircle;
import com.galbevel.opo.component.sticky.RoundNumber;
import com.galbevel.opo.ui.view.BaseLView;
import com.galbevel.opo.utils.DateUtil;

import java.util.Date;

/**
 * 主页消息 View
 */
public class MainMessageView extends BaseLView implements View.OnClickListener {

    /**
     * Category codes accepted by setMessageType; any other value leaves the icon and title as the
     * layout defines them.
     */
    public static final int ORDER_MESSAGE = 0;//订单消息
    public static final int TASK_MESSAGE = 1;//系统消息
    public static final int NOTICE_MESSAGE = 2;//公告消息
    public static final int CHAT_MESSAGE = 3;//1V1聊天消息

    @BindView(R.id.icon_iv) public ImageView iconIv;    //提示信息图标
    @BindView(R.id.title_tv) public TextView titleTv;    //标题
    @BindView(R.id.desc_tv) public TextView descTv;      //消息内容
    @BindView(R.id.time_tv) public TextView timeTv;      //消息时间
    @BindView(R.id.num_tv) public RoundNumber numTv;     //未读消息数量

    /**
     * Category last passed to setMessageType; nothing in this class reads it back.
     */
    private int messageType;

    private BounceCircle mCircle;



    public void setmCircle(BounceCircle mCircle) {
        this.mCircle = mCircle;
    }

    public MainMessageView(Context context) {
        super(context);
    }

    public MainMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainMessageView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The circle is stored even for an unknown type. The switch only touches the icon and title,
     * so the description and time keep whatever an earlier call set.
     */
    public void setMessageType(int type,BounceCircle circle) {
        mCircle=circle;
        messageType = type;

        switch (type) {
            case ORDER_MESSAGE:
                iconIv.setImageResource(R.mipmap.icon_chat_order);
                titleTv.setText("订单提醒");
                break;
            case TASK_MESSAGE:
                iconIv.setImageResource(R.mipmap.icon_chat_sys);
                titleTv.setText("系统消息");
                break;
            case NOTICE_MESSAGE:
                iconIv.setImageResource(R.mipmap.icon_chat_notice);
                titleTv.setText("公告消息");
                break;
            case CHAT_MESSAGE:
                iconIv.setImageResource(R.mipmap.icon_chat_1v1);
                titleTv.setText("1V1聊天");
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void bindListener() {
        // The row is its own click listener, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    /**
     * Zero hides the badge. Any other count is shown, capped at 99: 150 displays "99" and 7
     * displays "7".
     */
    public void setUnreadNum(long unreadCount) {
        if (unreadCount == 0) {
            numTv.setVisibility(View.GONE);
        } else {
            numTv.setVisibility(View.VISIBLE);
            long count=unreadCount>99?99:unreadCount;
            numTv.setMessage(count+"");
        }
    }

    /**
     * Puts the row back in its empty state, with a blank time and the "no messages" placeholder in
     * place of the last content.
     */
    public void removeLastestMessage(){
        timeTv.setText("");
        descTv.setText("暂无消息");
    }

    /**
     * 设置最新消息
     *
     * @param notifyVO 消息信息
     */
    public void setLastestMessage(NotifyVO notifyVO) {
        // The age in whole seconds picks the label. For example, 45 s gives "within one minute",
        // 200 s gives "within five minutes", and 300 s or more shows the date as yyyy-MM-dd HH:mm.
        // The integer division truncates, so 59.9 s counts as 59.
        Date date=  DateUtil.stringToDate(notifyVO.getCreateTime());
        //当前时间和消息日期相差秒数
        long s = (System.currentTimeMillis() - date.getTime())/1000;
        if(s < 60){
            timeTv.setText("一分钟以内");
        }else if(s < 5 * 60){
            timeTv.setText("五分钟以内");
        }else{
            timeTv.setText(DateUtil.dateToString(date,"yyyy-MM-dd HH:mm"));
        }
        descTv.setText(notifyVO.getContent());
    }

    @Override
    public void initData() {
        // The badge stays hidden until setUnreadNum is given a non-zero count.
        numTv.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_message;
    }
}
