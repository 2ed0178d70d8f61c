package com.evlevio.smarthome.viewer.api

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.callback.IGetAlbumPicListCallback
import com.evlevio.smarthome.viewer.callback.IGetAlbumVideoListCallback
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback

@Keep
interface IZJViewerAlbum {
    /**
     *  获取相册视频列表
     * @param deviceId 设备ID
     * @param fromDate 开始日期，格式：yyyy-MM-dd
     * @param albumType 相册类型，0：重要视频，1：全部视频
     * @param needPicNum 返回图片个数
     * @param sortType 排序方式:1-升序,2-降序
     * @param pageNo 页码，第一页为0
     * @param pageSize 每页视频数目
     * @param callback 回调
     * @return 操作结果
     */
    fun getAlbumList(
        deviceId: String,
        fromDate: String,
        albumType: Int,
        needPicNum: Int,
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
        callback: IGetAlbumVideoListCallback
    ): ITask

    /**
     *  获取设备某天的报警图片列表
     * @param deviceId 设备ID
     * @param startDay 日期，格式：yyyy-MM-dd
     * @param albumType 相册类型
     * @param sortType 排序方式:1-升序,2-降序
     * @param pageNo 页码，第一页为0
     * @param pageSize 每页图片数目
     * @param callback 回调
     * @return 操作结果
     */
    fun getAlbumPicList(
        deviceId: String,
        startDay: String,
        albumType: Int,
        sortType: Int,
        pageNo: Int,
        pageSize: Int,
        callback: IGetAlbumPicListCallback
    ): ITask


    /**
     *  删除相册
     * @param deviceId 设备ID
     * @param albumFileList 文件名列表
     * @param callback 回调
     * @return 操作结果
     */
    fun deleteAlbumByFileId(
        deviceId: String,
        albumFileList: List<String>,
        callback: IResultCallback
    ): ITask


    /**
     *  删除设备某天的所有相册
     * @param deviceId 设备ID
     * @param startDay 日期，格式：yyyy-MM-dd
     * @param callback 回调
     * @return 操作结果
     */
    fun deleteAlbumByDate(
        deviceId: String,
        startDay: String,
        callback: IResultCallback
    ): ITask

    /**
     *  获取相册日历
     */
    fun getAlbumCalender(
        deviceId: String,
        startDay: String,
        endDay: String,
        albumType: Int,
        callback: IRecordCalendarCallback

    ):ITask

    /**
     *  删除相册文件
     */
    fun deleteAlbum(
        deviceId: String,
        type: Int,
        startDay: String,
        albumFileList: List<String>,
        callback: IResultCallback
    ): ITask
}
