/*
 * Closes the delete confirmation dialog for a text-only item without sending a request; the stored
 * owner is not read.
 */
package app.adapter;

import android.content.DialogInterface;

class DynamicTextDeleteCancelListener implements DialogInterface.OnClickListener
{
    final DynamicTextDeleteClickListener owner;

    DynamicTextDeleteCancelListener(final DynamicTextDeleteClickListener clickListener)
    {
        super();
        owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
