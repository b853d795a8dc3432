/*
 * Declares an empty public interface that has no methods.
 */
package httputils.ui;

public interface ProgressMarker {
}
