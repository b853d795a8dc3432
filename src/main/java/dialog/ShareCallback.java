/*
 * Declares no methods; it is the type ShareDialog.setListener accepts.
 */
package dialog;

public interface ShareCallback {
}
