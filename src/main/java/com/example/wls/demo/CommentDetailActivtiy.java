/*
 * Shows the detail of one comment, pages through its replies, and posts a new reply typed into the
 * input box. init wires up the views and the Enter-key handler. DownLoadData takes the comment id
 * from the id extra and fetches through loadComments, which sends commentId and currentPage to
 * commentDetailUrl. Pull-down clears the replies and reloads page 1, and pull-up loads the next
 * page. The share, collect and diss controls are hidden on this screen.
 */
package com.example.wls.demo;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.DiscussListAdapter;
import app.config.ApiUrls;
import base.BaseActivity;

import bean.CommentListBean;
import bean.CommentListBean.Reply;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;
import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivtiy extends BaseActivity implements OnRefreshListener {

	ImageView headImage;
	TextView nameView;
	TextView contentView;
	TextView commentNumView;
	TextView timeView;
	/**
	 * Cleared on pull-down before page 1 is reloaded.
	 */
	List<Reply> replies;
	DiscussListAdapter adapter;
	PullToRefreshListView listView;
	private FrameLayout dissView;
	private ImageView collectionButton, shareButton;
	private String objectType;
	private TextView titleView;
	private String commentId;
	/**
	 * Read by sendComment, which takes the id of the first element as the comment being replied
	 * to.
	 */
	List<CommentListBean> comments;
	EditText inputEdit;
	int currentPage = 1;

	/**
	 * Reads commentId and currentPage, so both must be set before the call: DownLoadData sets the
	 * id and onRefresh sets the page.
	 */
	final void loadComments() {
		HttpParams params = new HttpParams();
		params.put("id", commentId);
		params.put("page", String.valueOf(currentPage));
		new HttpRequester(ApiUrls.commentDetailUrl)
				.get(params, new CommentDetailCallback<>(this,
						new CommentTypeToken(this).getType()), false);
	}

	/**
	 * Replies to the first loaded comment, so nothing is sent until the comment has loaded.
	 */
	final void sendComment(String content) {
		if (comments == null) {
			return;
		}
		HttpParams params = new HttpParams();
		params.put("comment_id", comments.get(0).getId());
		params.put("content", content);
		Log.e("params", params.toString());
		new HttpRequester(ApiUrls.replyUrl).post(params,
				new CommentPostCallback(this, this, String.class), false);
	}

	@Override
	protected void DownLoadData() {
		// Uses titleView, so init must have run before this method.
		titleView.setText(R.string.title_name);
		commentId = getIntent().getStringExtra("id");
		loadComments();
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
		return R.layout.activity_commentdetail_layout;
	}

	@Override
	protected void init() {
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		replies = new ArrayList<>();
		objectType = getIntent().getStringExtra("object_type");
		listView = (PullToRefreshListView) findViewById(R.id.list_comment);
		titleView = (TextView) findViewById(R.id.title_view);
		listView.setOnRefreshListener(this);
		listView.setMode(Mode.BOTH);
		headImage = (ImageView) findViewById(R.id.iv_head);
		nameView = (TextView) findViewById(R.id.text_comment_name);
		contentView = (TextView) findViewById(R.id.text_comment_context);
		commentNumView = (TextView) findViewById(R.id.text_comment_num);
		timeView = (TextView) findViewById(R.id.text_comment_time);
		adapter = new DiscussListAdapter(this, replies);
		inputEdit = (EditText) findViewById(R.id.detail_edit);
		dissView = (FrameLayout) findViewById(R.id.detail_diss);
		collectionButton = (ImageView) findViewById(R.id.detail_collection);
		shareButton = (ImageView) findViewById(R.id.detail_share);
		shareButton.setVisibility(View.GONE);
		collectionButton.setVisibility(View.GONE);
		dissView.setVisibility(View.GONE);
		inputEdit.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// Only the key-down of Enter sends. The key-up and all other keys return false and
				// pass through.
				if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(
										CommentDetailActivtiy.this.getCurrentFocus().getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS
								);
						// The page goes back to 1 before sending. The input is cleared afterwards
						// even when sendComment returns early because no comment has loaded.
						currentPage = 1;
						sendComment(inputEdit.getText().toString().trim());
						inputEdit.setText("");
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (refreshView.isHeaderShown()) {
			replies.clear();
			currentPage = 1;
			loadComments();
		} else if (refreshView.isFooterShown()) {
			// Moves on one page, for example from 1 to 2. Unlike pull-down, this does not clear
			// the replies.
			currentPage += 1;
			loadComments();
		}
	}
}
