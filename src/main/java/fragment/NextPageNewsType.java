/*
 * A TypeToken subclass whose getType() gives the List of NewsBean type for news requests on pages
 * other than the first.
 */
package fragment;

import bean.NewsBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class NextPageNewsType extends TypeToken<List<NewsBean>> {  // 用于 TypeToken
    final FragmentList owner;

    NextPageNewsType(FragmentList owner) {
        this.owner = owner;
    }
}
