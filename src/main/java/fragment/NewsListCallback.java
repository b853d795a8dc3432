/*
 * Fills a FragmentList's news list from a paged request. Page 1 replaces the list and later pages
 * append, and success or error both end the list view's refresh.
 */
package fragment;

import java.lang.reflect.Type;
import java.util.List;

import httputils.callback.JsonCallback;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

class NewsListCallback<T> extends JsonCallback<T> {
    final FragmentList fragmentList;
    public NewsListCallback(FragmentList fragmentList,Type type) {
        super(type);
        this.fragmentList = fragmentList;
    }
    @Override
    public void onResponse(boolean isFromCache, T newsList, Request request, Response response) {
        // pageIndex is read at response time, so the fragment must set it before sending the
        // request.
        if (fragmentList.pageIndex == 1){
            fragmentList.newsList.clear();
        }
        fragmentList.newsList.addAll((List) newsList);
        fragmentList.newsAdapter.setNewsList(fragmentList.newsList);
        fragmentList.listView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (fragmentList.pageIndex > 1) fragmentList.pageIndex--;
        fragmentList.listView.onRefreshComplete();
    }


}
