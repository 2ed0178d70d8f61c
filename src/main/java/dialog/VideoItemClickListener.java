package dialog;

/**
 * Click on a list item, with the item and its position (or the action it stands for).
 */
public interface VideoItemClickListener<T> {
    void onItemClick(T data, int position);
}
