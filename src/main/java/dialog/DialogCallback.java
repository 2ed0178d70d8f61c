package dialog;

/**
 * Button callback of the app's dialogs. Two-button dialogs report their left and right buttons;
 * the left one cancels and the right one confirms unless an implementation handles them itself.
 */
public interface DialogCallback {

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onLeftClick() {
        onCancel();
    }

    default void onRightClick() {
        onConfirm();
    }
}
