/*
 * Lists collect notices (new_type 2 from myNoticeUrl) in a pull-to-refresh list, lets the user
 * clear all of them after a confirmation, and reports an updated unread count back to the caller.
 * init reads the incoming unread_collect count and loads page 1, and onRefresh reloads page 1 or
 * the next page. Tapping a row marks the screen as changed, lowers the unread count for an unread
 * row and opens the article or picture detail screen. When the screen has changed, the toolbar
 * back button returns result code 10 with type 3 and the current count.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import app.adapter.MyCollectionAdapter;
import app.config.ApiUrls;
import base.BaseActivity;

import bean.MyCollectionBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;
import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class CollectionMeActivity extends BaseActivity
		implements OnItemClickListener, OnRefreshListener {

	MyCollectionAdapter adapter;
	PullToRefreshListView listView;
	private TextView titleView;
	List<MyCollectionBean> collections;
	/**
	 * Starts from the unread_collect extra (0 if absent), and onItemClick never takes it below 0.
	 */
	private int unreadCount;
	private TextView rightButtonView;
	/**
	 * onKeyDown sets a result on the hardware back key only when this is true.
	 */
	boolean hasResult = false;
	/**
	 * Filled from every loaded item just before the clear dialog opens, and read by
	 * deleteCollections when the user confirms.
	 */
	List<Integer> selectedIds;
	/**
	 * Set by any row tap; it decides whether the toolbar back button returns a result.
	 */
	boolean changed = false;
	int currentPage = 1;

	private void loadCollections(int page) {
		HttpParams params = new HttpParams();
		params.put("new_type", "2");
		params.put("page", String.valueOf(page));
		new HttpRequester(ApiUrls.myNoticeUrl)
				.get(params, new MyCollectionCallback<>(this, this,
						new MyCollectionTypeToken(this).getType()), false);
	}

	void deleteCollections(List<Integer> ids) {
		HttpParams params = new HttpParams();
		// Uses the list's toString form with the brackets removed, so [3, 7] is sent as the string
		// 3, 7 with its comma and space kept.
		params.put("ids", String.valueOf(ids).replace("[", "").replace("]", ""));
		Log.e("....", params.toString());
		new HttpRequester(ApiUrls.delNoticeUrl).get(params,
				new ClearCollectionCallback<>(this, this, String.class), false);
	}

	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.bt_left_back:
			// Without a row tap, the activity finishes with no result set.
			if (changed) {
				Intent intent = new Intent();
				intent.putExtra("type", 3);
				intent.putExtra("unread_collect", unreadCount);
				setResult(10, intent);
			}
			finish();
			break;
		case R.id.bt_right_to:
			// Cleared first so ids from an earlier press are not sent twice; when no items are
			// loaded, no dialog opens.
			selectedIds.clear();
			for (int i = 0; i < collections.size(); i++) {
				selectedIds.add(collections.get(i).getId());
			}
			if (selectedIds.size() > 0) {
				new AlertDialog.Builder(this).setTitle("确定清空数据?")
						.setPositiveButton("是", new OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogInterface, int i) {
								dialogInterface.dismiss();
								deleteCollections(selectedIds);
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
	public void init() {
		collections = new ArrayList<>();
		selectedIds = new ArrayList<>();
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(getString(R.string.collection_me));
		rightButtonView = (TextView) findViewById(R.id.bt_right_tv);
		rightButtonView.setText(getString(R.string.clear));
		rightButtonView.setTextColor(ContextCompat
				.getColor(AppContext.getInstance(), R.color.title_color));

		unreadCount = getIntent().getIntExtra("unread_collect", 0);
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// The adapter holds the same list instance as collections.
		adapter = new MyCollectionAdapter(collections);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The first page is requested before the refresh listener and mode are set, using
		// currentPage, which is still 1 here.
		loadCollections(currentPage);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		changed = true;
		int tempNum = unreadCount;
		// Only unread rows, those whose is_read equals "0", lower the count: 2 becomes 1, and 0
		// stays 0. The tapped row must carry a reply.
		if (collections.get(position - 1).getReply().getIs_read().equals("0")) {
			if (tempNum > 0) {
				unreadCount--;
			} else {
				unreadCount = 0;
			}
		}
		// Type 0 opens the article screen and type 1 the picture screen, both with the object id,
		// logo, reply author id, user name and follow count. Other types only update the count.
		if (collections.get(position - 1).getObject_type() == 0) {
			startActivity(new Intent(this, ArticalDetailActivity.class)
					.putExtra("id", collections.get(position - 1).getObject_id())
					.putExtra("avatal_url", collections.get(position - 1).getLogo_url())
					.putExtra("user_id",
							collections.get(position - 1).getReply().getUser_id())
					.putExtra("username", collections.get(position - 1).getUser_name()).putExtra("count_comment",
					collections.get(position - 1).getCount_follow()));
		} else if (collections.get(position - 1).getObject_type() == 1) {
			startActivity(new Intent(this, PictureDetailActivity.class)
					.putExtra("id", collections.get(position - 1).getObject_id())
					.putExtra("avatal_url", collections.get(position - 1).getLogo_url())
					.putExtra("user_id",
							collections.get(position - 1).getReply().getUser_id())
					.putExtra("username", collections.get(position - 1).getUser_name()).putExtra("count_comment", collections.get(position - 1).getCount_follow()));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This result carries type 3 but no unread count, and the key event still goes on to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && hasResult) {
			Intent intent = new Intent();
			intent.putExtra("type", 3);
			setResult(10, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (refreshView.isHeaderShown()) {
			currentPage = 1;
			loadCollections(1);
		} else if (refreshView.isFooterShown()) {
			// Pull-up moves to the next page before loading it, while pull-down resets to 1.
			currentPage += 1;
			loadCollections(currentPage);
		}
	}
}
