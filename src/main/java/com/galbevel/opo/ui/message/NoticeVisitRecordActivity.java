/*
 * Lists the users who have read one notice, paged and searchable, using the notice id and an
 * initial read count from the launching intent. getlist posts the notice id, keywords and page,
 * and updates the title with the server's total. It keeps one organisation per main org code in
 * each record, then replaces or extends the adapter's rows. The search action and the clear icon
 * both reload from page 1.
 */
package com.galbevel.opo.ui.message;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.galbevel.opo.R;
import com.galbevel.opo.adapter.NoticeVisitRecordAdapter;
import com.galbevel.opo.bean.resp.list.NoticeVisitRecordListResp;
import com.galbevel.opo.bean.vo.NoticeVisitRecordVO;
import com.galbevel.opo.bean.vo.OrgVO;
import com.galbevel.opo.net.ServerUrl;
import com.galbevel.opo.ui.BaseListActivity;
import com.galbevel.opo.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NoticeVisitRecordActivity extends BaseListActivity implements View.OnClickListener {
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
	@BindView(R.id.search_et)
	EditText searchEt;
	@BindView(R.id.no_data_ll)
	LinearLayout noDataLl;
	private NoticeVisitRecordAdapter adapter;

	@Override
	public void getlist(int curPage) throws Exception {
		Map<String, String> params = new HashMap<>();
		// The notice id comes from the intent extra id; keywords are sent untrimmed, and only when
		// the box is not empty.
		params.put("notice_id", getIntent().getStringExtra("id"));
		if (!StringUtils.isEmpty(searchEt.getText().toString())) {
			params.put("keywords", searchEt.getText().toString());
		}
		params.put("page", curPage + "");
		params.put("page_size", 10 + "");
		getDataFromServer(Request.Method.POST, ServerUrl.getNoticeVisitRecordUrl, params, NoticeVisitRecordListResp.class, resp -> {
			// Replaces the read count taken from the intent with the server's total_num on each
			// response.
			toolbarTitle.setText("已读用户(" + resp.getTotal_num() + ")");
			for (NoticeVisitRecordVO noticeVisitRecordVO : resp.getData()) {
				//去掉相同单位下的多个账号显示， 只显示一个
				List<OrgVO> orgVOList = new ArrayList<>();
				Set<String> orgCode = new HashSet<>();
				// Keeps the first organisation for each main org code: orgs A and B with code X
				// and C with code Y become A and C.
				for (OrgVO orgVO : noticeVisitRecordVO.getOrg()) {
					if (orgCode.contains(orgVO.getMainOrgCode())) {
						continue;
					}
					orgCode.add(orgVO.getMainOrgCode());
					orgVOList.add(orgVO);
				}
				noticeVisitRecordVO.setOrg(orgVOList);
			}

			// The indicator is closed only after the records have been reduced.
			if(curPage==1) finishRefresh();
			else finishRefreshLoadMore();

			// Page 1 replaces the adapter's rows and later pages append; the empty-state check
			// then reads the adapter's full list.
			if (curPage == 1) {
				adapter.setList(resp.getData());
			} else {
				adapter.addList(resp.getData());
			}

			if(adapter.getList().size()==0){
				noDataLl.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				noDataLl.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}, error -> {
			// A failed request only closes the indicator.
			if(curPage==1) finishRefresh();
			else finishRefreshLoadMore();
		});
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_notice_visit_record;
	}

	@Override
	public void bindListener() {
		backIv.setOnClickListener(this);
		clearIv.setOnClickListener(this);
		searchEt.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				// Without a focused view or an input method service, false is returned and no
				// search runs; otherwise the keyboard is hidden and page 1 is reloaded.
				if (getCurrentFocus() == null) {
					return false;
				}
				InputMethodManager imm = (InputMethodManager) getSystemService
						(Context.INPUT_METHOD_SERVICE);
				if (imm == null) {
					return false;
				}
				imm.hideSoftInputFromWindow(
						this.getCurrentFocus()
								.getWindowToken(),
						0);
				try {
					getlist(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
			return false;
		});

		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear icon only while the box holds text.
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

	}

	@Override
	public void initData() {
		// Shows the read count passed by the caller until the first response supplies the total.
		toolbarTitle.setText("已读用户(" + getIntent().getStringExtra("readNum") + ")");
		adapter = new NoticeVisitRecordAdapter();
		listView.setNestedScrollingEnabled(false);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
		listView.setLayoutManager(layoutManager);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
			case R.id.clear_iv:
				// Empties the search box, then reloads page 1 without keywords.
				searchEt.setText("");
				try {
					getlist(1);
				}catch (Exception e){
					e.printStackTrace();
				}
				break;
		}
	}
}
