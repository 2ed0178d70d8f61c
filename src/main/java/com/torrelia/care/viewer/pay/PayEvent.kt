/*
 * Lists the events the pay flow can emit: lifecycle pause and resume, a package choice that may be
 * null, loaded pay info, two separate load failures, and showing or dismissing loading.
 */
package com.torrelia.care.viewer.pay

import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.torrelia.framwork.network.model.PayInfoBean

sealed class PayEvent {
    data object OnPause : PayEvent()
    data object OnResume : PayEvent()
    class ChargePackageSelected(val chargePackage: ChargePackageBean?) : PayEvent()
    class PayInfoLoaded(val payInfoList: List<PayInfoBean>) : PayEvent()
    data object GoodInfoFail : PayEvent()
    data object PayGoodInfoFail : PayEvent()
    data object ShowLoading : PayEvent()
    data object DismissLoading : PayEvent()
}
