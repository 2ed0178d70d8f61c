package payment

import com.torrelia.framwork.network.model.PayInfoBean
import paycallback.BuyCloudCallback

/**
 * The first-purchase dialog's outcome for the album screens: paid (onSuccess), failed (onError),
 * or closed without paying, when another way to pay is offered (onNeedOtherPay).
 */
interface ZenvoDorCallback : BuyCloudCallback {
    fun onNeedOtherPay(payInfo: PayInfoBean?)

    override fun onPayRequired(payInfo: PayInfoBean?) = onNeedOtherPay(payInfo)
}
