package paycallback

import callback.PackageCallback
import com.torrelia.care.pay.model.SuborderRespData
import com.torrelia.framwork.network.model.PayInfoBean

/** A PackageCallback told as success, error, or cancel (the list closed without an order). */
interface PackageSelectCallback : PackageCallback {
    fun onSuccess(data: SuborderRespData?)

    fun onError(code: Int, cloudPackage: PayInfoBean)

    fun onCancel(bean: PayInfoBean?)

    override fun onPaySuccess(data: SuborderRespData?) = onSuccess(data)

    override fun onPayError(code: Int, cloudPackage: PayInfoBean) = onError(code, cloudPackage)

    override fun onPackageChosen(bean: PayInfoBean?) = onCancel(bean)
}
