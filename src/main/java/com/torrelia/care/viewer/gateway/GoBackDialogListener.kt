/*
 * Handles the confirmation dialog for leaving a search: the left button only dismisses it, and the
 * right button also finishes the activity.
 */
package com.torrelia.care.viewer.gateway

import com.torrelia.framwork.utiles.BottomDialog2
import dialog.DialogCallback

class GoBackDialogListener(private val dialog: BottomDialog2, private val activity: AddGatewayHubIotActivity) : DialogCallback {
    override fun onLeftClick() {
        dialog.dismiss()
    }

    override fun onRightClick() {
        dialog.dismiss()
        activity.finish()
    }
}
