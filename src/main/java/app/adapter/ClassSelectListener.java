package app.adapter;

/**
 * Told the position of the class whose add button was tapped in ClassListAdapter.
 */
public interface ClassSelectListener {
    void onItemSelected(int position);
}
