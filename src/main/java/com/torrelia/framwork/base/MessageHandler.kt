/*
 * Handler bound to the creating thread's Looper that forwards each message to one replaceable
 * listener. Messages arriving while the listener is null, for example after clearListener, are
 * dropped.
 */
package com.torrelia.framwork.base

import android.os.Handler
import android.os.Message

class MessageHandler : Handler() {
    var listener: MessageListener? = null

    fun setMessageListener(listener: MessageListener) {
        this.listener = listener
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val current = listener
        if (current == null) {
            return
        }
        if (!(current == null)) {
            current.handleMsg(msg)
        }
    }

    fun clearListener() {
        this.listener = null
    }

    interface MessageListener {
        fun handleMsg(msg: Message)
    }
}
