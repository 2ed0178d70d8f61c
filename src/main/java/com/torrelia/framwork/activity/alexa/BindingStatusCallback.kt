/*
 * Completes the suspended link-status check from a callback request. A response resumes with true
 * only when body.linkStatus equals "1", and a failure resumes with an exception.
 */
package com.torrelia.framwork.activity.alexa

import com.torrelia.framwork.network.model.NetWrokRequestResp
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BindingStatusCallback(private val continuation: CancellableContinuation<Boolean>, private val activity: AlexaGemagtigActivity) : retrofit2.Callback<NetWrokRequestResp?> {
    override fun onFailure(call: Call<NetWrokRequestResp?>, t: Throwable) {
        // The isActive check skips both dialog dismissal and resumption once the coroutine is
        // cancelled.
        if (continuation.isActive) {
            activity.dismissDialog()
            continuation.resumeWithException(Exception("request binding status failure"))
        }
    }

    override fun onResponse(call: Call<NetWrokRequestResp?>, response: Response<NetWrokRequestResp?>) {
        if (continuation.isActive) {
            val result = response.body()
            val linkStatus = result?.body?.linkStatus
            activity.dismissDialog()
            // A null body, a missing linkStatus or any value other than "1" yields false.
            continuation.resume(linkStatus == "1")
        }
    }

}
