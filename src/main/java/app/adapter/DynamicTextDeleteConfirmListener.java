/*
 * Deletes the text-only item whose dialog was confirmed, using the type and id at the position
 * captured when the row was bound.
 */
package app.adapter;

import android.content.DialogInterface;

class DynamicTextDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final DynamicTextDeleteClickListener owner;

    DynamicTextDeleteConfirmListener(final DynamicTextDeleteClickListener clickListener)
    {
        super();
        owner = clickListener;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // Must come before the request, because the success callback removes the item at
        // selectedPosition.
        owner.adapter.selectedPosition = owner.position;
        owner.adapter.deleteDynamic(owner.adapter.items.get(owner.position).getType(), owner.adapter.items.get(owner.position).getId());
    }
}
