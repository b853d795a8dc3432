/*
 * Opens the profile screen for a tapped friend by reading the clicked row's item from the
 * fragment's adapter and passing its user id to OtherPeopleActivity under the "id" extra.
 */
package fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import bean.FriendBean;

import com.example.wls.demo.OtherPeopleActivity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsFragment friendsFragment;

    FriendItemClickListener(FriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem must return a FriendBean at this position, or the cast throws
        // ClassCastException.
        FriendBean friendBean= (FriendBean) friendsFragment.friendAdapter.getItem(position);
        friendsFragment.startActivity(
                new Intent(friendsFragment.getActivity(), OtherPeopleActivity.class)
                        .putExtra("id",friendBean.getUser_id()));
    }
}
