package fragment;

import custem.LetterSelectListener;

class ContactSearchListener implements LetterSelectListener {
    final FriendsFragment friendsFragment;

    ContactSearchListener(FriendsFragment friendsFragment) {
        this.friendsFragment = friendsFragment;
    }

    @Override
    public void onLetterSelected(int position, String sign) {
        friendsFragment.cityClickView.setText(sign);
        int position1 = friendsFragment.friendAdapter.findPositionByLabel(sign);
        if (position1 != -1) {
            friendsFragment.friendListView.smoothScrollToPositionFromTop(position1, 0);
        }
    }
}
