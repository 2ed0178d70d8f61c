package callback;

/**
 * Reports the value chosen in a selector.
 */
public interface IntSelectCallback {

    default void onSelect(int value) {
        onSelected(value);
    }

    default void onSelected(int value) {
    }

    default void handleResult(int value) {
        onSelect(value);
    }

    default void onModeSelected(int value) {
        onSelect(value);
    }
}
