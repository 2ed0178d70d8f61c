/*
 * Loads gateway IoT events from the cloud SDK day by day, caches them per date, and flattens them
 * into title rows and message rows for one IoT type. getMessageListByDateList clears the cache and
 * fetches the six dates in dateList one after another. getMessageListByDay refetches one date and
 * either replaces or merges its cached events. Both then call buildMessageList under a lock on
 * this instance and deliver the result on the main thread. messageCache is the shared state, and
 * its insertion order decides the order of the built list.
 */
package com.torrelia.care.viewer.gateway.manager

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.TimeUtils2
import dialog.ResultCallback
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date
import java.util.LinkedHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Each public request launches its work in GlobalScope on Dispatchers.IO, so the call returns
 * before any data arrives.
 */
class GatewayIotMsgManager {

    /**
     * Six date strings from TimeUtils2.getDateString with offsets 0, -1, -2, -3, -4 and -5, in
     * that order; rebuilt by initDates.
     */
    private var dateList: MutableList<String>? = null
    /**
     * Today's date as yyyy-MM-dd when dateList was last built; each request compares it with the
     * clock and rebuilds dateList once the day has changed.
     */
    var currentDate: String? = null
    /**
     * Maps a date string to a flag and that date's events. Fetched entries carry true and merged
     * entries carry false. Iteration follows first insertion, and putting an existing key again
     * keeps its place.
     */
    var messageCache = LinkedHashMap<String, Pair<Boolean, MutableList<EventBean>?>>()

    init {
        initDates()
    }

    private fun initDates(){
        currentDate = TimeUtils.formatDate("yyyy-MM-dd",  Date())
        dateList = mutableListOf()
        // i = 0 passes offset 0 and i = 1..5 pass -1..-5, so the list holds six dates starting
        // with offset 0.
        for (i in 0..5) {
            val dateStr = when (i) {
                0 -> TimeUtils2.getDateString(i)
                else -> TimeUtils2.getDateString(-i)
            }
            dateList?.add(dateStr)
        }
    }

    /**
     * Walks messageCache in order, adding a message row for each event whose ioTType equals
     * iotType. A new title row starts whenever the text before the first '-' of a key differs from
     * that of the key that opened the current group. Callers hold the lock on this instance.
     */
    private fun buildMessageList(iotType: Int, day: String, newCount: Int): MutableList<GatewayIotMessageModel> {

        var exitsIoTMessage = false
        val messageList = mutableListOf<GatewayIotMessageModel>()
        //保留标题
        var preDataStr: String? = null
        if (messageCache.isNotEmpty()) {
            for (info in messageCache) {
                if (preDataStr != null) {
                    // The first key is never split; a later key with no '-' gives indexOf = -1,
                    // and substring(0, -1) then throws.
                    val preLength = preDataStr.indexOf("-")
                    val curLength = info.key.indexOf("-")
                    val preYearMonth = preDataStr.substring(0, preLength)
                    val curYearMonth = info.key.substring(0, curLength)

                    // Example: keys A-1 and A-2 both give the prefix A, so they share one title;
                    // only a change of prefix adds another title.
                    if (preYearMonth != curYearMonth) {
                        // When the group that just closed matched no event, the entry at index 0
                        // is removed before the new title is added.
                        if (!exitsIoTMessage && messageList.size > 0){
                            messageList.removeAt(0)
                        }

                        // The flag is reset only at a new title, so it covers every key in one
                        // prefix group.
                        exitsIoTMessage = false
                        preDataStr = info.key
                        val monthFlag = GatewayIotMessageModel()
                        monthFlag.msgMonth = info.key
                        monthFlag.isTitle = true
                        messageList.add(monthFlag)
                    }
                } else {
                    preDataStr = info.key
                    val monthFlag = GatewayIotMessageModel()
                    monthFlag.msgMonth = info.key
                    monthFlag.isTitle = true
                    messageList.add(monthFlag)
                }

                val context = info.value.second
                // i indexes the day's full event list, including events of other types, so
                // newCount is compared with positions in that list.
                for (i in 0..<(context?.size ?: 0)) {
                    val curBean = context?.get(i)
                    if (curBean != null && curBean.ioTType.intValue() == iotType) {
                        exitsIoTMessage = true
                        val curIoTMessage = GatewayIotMessageModel().apply {
                            messageTime = curBean.createTime
                            // split always returns at least one element, so msgMonth becomes the
                            // part of createTime before its first space.
                            val timeRes = curBean.createTime.split(" ")
                            if (timeRes.isNotEmpty()) {
                                msgMonth = timeRes[0]
                            }
                            eventId = curBean.eventId
                            msgContent = getEventDescription(
                                eventId = curBean.eventId,
                                subId = curBean.eventId
                            )
                            msgID = curBean.eventId
                            //如果刷新的是当天的数据 给最新的几条赋值为新消息
                            if (info.key == day) {
                                // Example: newCount = 2 marks positions 0 and 1 as new;
                                // getMessageListByDay puts newly merged events at the front, so
                                // these are the ones just added.
                                isNewMessage = newCount > i
                            }
                        }
                        messageList.add(curIoTMessage)
                    }
                }
            }
        }
        // If the last group matched nothing, its title is the last row and is dropped; a list left
        // holding only one title has size 1 and is emptied below.
        if (!exitsIoTMessage && messageList.size > 1) {
            messageList.removeAt(messageList.size - 1)
        }
        //没有当前物联网的信息
        if (messageList.size == 1) {
            messageList.clear()
        }
        return messageList
    }

