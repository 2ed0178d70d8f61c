/*
 * Writes a message to the log file through ZJLog under one tag, in pieces of at most 1024
 * characters, in order.
 */
package com.hm.base

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog

object LogWriter {
    // writes the message to the log file in chunks of 1024 characters
    fun writeLog(tag: String, msg: String) {
        // Empty messages are passed through unchanged as a single write.
        if (TextUtils.isEmpty(msg)) {
            ZJLog.writeLogToFile(tag, msg)
            return
        }
        val strLength: Int = msg.length
        if (strLength <= 0) {
            ZJLog.writeLogToFile(tag, msg)
            return
        }
        val max = 1024
        // For 2500 characters there are 3 pieces: 0–1024, 1024–2048 and 2048–2500. An exact
        // multiple such as 2048 ends with one empty piece.
        val countOfSub = strLength / max + 1

        for (i in 0 until countOfSub) {
            var index = (i + 1) * max
            if (index > strLength) {
                index = strLength
            }
            val subMsg: String = msg.substring(i * max, index)
            ZJLog.writeLogToFile(tag, subMsg)
        }
    }
}
