/*
 * Bridges a Retrofit call into a suspended coroutine. A response resumes it with true only when
 * body.BODY.linkStatus equals "1"; a missing body or any other value gives false. A failure shows
 * the bind-failed toast on the activity and resumes with an exception. The isActive checks skip
 * resuming a continuation that is already cancelled or completed, which would otherwise throw.
 */
package com.torrelia.care.viewer.cloud

import com.torrelia.care.viewer.R
import com.torrelia.framwork.network.model.NetWrokRequestResp
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BindingStatusCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val activity: OtherWebPageActivity,
) : Callback<NetWrokRequestResp> {

    override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
        if (continuation.isActive) {
            activity.showToast(false, R.string.setting_bind_failed_alert)
            continuation.resumeWithException(Exception("request binding status failure"))
        }
    }

    override fun onResponse(call: Call<NetWrokRequestResp>, response: Response<NetWrokRequestResp>) {
        if (continuation.isActive) {
            val linkStatus = response.body()?.BODY?.linkStatus
            continuation.resume(linkStatus == "1")
        }
    }
}
