/*
 * One lazily loaded page of news, chosen by its "page" argument, which indexes the local
 * classification table. fetchNews sends the area, classify code and page number to
 * showRecommendUrl; a pull down resets to page 1 and a pull up asks for the next page. Static
 * MainActivity fields hold the selected city, the current classify code and the first-launch flag.
 * The static current field holds the latest instance whose view was created.
 */
package fragment;

import app.adapter.NewsAdapter;
import app.config.ApiUrls;
import app.config.UserPrefs;
import database.Classification;
import database.ClassificationManager;
import httputils.request.HttpRequester;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import base.LazyFragment;

import bean.NewsBean;

import com.example.wls.demo.ArticalDetailActivity;
import com.example.wls.demo.MainActivity;
import com.example.wls.demo.PictureDetailActivity;
import com.example.wls.demo.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class FragmentList extends LazyFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
    /**
     * The same list object is handed to NewsAdapter, so the adapter shows whatever is later put
     * into it.
     */
    public List<NewsBean> newsList;
    NewsAdapter newsAdapter;
    PullToRefreshListView listView;
    private int fragmentIndex;
    private View rootView;
    /**
     * viewCreated and isVisibleToUser must both be true before loadData fetches anything.
     */
    private boolean viewCreated;
    /**
     * Set by a 4097 activity result; while true, onResume skips its reload.
     */
    private boolean resultReceived;

    /**
     * Area code sent when no city is selected and no location id is stored.
     */
    private String defaultAreaCode = "110000";
    private double defaultLatitude = 39.904987;
    private double defaultLongitude = 116.405289;
    private List<Classification> channelList;
    /**
     * Page numbers start at 1; onRefresh raises or resets this.
     */
    int pageIndex = 1;
    private ClassificationManager channelDao;
    private int categoryIndex = 1;
    public static FragmentList current = null;

    /**
     * Runs on every onCreateView, so the list, adapter and listeners are rebuilt even when
     * rootView is reused.
     */
    private void initListView() {
        newsList = new ArrayList<>();
        channelDao = new ClassificationManager(getActivity());
        listView = (PullToRefreshListView) rootView.findViewById(R.id.list_item);
        listView.setOnItemClickListener(this);
        // 刷新、加载
        listView.setOnRefreshListener(this);
        listView.setRefreshing(true);
        // BOTH turns on both pull down and pull up, which onRefresh tells apart.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        newsAdapter = new NewsAdapter(getActivity(), newsList);
        listView.setAdapter(newsAdapter);
    }

    private void loadInitialData() {
        // newInstance stores "page" as a Serializable Integer, and it is unboxed here.
        categoryIndex = (Integer) getArguments().getSerializable("page");
        pageIndex = 1;
        // On first launch the fetch goes to ReloadTask on a new thread, which waits one second
        // first.
        if (MainActivity.isFirstLaunch) {
            new Thread(new ReloadTask(this)).start();
        } else {
            fetchNews();
        }
    }
    /**
     * The same number goes under both "fragment_index" and "page".
     */
    public static Fragment newInstance(int num) {
        FragmentList fragment = new FragmentList();
        Bundle bdl = new Bundle();
        bdl.putInt("fragment_index", num);
        bdl.putSerializable("page", num);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    protected void loadData() {
        if(viewCreated && isVisibleToUser) {
            loadInitialData();
        }
    }

    /**
     * 请求新闻
     */
    public void fetchNews() {
        if (categoryIndex != 0) {
            channelList = channelDao.queryAll();
            // The database rows are indexed by categoryIndex, so the table needs more rows than
            // that index. Example: categoryIndex 2 reads the third row's classify code.
            MainActivity.currentClassify = String.valueOf(channelList.get(categoryIndex).getClassify());
            HttpParams params = new HttpParams();
            // Area order: a selected city comes first, then the stored location id, then the
            // default code.
            if (TextUtils.isEmpty(MainActivity.selectedCityId)) {     // 如果没有选择过城市
                if (!TextUtils.isEmpty(UserPrefs.getInstance().getUserLocationId())) {
                    params.put("areaname", UserPrefs.getInstance().getUserLocationId());
                } else {
                    params.put("areaname", defaultAreaCode);
                }
            } else { // 如果选择了城市
                params.put("areaname", MainActivity.selectedCityId);
            }
            params.put("classify", MainActivity.currentClassify);
            params.put("page", String.valueOf(pageIndex));
            Log.e("首页", params.toString());
            // Index 1 uses FirstPageNewsType with a third argument of true; other indexes use
            // NextPageNewsType with false. Both request the same URL.
            if (categoryIndex == 1) {
                HttpRequester jsonRequester = new HttpRequester(ApiUrls.showRecommendUrl);
                jsonRequester.get(params, new NewsListCallback<List<NewsBean>>(this, new FirstPageNewsType(this).getType()), true);
            } else {
                HttpRequester jsonRequester = new HttpRequester(ApiUrls.showRecommendUrl);
                jsonRequester.get(params, new NewsListCallback<List<NewsBean>>(this, new NextPageNewsType(this).getType()), false);
            }

        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls, so initViews runs once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_layout, container, false);
            initViews(rootView);
            viewCreated = true;
        }
        // A view can have only one parent, so it is detached from the old container before it is
        // returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        initListView();
        current = this;
        return rootView;  // 绑定视图

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Only request code 4097 with RESULT_OK sets resultReceived.
                case 4097:
                    resultReceived = true;
                    Log.e("print", "lazyLoad----"+isVisibleToUser);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentIndex = bundle.getInt("fragment_index");
            // Sets categoryIndex before any fetch, so a page loaded ahead of display asks for its
            // own channel.
            categoryIndex = fragmentIndex;  // 预加载的页也请求自己的频道
        }
    }

    protected void initViews(View rootView) {}


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference and resets paging so a new instance starts at page 1.
        current = null;
        pageIndex=1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position minus one indexes newsList, which treats list row 1 as the first data item.
        // Type 0 opens the article screen; any other type opens the picture screen.
        if (newsList.get(position - 1).getType() == 0) {  // 跳转到——文章
            startActivity(new Intent(getActivity(), ArticalDetailActivity.class)
                    .putExtra("id", newsList.get(position-1).getId())
                    .putExtra("type", newsList.get(position-1).getType())
                    .putExtra("avatal_url", newsList.get(position-1).getAvatar_url())
                    .putExtra("username", newsList.get(position-1).getUsername())
                    .putExtra("count_comment", newsList.get(position-1).getCount_comment())
                    .putExtra("user_id", newsList.get(position-1).getUser_id())
            );
        } else {  // 跳转到——图片
            startActivity(new Intent(getActivity(), PictureDetailActivity.class)
                    .putExtra("id", newsList.get(position-1).getId())
                    .putExtra("type", newsList.get(position-1).getType())
                    .putExtra("avatal_url", newsList.get(position-1).getAvatar_url())
                    .putExtra("username", newsList.get(position-1).getUsername())
                    .putExtra("count_comment", newsList.get(position-1).getCount_comment())
                    .putExtra("user_id", newsList.get(position-1).getUser_id())
            );
        }

    }

    /**
     * 刷新listview的监听接口实现
     * @param refreshView
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A header pull starts again at page 1; a footer pull requests pageIndex plus one.
        if (refreshView.isHeaderShown()) {//下拉刷新的操作
            pageIndex = 1;
            fetchNews();

        } else if (refreshView.isFooterShown()) {//加载更多的操作
            pageIndex+=1;
            fetchNews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on each resume while visible and attached, unless a 4097 result arrived.
        if (isVisibleToUser && isAdded() && !resultReceived) {
            loadInitialData();
        }
    }
}
