/*
 * Moves the tapped other channel into the saved list and saves it to the database. It then removes
 * the channel at the same index from serverChannels and otherChannels and notifies the activity.
 */
package fragment;

import bean.ChannelBean;

class MoveToMineTask implements Runnable {
    final OtherGridItemClickListener parent;
    final int position;

    MoveToMineTask(OtherGridItemClickListener listener, int position) {
        this.parent = listener;
        this.position = position;
    }

    @Override
    public void run() {
        ChannelBean ch = new ChannelBean();
        ch.setId(parent.owner.otherChannels.get(position).getId());
        ch.setName(parent.owner.otherChannels.get(position).getName());
        // Appends at the end of the saved grid.
        parent.owner.myChannels.add(parent.owner.myChannels.size(), ch);
        // Passes the current row count as the second argument; with 5 rows stored, the new row
        // gets 5.
        parent.owner.channelDao.save(parent.owner.otherChannels.get(position).getName(), parent.owner.channelDao.queryAll().size(), parent.owner.otherChannels.get(position).getId());

        parent.owner.myChannelGrid.setAdapter(parent.owner.myChannelAdapter);
        parent.owner.myChannelAdapter.notifyDataSetChanged();

        // Uses the same index in both lists, which relies on serverChannels and otherChannels
        // staying in the same order.
        parent.owner.serverChannels.remove(position);
        parent.owner.otherChannels.remove(position);
        parent.owner.otherChannelAdapter.notifyDataSetChanged();
        // needsRefresh with no pendingSelect makes applyChannelChanges report -1.
        parent.owner.needsRefresh = true;
        parent.owner.applyChannelChanges();
    }
}
