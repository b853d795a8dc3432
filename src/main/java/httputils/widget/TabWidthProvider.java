/*
 * Supplies an int width for the tab at a given position.
 */
package httputils.widget;

public interface TabWidthProvider {

    public int getTabWidth(int position);

}
