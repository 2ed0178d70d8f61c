/*
 * Builds the function cards shown under a device's video and handles the voice-change picker and
 * the status-lamp switch. loadDeviceFunctions must run first. It stores deviceId and fills
 * functionList from SDK ability checks, cached device info and shared preferences. The apply*
 * helpers set each card's label and image from a mode value. In the voice picker, each item click
 * reports the chosen mode through resultListener, moves the check mark, rewrites the voice card in
 * place, stores the mode under deviceId plus the user token, and closes the sheet kept in dialog.
 * setStatusLamp sends the lamp command, and LampStateCallback swaps the lamp card only after the
 * SDK reports success.
 */
package app.voice

import android.app.Activity
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.HmSdk
import com.hm.adbase.R
import com.hm.base.BaseApplication
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.framwork.bean.output.CommonOutputParam
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.DoubleClickUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import json.JsonUtil
import work.ResultCallback

/**
 * 视频页底部功能卡片：按设备能力构造功能列表，
 * 处理变声选择弹层和状态指示灯开关。
 */
class DeviceFunctionViewModel : ViewModel() {

    /**
     * These are the functionId values stored on each VideoFunctionBean so that callers and the
     * update methods can tell cards apart; the numbers only identify a card and do not set the
     * list order.
     */
    companion object {
        // 功能项 type
        const val TYPE_ONE_CLICK_ALARM = 1  // 一键报警
        const val TYPE_PROTECTION_MODE = 2  // 防区模式
        const val TYPE_CRUISE = 3  // 巡航
        const val TYPE_VOICE_MUTATE = 4  // 变声
        const val TYPE_FLIP = 5  // 反转
        const val TYPE_INDICATOR_LIGHT = 6  // 指示灯
        const val TYPE_CAMERA_SWITCH = 7  // 摄像头开关
        const val TYPE_AI_ALBUM = 8  // 相册
    }

    /** 当前设备功能列表 */
    val functionList: ObservableArrayList<VideoFunctionBean> = ObservableArrayList()

    /** 变声选择弹层 */
    var dialog: DialogHelper? = null

    /** 变声选择结果回调 */
    var resultListener: ResultCallback<Int>? = null

    /** 当前设备 id，保存变声设置时拼接 key 用 */
    var deviceId: String = ""

    // ==================== loadDeviceFunctions ====================

