/*
 * Lets the user pick one of two album video modes for a device and saves the choice to the
 * device's album ability record. The starting mode comes from the "album_mode" extra, default "1",
 * and the two checkboxes act as a radio pair, where each click saves at once. saveAlbumMode reads
 * the album ability, parses its buss JSON or starts a fresh record for the device, sets the new
 * mode and writes it back. SaveAlbumModeCallback returns the mode with result code 9102 and closes
 * the screen on success, or shows a toast and stays open on failure.
 */
package com.torrelia.care.viewer.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.HmSdk
import com.hm.bean.AlbumBusModelInfo
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.framwork.network.JsonSerializer
import logging.AppLogger

class AlbumModeSettingActivity : BaseActivity() {
    private var mDeviceId: String = ""
    private var vOneCx: CheckBox? = null
    private var vTwoCx: CheckBox? = null
    private var mAiIotId: Long = -1
    private var mMode = "1"
    private var mAlbumBusModelInfo: AlbumBusModelInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_ai_album_mode_setting_layout)
        setTitleContent(R.string.album_mode_title)
        initView()
        initData()
    }

    private fun initData() {
        mDeviceId = intent.getStringExtra("deviceId") ?: ""
        mMode = intent.getStringExtra("album_mode") ?: "1"
        // Any value other than "2" checks the first box; for example, "3" selects mode 1.
        vOneCx?.isChecked = mMode != "2"
        vTwoCx?.isChecked = mMode == "2"
    }

    private fun initView() {
        vOneCx = findViewById(R.id.ia_one_radio_checkbox)
        vTwoCx = findViewById(R.id.ia_two_radio_checkbox)
        // Both boxes are set explicitly because a CheckBox toggles itself on click, so tapping a
        // checked box would otherwise clear it.
        vOneCx?.setOnClickListener { v ->
            vOneCx?.isChecked = true
            vTwoCx?.isChecked = false
            saveAlbumMode("1")
        }
        vTwoCx?.setOnClickListener { v ->
            vOneCx?.isChecked = false
            vTwoCx?.isChecked = true
            saveAlbumMode("2")
        }
    }

    private fun saveAlbumMode(mode: String) {
        // The callback dismisses this progress dialog in both outcomes.
        progressDialogs()
        val innIoTBean = HmSdk.deviceAbilityApi().getDeviceAbility(mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM)
        // Falls back to id 0 when the device has no album ability.
        mAiIotId = innIoTBean?.ioTId ?: 0
        val aiAlbumBuss = innIoTBean?.buss
        // An empty or missing buss string starts a new record holding only the device id.
        mAlbumBusModelInfo = if (!TextUtils.isEmpty(aiAlbumBuss)) {
            JsonSerializer.fromJson(aiAlbumBuss ?: "{}", AlbumBusModelInfo::class.java)
        } else {
            AlbumBusModelInfo().setDid(mDeviceId)
        }

        // Only entries with AlbumType "1" take the new mode; other entries keep theirs.
        mAlbumBusModelInfo?.getVideoPropertieList()?.forEach { v ->
            if (v.AlbumType == "1") v.videoMode = mode
        }
        HmSdk.deviceAbilityApi().setAlbumBussInfo(
            mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM.intValue(), mAiIotId,
            mAlbumBusModelInfo!!, SaveAlbumModeCallback(mode, this))
    }

    override fun goBack() {
        super.goBack()
    }

    class SaveAlbumModeCallback(private val mode: String, private val activity: AlbumModeSettingActivity) :
        IResultCallback {
        override fun onSuccess() {
            Intent().apply {
                putExtra("album_mode", mode)
            }.run {
                // The caller receives result code 9102 with the saved mode under "album_mode".
                activity.setResult(9102, this)
            }
            activity.dismissDialog()
            activity.finish()
        }

        override fun onError(errorCode: Int) {
            AppLogger.instance.log("setAlbumBussInfo", "errorCode:$errorCode")
            // On failure the screen stays open, and the checkboxes keep the state set by the
            // click.
            activity.showToast(activity.getString(R.string.save_faild))
            activity.dismissDialog()
        }
    }
}
