/*
 * Shows the shared failure toast when a captured photo could not be saved.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

internal fun captureImageFailedToast1() =
    KdToast.showFaildToast(R.string.warnning_save_photo_failed)
