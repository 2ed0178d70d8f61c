/*
 * Reveals the save prompt and sets its text to the video-saved tip; either view may be null.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.view.View
import com.torrelia.hubiotmodule.R

context (DoorbellVideoActivity)
fun showSaveVideoSuccess()
{
    saveVideoAndImagePrompt?.visibility = View.VISIBLE
    promptSaveVideoText?.setText(R.string.client_save_video_suc_tips)
}
