/*
 * Feeds the folder list from the activity's folders, reading the list live on each call, so a
 * redraw reflects whatever the activity holds at that moment. Covers load through the activity's
 * shared imageLoader and displayOptions. The mark compares by reference with currentFolder, so the
 * entry in folders must be the very object set as current.
 */
package imagelib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

/**
 * Rows of folders with cover, name and image count; the current folder is marked.
 */
class FolderListAdapter extends BaseAdapter {

    final SelectPictureActivity activity;

    FolderListAdapter(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.folders.size();
    }

    @Override
    public ImageFolder getItem(int position) {
        return activity.folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so each branch below sets every child view and nothing from the
            // row's previous folder remains.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_select_folder, parent, false);
        }
        ImageFolder folder = getItem(position);
        ImageView coverView = (ImageView) convertView.findViewById(R.id.folder_cover);
        // A folder without a cover of its own (the all-pictures one) shows its newest image.
        String cover = folder.cover != null ? folder.cover
                : folder.images.isEmpty() ? null : folder.images.get(0).path;
        // A null cover only happens when the folder has no cover and no images.
        if (cover != null) {
            activity.imageLoader.displayImage("file://" + cover, coverView, activity.displayOptions);
        } else {
            // Cancelling first stops a pending load for the recycled row's earlier folder from
            // landing here after the image is cleared.
            activity.imageLoader.cancelDisplayTask(coverView);
            coverView.setImageDrawable(null);
        }
        ((TextView) convertView.findViewById(R.id.folder_name)).setText(folder.getName());
        ((TextView) convertView.findViewById(R.id.folder_count)).setText(
                activity.getString(R.string.select_picture_count, folder.images.size()));
        // This is an identity check: only the exact ImageFolder object held as currentFolder is
        // marked.
        convertView.findViewById(R.id.folder_mark).setVisibility(
                folder == activity.currentFolder ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
