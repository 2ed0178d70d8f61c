/*
 * Runs memory-card and recording-stream commands for one device identified by did. Each public
 * method shows loading, then passes a DeviceReadyCallback task to DeviceManager.connectDevice. The
 * task's onDeviceReady opens an SDK device instance and issues the call with a nested result
 * callback. Those callbacks hold the view model and report back only through hideLoading, toast or
 * sendEvent. Results reach the screen as VideoSettingCardEvent values, because nothing here calls
 * updateState.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.evlevio.smarthome.viewer.bean.prop.RecordProp
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DecimalFormatUtil
import dialog.DeviceReadyCallback
import json.JsonUtil

class VideoSettingCardViewModel :
    BaseFlowViewModel<VideoSettingCardState, VideoSettingCardEvent, VideoSettingCardAction>(
        VideoSettingCardState(),
    ) {
    /**
     * Maps each action one-to-one to its public method, and the when covers every subclass of the
     * sealed action type.
     */
    override fun handleAction(action: VideoSettingCardAction) {
        when (action) {
            is VideoSettingCardAction.QueryTFCardAction -> {
                queryTFCardInfo(action.did)
            }
            is VideoSettingCardAction.FormatTFCardAction -> {
                formatTFCard(action.did)
            }
            is VideoSettingCardAction.SetRecordPropAction -> {
                applyRecordProp(action.did, action.streamId)
            }
        }
    }

    /**
     * 格式化TF卡
     */
    fun formatTFCard(did: String) {
        showLoading()
        DeviceManager.getInstance().connectDevice(did, true, FormatTFCardTask(did, this@VideoSettingCardViewModel))
    }

    fun queryTFCardInfo(did: String) {
        showLoading()
        DeviceManager.getInstance().connectDevice(did, true, QueryTFCardTask(did, this@VideoSettingCardViewModel))
    }

    private class FormatTFCardTask(
        private val did: String,
        private val model: VideoSettingCardViewModel,
    ) : DeviceReadyCallback() {
        override fun onDeviceReady() {
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .formatTFCard(FormatTFCardCallback(model, did))
        }
    }

    private class FormatTFCardCallback(
        private val model: VideoSettingCardViewModel,
        private val did: String,
    ) : IResultCallback {
        override fun onError(errorCode: Int) {
            model.hideLoading()
            // The error code is not shown; only a fixed failure message is toasted.
            model.toast(model.resources.getString(R.string.warnning_sd_card_format_failed))
        }

        override fun onSuccess() {
            // Loading is not hidden here because queryTFCardInfo shows it again, and
            // QueryTFCardCallback hides it once fresh capacity arrives, so the card refreshes
            // after formatting.
            model.queryTFCardInfo(did)
            model.toast(model.resources.getString(R.string.format_success))
        }
    }

    private class QueryTFCardTask(
        private val did: String,
        private val model: VideoSettingCardViewModel,
    ) : DeviceReadyCallback() {
        override fun onDeviceReady() {
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .getTFCardInfo(QueryTFCardCallback(model))
        }
    }

    private class QueryTFCardCallback(
        private val model: VideoSettingCardViewModel,
    ) : IGetTFCardInfoCallback {
        override fun onError(errorCode: Int) {
            model.hideLoading()
            // The SDK error code is forwarded unchanged so the screen can react to each code.
            model.sendEvent(VideoSettingCardEvent.SdCardError(errorCode))
        }

        override fun onSuccess(status: Int, total: Int, used: Int) {
            model.hideLoading()
            val sdTotalInt = total
            val sdUseInt = used
            // A zero or negative total would make the ratio below meaningless, so it is reported
            // as SdCardError with code -1 instead.
            if (sdTotalInt <= 0) {
                model.sendEvent(VideoSettingCardEvent.SdCardError(-1))
                return
            }
            // Float division is needed here, because integer division would truncate any partly
            // used card to 0.
            val sdPercent = sdUseInt.toFloat() / sdTotalInt
            // For example, used 25 and total 100 give 0.25, which the pattern "#%" renders as
            // "25%"; any comma is turned into a dot before parsing.
            val sdPercentText =
                DecimalFormatUtil.instant.getDecimalFormat("#%").format(sdPercent.toDouble())
                    .replace(",", ".")
            // Dropping the last character removes the percent sign, so "25%" becomes 25. This
            // relies on the formatted text ending in exactly one percent sign after the digits.
            val sdPercentInt =
                sdPercentText.substring(0, sdPercentText.length - 1).toInt()
            // The tip text embeds the formatted string with its percent sign, while the event also
            // carries the integer for progress display.
            val percentTips = BaseApplication.getInstance().resources.getString(
                R.string.memory_card_capacity_tips,
                sdPercentText
            )
            model.sendEvent(VideoSettingCardEvent.SdCardInfo(sdPercentInt, percentTips))
        }
    }


    private class SetRecordPropTask(
        private val did: String,
        private val streamId: Int,
        private val model: VideoSettingCardViewModel,
    ) : DeviceReadyCallback() {
        override fun onDeviceReady() {
            // ioTList may be null; recordInfo is then null too and the defaults below apply.
            val ioTList = ZJViewerSdk.getInstance().newIoTInstance(did).innerIoTInfo.ioTList
            var recordInfo =
                ioTList?.firstOrNull { it.ioTType == AIIoTTypeEnum.RECORD }
            // The existing RECORD entry's JSON prop is reused so loop and full settings are kept;
            // without an entry, the defaults are full on, loop on and stream 0.
            val recordProp: RecordProp = recordInfo?.let { info ->
                JsonUtil.fromJson(info.prop, RecordProp::class.java)
            } ?: RecordProp().apply {
                this.recordFull = true
                this.streamID = 0
                this.recordLoop = true
            }
            // The requested stream always overrides whatever stream was stored or defaulted.
            recordProp.streamID = streamId
            val recordProStr = JsonUtil.toJson(recordProp)
            // The open flag is true when no RECORD entry exists; otherwise that entry's openFlag
            // is passed through unchanged.
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .setRecordProp(
                    recordInfo == null || recordInfo.openFlag,
                    recordProp.recordLoop,
                    recordProp.recordFull,
                    recordProp.streamID, SetRecordPropCallback(model, ioTList, recordProStr)
                )
        }
    }

    fun applyRecordProp(did: String, streamId: Int) {
        showLoading()
        DeviceManager.getInstance().connectDevice(did, true, SetRecordPropTask(did, streamId, this@VideoSettingCardViewModel))
    }

    /**
     * list and prop carry the IoT list and serialized RecordProp from SetRecordPropTask, so
     * success can store the new settings.
     */
    private class SetRecordPropCallback(
        private val model: VideoSettingCardViewModel,
        private val list: List<InnerIoTBean>?,
        private val prop: String?,
    ) : IResultCallback {
        override fun onError(errorCode: Int) {
            model.hideLoading()
            model.toast(model.resources.getString(R.string.warnning_request_failed))
        }

        override fun onSuccess() {
            model.hideLoading()
            // change resolution success.

            if (list != null) {
                // Only the first RECORD entry is updated, the same one firstOrNull picked in
                // SetRecordPropTask.
                for (f in list) {
                    if (f.ioTType == AIIoTTypeEnum.RECORD) {
                        f.prop = prop
                        break
                    }
                }
            }
            model.sendEvent(VideoSettingCardEvent.ChangeRecordResolutionSuccess)
        }
    }
}
