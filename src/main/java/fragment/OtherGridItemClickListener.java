/*
 * Handles taps on the other-channels grid by running MoveToMineTask for the tapped position.
 */
package fragment;

import android.view.View;
import android.widget.AdapterView;

class OtherGridItemClickListener implements AdapterView.OnItemClickListener {
    final CaegoryFragment owner;

    OtherGridItemClickListener(CaegoryFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // On the UI thread this runs at once, before the click handler returns.
        owner.getActivity().runOnUiThread(new MoveToMineTask(this, position));
    }
}
