/*
 * Shows a paged, searchable list of notices fetched from the server. A floating button on the list
 * can be dragged around the screen or tapped to publish a new notice. initData builds the adapter
 * and reads the screen size and the organisation's nature code. bindListener wires up the search
 * box, keyboard hiding and dragging, and getlist requests a page and fills the adapter. Page 1 is
 * reloaded on every onResume, after a search, and when the search box is cleared. The drag
 * listener and onClick share the clickormove flag, so a drag that ends away from its start does
 * not also open the publish screen.
 */
package com.galbevel.opo.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.volley.Request;
import com.galbevel.opo.AppApplication;
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.NoticeManagerAdapter;
import com.galbevel.opo.bean.resp.list.NoticeListResp;
import com.galbevel.opo.bean.vo.NoticeVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeManagerListActivity
        extends BaseListActivity
        implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.toolbar_right_ll)
    LinearLayout toolbarRightLl;
    @BindView(R.id.toolbar_ll)
    RelativeLayout toolbarLl;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.clear_iv)
    ImageView clearIv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    /**
     * Created in initData; getlist's callbacks expect it to exist before the first response
     * arrives.
     */
    private NoticeManagerAdapter adapter;
    /**
     * Set on each ACTION_UP of the floating button: true when the finger ended within 5 pixels of
     * where it went down. onClick reads it to decide whether the touch was a tap.
     */
    private boolean clickormove = true;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the floating button, compared on ACTION_UP
     * to tell a tap from a drag.
     */
    private int downX, downY;

    /**
     * Rows shown so far; page 1 replaces this with the response's list and later pages append to
     * it.
     */
    private List<NoticeVO> list = new ArrayList<>();


    @Override
    public void getlist(int page) throws Exception {
        // Stores the requested page in the inherited page field before the request goes out.
        this.page = page;

        Map<String, String> params = new HashMap<>();
        // Every request filters on status 2 and asks for 10 rows per page.
        params.put("status", "2");
        params.put("page", page + "");
        params.put("page_size", 10 + "");

        // Keywords are trimmed and sent only when something is left, so a box holding only spaces
        // lists all notices.
        if (!StringUtils.isEmpty(searchEt.getText().toString().trim())) {
            params.put("keywords", searchEt.getText().toString().trim());
        }

        getDataFromServer(Request.Method.POST, ServerUrl.getNoticeManagerListUrl, params, NoticeListResp.class, resp -> {
            // The refresh or load-more indicator is closed first, so it stops even when the status
            // check below returns early.
            if(page==1) finishRefresh();
            else finishRefreshLoadMore();

            //检查非法值
            if (resp.getStatus() != 1) {
                // Any status other than 1 shows the server message and leaves the list and adapter
                // unchanged.
                showToast(resp.getMsg());
                return;
            }
            if(page==1) {

                // Holds the response's own list, so the next page's addAll grows that same list.
                list=resp.getData();

            } else {
                list.addAll(resp.getData());
            }


            // The whole accumulated list is handed to the adapter each time, not just the new
            // page.
            adapter.setList(list);
            // With zero rows the empty-state layout replaces the list view; when rows exist it is
            // the other way round.
            if(list.size()==0){
                noDataLl.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }else{
                noDataLl.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

        }, error -> {
            // On a failed request only the indicator is closed; rows already shown stay.
            if(page==1) finishRefresh();
            else finishRefreshLoadMore();
        });
    }


    @Override
    public boolean isInitRefresh() {
        // Returns false; the list is loaded from onResume instead.
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_manager_list;
    }


    @Override
    public void bindListener() {
        toolbarRightLl.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        addTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        clearIv.setOnClickListener(this);


        // Only onTextChanged has work: it shows the clear icon while the box holds text and hides
        // it when empty, including when onClick clears the box.
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(searchEt.getText().toString())) {
                    clearIv.setVisibility(View.GONE);
                } else {
                    clearIv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

        // The keyboard's search action hides the soft keyboard if a view has focus, then reloads
        // page 1 with the current keywords. Returning true consumes the action; other actions
        // return false.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService
                            (Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                this.getCurrentFocus()
                                        .getWindowToken(),
                                0);
                    }
                }
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });

        // Touching the list hides the soft keyboard; returning false in every case lets the list
        // still scroll and handle the touch.
        listView.setOnTouchListener((v, event) -> {

            if (getCurrentFocus() == null) {
                return false;
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm == null) {
                return false;
            }
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            return false;

        });


        addTv.setOnTouchListener(new View.OnTouchListener() {
            // Last raw position seen during the current drag, so each ACTION_MOVE shifts the
            // button only by the distance since the previous event.
            int lastX, lastY; // 记录移动的最后的位置

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int ea = event.getAction();
                switch (ea) {

                    case MotionEvent.ACTION_DOWN: // 按下
                        lastX = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
                        lastY = (int) event.getRawY();

                        downX = lastX;
                        downY = lastY;

                        break;
                    case MotionEvent.ACTION_MOVE: // 拖动中

                        // The button's bounds are shifted by the finger's movement, then clamped
                        // to the screen. With screenWidth 1080, width 200 and a new left of 950,
                        // right becomes 1150, so right is set to 1080 and left to 880.
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }

                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - v.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }

                        if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = bottom - v.getHeight();
                        }

                        // Places the view directly at the clamped bounds.
                        v.layout(left, top, right, bottom);

                        lastX = (int) event.getRawX();// 重新获取最新的移动后的位置
                        lastY = (int) event.getRawY();

                        break;


                    case MotionEvent.ACTION_UP:

                        // A tap is a release within 5 pixels of the down point on both axes. For
                        // example, down at (100, 400) and up at (104, 397) is a tap, while up at
                        // (130, 400) is a drag.
                        if ((Math.abs((int) (event.getRawX() - downX)) <= 5) && (Math.abs((int) (event.getRawY() - downY)) <= 5)) {
                            clickormove = true;
                        } else {
                            clickormove = false;
                        }
                        break;


                }


                // Returning false lets the view's normal handling run, so a release still reaches
                // onClick, which runs after this handler has set clickormove.
                return false;
            }
        });
    }


    /**
     * Screen size in pixels, filled in initData and used as the drag limits.
     */
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on return from the add-notice or tag screens, so the
        // list shows changes made there.
        try {
            getlist(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {



        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Organisations with nature code store get the toolbar-right area hidden and unclickable;
        // master ones get the tag-management text, whose container opens TagListActivity.
        if ("store".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            toolbarRightLl.setVisibility(View.GONE);
            toolbarRightLl.setClickable(false);
        }


        toolbarTitle.setText("公告管理");
        if ("master".equals(AppApplication.getInstance().getOrg().getNatureCode())) {
            toolbarRightText.setText("标签管理");//标签管理
            toolbarRightText.setVisibility(View.VISIBLE);
        }


        // The newline splits the button label over two lines.
        addTv.setText("发布\n公告");


        adapter = new NoticeManagerAdapter();
        // Nested scrolling is turned off, and rows are laid out vertically.
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
                // Opens the publish screen only if the touch that just ended was a tap, not a
                // drag.
                if(clickormove)
                    startActivity(new Intent(mContext, AddNoticeActivity.class));
                break;
            case R.id.clear_iv:
                // Clearing the text also hides the clear icon through the text watcher; page 1 is
                // then reloaded without keywords.
                searchEt.setText("");
                try {
                    getlist(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toolbar_right_ll:
                startActivity(new Intent(mContext, TagListActivity.class));
                break;
            case R.id.back_iv:
                finish();
                break;


        }
    }
}
