/*
 * Serves one device's events and recordings by filtering the DeviceRecord that NativeCommand
 * passes to each request block. Every public method wraps its work in a BaseTask through task, so
 * the caller gets an ITask back at once and the block's returned array is the request's result.
 * Cloud methods go through command.cloud and card methods through command.query. Day filters
 * compare the leading text of createTime or startTime with the day string, so they rely on every
 * time text beginning with its date.
 */
package com.evlevio.smarthome.viewer.api.impl

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerMessage
import com.evlevio.smarthome.viewer.api.IZJViewerRecord
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.business.impl.DeviceRecord
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.PlatformError
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.constant.ErrorEnum

/** Events by day, newest first; cloud events are asked of the platform, card events of the device. */
class ZJViewerMessageImpl(private val deviceId: String?) : IZJViewerMessage {
    /**
     * Read anew on each use, so every request goes to whatever NativeCommand.getInstance returns
     * at that moment.
     */
    private val command get() = NativeCommand.getInstance()

    /**
     * The request lambda and the untyped callback are both handed to BaseTask.startRequest, and
     * the started task is returned.
     */
    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    /**
     * A null or empty day keeps every event; otherwise an event is kept only when its createTime
     * text starts with day, so events with no createTime are dropped. The descending sort compares
     * strings, so it gives newest first only while all times share one fixed-width format.
     */
    private fun eventsOf(record: DeviceRecord, day: String?): ArrayList<EventBean> =
        record.events.filter { day.isNullOrEmpty() || it.createTime?.startsWith(day) == true }
            .sortedByDescending { it.createTime }.toCollection(ArrayList())

    override fun getCloudEventList(day: String?, callback: IEventListCallback?): ITask =
        task(callback) { command.cloud(deviceId) { r -> arrayOf(false, eventsOf(r, day)) } }

    override fun getLocalEventList(day: String?, callback: IEventListCallback?): ITask =
        task(callback) { command.query(deviceId) { r -> arrayOf(false, eventsOf(r, day)) } }

    /**
     * One entry per day with at least one cloud event: the part of createTime before the first
     * space, without repeats, in ascending text order; a createTime with no space is kept whole.
     */
    override fun getCloudEventCalender(callback: IEventCalendarCallback?): ITask =
        task(callback) { command.cloud(deviceId) { r -> arrayOf(r.events.mapNotNull { it.createTime?.substringBefore(' ') }.distinct().sorted()) } }

    /** Stores the event's changed fields (as when marked read or labelled) on the platform's copy. */
    override fun setCloudEventInfo(event: EventBean?, callback: IResultCallback?): ITask =
        task(callback) {
            // The stored cloud event is found by eventUuid and replaced by the given object as a
            // whole, not field by field.
            command.cloud(deviceId) { r ->
                val index = r.events.indexOfFirst { it.eventUuid == event?.eventUuid }
                // A null event, or one whose eventUuid matches no cloud event, ends the request
                // with ERR; when several events share a uuid only the first is replaced.
                if (event == null || index < 0) throw PlatformError(ErrorEnum.ERR.intValue())
                r.events[index] = event
                // Success carries no values.
                emptyArray()
            }
        }

    override fun downloadEventImage(fileId: String?, callback: IImageLocalCallback?): ITask =
        task(callback) {
            // A picture is fetched only for a picFileID that some cloud event of this device
            // carries; a null, empty or unknown id ends with ERR before eventPicture is called.
            command.cloud(deviceId) { r ->
                if (fileId.isNullOrEmpty() || r.events.none { it.picFileID == fileId }) throw PlatformError(ErrorEnum.ERR.intValue())
                arrayOf(command.eventPicture(fileId))
            }
        }
}

/** Recordings by day: cloud records from the platform, card records from the device. */
class ZJViewerRecordImpl(private val deviceId: String?) : IZJViewerRecord {
    private val command get() = NativeCommand.getInstance()

    private fun task(callback: Any?, request: () -> Int): ITask = BaseTask().apply { startRequest(request, callback) }

    /**
     * Gives the distinct days that have records, in ascending text order, each the startTime text
     * before its first space. With fromDay set, a day is kept when it compares at or after fromDay
     * as text, so fromDay itself is included.
     */
    private fun days(records: List<RecordBean>, fromDay: String?): List<String> =
        records.mapNotNull { it.startTime?.substringBefore(' ') }.filter { fromDay.isNullOrEmpty() || it >= fromDay }.distinct().sorted()

    override fun getCloudRecordCalendar(fromDay: String?, callback: IRecordCalendarCallback?): ITask =
        task(callback) { command.cloud(deviceId) { r -> arrayOf(days(r.cloudRecords, fromDay)) } }

    override fun getCloudRecordList(day: String?, callback: IRecordListCallback?): ITask =
        task(callback) {
            // Unlike the event list, cloud records keep their stored order; a null or empty day
            // keeps them all.
            command.cloud(deviceId) { r -> arrayOf(r.cloudRecords.filterTo(ArrayList()) { day.isNullOrEmpty() || it.startTime?.startsWith(day) == true }) }
        }

    override fun getLocalRecordCalendar(fromDay: String?, callback: IRecordCalendarCallback?): ITask =
        task(callback) { command.query(deviceId) { r -> arrayOf(days(r.localRecords, fromDay)) } }

    /** Up to count card records starting at or after startTime, oldest first. */
    override fun getLocalRecordList(startTime: String?, count: Int, callback: IRecordListCallback?): ITask =
        task(callback) {
            // Records with no startTime compare as empty text, so they sort before every timed
            // record and are dropped whenever startTime is given. A negative count acts as zero
            // and gives an empty list; with five matches and count 3, the three earliest are kept.
            command.query(deviceId) { r ->
                arrayOf(r.localRecords.filter { startTime.isNullOrEmpty() || (it.startTime ?: "") >= startTime }
                    .sortedBy { it.startTime }.take(count.coerceAtLeast(0)).toCollection(ArrayList()))
            }
        }
}
