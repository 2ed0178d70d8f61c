package listener;

import dialog.DialogCallback;

/**
 * The confirm and cancel buttons of a dialog shown through DialogHelper.showLayoutWithCallback.
 */
public interface DialogClickCallback extends DialogCallback {
    @Override
    void onConfirm();

    @Override
    void onCancel();
}
