/*
 * Looks up a draft row's title, time, delete and modify views once per inflated row, so
 * DraftBoxAdapter can refill them on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import com.example.wls.demo.R;

class DraftViewHolder {
    TextView titleView;
    TextView timeView;
    TextView deleteView;
    TextView modifyView;
    final DraftBoxAdapter adapter;

    /**
     * The given view must be inflated from the draft row layout, or these lookups return null.
     */
    public DraftViewHolder(DraftBoxAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.box_title);
        timeView = (TextView) view.findViewById(R.id.box_time);
        deleteView = (TextView) view.findViewById(R.id.box_delete);
        modifyView = (TextView) view.findViewById(R.id.box_modify);
    }
}
