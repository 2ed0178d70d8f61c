/*
 * Turns a bottom dialog's answer into the activity's time switch call: both buttons dismiss the
 * dialog, then confirm passes true and cancel passes false, along with the same possibly null
 * bean.
 */
package com.torrelia.care.viewer.main.cruise

import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.framwork.utiles.BottomDialog2
import dialog.DialogCallback

class TimeSwitchListener(
    private val dialog: BottomDialog2,
    private val activity: IntelligentCruiseActivity,
    private val bean: CruiseTimeSetBean?
) :
    DialogCallback {
    override fun onConfirm() {
        dialog.dismiss()
        activity.openTimeSwitch(true, bean)
    }

    override fun onCancel() {
        dialog.dismiss()
        activity.openTimeSwitch(false, bean)
    }
}
