/*
 * Opens a confirmation dialog when a text-only item's delete icon is tapped. The dialog pairs a
 * confirm listener that starts the delete with a cancel listener that only dismisses.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DynamicTextDeleteClickListener implements android.view.View.OnClickListener
{
    final int position;
    final DynamicListAdapter adapter;

    DynamicTextDeleteClickListener(DynamicListAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        // Requires the adapter's context to be an Activity because of this cast.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) adapter.context);
        builder.setMessage("\u662F\u5426\u5220\u9664\u8BE5\u5185\u5BB9\uFF1F").setPositiveButton("\u786E\u5B9A", new DynamicTextDeleteConfirmListener(this)).setNegativeButton("\u53D6\u6D88", new DynamicTextDeleteCancelListener(this)).show();
    }
}
