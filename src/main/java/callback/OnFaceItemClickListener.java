package callback;

/**
 * Click on a face or face sample in a list, with its position.
 */
public interface OnFaceItemClickListener<T> {
    void onItemClick(T item, int position);
}
