/*
 * Handles a bottom dialog's two buttons: confirm closes the dialog and finishes the activity,
 * while cancel only closes the dialog.
 */
package com.torrelia.care.viewer.main.cruise

import com.torrelia.framwork.utiles.BottomDialog2
import dialog.DialogCallback

class DialogFinishListener(
    private val dialog: BottomDialog2,
    private val activity: IntelligentCruiseActivity
) : DialogCallback {
    override fun onConfirm() {
        dialog.dismiss()
        activity.finish()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
