/*
 * Forwards each save result to the wrapped callback, then hides the view's loading dialog; an
 * error also shows a failure toast.
 */
package com.torrelia.framwork.view

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.KdToast

class SetTimeCallback(
  private val callback: IResultCallback,
  val view: WhiteLightTimeView
) : IResultCallback {
  override fun onError(errorCode: Int) {
    callback.onError(errorCode)
    view.scenesManager?.hideLoading()
    KdToast.showFaildToast(R.string.warnning_request_failed)
  }

  override fun onSuccess() {
    callback.onSuccess()
    view.scenesManager?.hideLoading()
  }
}
