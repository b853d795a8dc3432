/*
 * Shows the collected items fetched from myCollectUrl in a pull-to-refresh list and opens the
 * matching detail screen for a tapped row. init builds the list, adapter and empty-state view.
 * DownLoadData and onRefresh fetch a page through loadCollections, which reads currentPage, so the
 * page must be set before each call. Pull-down resets to page 1 and pull-up moves on one page.
 * Rows of type 0 open ArticalDetailActivity and rows of type 1 open PictureDetailActivity, both
 * with the same five extras.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CollectionAdapter;
import app.config.ApiUrls;
import base.BaseActivity;

import bean.CollectionBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;
import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity
		implements OnItemClickListener, OnRefreshListener {

	CollectionAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * Handed to the adapter when it is built, so the adapter and onItemClick read the same list
	 * instance.
	 */
	List<CollectionBean> collections;
	LinearLayout emptyLayout;
	private TextView titleView;

	/**
	 * One-based page sent as the page parameter; onRefresh changes it before loadCollections reads
	 * it.
	 */
	int currentPage = 1;

	private void loadCollections() {
		HttpParams params = new HttpParams();
		params.put("page", String.valueOf(currentPage));
		// The response goes to CollectionListCallback along with the element type from
		// CollectionTypeToken.
		new HttpRequester(ApiUrls.myCollectUrl)
				.get(params, new CollectionListCallback<>(this,
						new CollectionTypeToken(this).getType()), false);
	}

	@Override
	protected void DownLoadData() {
		// Runs the base behaviour first, then requests the page held in currentPage, which is 1
		// unless a refresh has changed it.
		super.DownLoadData();
		loadCollections();
	}

	public void btnClick(View view) {
		switch (view.getId()) {
		case R.id.bt_left_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected int getViewResid() {
		return R.layout.activity_collection_layout;
	}

	@Override
	protected void init() {
		collections = new ArrayList<>();
		findViewById(R.id.bt_right_to).setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.list_mycollection);
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(R.string.collection_me);
		emptyLayout = (LinearLayout) findViewById(R.id.content_null);
		adapter = new CollectionAdapter(this, collections);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		// Mode.BOTH turns on both pull-down and pull-up; onRefresh tells them apart by which
		// indicator is shown.
		listView.setMode(Mode.BOTH);
		// The list was created empty a few lines above, so at startup this branch always shows the
		// empty layout.
		if (collections.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row positions run one ahead of list indices, so position 1 reads collections.get(0).
		// Types other than 0 and 1 open nothing.
		if (collections.get(position - 1).getType() == 0) {
			Log.d("print", "onItemClick: " + collections.toString());
			startActivity(
					new Intent(this, ArticalDetailActivity.class)
							.putExtra("id",
									collections.get(position - 1).getId())
							.putExtra("avatal_url",
									collections.get(position - 1)
											.getAvatar_url())
							.putExtra("type",
									collections.get(position - 1).getType())
							.putExtra("username",
									collections.get(position - 1).getUsername())
							.putExtra("count_comment",
									collections.get(position - 1)
											.getCount_comment()));
		} else if (collections.get(position - 1).getType() == 1) {
			startActivity(new Intent(this, PictureDetailActivity.class)
					.putExtra("id", collections.get(position - 1).getId())
					.putExtra("avatal_url",
							collections.get(position - 1).getAvatar_url())
					.putExtra("type",
							collections.get(position - 1).getType())
					.putExtra("username",
							collections.get(position - 1).getUsername())
					.putExtra("count_comment",
							collections.get(position - 1).getCount_comment()));
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (refreshView.isHeaderShown()) {
			currentPage = 1;
			loadCollections();
		} else if (refreshView.isFooterShown()) {
			// Pull-up asks for the next page, for example page 2 to page 3; a refresh with neither
			// indicator shown loads nothing.
			currentPage++;
			loadCollections();
		}
	}
}
