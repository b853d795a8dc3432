/*
 * Handles the all-classifications response for CaegoryFragment. It stores the parsed list in
 * serverChannels, then sends an empty message so ChannelHandler merges it on the handler's looper.
 */
package fragment;

import android.os.Message;

import bean.ChannelBean;

import java.lang.reflect.Type;
import java.util.List;

import httputils.callback.JsonCallback;
import okhttp3.Request;
import okhttp3.Response;

class ChannelListCallback<T> extends JsonCallback<T> {
    final CaegoryFragment owner;

    public ChannelListCallback(CaegoryFragment owner, Type type) {
        super(type);
        this.owner = owner;
    }

    @Override
    public void onResponse(boolean isFromCache, T channels, Request request, Response response) {
        // Unchecked cast; it holds because CaegoryFragment builds this callback with
        // ChannelListType's List of ChannelBean type.
        owner.serverChannels = (List<ChannelBean>) channels;
        // The message carries no data; the handler reads the list straight from the fragment.
        Message message = new Message();
        owner.channelHandler.sendMessage(message);
    }
}