    /**
     * 按设备能力构造功能列表。
     *   顺序：一键报警 → 摄像头开关 → 防区 → 巡航 → 变声 → 反转 → 相册 → 指示灯
     */
    fun loadDeviceFunctions(deviceId: String) {
        // saveSoundMode builds its preferences key from this deviceId; clearing the list first
        // means a repeated call rebuilds it instead of appending duplicates.
        this.deviceId = deviceId
        functionList.clear()
        val zjSdk = ZJViewerSdk.getInstance()
        // Shared devices get no camera switch, protection mode, flip or indicator light card.
        val isShared = DeviceManager.getInstance().isShareDevice(deviceId)
        val deviceInstance = zjSdk.newDeviceInstance(deviceId)
        val deviceInfo = deviceInstance.deviceInfo
        val deviceType = deviceInfo.deviceType

        // 一键报警
        if (DeviceAbilityTools.isSupportOneKeyAlarm(deviceId)) {
            functionList.add(
                VideoFunctionBean(R.drawable.video_ic_alarm, R.string.one_click_alarm, functionId = TYPE_ONE_CLICK_ALARM)
            )
        }

        // Picture doorbells and shared devices skip the camera switch; the card's icon, label and
        // on flag all follow isCameraOpenFlag, so false gives video_ic_camera_off, camera_off and
        // camOn false.
        if (!isShared && DeviceTypeEnum.PICTURE_DOORBELL != deviceType) {
            // 摄像头开关
            val camInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
            val imgRes: Int
            val funNameRes: Int
            if (!camInfo.isCameraOpenFlag) {
                imgRes = R.drawable.video_ic_camera_off
                funNameRes = R.string.camera_off
            } else {
                imgRes = R.drawable.video_ic_camera_on
                funNameRes = R.string.camera_on
            }
            val camOn = camInfo.isCameraOpenFlag
            functionList.add(VideoFunctionBean(imgRes, funNameRes, 0, camOn, TYPE_CAMERA_SWITCH))
        }

        // 防区模式
        if (DeviceAbilityTools.isSupportDefences(deviceId) && !isShared) {
            // The protection card is read from the protection service on every build, so it shows
            // the mode at load time.
            functionList.add(loadProtectionItem(deviceId))
        }

        // 巡航
        val rectifyAbility = deviceInstance
            .getCameraBean(true)
            .supportRectifyAbility()
        // Cruise appears only when the camera bean reports the rectify ability, and its icon is
        // highlighted when the stored ElectronicCruise flag for this device is true.
        if (rectifyAbility) {
            val isCruise = getCruise(deviceId)
            functionList.add(
                VideoFunctionBean(
                    if (isCruise) R.drawable.video_ic_cruise_select else R.drawable.video_ic_cruise,
                    R.string.cruise,
                    functionId = TYPE_CRUISE
                )
            )
        }

        // 变声：仅图片门铃
        if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
            // saveSoundMode writes this same key, so a choice made in the picker survives a
            // rebuild; a missing value reads as 0 and shows original sound.
            val key = deviceId + HmSdk.getInstance().userInstance.userToken
            val mutate = SharedPrefsHelper.getInstance(
                BaseApplication.getInstance(),
                key
            ).getIntOrDefault("current_account_device_mutate", 0)
            val bean = VideoFunctionBean(R.drawable.fun_mutate_tab_icon, functionId = TYPE_VOICE_MUTATE)
            applySoundModeBean(mutate, bean)
            functionList.add(bean)
        }

        // 反转
        if (deviceInstance.camInfo.inversionAbility != InversionTypeEnum.NOT_SUPPORT.intValue()
            && !isShared
        ) {
            // Flip is offered when inversionAbility differs from the NOT_SUPPORT value and the
            // device is not shared.
            functionList.add(
                VideoFunctionBean(
                    R.drawable.fun_picture_flip_overturn_icon,
                    R.string.cleint_ptz_control_panel_flip_tips,
                    functionId = TYPE_FLIP
                )
            )
        }

        // 相册
        if (DeviceAbilityTools.isSupportAlbum(deviceId)) {
            functionList.add(
                VideoFunctionBean(R.drawable.video_ic_ai_album, R.string.ai_album, functionId = TYPE_AI_ALBUM)
            )
        }

