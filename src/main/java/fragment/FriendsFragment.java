/*
 * Contacts screen with a city selector and a friend list. initView sets up the views and the
 * static current reference. loadData then sets the selector listener and click listener and
 * requests friendsUrl with no parameters. The raw String response goes to FriendsCallback.
 * friendNumView is looked up in the activity layout so the count can be shown outside this
 * fragment's view.
 */
package fragment;

import app.adapter.FriendAdapter;
import app.config.ApiUrls;
import httputils.request.HttpRequester;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import base.BaseFragment;

import bean.FriendBean;

import com.example.wls.demo.R;
import com.lzy.okhttputils.model.HttpParams;

import custem.CitySelect;
import custem.ClickCity;

import java.util.List;

public class FriendsFragment extends BaseFragment {
    private CitySelect citySelect;
    /**
     * Points at the live instance from initView until onDestroy, so other classes can reach it.
     */
    public static FriendsFragment current = null;
    public TextView friendNumView;
    ClickCity cityClickView;
    ListView friendListView;
    FriendAdapter friendAdapter;
    List<FriendBean> friends;
    @Override
    protected int getLayoutId() {
        return R.layout.friends_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        current = this;
        citySelect = (CitySelect) view.findViewById(R.id.city_select);
        cityClickView = (ClickCity) view.findViewById(R.id.click_city);
        friendListView = (ListView) view.findViewById(R.id.friden_list);
        friendAdapter = new FriendAdapter(getActivity());
        friendListView.setAdapter(friendAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // ContactSearchListener receives city selections and gets this fragment as its owner.
        citySelect.setOnSelectListener(new ContactSearchListener(this));
        // 刷新联系人列表
        loadFriends();
        friendListView.setOnItemClickListener(new FriendItemClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is looked up in the activity's layout, not the fragment's, once the activity's
        // view exists.
        friendNumView = (TextView) getActivity().findViewById(R.id.friend_num);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        current = null;
    }
    /**
     * 加载联系人列表
     */
    public void loadFriends() {
        HttpRequester httpRequester = new HttpRequester(ApiUrls.friendsUrl);
        HttpParams params = new HttpParams();
        // Passing String.class asks for the body as an unparsed String.
        httpRequester.get(params, new FriendsCallback<String>(this, String.class), false);
    }

}
