/*
 * Receives the trimmed, non-empty name and address from SubmitClickListener.
 */
package dialog;

public interface LinkListener {
    void onSubmit(String name, String address);
}
