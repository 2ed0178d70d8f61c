package dialog;

/** A page that shows data a manager keeps, told to draw it again (onRefresh). */
public interface PageCallback {
    void onRefresh();

    default void refresh() {
        onRefresh();
    }
}
