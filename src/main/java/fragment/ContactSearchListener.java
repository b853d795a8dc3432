/*
 * Reacts to a letter chosen on the side index by showing that letter in the fragment's label view
 * and scrolling the friend list so the matching entry sits at the top.
 */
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
        int listPosition = friendsFragment.friendAdapter.findPositionByLabel(sign);
        // findPositionByLabel returns -1 when no row carries the letter, and the list then stays
        // where it is.
        if (listPosition != -1) {
            friendsFragment.friendListView.smoothScrollToPositionFromTop(listPosition, 0);
        }
    }
}
