/*
 * Turns a device's records and events for one day into drawable playback timeline data, with
 * helpers that fetch the inputs and pick seek positions. The fetch methods wrap SDK callbacks in
 * suspendCoroutine, so each suspends until its callback object resumes the continuation.
 * handleRecordAndEventData merges record and event time ranges and cuts the span between the
 * earliest and latest time into fixed-length slices for nine zoom levels. For each level it
 * computes pixel rectangles, event card layouts and time labels that do not overlap. It expects
 * record and event lists ordered newest first, as the index-0 and last-index reads show. The
 * checkTimeValid helpers map a chosen time onto merged ranges in the same newest-first order. The
 * only shared state is the pixel sizes read from resources when the class is created.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import android.graphics.RectF
import com.evlevio.smarthome.viewer.R
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.bean.prop.MotionProp
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.framwork.network.JsonSerializer
import com.evlevio.smarthome.viewer.util.ZJUtil
import java.io.File
import java.io.FileWriter
import java.io.Writer
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state between calls beyond the pixel sizes below, which are read from the application's
 * resources once, when an instance is created.
 */
class PlayBackDataHelper {

    /**
     * Pixel height of one time slice on the timeline: every slice but the last is this tall, and
     * slice i's top edge and label sit at areaHeight * (i + 1).
     */
    private val areaHeight =
        ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_65).roundToInt()

    //正常时间和左侧事件时间的左侧距离
    private val textLeftMargin =
        ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_20).roundToInt()

    //右侧事件显示距离左侧时间线的距离
    private val timeLineLeftMargin =
        ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_80).roundToInt()

    //右侧事件显示条长度
    private val timeLineWidth =
        ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_6).roundToInt()

    //右侧事件显示条和卡片间距
    private val eventListDistance =
        ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_60).roundToInt()

    //时间区域绘制条件
    //距离条件
    private val secOffset = 15

    //均衡距离条件
    private val leftTimeDistance =
        ApplicationProxy.getApplication().resources.getDimension(R.dimen.dp_30).roundToInt()


    //屏幕高度
    private val screenHeight = ZJUtil.getScreenHeight(ApplicationProxy.getApplication())

    //屏幕宽度
    private val screenWidth = ZJUtil.getScreenWidth(ApplicationProxy.getApplication())

    //每页查询的录像数量
    internal val cardPageNum = 50


    //根据智能中心上报的ai能力项目获取具备的ai检测类型
    internal fun filterSupportedEventType(
        deviceId: String,
        hasCloudCharge: Boolean,
    ): MutableList<PBEventFilterBean> {

        // False when the device reports no AI info.
        val isFace = ZJViewerSdk.getInstance().newAIInstance(deviceId)
            .getAIInfo()?.isSupportAIFace ?: false

        // Both flags come from the first MOTION item only: a sub-object present in its prop
        // enables the matching filter.
        var isMotion: Boolean = false
        var isHumanTrack: Boolean = false

        //只取第一个移动侦测项
        for (ioTBean in ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo.ioTList) {
            if (ioTBean.ioTType == AIIoTTypeEnum.MOTION) {
                // If the prop cannot be deserialized, both flags stay false, but the loop still
                // stops at this first MOTION item.
                val motionProp = JsonSerializer.deSerialize(ioTBean.prop, MotionProp::class.java)
                if (motionProp != null) {
                    isMotion = motionProp.motion != null
                    isHumanTrack = motionProp.human != null
                }
                break
            }
        }

        //添加云端算法
        //鸟类识别、松鼠检测
        var isBirdAlarm = false
        var isSquirrelAlarm = false

        // Cloud algorithm ids 200002 and 200003 turn on the bird and squirrel filters; a null
        // result or null id list leaves both off.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents()?.eventIdList?.forEach {
            if (it.eventId == 200002) {
                isBirdAlarm = true
            } else if (it.eventId == 200003) {
                isSquirrelAlarm = true
            }
        }

        // Entries are appended in a fixed order: motion, human, face, bird, squirrel. In each
        // entry the last two booleans are always opposite. For motion and human they follow
        // hasCloudCharge; for the others they follow that device's own package check.
        val newTypeList = mutableListOf<PBEventFilterBean>()

        if (isMotion) {
            newTypeList.add(
                PBEventFilterBean(
                    100000,
                    R.mipmap.event_ic_motion,
                    ApplicationProxy.getApplication().getString(R.string.alarm_motion_detect_label),
                    hasCloudCharge,
                    !hasCloudCharge
                )
            )
        }

        if (isHumanTrack) {
            newTypeList.add(
                PBEventFilterBean(
                    100001,
                    R.mipmap.event_ic_human,
                    ApplicationProxy.getApplication().getString(R.string.push_body_detected_alert_title),
                    hasCloudCharge,
                    !hasCloudCharge
                )
            )
        }

        if (isFace) {
            // Face entry availability depends on the device's face package, not on hasCloudCharge.
            val isFaceAlarm = CloudChargePackageManager.getInstance().isFaceCharge(deviceId)
            newTypeList.add(
                PBEventFilterBean(
                    100002,
                    R.mipmap.event_ic_facedet,
                    ApplicationProxy.getApplication().getString(R.string.alarm_face_detect_label),
                    isFaceAlarm,
                    !isFaceAlarm
                )
            )
        }

        if (isBirdAlarm) {
            // Bird entry availability depends on the device's bird identification package.
            val isBird =
                CloudChargePackageManager.getInstance().isBirdIdentificationService(deviceId)
            newTypeList.add(
                PBEventFilterBean(
                    200002,
                    R.mipmap.event_ic_bird,
                    ApplicationProxy.getApplication().getString(R.string.bird_recognition),
                    isBird,
                    !isBird
                )
            )
        }

        if (isSquirrelAlarm) {
            // Squirrel entry availability depends on the device's squirrel identification package.
            val isSquirrel =
                CloudChargePackageManager.getInstance().isSquirrelIdentificationService(deviceId)
            newTypeList.add(
                PBEventFilterBean(
                    200003,
                    R.mipmap.event_ic_squirrel,
                    ApplicationProxy.getApplication().getString(R.string.squirrel_detection),
                    isSquirrel,
                    !isSquirrel
                )
            )
        }

        return newTypeList
    }

    //获取月视频和事件日期列表
    internal suspend fun getCalendarDays(deviceId: String?, fromDay: String, currPlayBackMode: Int): List<String> =
        suspendCoroutine { continuation ->
            if (currPlayBackMode == 0) {
                // Mode 0 asks for the cloud calendar starting at fromDay; any other mode asks the
                // card for its whole calendar from the fixed epoch date.
                ZJViewerSdk.getInstance().newRecordInstance(deviceId)
                    .getCloudRecordCalendar(fromDay, RecordCalendarCallback(continuation))
            } else {
                //SD卡查询从1970-01-01开始
                ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordCalendar(
                    "1970-01-01", RecordCalendarCallback(continuation)
                )
            }
        }

    //获取指定日期的事件列表
    internal suspend fun getCloudEventList(deviceId: String?, day: String, currPlayBackMode: Int): List<EventBean> =
        suspendCoroutine { continuation ->
            if (currPlayBackMode == 0) {
                // The coroutine stays suspended until the callback object resumes the continuation
                // it was given.
                ZJViewerSdk.getInstance().newMessageInstance(deviceId)
                    .getCloudEventList(day, CloudEventListCallback(continuation))
            } else {
                // Non-zero modes read events stored on the device and reuse the same callback type
                // as the cloud query.
                ZJViewerSdk.getInstance().newMessageInstance(deviceId)
                    .getLocalEventList(day, CloudEventListCallback(continuation))
            }
        }

    //处理录像和事件的混和数据

    //最大时间
    //                   1.第一个记录的结束时间
    //                   2.第一个事件的结束时间
    //最小时间
    //                   1.找到最后一个记录(所有记录)的开始时间
    //                   2.找到最后一个事件（所有事件）的创建时间
    internal suspend fun handleRecordAndEventData(
        day: String,
        recordList: MutableList<RecordBean>,
        initEventList: MutableList<EventBean>,
        filterEventTypeList: MutableList<PBEventFilterBean>
    ): PlayBackData = suspendCoroutine { continuation ->

        var maxHmsTime: DateTimeHMS
        var minHmsTime: DateTimeHMS

        // No data at all: return a default PlayBackData whose play time is midnight of the day.
        if (recordList.isEmpty() && initEventList.isEmpty()) {
            continuation.resume(PlayBackData().apply {
                videoPlayTime = "$day 00:00:00"
            })
            return@suspendCoroutine
        }
        // Index 0 is taken as the latest item, because the lists are expected newest first.
        val maxRecord = if (recordList.isNotEmpty()) recordList[0] else null
        val maxEvent = if (initEventList.isNotEmpty()) initEventList[0] else null

        // Dates and times are split on the space and the date part is compared with day. A record
        // ending on another date is clamped to 23:59:59, and no record at all gives 00:00:00, so
        // the other list decides.
        val maxRecordTime = if (maxRecord != null) {
            val strList = maxRecord.endTime.split(" ")
            if (strList[0] == day) {
                //当天的时候比较时间
                handleStringToHMS(strList[1])
            } else {
                //不为当天时间，创建一天最大的时间 保证不为0
                DateTimeHMS(23, 59, 59)
            }
        } else {
            //创建一天最小的时间
            DateTimeHMS(0, 0, 0)
        }

        // Same rule for the latest event's end time.
        val maxEventTime = if (maxEvent != null) {
            val strList = maxEvent.endTime.split(" ")
            if (strList[0] == day) {
                //当天的时候比较时间
                handleStringToHMS(strList[1])
            } else {
                //不为当天时间，创建一天最大的时间 保证不为0
                DateTimeHMS(23, 59, 59)
            }
        } else {
            //创建一天最小的时间
            DateTimeHMS(0, 0, 0)
        }

        // compareToHMS returning 1 means the record end is later. On a tie the event end is used,
        // which is the same value.
        maxHmsTime = if (compareToHMS(maxRecordTime, maxEventTime) == 1) {
            //record时间更大
            maxRecordTime
        } else {
            //event时间更大
            maxEventTime
        }

        // Zero seconds means both latest ends are 00:00:00, for example a single event ending
        // exactly at midnight. The timeline is then left empty.
        val maxSecond = maxHmsTime.handleToSecond()
        if (maxSecond == 0) {
            continuation.resume(PlayBackData().apply {
                videoPlayTime = "$day 00:00:00"
            })
            return@suspendCoroutine
        }

        //最小时间查找
        val minRecord = if (recordList.isNotEmpty()) recordList[recordList.size - 1] else null
        val minEvent = if (initEventList.isNotEmpty()) initEventList[initEventList.size - 1] else null

        val minRecordTime = if (minRecord != null) {

            // A start on an earlier date is clamped to 00:00:00.
            val strList = minRecord.startTime.split(" ")
            if (strList[0] == day) {
                //当天的时候比较时间
                handleStringToHMS(strList[1])
            } else {
                //不为当天时间，创建一天最小的时间 保证为0
                DateTimeHMS(0, 0, 0)
            }
        } else {
            //创建一天最小的时间
            DateTimeHMS(0, 0, 0)
        }

        val minEventTime = if (minEvent != null) {
            // Events use createTime as their start.
            val strList = minEvent.createTime.split(" ")
            if (strList[0] == day) {
                //当天的时候比较时间
                handleStringToHMS(strList[1])
            } else {
                //不为当天时间，创建一天最小的时间 保证为0
                DateTimeHMS(0, 0, 0)
            }
        } else {
            //创建一天最小的时间
            DateTimeHMS(0, 0, 0)
        }


        // The earlier of the two starts wins; on a tie the event start is used, which has the same
        // value.
        minHmsTime = if (compareToHMS(minRecordTime, minEventTime) == -1) {
            //record时间更小
            minRecordTime
        } else {
            //event时间更小或相等
            minEventTime
        }


        val minSecond = minHmsTime.handleToSecond()

        // Visible span in seconds, for example 10:00:00 (36000) minus 08:30:00 (30600) gives 5400.
        val second = maxSecond - minSecond

        // Collects the ids of the filter entries that are selected.
        val clothEventList: MutableList<Int> = mutableListOf()

        filterEventTypeList.forEach {
            if (it.isSelected) {
                clothEventList.add(it.eventId)
            }
        }


        val eventList: MutableList<EventBean> = mutableListOf()

        // With any filter selected, only events of those ids remain. With filters present but none
        // selected, eventList stays empty and every event is hidden. With no filter entries at
        // all, every event is kept.
        if (clothEventList.isNotEmpty()) {
            initEventList.forEach {
                if (clothEventList.contains(it.eventId)) {
                    eventList.add(it)
                }
            }
        } else {
            if (filterEventTypeList.isEmpty()) {
                eventList.addAll(initEventList)
            }
        }

        //合并时间
        //录像处理
        val recordTimeList = mutableListOf<MergeTime>()
        // Two merges of the same records: recordTimeList joins ranges whose gap is up to secOffset
        // (15 s) and is drawn as the video background. recordMergeList joins only gaps of 0 or 1 s
        // and is returned as recordMerge. Records are read newest first, so each one is compared
        // with the last, earliest range.
        val recordMergeList = mutableListOf<MergeTime>()
        //将15秒内衔接的录像进行合并
        recordList.forEach {
            //进行数值合并
            //对数据类型进行时间转换
            val endTimeList = it.endTime.split(" ")
            val startTimeList = it.startTime.split(" ")
            // A start on an earlier date is clamped to 00:00:00 and an end on another date to
            // 23:59:59, so every range fits inside the day.
            val startHmsTime = if (startTimeList[0] == day) {
                handleStringToHMS(startTimeList[1])
            } else {
                DateTimeHMS(0, 0, 0)
            }

            val endHmsTime = if (endTimeList[0] == day) {
                handleStringToHMS(endTimeList[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }

            val endSecondTime = endHmsTime.handleToSecond()
            val startSecondTime = startHmsTime.handleToSecond()

            // abx is the gap from this record's end to the start of the earliest range so far.
            // Example: range starting 10:00:20 (36020) and record ending 10:00:10 (36010) gives
            // abx 10, within 0..15, so the range start moves back. A record already inside the
            // range leaves forEach early, so recordMergeList is not updated for it.
            if (recordTimeList.size > 0) {
                val mergeTime = recordTimeList[recordTimeList.size - 1]

                //该区域的开始时间和结束时间
                val ms = mergeTime.startTime.handleToSecond()
                val me = mergeTime.endTime.handleToSecond()

                val abx = ms - endSecondTime
                if (abx in 0..secOffset) {
                    //1.该区域时间在区间内加入数据区域里面
                    mergeTime.startTime = startHmsTime
                    if (endSecondTime > me) {
                        mergeTime.endTime = endHmsTime
                    }
                    mergeTime.allSecond = (me - startSecondTime)
                } else {
                    //2该区域时间小于时间区间 判断是否包含
                    if (ms < endSecondTime) {
                        if (startSecondTime < ms) {
                            mergeTime.startTime = startHmsTime
                        }
                        if (endSecondTime > me) {
                            mergeTime.endTime = endHmsTime
                        }
                        mergeTime.allSecond = (mergeTime.endTime.handleToSecond() - mergeTime.startTime.handleToSecond())
                    } else {
                        //3该区域时间大于区间
                        if (ms <= startSecondTime && me >= endSecondTime) {
                            //已被包含，跳过该记录
                            return@forEach
                        } else {
                            //不包含，新增区间
                            recordTimeList.add(
                                MergeTime(
                                    startHmsTime, endHmsTime, (endSecondTime - startSecondTime)
                                )
                            )
                        }
                    }
                }

            } else {
                //第一个进入直接进行创建，最大最小时间相同
                recordTimeList.add(MergeTime(startHmsTime, endHmsTime, (endSecondTime - startSecondTime)))
            }


            // Same three cases as above, but only a gap of 0 or 1 s joins. So recordMergeList
            // keeps every real break in recording, which the seek helpers below walk over.
            if (recordMergeList.size > 0) {
                val mergeTime = recordMergeList[recordMergeList.size - 1]

                //该区域的开始时间和结束时间
                val ms = mergeTime.startTime.handleToSecond()
                val me = mergeTime.endTime.handleToSecond()

                val abx = ms - endSecondTime

                if (abx in 0..1) {
                    //1.该区域时间在区间内加入数据区域里面
                    mergeTime.startTime = startHmsTime
                    if (endSecondTime > me) {
                        mergeTime.endTime = endHmsTime
                    }
                    mergeTime.allSecond = (me - startSecondTime)
                } else {
                    //2该区域时间小于时间区间 判断是否包含
                    if (ms < endSecondTime) {
                        if (startSecondTime < ms) {
                            mergeTime.startTime = startHmsTime
                        }
                        if (endSecondTime > me) {
                            mergeTime.endTime = endHmsTime
                        }
                        mergeTime.allSecond = (mergeTime.endTime.handleToSecond() - mergeTime.startTime.handleToSecond())
                    } else {
                        //3该区域时间大于区间 发现区域完整包含则不显示
                        if (ms <= startSecondTime && me >= endSecondTime) {
                        } else {
                            //不包含，新增区间
                            recordMergeList.add(
                                MergeTime(
                                    startHmsTime, endHmsTime, (endSecondTime - startSecondTime)
                                )
                            )
                        }
                    }
                }


            } else {
                //第一个进入直接进行创建，最大最小时间相同
                recordMergeList.add(MergeTime(startHmsTime, endHmsTime, (endSecondTime - startSecondTime)))
            }


        }

        // Starts the combined list with the 15-second record ranges; event ranges are added after
        // the event loop.
        val allMergeTimeList = mutableListOf<MergeTime>()
        allMergeTimeList.addAll(recordTimeList)

        //事件转化为视频类型并合并
        //事件集合
        val eventTimeList = mutableListOf<MergeEventTime>()
        //右侧显示事件集合(根据视频段聚合)
        val rightEventMergeTimeList = mutableListOf<Pair<MergeTime, MutableList<EventBean>>>()
        val rightTimeMergeList = mutableListOf<MergeTime>()

        //按整点查找事件集合
        val hourEventList = mutableListOf<HourEventModel>()
        // Builds a flat list in which a header entry (an empty EventBean plus the hour) is placed
        // before each run of events starting in a new hour. For example, events at 10:05, 10:01
        // and 09:58 give: header 10, event, event, header 9, event.
        var hour = -1
        eventList.forEach { eventBean ->
            val startTimeList = eventBean.createTime.split(" ")
            val endTimeList = eventBean.endTime.split(" ")
            val startHmsTime = if (startTimeList[0] == day) {
                handleStringToHMS(startTimeList[1])
            } else {
                DateTimeHMS(0, 0, 0)
            }

            val endHmsTime = if (endTimeList[0] == day) {
                handleStringToHMS(endTimeList[1])
            } else {
                DateTimeHMS(23, 59, 59)
            }
            //整点判断
            var currHour = startHmsTime.hour
            if (hour != currHour) {
                hourEventList.add(HourEventModel(EventBean(), currHour))
                hour = currHour
            }

            // Event entries carry -1 as their hour, which tells them apart from headers.
            hourEventList.add(HourEventModel(eventBean, -1))


            val endSecondTime = endHmsTime.handleToSecond()
            val startSecondTime = startHmsTime.handleToSecond()
            // One entry per event, kept unmerged, for the per-event card positions below.
            eventTimeList.add(
                MergeEventTime(
                    startHmsTime, endHmsTime, (endSecondTime - startSecondTime), eventBean
                )
            )

            //右侧时间线渲染
            if (rightEventMergeTimeList.size > 0) {
                val time = rightEventMergeTimeList[rightEventMergeTimeList.size - 1]

                val mtime = rightTimeMergeList[rightTimeMergeList.size - 1]

                val maxEvent = time.first
                val maxEventList = time.second
                //该区域的开始时间和结束时间
                val ms = maxEvent.startTime.handleToSecond()
                val me = maxEvent.endTime.handleToSecond()

                val abx = ms - endSecondTime
                if (abx in 0..secOffset) {
                    //1.该区域时间在区间内加入数据区域里面
                    maxEvent.startTime = startHmsTime
                    if (endSecondTime > me) {
                        maxEvent.endTime = endHmsTime
                        mtime.endTime = endHmsTime
                    }

                    maxEvent.allSecond = (maxEvent.endTime.handleToSecond() - startHmsTime.handleToSecond())
                    // The event joins the group whose range absorbed it.
                    maxEventList.add(eventBean)

                    mtime.startTime = startHmsTime

                    mtime.allSecond = (maxEvent.endTime.handleToSecond() - startHmsTime.handleToSecond())
                } else {
                    //2该区域时间小于时间区间 判断是否包含
                    if (ms < endSecondTime) {
                        if (startSecondTime < ms) {
                            maxEvent.startTime = startHmsTime
                            mtime.startTime = startHmsTime
                        }
                        if (endSecondTime > me) {
                            maxEvent.endTime = endHmsTime
                            mtime.endTime = endHmsTime
                        }

                        maxEvent.allSecond = (maxEvent.endTime.handleToSecond() - maxEvent.startTime.handleToSecond())
                        maxEventList.add(eventBean)

                        mtime.allSecond = (mtime.endTime.handleToSecond() - mtime.startTime.handleToSecond())
                    } else {
                        //3该区域时间大于区间
                        if (ms <= startSecondTime && me >= endSecondTime) {

                        } else {
                            //不包含，新增区间
                            val eventList = mutableListOf<EventBean>()
                            eventList.add(eventBean)
                            val allSecond = endHmsTime.handleToSecond() - startHmsTime.handleToSecond()
                            rightEventMergeTimeList.add(
                                Pair(
                                    MergeTime(
                                        startHmsTime, endHmsTime, allSecond
                                    ), eventList
                                )
                            )
                            rightTimeMergeList.add(
                                MergeTime(
                                    startHmsTime, endHmsTime,
                                    (endHmsTime.handleToSecond() - startHmsTime.handleToSecond())
                                )
                            )
                        }

                    }
                }

            } else {
                //第一个进入直接进行创建，最大最小时间相同
                val eventList = mutableListOf<EventBean>()
                eventList.add(eventBean)
                val allSecond = endHmsTime.handleToSecond() - startHmsTime.handleToSecond()
                rightEventMergeTimeList.add(Pair(MergeTime(startHmsTime, endHmsTime, allSecond), eventList))
                rightTimeMergeList.add(
                    MergeTime(
                        startHmsTime, endHmsTime,
                        (endHmsTime.handleToSecond() - startHmsTime.handleToSecond())
                    )
                )
            }

        }

        // Record and event ranges now share one list, so the timeline keeps any second covered by
        // either.
        allMergeTimeList.addAll(rightTimeMergeList)

        //按开始时间从大到小排序
        val mergeTimeOrder: (MergeTime, MergeTime) -> Int = { o1, o2 ->
            o2.startTime.handleToSecond() - o1.startTime.handleToSecond()
        }
        // Sorts by start time, latest first, so each next range starts no later than the last
        // merged one.
        allMergeTimeList.sortWith(Comparator(mergeTimeOrder))

        //合并后的集合
        val margeAllList = mutableListOf<MergeTime>()
        //最小时间 < 后者最大时间
        if (allMergeTimeList.isNotEmpty()) {
            //第一个不用比较
            for (temp in allMergeTimeList) {
                val startTime = temp.startTime
                val endTime = temp.endTime
                //当前集合已有的最后的一个
                val x = margeAllList.size
                //进行比较合并，有重叠则合并
                if (x > 0) {
                    val lastTemp = margeAllList[x - 1]
                    if ((lastTemp.startTime.handleToSecond() - endTime.handleToSecond()) <= 0) {
                        //二者可合并
                        //取最小的开始时间和最大的结束时间
                        lastTemp.startTime =
                            if (startTime.handleToSecond() >= lastTemp.startTime.handleToSecond())
                                lastTemp.startTime else startTime
                        lastTemp.endTime =
                            if (endTime.handleToSecond() <= lastTemp.endTime.handleToSecond())
                                lastTemp.endTime else endTime
                        lastTemp.allSecond =
                            (lastTemp.endTime.handleToSecond() - lastTemp.startTime.handleToSecond())
                    } else {
                        //不可合并 判断lastTemp是否包含当前范围 针对于case -- (6 8) (2 10)
                        if (lastTemp.startTime.handleToSecond() <= startTime.handleToSecond() && lastTemp.endTime.handleToSecond() >= endTime.handleToSecond()) {
                            //当前区间包含新来的范围 不用新增
                        } else {
                            //二者不包含，重新加入新区间
                            margeAllList.add(temp)
                        }
                    }
                } else {
                    margeAllList.add(temp)
                }
            }
        }


        //主业务时间轴数据
        val mergeTimeMap = mutableMapOf<Int/*每个等级的时间类别*/, TimeRegion>()

        // Builds one TimeRegion for each zoom level 2 to 10; each slice covers dragTimeArea
        // seconds, and level 2 falls to the 30-second default.
        for (level in 2 until 11) {
            //每个等级对应的区域时长(秒)
            val dragTimeArea = when (level) {
                3 -> 60
                4 -> 120
                5 -> 300
                6 -> 600
                7 -> 900
                8 -> 1800
                9 -> 3600
                10 -> 7200
                else -> 30
            }

            //分为两部分
            //1.时间区域的参数
            val areas = mutableListOf<TimeArea>()
            // Slices are cut backwards from maxSecond in steps of dragTimeArea. The last slice is
            // clipped at minSecond. For example, max 3600 and min 3500 at level 3 (60 s) give
            // 3600-3540 and then 3540-3500, a last slice of 40 s.
            var endSec = maxSecond
            while (endSec > minSecond) {
                //向前推
                val startSec = endSec - dragTimeArea
                //开始时间范围
                val startRealSec = if (startSec > minSecond) startSec else minSecond
                //标记最后一个区域
                val lastTime = (startSec <= minSecond)
                //进行循环找范围
                var findIndex = 0
                var find = false
                //拿合并好的录像和事件进行匹配,判断该区域是否需要保留
                for (i in margeAllList.indices) {
                    val temp = margeAllList[i]

                    val me = temp.endTime.handleToSecond()
                    val ms = temp.startTime.handleToSecond()

                    //区域结尾到时间尾部的距离
                    val rightOffSet = endSec - me
                    //区域开头到时间头部的距离
                    val leftOffSet = ms - startRealSec

                    if ((rightOffSet in 0..dragTimeArea) || (leftOffSet in 0..dragTimeArea) || (endSec <= me && startRealSec >= ms)) {
                        //在区间范围内的必须要保留整点
                        find = true
                    }

                    if (find) {
                        //匹配成功
                        findIndex = i
                        break
                    }
                }
                if (find) {
                    areas.add(
                        TimeArea(
                            handleSecondToHMS(endSec),
                            handleSecondToHMS(startRealSec),
                            if (lastTime) endSec - minSecond else dragTimeArea,
                            areaHeight,
                            findIndex
                        )
                    )
                }

                // Steps on from the unclipped start, so the loop ends once a slice reaches
                // minSecond.
                endSec = startSec
            }

            // No slice kept: a day without records whose events the filter hides all. The map
            // then lacks its nine levels, and the page shows the empty timeline.
            if (areas.isEmpty()) continue
            //特殊处理最后一个区域的绘制高度
            val maxTimeArea = areas[areas.size - 1]
            // Every slice but the last is areaHeight tall. nowHeightOffset is pixels per second,
            // areaHeight / dragTimeArea, also when there is one slice only. The last slice is
            // scaled by its real seconds, and the +1 before truncation keeps it at least 1 px: 40
            // s at level 3 gives 40*areaHeight/60 + 1, truncated.
            val heightOffset = ((areas.size - 1) * areaHeight)
            //每秒对应的高度
            val nowHeightOffset = areaHeight.toFloat() / dragTimeArea
            //时间计算
            val nowSecond = maxTimeArea.allSecond
            //绘制高度信息
            val realHeight = (nowHeightOffset * nowSecond + 1).toInt()
            //最后一个区域的绘制高度
            maxTimeArea.height = realHeight
            //最大区间高度
            val baseHeight = heightOffset + realHeight

            //区域的轮廓
            val areaList = mutableListOf<DrawTimeArea>()
            // Each kept slice becomes a drawable background; the last one is drawn plain, with
            // scale 1 and no jump.
            for ((index, area) in areas.withIndex()) {
                val areaStartSecond = area.startTime.handleToSecond()
                val areaEndSecond = area.endTime.handleToSecond()
                //当尽头到达最后一个区域的时候，最后补全一个区域背景
                if (index == areas.size - 1) {
                    areaList.add(
                        DrawTimeArea(
                            area.endTime, area.startTime, area.allSecond, area.height,
                            false, area.startTime, area.startTime, 1f, area.allSecond, 0
                        )
                    )
                    break
                }
                val endAreaEndSecond = areas[index + 1].endTime.handleToSecond()

                var showStartTime = area.startTime
                var showEndTime = area.startTime
                var realSecond = area.allSecond
                var jumpSecond = 0
                var isJumpArea = false

                //绘制高度比例
                var scale = 1f

                // Equal bounds mean the next kept slice follows straight on, so nothing was
                // skipped.
                if (areaStartSecond == endAreaEndSecond) {
                    //相等
                } else if (areaStartSecond > endAreaEndSecond) {
                    //大于，与下一个区域之间存在跳过的时间
                    val offPrevIndex = areas[index + 1].findIndex - 1
                    // The merged range just before the one matched by the next slice supplies the
                    // start of the visible part.
                    showStartTime = margeAllList[offPrevIndex].startTime
                    showEndTime = areas[index + 1].endTime
                    scale = (areaEndSecond - showStartTime.handleToSecond()).toFloat() / dragTimeArea
                    jumpSecond = showStartTime.handleToSecond() - showEndTime.handleToSecond()
                    realSecond = areaEndSecond - endAreaEndSecond
                    isJumpArea = true
                } else {
                    //小于
                }

                areaList.add(
                    DrawTimeArea(
                        area.endTime, area.startTime, area.allSecond, area.height,
                        isJumpArea, showStartTime, showEndTime, scale, realSecond, jumpSecond
                    )
                )

            }

            //绘制时间片段
            //视频背景
            val mergeTimePointList = mutableListOf<DrawMergeTime>()
            // Places each 15-second record range on the slice whose end lies within dragTimeArea
            // of the range's end. Both lists run latest first, so the search resumes from
            // lastIndex and never moves back. If no slice matches, the previous lastIndex is
            // reused.
            var lastIndex = 0
            for (mergeTimePoint in recordTimeList) {
                val endSecTime = mergeTimePoint.endTime.handleToSecond()
                //找到时间区间开始
                for (areaIndex in lastIndex until areas.size) {
                    val endTimeSecond = areas[areaIndex].endTime.handleToSecond()
                    //范围内
                    if (endTimeSecond - endSecTime <= dragTimeArea) {
                        lastIndex = areaIndex
                        break
                    }
                }
                val endTimeSec = areas[lastIndex].endTime.handleToSecond()
                // The y offset is the matched slice's top, areaHeight * (lastIndex + 1), plus the
                // seconds from the slice end down to the range end, converted to pixels. For
                // example, with 180 px slices at level 3 (3 px/s), slice 2 and a 20 s offset give
                // 540 + 60 = 600.
                val areaTop =
                    (areaHeight + lastIndex * areaHeight) + (endTimeSec - endSecTime) * nowHeightOffset

                // This is the rectangle's height in pixels, the range length times pixels per
                // second, not a bottom coordinate.
                val areaBottom = mergeTimePoint.allSecond * nowHeightOffset

                // Record backgrounds span the full screen width.
                val area = RectF(0f, areaTop, screenWidth.toFloat(), areaTop + areaBottom)
                mergeTimePointList.add(DrawMergeTime(area))
            }

            //右侧事件背景提示和显示
            val rectTimePointList = mutableListOf<DrawMergeTime>()
            val rightEventTimeTextList = mutableListOf<DrawTimeText>()
            lastIndex = 0
            // Merged event ranges are positioned the same way, but as a narrow bar to the right of
            // the time column.
            for (mergeTimePoint in rightEventMergeTimeList) {
                val endSecTime = mergeTimePoint.first.endTime.handleToSecond()
                //找到时间区间开始
                for (areaIndex in lastIndex until areas.size) {
                    val endTimeSecond = areas[areaIndex].endTime.handleToSecond()
                    //范围内
                    if (endTimeSecond - endSecTime <= dragTimeArea) {
                        lastIndex = areaIndex
                        break
                    }
                }
                val endTimeSec = areas[lastIndex].endTime.handleToSecond()


                val areaTop = (areaHeight + (lastIndex * areaHeight)) + (endTimeSec - endSecTime) * nowHeightOffset

                val areaBottom = mergeTimePoint.first.allSecond * nowHeightOffset


                val area = RectF(timeLineLeftMargin.toFloat(), areaTop, (timeLineLeftMargin + timeLineWidth).toFloat(), areaTop + areaBottom)
                rectTimePointList.add(DrawMergeTime(area))

                // Each bar gets an end-time label marked deletable, so it may give way to a closer
                // card label below.
                rightEventTimeTextList.add(
                    DrawTimeText(
                        mergeTimePoint.first.endTime.getTimeText(), textLeftMargin.toFloat(), areaTop, true
                    )
                )

            }

            //new 右侧事件背景
            var rightEventBgList = mutableListOf<DrawRightEventLayout>()
            lastIndex = 0
            // One card layout per unmerged event, positioned by its end time with the same slice
            // lookup.
            eventTimeList.forEach {
                val eventTime = it
                val endSecTime = eventTime.endTime.handleToSecond()
                //找到时间区间开始
                for (areaIndex in lastIndex until areas.size) {
                    val endTimeSecond = areas[areaIndex].endTime.handleToSecond()
                    //范围内
                    if (endTimeSecond - endSecTime <= dragTimeArea) {
                        lastIndex = areaIndex
                        break
                    }
                }
                val endTimeSec = areas[lastIndex].endTime.handleToSecond()

                val areaTop = (areaHeight + (lastIndex * areaHeight)) + (endTimeSec - endSecTime) * nowHeightOffset

                rightEventBgList.add(DrawRightEventLayout(eventTime.endTime, mutableListOf(it.eventBean), mutableListOf(), mutableListOf(), areaTop))
            }

            //合并数据
            val rightEventBgNewList = mutableListOf<DrawRightEventLayout>()
            // Events whose top lies within eventListDistance of a group's first card join that
            // card. The distance is measured from the group head, not from the newest member, so a
            // long chain still splits once it runs past that distance.
            rightEventBgList.forEach {
                if (rightEventBgNewList.size > 0) {
                    val time = rightEventBgNewList[rightEventBgNewList.size - 1]

                    if (it.topMargin - time.topMargin <= eventListDistance) {
                        time.eventList.addAll(it.eventList)

                    } else {
                        rightEventBgNewList.add(it)
                    }
                } else {
                    rightEventBgNewList.add(it)
                }
            }

            //根据事件id进行筛选
            val rightLayoutTimeTextList = mutableListOf<DrawTimeText>()
            var topMargin = 0
            // Fills in each card group: its distinct event ids in first-seen order, and an
            // hour-headed event list built as above. Here createTime is parsed without checking
            // its date.
            rightEventBgNewList.forEachIndexed { index, item ->
                val eventIdList = mutableListOf<Int>()
                val hourEventList = mutableListOf<HourEventModel>()
                var hour = -1
                item.eventList.forEach {
                    if (!eventIdList.contains(it.eventId)) {
                        eventIdList.add(it.eventId)
                    }
                    //整点添加
                    val eventTimeList = it.createTime.split(" ")
                    val startHmsTime = handleStringToHMS(eventTimeList[1])
                    var currHour = startHmsTime.hour

                    if (hour != currHour) {
                        hourEventList.add(HourEventModel(EventBean(), currHour))
                        hour = currHour
                    }
                    hourEventList.add(HourEventModel(it, -1))
                }
                item.eventIdList = eventIdList
                item.hourEventList = hourEventList

                // Heights chain cards into a scrolling column. For example, tops 100 and 300 with
                // a 60 px card gap give: first card height 160 and view margin 100; second card
                // margin 300 - 100 - 60 = 140 and height 200, plus screenHeight when it is last.
                // distanceTop runs 0, then 160.
                if (index == 0) {
                    item.height = item.topMargin.roundToInt() + eventListDistance
                    item.viewTopMargin = item.topMargin.roundToInt()
                } else {
                    //高度和距离上面的距离 第一个到第二个 第二个-第三个 等于
                    val lastItem = rightEventBgNewList[index - 1]
                    item.viewTopMargin =
                        item.topMargin.roundToInt() - lastItem.topMargin.roundToInt() - eventListDistance
                    item.height = item.viewTopMargin + eventListDistance

                    if (index == rightEventBgNewList.size - 1) {
                        //最后一个，防止遮挡+屏幕高度
                        item.height = item.height + screenHeight
                    }
                }

                item.distanceTop = topMargin
                topMargin += item.height

                // Card labels are not deletable, so they win over bar labels when the two collide.
                rightLayoutTimeTextList.add(DrawTimeText(item.endTime.getTimeText(), textLeftMargin.toFloat(), item.topMargin, false))
            }

            //每个区域的时间文本
            val textList = mutableListOf<DrawTimeText>()
            // Slice labels sit on each slice's top edge and are deletable, so they give way to
            // event labels nearby.
            areas.forEachIndexed { index, item ->
                textList.add(
                    DrawTimeText(
                        item.endTime.getTimeText(), textLeftMargin.toFloat(), (areaHeight + index * areaHeight).toFloat(), true
                    )
                )
            }
            //添加显示均衡, 添加右侧显示时间如果和左侧的重合就不进行显示
            val balanceList = mutableListOf<DrawTimeText>()

            //先合
            val mergeList = mutableListOf<DrawTimeText>()
            // First pass over card and bar labels, sorted top to bottom.
            mergeList.addAll(rightLayoutTimeTextList)
            mergeList.addAll(rightEventTimeTextList)
            //按y排序
            val drawTextOrder: (DrawTimeText, DrawTimeText) -> Int = { o1, o2 -> o1.y.compareTo(o2.y) }
            mergeList.sortWith(Comparator(drawTextOrder))


            // A label is kept if it lies more than leftTimeDistance below the last kept one;
            // otherwise it is dropped. The exception is a non-deletable label: it takes over a
            // deletable kept label by copying its position and text into it.
            mergeList.forEach {
                if (balanceList.size > 0) {
                    val time = balanceList[balanceList.size - 1]
                    if (it.y - time.y > leftTimeDistance) {
                        balanceList.add(it)
                    } else {
                        if (!it.canDelete && time.canDelete) {
                            //用新的代替旧的
                            time.x = it.x
                            time.y = it.y
                            time.timeText = it.timeText
                            time.canDelete = false
                        }
                    }
                } else {
                    balanceList.add(it)
                }
            }
            // Survivors of the first pass become non-deletable, so the slice labels added next
            // cannot displace event times.
            balanceList.forEach {
                it.canDelete = false
            }


            // Second pass: the thinned event labels plus the slice labels, checked with the same
            // spacing rule.
            mergeList.clear()
            mergeList.addAll(balanceList)
            balanceList.clear()
            mergeList.addAll(textList)

            //按y排序
            val drawTextYOrder: (DrawTimeText, DrawTimeText) -> Int = { o1, o2 -> o1.y.compareTo(o2.y) }
            mergeList.sortWith(Comparator(drawTextYOrder))


            mergeList.forEach {
                if (balanceList.size > 0) {
                    val time = balanceList.get(balanceList.size - 1)
                    if (it.y - time.y > leftTimeDistance) {
                        balanceList.add(it)
                    } else {
                        if (!it.canDelete && time.canDelete) {
                            //用新的代替旧的
                            time.x = it.x
                            time.y = it.y
                            time.timeText = it.timeText
                            time.canDelete = false
                        }
                    }
                } else {
                    balanceList.add(it)
                }
            }

            // balanceList now holds the final labels for this level; second is the same full span
            // for every level.
            val data = TimeRegion(
                minHmsTime,
                maxHmsTime,
                second,
                baseHeight,
                level,
                dragTimeArea,
                mergeTimePointList,
                rectTimePointList,
                balanceList,
                rightEventBgNewList,
                areaList
            )

            mergeTimeMap[level] = data

        }
        // Playback starts at the latest record's full start string, or midnight when there are
        // only events; the 0/1-second record merge is returned for seeking.
        continuation.resume(
            PlayBackData(
                mergeTimeMap, videoPlayTime = if (recordList.isNotEmpty()) recordList[0].startTime else "$day 00:00:00",
                recordMerge = recordMergeList,
                minCanDragHms = minHmsTime,
                maxCanDragHms = maxHmsTime,
                hourEventList = hourEventList
            )
        )
    }

    //判断时间是否在有效区间, 不一定只是加减的时间, 指定时间也可以
    fun checkTimeValid(
        checkHms: DateTimeHMS, videoTimeList: MutableList<MergeTime>
    ): DateTimeHMS? {
        // Walks ranges ordered latest first and returns null for an empty list. A time inside a
        // range is returned as is. A time in the gap before an earlier range snaps forward to the
        // later range's start. Past the last range, the earliest range's start is returned. For
        // example, ranges 10:00-10:30 and 09:00-09:20 with 09:45 return 10:00:00.
        var result: DateTimeHMS? = null
        val xSecond = checkHms.handleToSecond()
        var index = 0
        for (y in videoTimeList) {
            index++
            if ((y.endTime.handleToSecond() - xSecond) >= 0 && (y.endTime.handleToSecond() - xSecond) <= y.allSecond) {
                result = checkHms
                break
            }
            //超出范围
            if (index >= videoTimeList.size) {
                result = y.startTime
                break
            }
            val nextDateTimeHMS = videoTimeList[index]
            //当前时间小于x，则判断该时间为最小值
            if (y.startTime.handleToSecond() >= xSecond && nextDateTimeHMS.endTime.handleToSecond() < xSecond) {
                result = y.startTime
                break
            }

        }
        return result
    }

    //判断时间是否在有效区间, 不一定只是加减的时间, 指定时间也可以
    fun checkTimeValidJumpCurrTime(
        checkHms: DateTimeHMS, videoTimeList: MutableList<MergeTime>
    ): DateTimeHMS? {
        // Like checkTimeValid, but a time inside a range jumps to the start of the range listed
        // before it, which is the later one. Inside the first range there is none, and null is
        // returned.
        var result: DateTimeHMS? = null
        val xSecond = checkHms.handleToSecond()
        var index = 0
        for (y in videoTimeList) {
            index++
            if ((y.endTime.handleToSecond() - xSecond) >= 0 && (y.endTime.handleToSecond() - xSecond) <= y.allSecond) {
                //当前时间移动至上一个区间
                index -= 2
                result = if (index >= 0) {
                    videoTimeList[index].startTime
                } else {
                    null
                }
                break
            }
            //超出范围
            if (index >= videoTimeList.size) {
                result = y.startTime
                break
            }
            val nextDateTimeHMS = videoTimeList[index]
            //当前时间小于x，则判断该时间为最小值
            if (y.startTime.handleToSecond() >= xSecond && nextDateTimeHMS.endTime.handleToSecond() < xSecond) {
                result = y.startTime
                break
            }

        }
        return result
    }

    /**
     * @Description 上一个时间获取
     */

    fun checkTimeValidPre(
        checkHms: DateTimeHMS, videoTimeList: MutableList<MergeTime>
    ): DateTimeHMS? {
        // Like checkTimeValid, except a time in a gap moves back into the earlier range rather
        // than forward into the later one.
        var result: DateTimeHMS? = null
        val xSecond = checkHms.handleToSecond()
        var index = 0
        for (y in videoTimeList) {
            index++
            if ((y.endTime.handleToSecond() - xSecond) >= 0 && (y.endTime.handleToSecond() - xSecond) <= y.allSecond) {
                result = checkHms
                break
            }
            //超出范围
            if (index >= videoTimeList.size) {
                result = y.startTime
                break
            }
            val nextDateTimeHMS = videoTimeList[index]
            val nextEndSecond = nextDateTimeHMS.endTime.handleToSecond()
            //当前时间小于x，则判断该时间为最小值
            if (y.startTime.handleToSecond() >= xSecond && nextEndSecond < xSecond) {
                //发现下一个区间大于30秒，则选择结束前30秒时刻
                if (nextDateTimeHMS.allSecond > 30) {
                    result = handleSecondToHMS(nextEndSecond - 30)
                } else {
                    result = nextDateTimeHMS.startTime
                }
                break
            }

        }
        return result
    }

    /**
     * Builds the per-level timeline and hour list on the IO dispatcher and emits exactly once. Any
     * exception thrown while building gives an empty map and list instead.
     */
    fun filterEventRecordData(
        day: String,
        recordList: MutableList<RecordBean>,
        eventList: MutableList<EventBean>,
        filterEventTypeList: MutableList<PBEventFilterBean>
    ): Flow<Pair<Map<Int, TimeRegion>, List<HourEventModel>>> {
        return flow {
            val result: Pair<Map<Int, TimeRegion>, List<HourEventModel>> = try {
                val data = handleRecordAndEventData(
                    day, recordList, eventList, filterEventTypeList
                )
                Pair(data.timeLineData, data.hourEventList)
            } catch (e: Exception) {
                e.printStackTrace()
                Pair(mutableMapOf(), mutableListOf())
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    //获取指定日期的云录像列表
    suspend fun getCloudRecordList(deviceId: String, day: String, currPlayBackMode: Int): List<RecordBean> =
        suspendCoroutine { continuation ->
            ZJViewerSdk.getInstance().newRecordInstance(deviceId)
                .getCloudRecordList(day, CloudRecordListCallback(continuation))
        }

    /**
     * 从指定开始时间分页获取卡录像
     */
    suspend fun getEventRecordList(
        deviceId: String, startTime: String, num: Int
    ): Pair<String, List<RecordBean>> = suspendCoroutine { continuation ->
        ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordList(
            startTime, cardPageNum, EventRecordListCallback(num, continuation, startTime)
        )
    }

    //请求事件录像信息
    fun requestEventRecordData(
        deviceId: String, day: String,isNvrDevice:Boolean,currPlayBackMode: Int
    ): Flow<PlayBackData> = flow(requestEventRecordDataBlock(deviceId, currPlayBackMode, day, this)).flowOn(Dispatchers.IO)


    //将json数据写入文件
    fun saveDataToFile(filePath: String, json: String) {
        // FileWriter replaces any existing content. Any exception, such as a missing parent
        // directory when creating the file, is printed and not rethrown. The writer is flushed and
        // closed in finally, and errors raised there are printed as well.
        var writer: Writer? = null
        try {
            val file = File(filePath)
            if (!file.exists()) {
                file.createNewFile()
            }

            writer = FileWriter(file)
            writer.write(json)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                writer?.flush()
                writer?.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


}
