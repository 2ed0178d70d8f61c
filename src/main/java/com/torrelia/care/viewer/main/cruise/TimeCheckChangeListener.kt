package com.torrelia.care.viewer.main.cruise

import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.utiles.DialogHelper
import kotlin.jvm.internal.Ref
import dialog.DialogCallback

class TimeCheckChangeListener(
    private val dialog: Ref.ObjectRef<DialogHelper>,
    private val bean: CruiseTimeSetBean?,
    private val activity: IntelligentCruiseActivity
) : DialogCallback {
    /**
     * Confirm marks the bean checked and cancel unchecks it. Both then redraw its row.
     */
    override fun onConfirm() {
        dialog.element.dismiss()
        bean?.isCheck = true
        // If the bean is absent from the adapter data, indexOf gives -1 and no row is redrawn.
        activity.mTimeAdapter.data.indexOf(bean)
            .takeIf { it != -1 }
            ?.let {
                activity.mTimeAdapter.notifyItemChanged(it)
            }
    }

    override fun onCancel() {
        dialog.element.dismiss()
        bean?.isCheck = false
        activity.mTimeAdapter.data.indexOf(bean)
            .takeIf { it != -1 }
            ?.let {
                activity.mTimeAdapter.notifyItemChanged(it)
            }
    }
}
