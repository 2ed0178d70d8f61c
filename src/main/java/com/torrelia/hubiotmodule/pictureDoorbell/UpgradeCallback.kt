/*
 * Forwards the update dialog's confirm action to the activity's upgrade start.
 */
package com.torrelia.hubiotmodule.pictureDoorbell

import dialog.UpdateCallback

class UpgradeCallback(val activity: ActivityCheckFirmwareUpdata) : UpdateCallback {
    override fun onUpdate() {
        activity.startUpgradeActivity()
    }
}
