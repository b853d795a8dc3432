/*
 * An anonymous-style TypeToken subclass whose getType() gives Gson the generic List of ChannelBean
 * type.
 */
package fragment;

import bean.ChannelBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ChannelListType extends TypeToken<List<ChannelBean>> {
    final CaegoryFragment owner;

    ChannelListType(CaegoryFragment fragment) {
        owner = fragment;
    }
}
