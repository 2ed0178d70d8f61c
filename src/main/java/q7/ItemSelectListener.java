package q7;

/**
 * Told which item of a list was selected, with its position.
 */
public interface ItemSelectListener<T> {
    void onItemSelected(int position, T item);
}
