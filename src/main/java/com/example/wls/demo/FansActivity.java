/*
 * Shows the user's fans in a pull-to-refresh list, opens a fan's profile on tap, and follows a fan
 * from the row's button. DownLoadData sets the title, requests the list from myFansUrl and
 * registers this activity as the adapter's listener; a pull-down runs DownLoadData again.
 * onAttentionClick stores the row and the button before posting to followUrl. Returning from the
 * profile with result code 103 reloads the list.
 */
package com.example.wls.demo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapter.FansActionListener;
import app.adapter.FansAdapter;
import app.config.ApiUrls;
import base.BaseActivity;

import bean.FansBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;
import httputils.request.HttpRequester;

import java.util.List;

public class FansActivity extends BaseActivity implements FansActionListener, PullToRefreshBase.OnRefreshListener {

	PullToRefreshListView listView;
	FansAdapter adapter;
	List<FansBean> fans;
	TextView followButton;
	/**
	 * Index of the last row whose follow button was tapped.
	 */
	int position;
	private TextView titleView;

	private void followUser(String id) {
		HttpParams params = new HttpParams();
		params.put("follow_id", id);
		new HttpRequester(ApiUrls.followUrl).post(params,
                new FansFollowCallback(this, this, String.class), false);
	}

	@Override
	protected void DownLoadData() {
		titleView.setText("我的粉丝");
		loadFans();
		adapter.setListener(this);
	}

	public void loadFans() {
		// Sends no parameters, so no page number is requested.
		new HttpRequester(ApiUrls.myFansUrl)
				.get(new HttpParams(), new FansListCallback<>(this,
                        new FansTypeToken(this).getType()), false);
	}

	@Override
	public void onItemClick(int position) {
		// Request code 103 is sent, and onActivityResult reloads the list when the result code is
		// also 103.
		startActivityForResult(
				new Intent(this, OtherPeopleActivity.class)
						.putExtra("id", fans.get(position).getUser_id()),
				103);
	}

	@Override
	@TargetApi(16)
	public void onAttentionClick(int position, TextView textView) {
		// The row and its button are kept on the activity, which is handed to FansFollowCallback.
		this.position = position;
		followButton = textView;
		followUser(fans.get(position).getUser_id());
	}

	public void btnClick(View view) {
		// Any view routed here closes the screen.
		finish();
	}

	@Override
	protected int getViewResid() {
		return R.layout.activity_fans_layout;
	}

	@Override
	protected void init() {
		listView = (PullToRefreshListView) findViewById(R.id.fans_list);
		adapter = new FansAdapter(fans);
		listView.setAdapter(adapter);
		titleView = (TextView) findViewById(R.id.title_view);
		findViewById(R.id.bt_right_to).setVisibility(View.GONE);
		listView.setOnRefreshListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 103) {
			loadFans();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (refreshView.isHeaderShown()) {
			// Only pull-down refreshes, and it also registers the adapter listener again.
			DownLoadData();
		}
	}
}
