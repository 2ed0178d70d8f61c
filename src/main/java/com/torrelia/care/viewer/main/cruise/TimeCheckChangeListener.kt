/*
 * A dialog callback that sets a time set's checked flag from the user's choice: confirm checks it
 * and cancel unchecks it, and both dismiss the dialog and refresh that item's row in the
 * activity's time adapter.
 */
package com.torrelia.care.viewer.main.cruise

import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.utiles.BottomDialog2
import dialog.DialogCallback

class TimeCheckChangeListener(
    private val dialog: BottomDialog2,
    private val bean: CruiseTimeSetBean?,
    private val activity: IntelligentCruiseActivity
) : DialogCallback {
    override fun onConfirm() {
        dialog.dismiss()
        bean?.isCheck = true
        // indexOf gives -1 when the bean is not in the adapter's list, and then the row refresh is
        // skipped.
        activity.mTimeAdapter.data.indexOf(bean)
            .takeIf { it != -1 }
            ?.let {
                activity.mTimeAdapter.notifyItemChanged(it)
            }
    }

    override fun onCancel() {
        dialog.dismiss()
        bean?.isCheck = false
        activity.mTimeAdapter.data.indexOf(bean)
            .takeIf { it != -1 }
            ?.let {
                activity.mTimeAdapter.notifyItemChanged(it)
            }
    }
}
