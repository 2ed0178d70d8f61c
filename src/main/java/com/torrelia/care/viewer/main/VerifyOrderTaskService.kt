package com.torrelia.care.viewer.main

/**
 * Confirms with the platform the orders that a payment screen paid but left unconfirmed. The
 * payment screens confirm each order as it is paid (CloudBase.verifyOrder) and keep none back, so
 * the main screen's call finds nothing to send.
 */
object VerifyOrderTaskService {
    @JvmStatic
    fun onHandleIntent() {
    }
}
