package imagelib;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the chosen folder's images in the grid and names it on the select button.
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPictureActivity activity;

    FolderItemClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentFolder = activity.folders.get(position);
        activity.selectButton.setText(activity.currentFolder.getName());
        activity.gridAdapter.notifyDataSetChanged();
        activity.hideFolderList();
    }
}
