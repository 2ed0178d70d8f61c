package dialog;

/**
 * Buttons of a confirm dialog. The right button reports onRightClick, the left one onLeftClick;
 * unless a screen overrides those, they hand on to onConfirm and onCancel.
 */
public interface DialogCallback {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onRightClick() {
        onConfirm();
    }

    default void onLeftClick() {
        onCancel();
    }
}
