/*
 * Implements the album interface by turning each calendar, list or delete call into a command on
 * the shared NativeCommand instance. Every method follows one pattern: it creates a new BaseTask,
 * passes startRequest a lambda that issues the native command together with the caller's callback,
 * and returns that task to the caller. No state is kept between calls, and the callback type each
 * method takes is what separates calendar, video list, picture list and plain result replies.
 */
package com.evlevio.smarthome.viewer.api.album

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerAlbum
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import logging.AppLogger

/**
 * Keep stops code shrinking from removing or renaming this class, even where no direct reference
 * to it is seen.
 */
@Keep
class ZJViewerAlbumImpl : IZJViewerAlbum {
    override fun getAlbumCalender(
        deviceId: String,
        startDay: String,
        endDay: String,
        albumType: Int,
        callback: IRecordCalendarCallback
    ): ITask {
        // Logs every input except the callback before any native work is started.
        AppLogger.logger.log("AlbumImpl", "deviceId:$deviceId,startDay:$startDay,endDay:$endDay,albumType:$albumType")
        val task = BaseTask()
        task.startRequest({
            NativeCommand.getInstance().getAIBumCanlender(deviceId, startDay, endDay, albumType);
        }, callback)
        return task
    }

    override fun getAlbumList(
        deviceId: String,
        fromDate: String,
        albumType: Int,
        needPicNum: Int,
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
        callback: IGetAlbumVideoListCallback
    ): ITask {
        val task = BaseTask().apply {
            startRequest({
                // Arguments follow the native method's order, where sortType comes before
                // needPicNum, which differs from the order of this method's own parameters.
                NativeCommand.getInstance().getAIBumList(
                    deviceId,
                    fromDate,
                    albumType,
                    sortType,
                    needPicNum,
                    pageNo,
                    pageSize
                );
            }, callback)
        }
        return task
    }

    override fun getAlbumPicList(
        deviceId: String,
        startDay: String,
        albumType: Int,
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
        callback: IGetAlbumPicListCallback
    ): ITask {
        val task = BaseTask().apply {
            startRequest({
                NativeCommand.getInstance()
                    .getAIBumPicList(deviceId, startDay, albumType, sortType, pageNo, pageSize);
            }, callback)

        }
        return task
    }

    override fun deleteAlbum(
        deviceId: String,
        type: Int,
        startDay: String,
        albumFileList: List<String>,
        callback: IResultCallback
    ): ITask {
        // Only the device, type and day are logged; the file list is left out of the log line.
        AppLogger.logger.log("IZJViewerAlbum","deviceId:$deviceId,type:$type,startDay:$startDay")
        val task = BaseTask()
        task.startRequest({
            NativeCommand.getInstance().deleteAIBum(deviceId,type,startDay,albumFileList);
        }, callback)
        return task
    }

    override fun deleteAlbumByDate(deviceId: String, startDay: String, callback: IResultCallback): ITask {
        val task = BaseTask()
        task.startRequest({
            // Reuses the general delete with a fixed type of 2 and a null file list, so only the
            // device and the day carry caller data.
            NativeCommand.getInstance().deleteAIBum(deviceId,2,startDay,null);
        }, callback)
        // Logged after startRequest returns, unlike deleteAlbum, which logs before it.
        AppLogger.logger.log("IZJViewerAlbum","deviceId:$deviceId,startDay:$startDay")
        return task
    }

    override fun deleteAlbumByFileId(deviceId: String, albumFileList: List<String>, callback: IResultCallback): ITask {
        val task = BaseTask()
        task.startRequest({
            // Reuses the general delete with a fixed type of 0 and an empty start day, so only the
            // device and the file list carry caller data.
            NativeCommand.getInstance().deleteAIBum(deviceId,0,"",albumFileList);
        }, callback)
        AppLogger.logger.log("IZJViewerAlbum","deviceId:$deviceId")
        return task
    }

}
