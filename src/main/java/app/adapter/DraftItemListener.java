/*
 * Receives the row position of a draft whose delete or modify button was tapped.
 */
package app.adapter;

public interface DraftItemListener
{
    public abstract void onDelete(int position);
    public abstract void onModify(int position);
}
