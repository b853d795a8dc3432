package fragment;

import java.lang.reflect.Type;
import java.util.List;

import httputils.callback.JsonCallback;

import okhttp3.aw;
import okhttp3.bc;
import okhttp3.h;

class FriendListCallback<T> extends JsonCallback<T> {
    final FragmentList fragmentList;
    public FriendListCallback(FragmentList fragmentList,Type type) {
        super(type);
        this.fragmentList = fragmentList;
    }
    @Override
    public void a(boolean isFromCache, T newsList, aw call, bc response) {
        if (fragmentList.pageIndex == 1){
            fragmentList.newsList.clear();
        }
        fragmentList.newsList.addAll((List) newsList);
        fragmentList.newsAdapter.setData(fragmentList.newsList);
        fragmentList.listView.onRefreshComplete();
    }

    @Override
    public void a(boolean isFromCache, h call, bc response, Exception e) {
        super.a(isFromCache, call, response, e);
        fragmentList.listView.onRefreshComplete();
    }


}
