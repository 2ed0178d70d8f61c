/*
 * Result callback that ignores both success and error.
 */
package com.torrelia.care.viewer.cloud

import com.evlevio.smarthome.viewer.callback.IResultCallback

class NoOpResultCallback : IResultCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int) {
    }
}
