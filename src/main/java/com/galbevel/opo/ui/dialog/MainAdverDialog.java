/*
 * Shows an announcement that has to be read before it can be closed. The read button becomes
 * usable once two things hold: the reader has scrolled to the bottom or the content fits without
 * scrolling, and the countdown in adverVO's read time has reached zero. A click then reports the
 * view to ServerUrl.addAdverViewUrl with user and org details and dismisses; on success
 * alertListener also gets onConfirm. Outside taps and the back key do not close the dialog, so it
 * is dismissed from the request callbacks.
 */
package com.galbevel.opo.ui.dialog;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.bean.resp.BaseResp;
import com.galbevel.opo.bean.vo.AdverVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.bean.vo.UserVO;
import com.galbevel.opo.listener.AlertListener;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.view.CustomScrollView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainAdverDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.read_btn)
    Button readBtn;
    @BindView(R.id.scrollView)
    CustomScrollView scrollView;

    private AdverVO adverVO;
    /**
     * Set true by reaching the bottom of scrollView or by content that needs no scrolling, and
     * never reset.
     */
    private boolean canRead = false;

    /**
     * May be null; onConfirm is called only after a successful report.
     */
    AlertListener alertListener;

    public static MainAdverDialog build(AdverVO adverVO, AlertListener alertListener) {
        MainAdverDialog dialog = new MainAdverDialog();
        dialog.adverVO = adverVO;
        dialog.alertListener = alertListener;
        dialog.setOutCancel(false);
        dialog.setDimAmout(0.3f);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_main_adver;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_btn:
                final UserVO userVO = AppApplication.getInstance().getUser_2();
                final OrgVO org = AppApplication.getInstance().getOrg();
                Map<String, String> params = new HashMap<>();
                params.put("adverId", "" + adverVO.getId());
                params.put("username", userVO.getUsername());
                params.put("orgId", "" + org.getId());
                params.put("orgName", org.getName());
                params.put("phone", userVO.get_staff().getMobile());
                params.put("name", org.getStaffName());
                // Both gates must hold. With read time 3 the click does nothing until the
                // countdown ends, and with time 0 it still needs canRead. The params are built
                // before this check even when nothing is sent.
                if (adverVO.getReadTime() <= 0 && canRead) {
                    getDataFromServer(ServerUrl.addAdverViewUrl, new JSONObject(params), BaseResp.class,
                                      new Response.Listener<BaseResp>() {
                                          @Override
                                          public void onResponse(BaseResp data) {

                                              if (alertListener!=null) {
                                                  alertListener.onConfirm();
                                              }
                                              dismiss();
                                          }
                                      }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed request closes the dialog without calling
                                    // onConfirm.
                                    dismiss();
                                }
                            });

                }
                break;
        }
    }

    @Override
    public void bindListener() {
        readBtn.setOnClickListener(this);

        // swallow the back key so the dialog cannot be closed before reading
        requireDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Only the key-down of back is consumed; other keys and the key-up return false
                // and keep their default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return true;
                    }

                }
                return false;
            }
        });

        // Reaching the bottom unlocks reading and restyles the button if the countdown has already
        // ended; otherwise nextStep applies the style when it reaches zero.
        scrollView.setOnScrollToBottomListener(() -> {
            canRead = true;
            refreshStep();
        });
    }

    @Override
    public void initData() {

        titleTv.setText(adverVO.getTitle());
        contentTv.setText(adverVO.getContent());
        // post defers the check until after layout, when the child and scroll view heights are
        // measured. Read earlier, both could be 0, and the content would never count as read.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // content that fits without scrolling counts as read
                if (!isScrollViewScrollable(scrollView)) {
                    canRead = true;
                    refreshStep();
                }
            }
        });

        nextStep();
    }

    /**
     * Only restyles the button; the label is left to nextStep.
     */
    public synchronized void refreshStep() {
        if (adverVO.getReadTime() <= 0) {
            readBtn.setBackgroundResource(R.drawable.background_login_btn);
            readBtn.setTextColor(mContext.getResources().getColor(R.color.white, null));
        }
    }

    /**
     * Counts adverVO's read time down by one per second, rewriting the value stored in adverVO
     * itself. With 3, the label carries 3s, 2s, then 1s. At 0 it sets the plain label and applies
     * the active style if canRead is already true.
     */
    public synchronized void nextStep() {
        if (adverVO.getReadTime() <= 0) {
            if (canRead) {
                readBtn.setBackgroundResource(R.drawable.background_login_btn);
                readBtn.setTextColor(mContext.getResources().getColor(R.color.white, null));
            }
            readBtn.setText("我已阅读");
        } else {
            readBtn.setText("我已阅读（" + adverVO.getReadTime() + "s）");


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adverVO.setReadTime(adverVO.getReadTime() - 1);
                    nextStep();
                }
            }, 1000);


        }
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Scrollable means the first child is taller than the viewport, for example 1200 px of content
     * in an 800 px view; a scroll view with no child counts as not scrollable.
     */
    private boolean isScrollViewScrollable(ScrollView scrollView) {
        View child = scrollView.getChildAt(0);
        if (child != null) {
            int childHeight = child.getHeight();
            int scrollViewHeight = scrollView.getHeight();

            return childHeight > scrollViewHeight;
        }
        return false;
    }
}
