/*
 * Handles the result of saving a period through WhiteLightTimePeriodManager. On success it marks
 * the bean open and returns it with result 2020. On failure it flags the activity, so a later save
 * with unchanged values is still sent.
 */
package com.torrelia.care.viewer.setting

import android.content.Intent
import android.os.Bundle
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.KdToast
import callback.OperationCallback

class WhiteLightSaveCallback(private val  dialog:DialogHelper, val activity:TimeSlotSettingActivity):OperationCallback {
    override fun onSuccess() {
        dialog.dismiss()
        val intent = Intent()
        val bundle = Bundle()
        activity.multiLightBean?.setOpenFlag (true)
        bundle.putParcelable("MultiLight",  activity.multiLightBean)
        intent.putExtra("bundle", bundle)
        intent.putExtra("timerEdit",  activity.editFlag)
        intent.putExtra("delete", false)
        activity.setResult(2020, intent)
        activity.finish()
    }

    override fun onFail() {
        activity.isSetWhiteLightFaild = true
        KdToast.showToast(R.string.save_faild)
        dialog.dismiss()
    }

}
