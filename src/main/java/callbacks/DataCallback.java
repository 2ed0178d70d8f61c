package callbacks;

import java.util.ArrayList;

/**
 * Hands data from a child page back to the page that opened it: a single value or a list.
 */
public interface DataCallback<T> {

    default void onResult(T result) {
    }

    default void onResult(ArrayList<T> result) {
    }

    default void onResultList(ArrayList<T> result) {
    }

    default void onData(T data) {
        onResult(data);
    }

    default void onDataChanged(ArrayList<T> data) {
        onResultList(data);
        onResult(data);
    }
}
