package fragment;

import base.FriendListParser;

import httputils.callback.JsonCallback;

import okhttp3.aw;
import okhttp3.bc;

class FriendsCallback<T> extends JsonCallback<T> {
    final FriendsFragment friendsFragment;
    public FriendsCallback(FriendsFragment friendsFragment, Class clazz) {
        super(clazz);
        this.friendsFragment = friendsFragment;
    }
    @Override
    public void a(boolean isFromCache, T t, aw call, bc response) {
        friendsFragment.friends =  FriendListParser.parseFriends(t.toString());
        friendsFragment.friendAdapter.setData(friendsFragment.friends);
        friendsFragment.friendNumView.setText(""+ friendsFragment.friends.size());
    }
}
