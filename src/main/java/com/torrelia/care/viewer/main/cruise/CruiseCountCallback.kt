/*
 * Bridges a result callback into a suspended coroutine that waits for an Int: an error resumes it
 * with an exception, success resumes it with a count.
 */
package com.torrelia.care.viewer.main.cruise

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class CruiseCountCallback(
    private val continuation: CancellableContinuation<Int>,
    private val activity: IntelligentCruiseActivity
) : IResultCallback {
    override fun onError(error: Int) {
        continuation.resumeWithException(Exception("delete timer failed"))
    }

    // Resumes with the number of remaining time sets
    override fun onSuccess() {
        // The count is read at the moment the callback fires and falls back to 0 when the list
        // value is null.
        continuation.resumeWith(Result.success(activity.mViewModel.timeSets.value?.size ?: 0))
    }
}
