package dialog;

/**
 * Button callback of dialogs that hand back the text or choice they show. The left button cancels
 * and the right one confirms unless an implementation handles them itself.
 */
public interface DialogClickListener {

    default void onConfirm(String content) {
    }

    default void onCancel() {
    }

    default void onLeftClick(String content) {
        onCancel();
    }

    default void onRightClick() {
        onConfirm(null);
    }
}
