/*
 * Handles clicks on the saved-channel grid. In edit mode it removes the tapped channel, except the
 * first; otherwise it records the tap for the host activity. It always ends with
 * applyChannelChanges.
 */
package fragment;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CaegoryFragment owner;

    GridItemClickListener(CaegoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set on every click, so applyChannelChanges always notifies the activity.
        owner.needsRefresh = true;
        if (owner.editMode) {  // 编辑状态下，第一项不可移除
            if (position != 0) {
                // Called on the UI thread, runOnUiThread runs the task at once, so the removal
                // finishes before applyChannelChanges.
                owner.getActivity().runOnUiThread(new MoveToOthersTask(this, position));
            }
        } else {  // 记录选中的分类位置
            owner.pendingSelect = true;
            // Normal mode only records the tap; applyChannelChanges reports it and clears
            // pendingSelect.
            owner.selectedPosition = position;
        }
        owner.applyChannelChanges();
    }
}
