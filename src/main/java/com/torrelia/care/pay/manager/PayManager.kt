/*
 * Holds one shared PayManager, created on first access under a lock. isPayable returns false for
 * any context and order, and startPay has an empty body.
 */
package com.torrelia.care.pay.manager

import android.app.Activity
import android.content.Context
import android.os.Handler
import com.torrelia.care.pay.model.SuborderRespData
import kotlin.LazyThreadSafetyMode

class PayManager {


    companion object {

        @JvmStatic
        val instances : PayManager by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){
            PayManager()
        }
    }


    fun isPayable(context: Context, suborderRespData: SuborderRespData): Boolean  = false

    fun startPay( activity: Activity, handler: Handler, packageValue: String
    ) {

    }
}
