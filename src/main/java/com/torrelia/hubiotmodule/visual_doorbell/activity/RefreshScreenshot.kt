/*
 * Replaces the stored live image for the current device with a new screenshot, records when it was
 * taken, and notifies listeners over the event bus.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.hm.base.BaseApplication
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent
import com.torrelia.framwork.manager.LiveImageManager
import com.torrelia.framwork.utiles.SharedPrefsHelper

context (DoorbellVideoActivity)
fun refreshScreenshot(finalBitmap: Bitmap?)
{
    Glide.get(this@DoorbellVideoActivity).clearMemory()
    LiveImageManager.getInstance().updateImage(deviceID, finalBitmap)
    finalBitmap?.recycle()
    // The time is stored as millisecond text under the prefix plus deviceID, and is written before
    // the event so listeners read the new value.
    SharedPrefsHelper.getInstance(BaseApplication.getInstance()).putString(
        "get_screenshot_time" + deviceID,
        System.currentTimeMillis().toString()
    )
    Bus.send(BusNotifyEvent("refrensh_doobell_image", null))
}
