/*
 * One shared, stateless helper whose many show methods all lead to a single showDialog. The
 * overloads differ only in their names and in whether they take a callback. The dialog cannot be
 * cancelled with back or an outside touch, so its single button is what closes it.
 */
package com.torrelia.framwork.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.torrelia.hubiotmodule.R;

import dialog.DialogResultCallback;

/**
 * A plain alert: a title, a message and one confirm button. The callback, when given, hears the
 * confirm. Reached as AlertDialogHelper.getInstance() or AlertDialogHelper.Builder.getInstance().
 */
public class AlertDialogHelper {

    /**
     * Built eagerly and holding no fields, so the one instance can serve every caller.
     */
    private static final AlertDialogHelper INSTANCE = new AlertDialogHelper();

    public static AlertDialogHelper getInstance() {
        return INSTANCE;
    }

    /** The same helper under the name some callers reach it by. */
    public static final class Builder {
        public static AlertDialogHelper getInstance() {
            return INSTANCE;
        }
    }

    public void showDialog(Context context, int titleRes, String message, DialogResultCallback callback) {
        // An activity that is finishing cannot show a window, so the call returns quietly and the
        // callback never runs. A context that is not an activity skips this check.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm_know_btn, (dialog, which) -> {
                    // The dialog is dismissed before the callback runs, so the callback runs with
                    // the dialog already closing.
                    dialog.dismiss();
                    // With no callback, the button only closes the dialog.
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .show();
    }

    public void showDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message, null);
    }

    /**
     * This method and the ones below add nothing of their own. Each forwards to showDialog,
     * passing a null callback where it takes none.
     */
    public void showWithCallback(Context context, int titleRes, String message, DialogResultCallback callback) {
        showDialog(context, titleRes, message, callback);
    }

    public void showAlert(Context context, int titleRes, String message, DialogResultCallback callback) {
        showDialog(context, titleRes, message, callback);
    }

    public void showAlert(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message, null);
    }

    public void showAlertDialog(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message, null);
    }

    public void show(Context context, int titleRes, String message) {
        showDialog(context, titleRes, message, null);
    }
}
