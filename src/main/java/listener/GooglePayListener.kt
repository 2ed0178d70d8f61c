/*
 * Implementers write confirmPurchase, onResponseCode and onUserCancel; PayListener's onSuccess,
 * onFail and onCancel forward to them with the same arguments.
 */
package listener

import callback.PayListener
import com.android.billingclient.api.Purchase

/** PaymentManager's names for GooglePayManager's reports. */
interface GooglePayListener : PayListener {
    fun confirmPurchase(purchase: Purchase, orderNo: String, googleKey: String)
    fun onResponseCode(responseCode: Int)
    fun onUserCancel()

    override fun onSuccess(purchase: Purchase, orderNo: String, googleKey: String) = confirmPurchase(purchase, orderNo, googleKey)
    override fun onFail(responseCode: Int) = onResponseCode(responseCode)
    override fun onCancel() = onUserCancel()
}