    // 根据事件ID获取描述文本
    private fun getEventDescription(eventId: Int, subId: Int): String {
        // Unknown IDs give an empty string; 101 and 102 share one branch and pick their text by
        // eventId inside it.
        return when (eventId) {
            101, 102 -> {
                if (eventId == 101) {
                    BaseApplication.getInstance().getString(R.string.door_status_sensor_open)
                } else {
                    BaseApplication.getInstance().getString(R.string.door_status_sensor_close)
                }
            }
            201 -> {
                BaseApplication.getInstance().getString(R.string.smoke_alarm)
            }
            301 -> {
                BaseApplication.getInstance().getString(R.string.gas_alarm)
            }
            701 -> {
                BaseApplication.getInstance().getString(R.string.human_alarm)
            }
            801 -> {
                BaseApplication.getInstance().getString(R.string.water_alarm)
            }
            901 -> {
                BaseApplication.getInstance().getString(R.string.erg_alarm)
            }
            else ->""
        }
    }

    //返回 Pair<Boolean,List<EventBean>?> 表示是否一定有结果
    private suspend fun fetchCloudEventList(deviceId: String, day: String): Pair<Boolean, MutableList<EventBean>?> = suspendCancellableCoroutine<Pair<Boolean, MutableList<EventBean>?>> { continuation ->
        ZJLog.i("GatewayIotMsgManager", "start getMessageList deviceId = $deviceId day = $day")

        // Suspends until MessageListCallback resumes the continuation. Success returns true with
        // the list, and an SDK error resumes with an exception that the callers catch. No
        // cancellation handler is registered, so cancelling the coroutine does not stop the SDK
        // request.
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(day,
            MessageListCallback(continuation)
        )
    }

    /**
     * The cache is cleared on the calling thread before the IO work starts. Each date waits for
     * the previous one. The list is built with an empty day and newCount 0, so no row is marked
     * new, and the callback runs even when the list is empty.
     */
    fun getMessageListByDateList(deviceId: String,iotType: Int, callback: ResultCallback<List<GatewayIotMessageModel?>?>) {
        synchronized(this@GatewayIotMsgManager) { messageCache.clear() }
        GlobalScope.launch(Dispatchers.IO) {
            val checkDate = TimeUtils.formatDate("yyyy-MM-dd", Date())
            // Rebuilds dateList after the date has changed, so the six dates stay relative to
            // today.
            if (checkDate != currentDate) {
                initDates()
            }
            ZJLog.i("GatewayIotMsgManager", "请求一星期的数据")
            dateList?.forEach { dateStr ->
                try {
                    val result = fetchCloudEventList(deviceId,dateStr)
                    // A failed date is only logged and never enters the cache; successful dates
                    // enter in dateList order.
                    synchronized(this@GatewayIotMsgManager) { messageCache[dateStr] = result }
                } catch (e: Exception) {
                    ZJLog.i(
                        "GatewayIotMsgManager",
                        "request gateway iot msg failed e = ${e.message}"
                    )
                }
            }
            val dateList = synchronized(this@GatewayIotMsgManager) { buildMessageList(iotType,"",0) }
            // 在主线程更新UI
            GlobalScope.launch(Dispatchers.Main) {
                callback.onSuccess(dateList)
            }
        }
    }