        // 指示灯
        if (DeviceAbilityTools.isSupportStatusLamp(deviceId) && !isShared) {
            // Only curLedStatus 1 shows the lit icon; every other value shows the plain one.
            val imgRes = if (deviceInfo.curLedStatus == 1) {
                R.drawable.fun_working_light_indilamp_select_icon
            } else {
                R.drawable.fun_working_light_indilamp_icon
            }
            functionList.add(
                VideoFunctionBean(imgRes, R.string.text_indicator_light, functionId = TYPE_INDICATOR_LIGHT)
            )
        }
    }

    // ==================== 防区模式 ====================

    /** 把当前模式映射到 funNameRes + imgRes */
    fun applyProtectionModeBean(mode: ProtectionModeEnum?, bean: VideoFunctionBean) {
        // Modes without their own branch, including CLOSE and null, fall to else and show
        // off_label with the removal image.
        when (mode) {
            ProtectionModeEnum.HOME -> {
                bean.funNameRes = R.string.scene_home
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.home_protection_img
            }
            ProtectionModeEnum.AWAY -> {
                bean.funNameRes = R.string.scene_away_assist
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.away_home_protection_img
            }
            ProtectionModeEnum.REMOVAL -> {
                bean.funNameRes = R.string.scene_disarm
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.removal
            }
            else -> {
                bean.funNameRes = R.string.off_label
                bean.imgRes = com.torrelia.scene_mode.R.mipmap.removal
            }
        }
    }

    /**
     * Builds the protection card for a device. It uses CLOSE when no parameters come back or
     * openFlag is anything but 1, and otherwise asks the service for the current mode. For
     * example, openFlag 0 gives CLOSE, which applyProtectionModeBean renders as off_label.
     */
    fun loadProtectionItem(deviceId: String): VideoFunctionBean {
        val protocol = ZJViewerSdk.getInstance()
            .getSystemService("protection_service") as ProtectionManager
        val params = protocol.getProtectionModeParam(deviceId)
        val mode = if (params == null || params.openFlag != 1) {
            ProtectionModeEnum.CLOSE
        } else {
            protocol.getCurProtectionMode(deviceId)
        }
        val bean = VideoFunctionBean(functionId = TYPE_PROTECTION_MODE)
        applyProtectionModeBean(mode, bean)
        return bean
    }

    // ==================== 变声 ====================

    fun applySoundModeBean(mode: Int, bean: VideoFunctionBean) {
        // Maps a stored voice mode to a label and icon; 4 or any other unmapped value matches no
        // branch, so the bean keeps the name and image it already had.
        when (mode) {
            0 -> {
                bean.funNameRes = R.string.original_sound
                bean.imgRes = R.drawable.fun_mutate_tab_icon
            }
            1 -> {
                bean.funNameRes = R.string.loli_sound
                bean.imgRes = R.drawable.fun_mutate_loli_icon
            }
            2 -> {
                bean.funNameRes = R.string.uncle_sound
                bean.imgRes = R.drawable.fun_mutate_uncle_icon
            }
            3 -> {
                bean.funNameRes = R.string.man_sound
                bean.imgRes = R.drawable.fun_mutate_male_icon
            }
            5 -> {
                bean.funNameRes = R.string.women_sound
                bean.imgRes = R.drawable.fun_mutate_female_icon
            }
        }
    }

    // ==================== 巡航 SP 读取 ====================

    private fun getCruise(deviceId: String): Boolean {
        val cruisePos = deviceId + "ElectronicCruise"
        return SharedPrefsHelper.getInstance(
            BaseApplication.getInstance()
        ).getBooleanOrDefault(cruisePos, false)
    }

    // ==================== 指示灯 ====================

    /**
     * 调 ctrlAIIotDevice 开关状态指示灯，成功后刷新列表里的指示灯图标。
     */
    fun setStatusLamp(
        deviceId: String,
        isOn: Boolean,
        callback: IResultCallback
    ) {
        // The lamp is driven as an inner AI-IoT device, with the state sent as JSON from
        // CommonOutputParam: "1" for on and "0" for off. The list changes only when
        // LampStateCallback sees success.
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).ctrlAIIotDevice(
            AIIoTTypeEnum.INNER_STATE_LAMP, 0L,
            JsonUtil.toJson(CommonOutputParam(if (isOn) "1" else "0")),
            LampStateCallback(callback, isOn, this)
        )
    }

    /**
     * Holds the caller's callback, the requested state and the view model so the lamp card can be
     * updated once the SDK answers.
     */
    class LampStateCallback(
        val callback: IResultCallback,
        val isOn: Boolean,
        val viewModel: DeviceFunctionViewModel
    ) : IResultCallback {
        override fun onSuccess() {
            val iconImg = if (isOn) {
                R.drawable.fun_working_light_indilamp_select_icon
            } else {
                R.drawable.fun_working_light_indilamp_icon
            }
            val updated = VideoFunctionBean(iconImg, R.string.text_indicator_light, functionId = TYPE_INDICATOR_LIGHT)
            // The card is matched against the rebuilt bean through VideoFunctionBean's equality.
            // On a match the old entry is removed and the new bean appended, so the lamp card ends
            // up last in the list; with no match the list is unchanged.
            val index = viewModel.functionList.indexOf(updated)
            if (index != -1) {
                viewModel.functionList.removeAt(index)
                viewModel.functionList.add(updated)
            }
            // The caller hears of success only after the list update has run.
            callback.onSuccess()
        }

        override fun onError(errorCode: Int) {
            // On failure the list is left untouched and the error code is passed straight through.
            callback.onError(errorCode)
        }
    }

    // ==================== 变声选择弹层视图绑定 ====================

    /**
     * 用 voice_select_layotu 布局弹出变声选择框，快速重复点击时不处理。
     */
    fun showVoiceSelectDialog(
        context: Activity,
        mode: Int,  // 当前变声模式，0=原/1=萝莉/2=大叔/3=男/5=女
        onListener: ResultCallback<Int>
    ) {
        // A fast repeat tap returns before resultListener or dialog are replaced, so the earlier
        // sheet stays in charge.
        if (DoubleClickUtils.isFastDoubleClick()) return
        this.resultListener = onListener
        val dialogView = View.inflate(
            context,
            com.torrelia.care.viewer.R.layout.voice_select_layotu,
            null
        )
        // The sheet is kept in dialog so that saveSoundMode can dismiss it after a choice.
        dialog = DialogHelper.factory.getInstance().showBottomSheet(context, dialogView)
        // Binding runs after the sheet is shown, on the same inflated view, so the clicks act on
        // the visible rows.
        bindSelectItems(dialogView, mode)
    }

    /**
     * 把 5 个 item（原声/大叔/萝莉/男声/女声）的点击绑到对应变声切换逻辑。
     * 每个 item 点击后：回调结果，切换对号，刷新列表并保存到 SP，关闭弹层。
     */
    fun bindSelectItems(dialogView: View, mode: Int) {
        // The rows run original, uncle, loli, man, woman, so item2 maps to mode 2 and item3 to
        // mode 1 rather than to their positions.
        val item1 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.item1_view)
        val item2 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.item2_view)
        val item3 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.item3_view)
        val item4 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.item4_view)
        val item5 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.item5_view)
        val select1 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.select1_icon)
        val select2 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.select2_icon)
        val select3 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.select3_icon)
        val select4 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.select4_icon)
        val select5 = dialogView.findViewById<View>(com.torrelia.care.viewer.R.id.select5_icon)
        // The check mark starts at the caller's current mode; an unmapped mode such as 4 leaves
        // every mark as inflated.
        updateSelectionIcons(mode, select1, select2, select3, select4, select5)

        // Each click only reports, marks and saves the choice; nothing in this class sends the
        // mode to the device.
        item1?.setOnClickListener {
            selectOriginalSound(this, select1, select2, select3, select4, select5, it)
        }
        item2?.setOnClickListener {
            selectUncleSound(this, select1, select2, select3, select4, select5, it)
        }
        item3?.setOnClickListener {
            selectLoliSound(this, select1, select2, select3, select4, select5, it)
        }
        item4?.setOnClickListener {
            selectManSound(this, select1, select2, select3, select4, select5, it)
        }
        item5?.setOnClickListener {
            selectWomanSound(this, select1, select2, select3, select4, select5, it)
        }
    }

    private fun selectOriginalSound(
        viewModel: DeviceFunctionViewModel,
        select1: View, select2: View, select3: View, select4: View, select5: View,
        view: View
    ) {
        // The order matters: the listener hears the mode first, then the mark moves, and
        // saveSoundMode runs last because it also dismisses the sheet.
        viewModel.resultListener?.onResult(0)
        viewModel.updateSelectionIcons(0, select1, select2, select3, select4, select5)
        viewModel.saveSoundMode(0)
    }

    private fun selectUncleSound(
        viewModel: DeviceFunctionViewModel,
        select1: View, select2: View, select3: View, select4: View, select5: View,
        view: View
    ) {
        // Uncle is mode 2 and sits in the second row, so its mark is select2.
        viewModel.resultListener?.onResult(2)
        viewModel.updateSelectionIcons(2, select1, select2, select3, select4, select5)
        viewModel.saveSoundMode(2)
    }

    private fun selectLoliSound(
        viewModel: DeviceFunctionViewModel,
        select1: View, select2: View, select3: View, select4: View, select5: View,
        view: View
    ) {
        // Loli is mode 1 but sits in the third row, so its mark is select3.
        viewModel.resultListener?.onResult(1)
        viewModel.updateSelectionIcons(1, select1, select2, select3, select4, select5)
        viewModel.saveSoundMode(1)
    }

    private fun selectManSound(
        viewModel: DeviceFunctionViewModel,
        select1: View, select2: View, select3: View, select4: View, select5: View,
        view: View
    ) {
        viewModel.resultListener?.onResult(3)
        viewModel.updateSelectionIcons(3, select1, select2, select3, select4, select5)
        viewModel.saveSoundMode(3)
    }

    private fun selectWomanSound(
        viewModel: DeviceFunctionViewModel,
        select1: View, select2: View, select3: View, select4: View, select5: View,
        view: View
    ) {
        viewModel.resultListener?.onResult(5)
        viewModel.updateSelectionIcons(5, select1, select2, select3, select4, select5)
        viewModel.saveSoundMode(5)
    }

    /**
     * 切换 dialog 里的对号显示图标。
     * @param mode 0=原声/1=萝莉/2=大叔/3=男声/5=女声
     * @param select1..5 对应 item 的对号 icon
     */
    fun updateSelectionIcons(
        mode: Int,
        select1: View, select2: View, select3: View, select4: View, select5: View
    ) {
        // Exactly one mark becomes visible for each of modes 0, 1, 2, 3 and 5, and INVISIBLE keeps
        // each row's layout space. Any other mode changes nothing.
        when (mode) {
            0 -> {
                select1.visibility = View.VISIBLE
                select2.visibility = View.INVISIBLE
                select3.visibility = View.INVISIBLE
                select4.visibility = View.INVISIBLE
                select5.visibility = View.INVISIBLE
            }
            1 -> {
                select1.visibility = View.INVISIBLE
                select2.visibility = View.INVISIBLE
                select3.visibility = View.VISIBLE
                select4.visibility = View.INVISIBLE
                select5.visibility = View.INVISIBLE
            }
            2 -> {
                select1.visibility = View.INVISIBLE
                select2.visibility = View.VISIBLE
                select3.visibility = View.INVISIBLE
                select4.visibility = View.INVISIBLE
                select5.visibility = View.INVISIBLE
            }
            3 -> {
                select1.visibility = View.INVISIBLE
                select2.visibility = View.INVISIBLE
                select3.visibility = View.INVISIBLE
                select4.visibility = View.VISIBLE
                select5.visibility = View.INVISIBLE
            }
            5 -> {
                select1.visibility = View.INVISIBLE
                select2.visibility = View.INVISIBLE
                select3.visibility = View.INVISIBLE
                select4.visibility = View.INVISIBLE
                select5.visibility = View.VISIBLE
            }
        }
    }

    fun saveSoundMode(mode: Int) {
        // A fresh bean carrying the chosen label and icon is matched against the list through
        // VideoFunctionBean's equality. On a match the old card is replaced at the same index, so
        // its position holds; otherwise the list is unchanged.
        val bean = VideoFunctionBean(functionId = TYPE_VOICE_MUTATE)
        applySoundModeBean(mode, bean)
        val index = functionList.indexOf(bean)
        if (index != -1) {
            functionList.removeAt(index)
            functionList.add(index, bean)
        }
        // The key is the deviceId set by loadDeviceFunctions plus the user token, which
        // loadDeviceFunctions reads back, so that method must have run for the same device first.
        val key = deviceId + HmSdk.getInstance().userInstance.userToken
        SharedPrefsHelper.getInstance(
            BaseApplication.getInstance(),
            key
        ).putInt("current_account_device_mutate", mode)
        // Dismissal comes last, so the mode is stored and the sheet closes even when no card
        // matched.
        dialog?.dismiss()
    }
}
