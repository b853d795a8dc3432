/*
 * Toggles the fragment's edit mode and the button label, passes the mode to the adapter, then runs
 * applyChannelChanges to send any pending notification.
 */
package fragment;

import android.view.View;

class EditButtonListener implements View.OnClickListener {
    final CaegoryFragment owner;

    EditButtonListener(CaegoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.editMode) {    // 切换编辑状态
            owner.editMode = false;
            owner.editButton.setText("编辑");
        } else {
            owner.editMode = true;
            owner.editButton.setText("完成");
        }
        owner.myChannelAdapter.setEditable(owner.editMode);
        owner.applyChannelChanges();
    }
}
