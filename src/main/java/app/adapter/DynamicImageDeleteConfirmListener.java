/*
 * Starts the delete for the image item whose dialog was confirmed, reading the type and id at the
 * stored position.
 */
package app.adapter;

import android.content.DialogInterface;

class DynamicImageDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final DynamicImageDeleteClickListener owner;

    DynamicImageDeleteConfirmListener(final DynamicImageDeleteClickListener clickListener)
    {
        super();
        owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // selectedPosition must be set before the request, because the response callback removes
        // the item at that index.
        owner.adapter.selectedPosition = owner.position;
        owner.adapter.deleteDynamic(owner.adapter.items.get(owner.position).getType(), owner.adapter.items.get(owner.position).getId());
    }
}
