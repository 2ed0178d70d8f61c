/*
 * Shows the same failure toast when saving a captured photo fails.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

internal fun captureImageFailedToast2() =
    KdToast.showFaildToast(R.string.warnning_save_photo_failed)
