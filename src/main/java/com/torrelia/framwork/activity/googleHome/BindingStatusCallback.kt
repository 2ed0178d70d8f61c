/*
 * Turns the Retrofit callback of the link-status check into the result of a suspended coroutine,
 * dismissing the activity's dialog before resuming it.
 */
package com.torrelia.framwork.activity.googleHome

import com.torrelia.framwork.network.model.NetWrokRequestResp
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BindingStatusCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val activity: GoogleHomeGemagtigActivity
) : Callback<NetWrokRequestResp> {

    override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
        // A cancelled continuation is left untouched, and the dialog is not dismissed.
        if (continuation.isActive) {
            activity.dismissDialog()
            continuation.resumeWithException(Exception("request binding status failure"))
        }
    }

    override fun onResponse(call: Call<NetWrokRequestResp>, response: Response<NetWrokRequestResp>) {
        if (continuation.isActive) {
            // Error codes and empty bodies still land here and resume with false; only exactly "1"
            // gives true.
            val linkStatus = response.body()?.body?.linkStatus
            activity.dismissDialog()
            continuation.resume(linkStatus == "1")
        }
    }
}
