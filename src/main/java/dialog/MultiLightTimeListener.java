package dialog;

/**
 * Result of the light schedule time dialog.
 */
public interface MultiLightTimeListener {

    default void onTimeSelected(String time) {
        onSelected(time);
    }

    default void onSelected(String time) {
    }

    default void onCancel() {
    }
}
