/*
 * Handles taps on the picture grid. Position 0 opens the camera through the activity. Any other
 * position toggles its path in selectedPaths, refusing a new one once maxNum are chosen. It then
 * refreshes the ok button's count and redraws the grid so the checkmarks match.
 */
package imagelib;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.example.wls.demo.R;

/**
 * The camera cell opens the camera; an image cell toggles its selection, up to maxNum.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPictureActivity activity;

    GridItemClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.openCamera();
            return;
        }
        String path = activity.gridAdapter.getItem(position).path;
        if (activity.selectedPaths.contains(path)) {
            activity.selectedPaths.remove(path);
        } else if (activity.selectedPaths.size() >= SelectPictureActivity.maxNum) {
            Toast.makeText(activity, activity.getString(R.string.select_picture_max, SelectPictureActivity.maxNum),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            activity.selectedPaths.add(path);
        }
        activity.okButton.setText(activity.getString(R.string.select_picture_ok,
                activity.selectedPaths.size(), SelectPictureActivity.maxNum));
        activity.gridAdapter.notifyDataSetChanged();
    }
}
