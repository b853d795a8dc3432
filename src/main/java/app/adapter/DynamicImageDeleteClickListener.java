/*
 * Opens a confirmation dialog when an image item's delete icon is tapped. Confirming hands this
 * listener, with its row position, to the confirm listener; cancelling only dismisses.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

class DynamicImageDeleteClickListener implements View.OnClickListener
{
    final int position;
    final DynamicListAdapter adapter;

    DynamicImageDeleteClickListener(DynamicListAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        // The adapter's context must be an Activity, because it reaches the dialog builder through
        // this cast.
        AlertDialog.Builder builder = new AlertDialog.Builder((Activity) adapter.context);
        builder.setMessage("是否删除该内容？").setPositiveButton("确定", new DynamicImageDeleteConfirmListener(this)).setNegativeButton("取消", new DynamicImageDeleteCancelListener(this)).show();
    }
}
