/*
 * Shows the toast used when saving a captured photo fails.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import com.torrelia.hubiotmodule.R

context (DoorbellVideoActivity)
fun showSavePhotoFailed()
{
    showFaildToast(R.string.warnning_save_photo_failed)
}
