package com.torrelia.care.viewer.main.cruise

import com.torrelia.framwork.utiles.DialogHelper
import kotlin.jvm.internal.Ref
import dialog.DialogCallback

class DialogFinishListener(
    private val dialog: Ref.ObjectRef<DialogHelper>,
    private val activity: IntelligentCruiseActivity
) : DialogCallback {
    /**
     * Confirm closes both the dialog and the activity. Cancel only closes the dialog.
     */
    override fun onConfirm() {
        dialog.element.dismiss()
        activity.finish()
    }

    override fun onCancel() {
        dialog.element.dismiss()
    }
}
