/*
 * Callback for a click on a list item, given the item and its position.
 */
package app.viewmodel;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
