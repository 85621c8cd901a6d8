/*
 * Callback through which a caller receives a selected position as an int.
 */
package app.dialog;

public interface SelectionListener {
    public void onSelected(int position);
}
