/*
 * Forwards statistics records to NativeAnalysis.userBHavrStat, either as JSON the caller already
 * built or as JSON serialized here from a map or a single event name. Every path returns the
 * native result, or -1 when any exception is thrown, including the null assertion after
 * serialization.
 */
package com.evlevio.smarthome.viewer.api.analysis

import com.evlevio.smarthome.viewer.api.IZJViewerAnalysis
import com.evlevio.smarthome.viewer.business.impl.NativeAnalysis
import com.torrelia.framwork.network.JsonSerializer
import java.util.LinkedHashMap
import logging.AppLogger

class ZJViewerAnalysisImpl : IZJViewerAnalysis {
    private val mTag = "ZJViewerAnalysis";

    override fun setEvent(bussId: Int, params: Map<String, String>): Int {
        try {
            val jsonData = JsonSerializer.serialize(params);
            AppLogger.logger.log(mTag, "1--> jsonData:${jsonData}")
            return NativeAnalysis.userBHavrStat(bussId, jsonData!!);
        } catch (e: Exception) {

        }
        return -1
    }

    override fun userBHavrStat(bussId: Int, havrJson: String): Int {
        try {
            return NativeAnalysis.userBHavrStat(bussId, havrJson);
        } catch (e: Exception) {

        }
        return -1;
    }

    override fun setEvent(bussId: Int, event: String): Int {
        try {
            // A one-entry map: for example, the event "open" is stored under the key event_name
            // before serialization.
            val params = LinkedHashMap<String, String>()
            params[AnalysisConst.EVENT_KEY] = event
            val jsonData = JsonSerializer.serialize(params);
            AppLogger.logger.log(mTag, "3--> jsonData:${jsonData}")
            return NativeAnalysis.userBHavrStat(bussId, jsonData!!);
        } catch (e: Exception) {
        }
        return -1;
    }
}
