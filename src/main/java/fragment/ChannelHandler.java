/*
 * Runs on the handler's looper after ChannelListCallback stores the server list. It drops every
 * server channel whose name matches a saved one, then copies the rest into otherChannels and
 * rebuilds the other grid.
 */
package fragment;

import android.os.Handler;
import android.os.Message;

import bean.ChannelBean;

class ChannelHandler extends Handler {
    final CaegoryFragment owner;

    ChannelHandler(CaegoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An empty server list leaves the other grid untouched.
        if (owner.serverChannels.size() > 0) {
            for(int i = 0; i < owner.savedChannels.size(); i ++) {
                for(int j = 0; j < owner.serverChannels.size(); j ++) {
                    // 如果该分类已经被选中
                    if(owner.savedChannels.get(i).getName().equals(owner.serverChannels.get(j).getName())) {
                        // Removes only the first match for each saved channel. Example: saved [A,
                        // B] and server [A, B, C] leave [C].
                        owner.serverChannels.remove(j);
                        break;
                    }
                }
            }

            // Copies are appended to whatever otherChannels already holds.
            for(int i = 0; i < owner.serverChannels.size(); i ++) {
                ChannelBean ch = new ChannelBean();
                ch.setId(owner.serverChannels.get(i).getId());
                ch.setName(owner.serverChannels.get(i).getName());
                owner.otherChannels.add(ch);
            }
            owner.refreshOtherGrid();
        }
    }
}
