/*
 * A TypeToken subclass whose getType() gives the List of NewsBean type for the first channel
 * page's request.
 */
package fragment;

import bean.NewsBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FirstPageNewsType extends TypeToken<List<NewsBean>> {  // 用于 TypeToken
    final FragmentList owner;

    FirstPageNewsType(FragmentList owner) {
        this.owner = owner;
    }
}
