/*
 * Moves the saved channel at the given position to the front of both server and other lists. It
 * also deletes the channel's database row by name and removes it from myChannels.
 */
package fragment;

import bean.ChannelBean;

class MoveToOthersTask implements Runnable {
    final GridItemClickListener parent;
    final int position;

    MoveToOthersTask(GridItemClickListener listener, int position) {
        this.parent = listener;
        this.position = position;
    }

    @Override
    public void run() {
        ChannelBean ch = new ChannelBean();
        ch.setName(parent.owner.myChannels.get(position).getName());
        ch.setId(parent.owner.myChannels.get(position).getId());
        // The same object goes in at index 0 of both lists, keeping them aligned for
        // MoveToMineTask.
        parent.owner.serverChannels.add(0, ch);
        parent.owner.otherChannels.add(0, ch);
        parent.owner.otherChannelAdapter.notifyDataSetChanged();
        // Deletes by name before the removal, while the position still points at this channel.
        parent.owner.channelDao.delete(parent.owner.myChannels.get(position).getName());
        parent.owner.myChannels.remove(position);
        parent.owner.myChannelGrid.setAdapter(parent.owner.myChannelAdapter);
        parent.owner.myChannelAdapter.notifyDataSetChanged();
        // Keeps the grid in edit mode after the adapter reset.
        parent.owner.myChannelAdapter.setEditable(true);
    }
}
