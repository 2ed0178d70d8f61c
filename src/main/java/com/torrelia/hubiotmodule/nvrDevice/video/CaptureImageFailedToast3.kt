/*
 * Shows the photo-save failure toast, using the same string as the others.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

internal fun captureImageFailedToast3() =
    KdToast.showFaildToast(R.string.warnning_save_photo_failed)