    /**
     * A null or empty day returns without calling back. Otherwise one date is fetched and written
     * into the cache, and the whole list is rebuilt from every cached date. The callback runs on
     * the main thread only if that list is not empty; a failed fetch is logged and gets no
     * callback.
     */
    fun getMessageListByDay(deviceId: String, iotType: Int, day: String?, callback: ResultCallback<List<GatewayIotMessageModel?>?>) {
        if (day.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            val checkDate = TimeUtils.formatDate("yyyy-MM-dd", Date())
            if (checkDate != currentDate) {
                initDates()
            }
            try {
                ZJLog.i("GatewayIotMsgManager", "请求 $day 这天的数据")
                val result = fetchCloudEventList(deviceId,day)
                var newCount = 0
                ZJLog.i("GatewayIotMsgManager", "$day 这天的数据size ${result?.second?.size}")
                val dateList = synchronized(this@GatewayIotMsgManager) {
                // A cached entry with flag true is replaced outright, while one with flag false is
                // merged with the new events.
                if (messageCache.containsKey(day) && messageCache[day] != null) {
                    ZJLog.i("GatewayIotMsgManager", "需要重试请求 $day 替换数据")
                    val cacheDate = messageCache[day]!!
                    //需要重新请求 直接替换数据
                    if (cacheDate.first) {
                        // Putting an existing key keeps its position in the LinkedHashMap, so the
                        // rebuilt list keeps its date order.
                        messageCache[day] = result!!
                    } else {
                        ZJLog.i(
                            "GatewayIotMsgManager",
                            "如果 $day 有数据 并且 不需要重试"
                        )
                        //如果 day 有数据 并且 不需要重试
                        val newList = result?.second
                        // A null or empty new list leaves the cached entry unchanged and newCount
                        // at 0.
                        if (!newList.isNullOrEmpty()) {
                            val cacheList = cacheDate.second ?: mutableListOf()
                            ZJLog.i(
                                "GatewayIotMsgManager",
                                "$day brefore 数量 = ${cacheList.size}"
                            )
                            //需要梳理 list 的顺序
                            newList.reverse()
                            // newList was reversed in place, so inserting each missing event at
                            // index 0 restores its order at the front. Example: new [X, Y, Z] and
                            // cache [Z] give reversed [Z, Y, X]. Z is present, then Y and X go to
                            // the front, giving [X, Y, Z] with newCount = 2.
                            for (eventBean in newList) {
                                if (!cacheList.contains(eventBean)) {
                                    cacheList.add(0, eventBean)
                                    newCount++
                                }
                            }
                            ZJLog.i(
                                "GatewayIotMsgManager",
                                "$day after 数量 = ${cacheList.size}"
                            )
                            // Stored with false, so the next refresh of this day merges again
                            // instead of replacing.
                            val newCacheDate = Pair(false, cacheList)
                            messageCache[day] = newCacheDate
                        }
                    }
                } else {
                    // A day not yet cached is appended after all existing keys, so its rows come
                    // last in the built list.
                    ZJLog.i("GatewayIotMsgManager", "当前列表不包含$day 数据，替换数据")
                    // 不包含 day 所以替换数据
                    messageCache[day] = result!!
                }
                buildMessageList(iotType,day,newCount)
                }
                // 在主线程更新UI
                GlobalScope.launch(Dispatchers.Main) {
                    if (dateList.isNotEmpty()){
                        callback.onSuccess(dateList)
                    }
                }
            }catch (e: Exception) {
                ZJLog.i("GatewayIotMsgManager", "request gateway iot msg failed e = ${e.message}")
            }
        }

    }

    /**
     * Returns true when deviceId is null or empty or not a key of messageCache; otherwise returns
     * that entry's flag, or true if the entry is null. The request methods key messageCache by
     * date strings.
     */
    fun needsRefresh(deviceId: String?): Boolean {
        return if (deviceId.isNullOrEmpty() || messageCache.isEmpty() || !messageCache.containsKey(deviceId)) {
            true
        } else {
            messageCache[deviceId]?.first ?: true
        }
    }

    /**
     * Turns the SDK's IEventListCallback into a result for the continuation it was created with.
     */
    private class MessageListCallback(private val cont: CancellableContinuation<Pair<Boolean, MutableList<EventBean>?>>) : IEventListCallback {
        override fun onError(errCode: Int) {
            ZJLog.i("GatewayIotMsgManager", "getMessageList onError code=$errCode")
            // The error code is only logged; callers receive an Exception and take their catch
            // path.
            cont.resumeWithException(Exception("0"))
        }

        override fun onSuccess(sort: Boolean, eventList: MutableList<EventBean>?) {
            ZJLog.i("GatewayIotMsgManager", "getMessageList onSuccess eventList = ${eventList?.size}")
            // A successful fetch always yields flag true, so a later getMessageListByDay for this
            // day replaces it instead of merging.
            val result = Pair(true as Boolean, eventList)
            cont.resume(result)
        }
    }
}
