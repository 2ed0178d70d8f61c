/*
 * Lets code ask its host to show or dismiss a loading dialog.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

interface OnLoadingDialogCallBack {
    fun showLoadingDialog()
    fun dismissLoadingDialog()
}
