package callback

import com.android.billingclient.api.Purchase

/** What GooglePayManager reports of a purchase flow. */
interface PayListener {
    fun onSuccess(purchase: Purchase, orderNo: String, googleKey: String)
    fun onFail(responseCode: Int)
    fun onCancel()
    fun onError(code: Int, message: String)
}
