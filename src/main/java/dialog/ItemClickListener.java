package dialog;

import android.view.View;

/**
 * Click on an item of a list or selector. Lists that report the position as well call
 * onItemClick(position, data), which reaches onClick(data) unless it is handled itself.
 */
public interface ItemClickListener<T> {

    default void onClick(T data) {
    }

    default void onItemClick(int position, T data) {
        onClick(data);
    }

    default void onItemClick(int position) {
    }

    default void onViewClick(View view, T data) {
        onClick(data);
    }
}
