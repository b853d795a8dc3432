/*
 * Copies the activity's selected paths into its imageUrls array and starts the pager viewer on the
 * first image; with nothing selected the click does nothing.
 */
package imagelib;

import android.view.View;

/**
 * Opens the selected images in the full-screen viewer.
 */
class BrowseClickListener implements View.OnClickListener {

    final SelectPictureActivity activity;

    BrowseClickListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPaths.isEmpty()) {
            return;
        }
        activity.imageUrls = activity.selectedPaths.toArray(new String[activity.selectedPaths.size()]);
        ImagePagerActivity.start(activity, 0, activity.imageUrls);
    }
}
