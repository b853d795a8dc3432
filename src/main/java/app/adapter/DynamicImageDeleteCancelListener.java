/*
 * Closes the delete confirmation dialog for an image item without sending anything; the stored
 * owner is not read.
 */
package app.adapter;

import android.content.DialogInterface;

class DynamicImageDeleteCancelListener implements DialogInterface.OnClickListener
{
    final DynamicImageDeleteClickListener owner;

    DynamicImageDeleteCancelListener(final DynamicImageDeleteClickListener clickListener)
    {
        super();
        owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
