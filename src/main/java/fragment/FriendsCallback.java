/*
 * Fills the friend list when a request succeeds: the result's string form is parsed into the
 * fragment's friend list, given to the adapter, and the rows whose type is 1 are counted into the
 * number view.
 */
package fragment;

import base.FriendListParser;

import httputils.callback.JsonCallback;

import okhttp3.Request;
import okhttp3.Response;

class FriendsCallback<T> extends JsonCallback<T> {
    final FriendsFragment friendsFragment;
    public FriendsCallback(FriendsFragment friendsFragment, Class clazz) {
        super(clazz);
        this.friendsFragment = friendsFragment;
    }
    @Override
    public void onResponse(boolean isFromCache, T t, Request request, Response response) {
        friendsFragment.friends =  FriendListParser.parseFriends(t.toString());
        friendsFragment.friendAdapter.setItems(friendsFragment.friends);
        int num = 0;   // 只数联系人，不数字母标头
        for (bean.FriendBean friend : friendsFragment.friends) if (friend.getType() == 1) num++;
        // Adding the count to an empty string makes it text, since setText with a bare int would
        // be read as a resource id.
        friendsFragment.friendNumView.setText(""+ num);
    }
}
