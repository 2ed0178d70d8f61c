/*
 * Merges one day's playback recordings into continuous blocks off the main thread, and can shift a
 * time string back by five minutes. getMergeRecordObserver runs mergeRecord on the computation
 * scheduler and hands the result to the caller on the main thread. If merging fails, the caller
 * gets the unmerged input instead. mergeRecord works in place on the caller's list: it sorts,
 * drops and clips entries, then builds one RecordBean per merged block. A parallel MergeTime list
 * tracks each block's times.
 */
package com.evlevio.smarthome.viewer.ui.playback.data

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object MergeRecordHelper {
    /**
     * Expects startTime and endTime as "date time" strings split by one space, with a time part
     * that handleStringToHMS can read. Anything else throws here, and getMergeRecordObserver then
     * falls back to the input list.
     */
    private fun mergeRecord(day: String, recordList: MutableList<RecordBean>): MutableList<RecordBean> {
        // Sorts by start, newest first, comparing plain strings. Each later record therefore
        // starts no later than the current block, which the merge below relies on.
        recordList.sortWith(Comparator { o1, o2 -> o2.startTime.compareTo(o1.startTime) })
        val mergeList = ArrayList<MergeTime>()
        val result = ArrayList<RecordBean>()
        // 先把不是当天的录像数据给删除掉
        val iterator = recordList.iterator()
        // Drops records that start on another day and clips records that run past midnight to the
        // day's last second, so every remaining record lies within day.
        while (iterator.hasNext()) {
            val item = iterator.next()
            val startDay = item.startTime.split(" ")
            if (startDay[0] != day) {
                iterator.remove()
                continue
            }
            val endDay = item.endTime.split(" ")
            if (endDay[0] != day) {
                item.endTime = "$day 23:59:59"
            }
        }

        recordList.forEach {
            val startTimeStrings = it.startTime.split(" ")
            val endTimeStrings = it.endTime.split(" ")
            val startTime: DateTimeHMS = if (startTimeStrings[0] == day) {
                startTimeStrings[1].handleStringToHMS()
            } else {
                DateTimeHMS(23, 59, 59)
            }
            val endTime: DateTimeHMS = if (endTimeStrings[0] == day) {
                endTimeStrings[1].handleStringToHMS()
            } else {
                DateTimeHMS(23, 59, 59)
            }
            // By value, nextStartTimeSecond holds the record's end and nextEndTimeSecond holds its
            // start, both in handleToSecond units.
            val nextStartTimeSecond = endTime.handleToSecond()
            val nextEndTimeSecond = startTime.handleToSecond()
            if (mergeList.size > 0) {
                val lastTime = mergeList[mergeList.size - 1]
                val lastStartTime = lastTime.startTime
                val lastEndTime = lastTime.endTime
                val recordBean = result[result.size - 1]
                val lastStartTimeSecond = lastStartTime.handleToSecond()
                val lastEndTimeSecond = lastEndTime.handleToSecond()
                // The record ends at or after the current block's start, so it overlaps or touches
                // the block. The block takes the record's start and extends its end if the record
                // reaches further. Example: block 10:00:00-10:30:00 and record 09:50:00-10:05:00
                // give block 09:50:00-10:30:00.
                if (lastStartTimeSecond - nextStartTimeSecond <= 0) {
                    lastTime.startTime = startTime
                    if (nextStartTimeSecond > lastEndTimeSecond) {
                        lastTime.endTime = endTime
                        recordBean.endTime = "$day ${endTime.getTimeText()}"
                    }
                    lastTime.allSecond = lastTime.endTime.handleToSecond() - nextEndTimeSecond
                    recordBean.startTime = "$day ${startTime.getTimeText()}"
                    recordBean.duration = lastTime.allSecond
                } else if (lastStartTimeSecond < nextStartTimeSecond) {
                    if (nextEndTimeSecond < lastStartTimeSecond) {
                        lastTime.startTime = startTime
                        recordBean.startTime = "$day ${startTime.getTimeText()}"
                    }
                    if (nextStartTimeSecond > lastEndTimeSecond) {
                        lastTime.endTime = endTime
                        recordBean.startTime = "$day ${endTime.getTimeText()}"
                    }
                    lastTime.allSecond = lastEndTimeSecond - nextEndTimeSecond
                    recordBean.duration = lastTime.allSecond
                } else {
                    // Reached when the record ends before the current block starts, so it opens a
                    // new block. For example, 09:00:00-09:20:00 after block 09:50:00-10:30:00
                    // becomes its own entry.
                    if (lastStartTimeSecond > nextEndTimeSecond || lastEndTimeSecond < nextStartTimeSecond) {
                        val nextMergeTime = MergeTime(startTime, endTime, nextStartTimeSecond - nextEndTimeSecond)
                        mergeList.add(nextMergeTime)
                        var nextResult = RecordBean()
                        nextResult.startTime = "$day ${nextMergeTime.startTime.getTimeText()}"
                        nextResult.endTime = "$day ${nextMergeTime.endTime.getTimeText()}"
                        nextResult.duration = nextMergeTime.allSecond
                        result.add(nextResult)
                    }
                }
            } else {
                // The first record always opens the first block.
                val nextMergeTime = MergeTime(startTime, endTime, nextStartTimeSecond - nextEndTimeSecond)
                mergeList.add(nextMergeTime)
                var nextResult = RecordBean()
                nextResult.startTime = "$day ${nextMergeTime.startTime.getTimeText()}"
                nextResult.endTime = "$day ${nextMergeTime.endTime.getTimeText()}"
                nextResult.duration = nextMergeTime.allSecond
                result.add(nextResult)
            }
        }
        return result
    }

    /**
     * Moves the time part back by 300 seconds, or five minutes, and keeps the date text as it is.
     * For example, a 10:00:00 time becomes 09:55:00.
     */
    fun changeDateStrForward30(dateStr: String): String {
        val dateStrings = dateStr.split(" ")
        val timeHMS = dateStrings[1].handleStringToHMS()
        val timeHMSSecond = timeHMS.handleToSecond()
        return "${dateStrings[0]} ${(timeHMSSecond - 5 * 60).handleSecondToHMS().getTimeText()}"
    }

    /**
     * Returns the subscription so the caller can cancel delivery. onSuccess runs on the main
     * thread.
     */
    fun getMergeRecordObserver(
            day: String,
            recordList: MutableList<RecordBean>,
            onSuccess: Consumer<MutableList<RecordBean>>
    ): Disposable {
        return Observable.create<MutableList<RecordBean>> {
            try {
                it.onNext(mergeRecord(day, recordList))
            } catch (e: Exception) {
                // If merging throws, the input list is emitted instead, possibly already sorted,
                // filtered or clipped by mergeRecord.
                e.printStackTrace()
                it.onNext(recordList)
            } finally {
                it.onComplete()
            }
        }.subscribeOn(
                Schedulers.computation()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(
                onSuccess,
                Consumer {
                    // An error that reaches the subscriber also falls back to the input list, so
                    // onSuccess is the only callback.
                    onSuccess.accept(recordList)
                }
        )
    }
}
