/*
 * Supplies the picture grid from the activity's currentFolder, with an extra cell at position 0
 * for the camera, so image positions are shifted by one. Cells read selectedPaths live, so
 * notifyDataSetChanged after a selection change is enough to update the checkmarks.
 */
package imagelib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.example.wls.demo.R;

/**
 * A camera cell, then the current folder's images, each with a mark when selected.
 */
class ImageGridAdapter extends BaseAdapter {

    final SelectPictureActivity activity;

    ImageGridAdapter(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The extra one is the camera cell, so an empty folder still gives a count of 1.
        return activity.currentFolder.images.size() + 1;
    }

    /** Null for the camera cell at position 0. */
    @Override
    public ImageItem getItem(int position) {
        // For example, position 3 maps to images index 2.
        return position == 0 ? null : activity.currentFolder.images.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.select_image);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.select_check);
        if (position == 0) {
            // A recycled cell may still have an image load pending, and cancelling it keeps the
            // camera icon from being overwritten.
            activity.imageLoader.cancelDisplayTask(imageView);
            // Scale type is set in both branches because a recycled cell may come from the other
            // kind.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
            check.setVisibility(View.GONE);
        } else {
            String path = getItem(position).path;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            activity.imageLoader.displayImage("file://" + path, imageView, activity.displayOptions);
            check.setVisibility(View.VISIBLE);
            // The checkbox is set from selectedPaths each time rather than left from the cell's
            // last use.
            check.setChecked(activity.selectedPaths.contains(path));
        }
        return convertView;
    }
}
