/*
 * Lists comment notices (new_type 1 from myNoticeUrl) in a pull-to-refresh list, clears all of
 * them after a confirmation, and returns an updated unread count. The flow matches the collect
 * notice screen: init reads unread_comment and loads page 1, a row tap lowers the count and opens
 * the article or picture detail, and when a row was tapped the toolbar back button returns result
 * code 10 with type 1. Unlike that screen, the count can drop once for each loaded entry that
 * shares the tapped object id. Any pull that is not a header refresh loads the next page.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import app.adapter.MyDiscussAdapter;
import app.config.ApiUrls;
import base.BaseActivity;

import bean.MyDiscussBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;
import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class CommentMeActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener {

	MyDiscussAdapter adapter;
	PullToRefreshListView listView;
	private TextView titleView;
	List<MyDiscussBean> comments;
	/**
	 * Comes from the unread_comment extra (0 if absent); onItemClick lowers it and the back button
	 * returns it.
	 */
	private int unreadCount;
	private TextView rightButtonView;
	boolean hasResult = false;
	/**
	 * Set on any row tap; without it, the back button finishes with no result.
	 */
	private boolean changed = false;
	/**
	 * Rebuilt from every loaded comment each time clear is pressed.
	 */
	List<Integer> selectedIds;
	int currentPage = 1;

	private void loadComments(int page) {
		HttpParams params = new HttpParams();
		params.put("new_type", "1");
		params.put("page", String.valueOf(page));
		new HttpRequester(ApiUrls.myNoticeUrl)
				.get(params, new CommentMeListCallback<>(this, this,
						new MyDiscussTypeToken(this).getType()), false);
	}

	void deleteComments(List<Integer> ids) {
		HttpParams params = new HttpParams();
		// Uses the id list's toString form without the brackets, so [4, 9] is sent as 4, 9.
		params.put("ids", String.valueOf(ids).replace("[", "").replace("]", ""));
		new HttpRequester(ApiUrls.delNoticeUrl).get(params,
				new CommentMeClearCallback<>(this, this, String.class), false);
	}

	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.bt_left_back:
			if (changed) {
				Intent intent = new Intent();
				intent.putExtra("type", 1);
				intent.putExtra("unread_comment", unreadCount);
				setResult(10, intent);
			}
			finish();
			break;
		case R.id.bt_right_to:
			// Cleared first so a second press does not send the ids twice; with no loaded
			// comments, no dialog opens.
			selectedIds.clear();
			for (int i = 0; i < comments.size(); i++) {
				selectedIds.add(comments.get(i).getId());
			}
			if (selectedIds.size() > 0) {
				new AlertDialog.Builder(this).setTitle("确定清空数据?")
						.setPositiveButton("是", new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {
								dialogInterface.dismiss();
								deleteComments(selectedIds);
							}
						}).setNegativeButton("否", new OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
							}
						}).show();

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected int getViewResid() {
		return R.layout.activity_list_my;
	}

	@Override
	protected void init() {
		comments = new ArrayList<>();
		selectedIds = new ArrayList<>();
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(getString(R.string.discuss_me));
		rightButtonView = (TextView) findViewById(R.id.bt_right_tv);
		rightButtonView.setText(getString(R.string.clear));
		rightButtonView.setTextColor(ContextCompat
				.getColor(AppContext.getInstance(), R.color.title_color));

		unreadCount = getIntent().getIntExtra("unread_comment", 0);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		adapter = new MyDiscussAdapter(comments);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);
		// Loads page 1 after the refresh listener and Mode.BOTH are set.
		loadComments(currentPage);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping marks the screen as changed. For an unread item (is_read "0"), the first
		// unreadCount loaded entries are scanned and the count drops once per entry with the same object
		// id: a count of 3 with two matches leaves 1. A count of 0 stays 0.
		changed = true;
		int tempNum = unreadCount;
		if (comments.get(position - 1).getReply().getIs_read().equals("0")) {
			if (tempNum > 0) {
				for (int i = 0; i < tempNum && i < comments.size(); i++) {
					// The tapped row itself counts when it lies within the first unreadCount
					// entries. Because at most tempNum entries are scanned, the count cannot go
					// below 0.
					if (comments.get(i).getObject_id().equals(comments.get(position-1).getObject_id()))
						unreadCount--;
				}
			} else {
				unreadCount = 0;
			}
		}
		// Redraws the rows before the detail screen starts.
		adapter.notifyDataSetChanged();
		// Type 0 opens the article screen and type 1 the picture screen, both with the same
		// extras; any other type opens nothing.
		if (comments.get(position - 1).getObject_type() == 0) {
			startActivity(new Intent(this, ArticalDetailActivity.class)
					.putExtra("id", comments.get(position - 1).getObject_id())
					.putExtra("avatal_url", comments.get(position - 1).getLogo_url())
					.putExtra("user_id",
							comments.get(position - 1).getReply().getUser_id())
					.putExtra("username", comments.get(position - 1).getUser_name()).putExtra("count_comment",
					comments.get(position - 1).getCount_follow()));
		} else if (comments.get(position - 1).getObject_type() == 1) {
			startActivity(new Intent(this, PictureDetailActivity.class)
					.putExtra("id", comments.get(position - 1).getObject_id())
					.putExtra("avatal_url", comments.get(position - 1).getLogo_url())
					.putExtra("user_id",
							comments.get(position - 1).getReply().getUser_id())
					.putExtra("username", comments.get(position - 1).getUser_name()).putExtra("count_comment",
					comments.get(position - 1).getCount_follow()));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Takes effect only when hasResult is true. This result has type 1 and no unread count,
		// and the event still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && hasResult) {
			Intent intent = new Intent();
			intent.putExtra("type", 1);
			setResult(10, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (refreshView.isHeaderShown()) {
			currentPage = 1;
			loadComments(1);
		} else {
			currentPage += 1;
			loadComments(currentPage);
		}
	}
}
