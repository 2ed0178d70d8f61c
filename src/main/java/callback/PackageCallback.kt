package callback

import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

/** What happened on the cloud package list: closed with a package chosen (or none), ordered, or the order failed. */
interface PackageCallback {
    fun onPackageChosen(bean: PayInfoBean?)

    fun onPaySuccess(data: SuborderRespData?)

    fun onPayError(code: Int, cloudPackage: PayInfoBean)
}
