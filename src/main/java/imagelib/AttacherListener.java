/*
 * Finishes the hosting activity on any photo tap, ignoring where the tap fell; once the fragment
 * has no activity the tap does nothing.
 */
package imagelib;

import android.app.Activity;
import android.view.View;

/**
 * A tap on the photo closes the viewer.
 */
class AttacherListener implements PhotoViewAttacher.OnPhotoTapListener {

    final ImageDetailFragment fragment;

    AttacherListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
