/*
 * Receives the chosen mode: 1 for the article item, 2 for the pictures item.
 */
package dialog;

public interface PushTypeListener {
    void onPushTypeSelected(int mode);
}
