/*
 * Lets the user choose, add, rename, delete and preview the prompt tone a device plays for one
 * alarm event, then saves that choice to the device. Rows are built from cloud sound records by
 * getCustomizeSoundList, kept in soundList and handed to SoundListAdapter. The selection is
 * tracked both in currenSoundName and in each row's isSelect flag. Cloud and device-local lists
 * come through SoundViewModel. New tones arrive from RecordingActivity or LocalSoundListActivity
 * in onActivityResult, are uploaded by saveSoundFileToCloud, and a forced list refresh follows. On
 * save, rightClick asks the device to download the chosen tone when needed. downloadSoundSuccess
 * then returns the choice with result code 1111 and stores it in DeviceDetectEntity.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert.eventTypeSetting

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.SoundViewModel
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.constant.SoundType
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.bean.DialogContentBean
import com.torrelia.framwork.utiles.AudioFileUtils
import com.torrelia.framwork.utiles.DecimalFormatUtil
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.FileNameDialog
import com.torrelia.framwork.utiles.FileUriUtils
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.prompttone.RecordingActivity
import com.torrelia.prompttone.bean.PromptToneBean
import app.appcheck.FileUtils
import app.packages.AppUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogCallback
import dialog.VideoItemClickListener
import dialog.ItemClickListener
import u9.SoundListAdapter
import androidx.core.content.ContextCompat
import wb.BroadcastSettingListener

class BroadcastContentSettingActivity: BasicActivity(), BroadcastSettingListener { // 本地提示音编辑页面

    /**
     * Event whose tone is being edited. It is read from the "eventID" extra with the same
     * fallback, and passed to setSoundNameNew when saving.
     */
    private var eventId: Int = 100000 // 通知ID
    /**
     * Empty or null selects the "default" row. A cloud row is selected when this name equals
     * that row's file name.
     */
    private var currenSoundName: String? = "" // 当前选中的提示音
    /**
     * Cloud list handed in by the caller. When it is non-null, initData builds rows from it and
     * getCloudSoundList skips the cloud fetch.
     */
    private var cloudSoundList: ArrayList<RingFileBn>? = null
    private var custom_recording_list: RecyclerView? = null
    private var isOneKeyAlarm = false // 是否是一键报警
    var adapter: SoundListAdapter? = null
    private val TAG = "BroadcastContentSetting"
    var deviceId: String? = null
    var soundList: MutableList<PromptToneBean>? = null
    /**
     * Tones already stored on the device, replaced on each getLocalSoundList callback;
     * checkCurrSoundNameEqualsAlarmSoundName matches names against it.
     */
    private val localSoundList: MutableList<RingFileBn> = ArrayList()
    var mViewMomdel: SoundViewModel? = null
    /**
     * Set from the device-local list callback. rightClick divides it by 1024 and compares it with
     * the selected row's size in k. While it is still 0, any selected row with a size above 0
     * opens the space dialog.
     */
    private var freeSpace: Int = 0
    /**
     * Holds whichever bottom menu is open (long-press menu or add menu), so the menu buttons and
     * onClick can dismiss it.
     */
    private var mBuilder: android.app.AlertDialog? = null
    private var deviceDetectEntity: DeviceDetectEntity? = null
    var soundPathUir: String? = null //本地提示音存储路径
    /**
     * Row chosen for renaming in the long-press menu; renameConfirm reads it once the rename
     * dialog returns a name.
     */
    private var reFileNameBean: PromptToneBean? = null

    /**
     * Pending cloud-list request, cancelled in onDestroy.
     */
    private var iTask: ITask? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_broadcast_content_setting_layout)
        isOneKeyAlarm = intent.getBooleanExtra(
            "intent_one_key_alarm",
            false
        )
        cloudSoundList =
            intent.getParcelableArrayListExtra("cloudSoundList")
        setTitleContent(R.string.alarm_settings_voice_tips)
        setRightText(R.string.save_btn)
        deviceId = intent.getStringExtra("deviceId")
        initView()

        // Folder where tapped tones are looked up for local playback and where recordings are
        // converted to wav.
        soundPathUir = AppUtils.getCareDir(this, "Care/audio/soundList/")

        eventId = intent.getIntExtra("eventID", 100000)
        // Must be set before initData, because getCustomizeSoundList marks the selected row by
        // comparing this name with each cloud file name.
        currenSoundName = intent.getStringExtra("zone_name")
        // The activity implements BroadcastSettingListener, and renameConfirm is one of its
        // overrides reached through the view model's rename dialog.
        mViewMomdel = SoundViewModel(this, deviceId).apply {
            attach(this@BroadcastContentSettingActivity)
        }
        initData()
        deviceDetectEntity = DeviceDetectEntity.getInstance(deviceId)
    }


    /**
     * 初始化提示音列表ui页面
     */
    private fun initView() {
        custom_recording_list = findViewById(R.id.custom_recording_list)
        custom_recording_list?.layoutManager = LinearLayoutManager(
            this@BroadcastContentSettingActivity,
            RecyclerView.VERTICAL, false
        )
        adapter = SoundListAdapter()
        // Long press opens a bottom menu with rename, delete and cancel for the pressed row.
        adapter!!.setOnItemLongClickListener(object : ItemClickListener<PromptToneBean> {
            override fun onClick(t: PromptToneBean) {
                val inflate =
                    LayoutInflater.from(this@BroadcastContentSettingActivity)
                        .inflate(R.layout.rename_and_remove, null)
                mBuilder = AlertDialog.Builder(
                    this@BroadcastContentSettingActivity,
                    R.style.dialogNoBg
                ).create()
                mBuilder?.show()
                // The layout goes into the dialog window after show(); the window is then
                // stretched to full width and pinned to the bottom.
                val window: android.view.Window? = mBuilder?.getWindow()
                window?.setContentView(inflate)
                val lp: WindowManager.LayoutParams? = window?.getAttributes()
                if (lp != null) {
                    lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
                }
                window?.setAttributes(lp)
                window?.setGravity(Gravity.BOTTOM)
                inflate.findViewById<TextView>(R.id.chege_name)
                    .setOnClickListener {
                        mBuilder?.dismiss()
                        // Remembered so renameConfirm knows which cloud file to rename once the
                        // user confirms a name.
                        reFileNameBean = t
                        mViewMomdel?.showRenameDialog(
                            this@BroadcastContentSettingActivity,
                            t.showFileName,
                            t
                        )
                    }
                inflate.findViewById<TextView>(R.id.delete_item)
                    .setOnClickListener {
                        mBuilder?.dismiss()
                        removeSoundDialog(t)
                    }
                inflate.findViewById<TextView>(R.id.cancel)
                    .setOnClickListener { mBuilder?.dismiss() }
            }
        })
        adapter?.setOnItemClickListener(object : VideoItemClickListener<PromptToneBean> {
            override fun onItemClick(t: PromptToneBean, position: Int) {
                // "add" is the file name of the trailing row that getCustomizeSoundList appends
                // outside one-key alarm mode. It opens the menu for recording a tone or picking a
                // local file.
                if (t.fileName == "add") {
                    val inflate =
                        LayoutInflater.from(this@BroadcastContentSettingActivity)
                            .inflate(R.layout.broadcast_content_add_dialog_layout, null)
                    initAddDialogFindView(inflate)
                    mBuilder = AlertDialog.Builder(
                        this@BroadcastContentSettingActivity,
                        R.style.dialogNoBg
                    ).create()
                    mBuilder?.show()
                    val window: android.view.Window? = mBuilder?.getWindow()
                    window?.setContentView(inflate)
                    val lp: WindowManager.LayoutParams? = window?.getAttributes()
                    if (lp != null) {
                        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
                    }
                    window?.setAttributes(lp)
                    window?.setGravity(Gravity.BOTTOM)

                } else {
                    // Any other row becomes the selection: only rows whose uuid equals the tapped
                    // row's uuid get isSelect, and the list is redrawn.
                    currenSoundName = t.fileName
                    soundList?.forEach {
                        it.isSelect = it.uuid == t.uuid
                    }
                    adapter?.setData(soundList)
                    mViewMomdel?.resetPlayState() //重置播放状态
                    // Runs on the IO dispatcher. A file already in soundPathUir under the row's
                    // file name is played directly; otherwise downloadSound gets the row's
                    // account, which holds the cloud download URL. The playing flag is cleared
                    // afterwards.
                    GlobalScope.launch(Dispatchers.IO) {
                        val s = "$soundPathUir/${t.fileName}"
                        if (File(s).exists()) {
                            mViewMomdel?.playLocalSound(s)
                        } else {
                            mViewMomdel?.downloadSound(t.account, true)
                        }
                        mViewMomdel?.setPlaying(false)
                    }

                }
            }
        })
        adapter?.let { custom_recording_list?.setAdapter(it) }
    }

    /***
     * 弹窗页面设置点击效应
     */
    private fun initAddDialogFindView(inflate: View) {
        inflate.findViewById<View>(R.id.custom_speech).setOnClickListener(this)
        inflate.findViewById<View>(R.id.local_voice).setOnClickListener(this)
        inflate.findViewById<View>(R.id.cancel_btn).setOnClickListener(this)
    }

    /*** 获取当前可以重命名的提示音名*/
    private fun getShowSoundNameList(): MutableList<String> {
        val showSoundNameList: MutableList<String> = ArrayList()
        val array = soundList?.toTypedArray<PromptToneBean>()
        if (array != null) {
            for (data in array) {
                if ((!TextUtils.isEmpty(data.uuid) && (data.uuid != "1")
                            && !TextUtils.isEmpty(data.fileName))
                ) {
                    var tmpName: String? = data.showFileName
                    if (tmpName != null && tmpName.endsWith(".mp3")) {
                        tmpName = tmpName.substring(0, tmpName.lastIndexOf("."))
                    } else if ((tmpName != null && tmpName.endsWith(".wav"))) {
                        tmpName = tmpName.substring(0, tmpName.lastIndexOf("."))
                    }
                    showSoundNameList.add(tmpName!!)
                }
            }
        }
        return showSoundNameList
    }

    /**
     * 获取所有提示音名
     */
    private fun getSoundNameList(): MutableList<String> {
        val showSoundNameList: MutableList<String> = ArrayList()
        val array = soundList?.toTypedArray<PromptToneBean>()
        if (array != null) {
            for (data in array) {
                if ((!TextUtils.isEmpty(data.uuid) && (data.uuid != "1")
                            && !TextUtils.isEmpty(data.fileName))
                ) {
                    var tmpName: String? = data.fileName
                    if (tmpName != null && tmpName.endsWith(".mp3")) {
                        tmpName = tmpName.substring(0, tmpName.lastIndexOf("."))
                    } else if ((tmpName != null && tmpName.endsWith(".wav"))) {
                        tmpName = tmpName.substring(0, tmpName.lastIndexOf("."))
                    }
                    showSoundNameList.add(tmpName!!)
                }
            }
        }
        return showSoundNameList
    }

    /**
     * 检查当前选中的提示音和设备保存的提示音是否一致
     */
    private fun checkCurrSoundNameEqualsAlarmSoundName(currName: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        for (bn in localSoundList) {
            if (bn.fileName == currName) {
                return true
            }
        }
        if (currName == deviceDetectEntity?.soundName) {
            return true
        }
        return false
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // If no list was passed in, this first pass has only the default row, the recommend header
        // and, outside one-key alarm mode, the add row. getCloudSoundList(false) then fetches
        // cloud data only in that case, and always refreshes the device-local list.
        val customizeSoundList = getCustomizeSoundList(cloudSoundList)
        soundList = customizeSoundList

        adapter?.setData(customizeSoundList)
        getCloudSoundList(false)
    }


    /**
     * isScrollToLast forces a cloud refetch even when a list was passed in; saveSoundFileToCloud
     * uses this after an upload. On success the rows are rebuilt from the fetched list, replacing
     * soundList.
     */
    private fun getCloudSoundList(isScrollToLast: Boolean = false) {
        if (cloudSoundList == null || isScrollToLast) {
            progressDialogs()
            iTask = mViewMomdel?.getSoundList(deviceId,object : IGetSoundListCallback {
                override fun onError(error: Int) {
                    showFaildToast(R.string.get_list_failed)
                    dismissDialog()
                }

                override fun onGetSoundList(
                    soundCount: Int,
                    freeSpace: Int,
                    soundCloudList: MutableList<RingFileBn>
                ) {
                    soundList = getCustomizeSoundList(soundCloudList)
                    adapter?.setData(soundList)
                    dismissDialog()
                }
            })
        }
        // 获取设备端本地提示音
        mViewMomdel?.getLocalSoundList(deviceId, object : IGetSoundListCallback {
            override fun onGetSoundList(
                soundCount: Int, freeSpace: Int, soundList: MutableList<RingFileBn>
            ) {
                localSoundList.clear()
                if (soundList.isNotEmpty()) {
                    localSoundList.addAll(soundList)
                }
                // The callback's freeSpace parameter shadows the field, so the field is reached
                // through the activity reference.
                this@BroadcastContentSettingActivity.freeSpace = freeSpace
            }

            override fun onError(error: Int) {

            }

        })
    }


    /**
     * 重命名
     */
    override fun renameConfirm(currName: String?) {
        val showSoundNameList = getShowSoundNameList()

        val tmpName: String? = if ((currName != null && currName.endsWith(".mp3")) ||
            (currName != null && currName.endsWith(".wav"))) {
            currName.substring(0, currName.lastIndexOf("."))
        } else {
            currName
        }

        if (showSoundNameList.contains(tmpName)) {
            ToastUtils.showToast(com.torrelia.prompttone.R.string.current_name_conflict)
        } else {
            if (reFileNameBean != null && !TextUtils.isEmpty(reFileNameBean!!.uuid)
                && !TextUtils.isEmpty(reFileNameBean!!.fileName)
            ) {
                val soundInstance = ZJViewerSdk.getInstance().newSoundInstance(deviceId)
                // The cloud record is renamed by uuid to the name as typed, extension included.
                soundInstance.modifyCloudSoundInfo(reFileNameBean!!.uuid, currName!!, object :
                    IResultCallback {
                    override fun onError(error: Int) {
                        showFaildToast(R.string.save_faild)
                    }

                    override fun onSuccess() {
                        reFileNameBean?.showFileName = currName
                        // If the renamed row is the selected one, the caller gets the same result
                        // extras as a save, so it can show the new display name.
                        if (currenSoundName == reFileNameBean?.fileName) {
                            val intent = Intent()
                            intent.putExtra(
                                "zone_name", reFileNameBean?.fileName
                            )
                            intent.putExtra(
                                "intent_show_filename",
                                reFileNameBean?.showFileName
                            )
                            setResult(1111, intent)
                        }
                        adapter?.notifyDataSetChanged()
                        showSuccessToast(R.string.warnning_save_successfully)
                    }
                })
            }
        }
    }

    /***
     * 保存当前选中的提示音
     * 保存事件通知时，需要显示的是自定义名的。文件名为实际名，用于上传到设备的名
     */
    override fun rightClick(view: View?) {
        var zoneName = ""
        var id = ""
        var showFileName: String? = ""
        var size = 0f
        if (soundList != null) {
            for (data in soundList!!) {
                if (data.isSelect) {
                    if (!TextUtils.isEmpty(data.uuid)) {
                        id = data.uuid
                        if ((data.uuid == "1") && (data.fileSize == "1")) {
                            zoneName = data.fileName
                            showFileName = data.showFileName
                        } else if ((data.uuid == "b1")) {
                            zoneName = "b1"
                        } else if ((data.uuid == "c1")) {
                            zoneName = "c1"
                        } else {
                            // fileSize is stored like "12.5k" by getCustomizeSoundList; removing
                            // "k" gives 12.5. A null size counts as 0.
                            size = (data.fileSize?.replace("k", "") ?: "0").toFloat()
                            showFileName = data.showFileName
                            zoneName = data.fileName
                        }
                    }


                }
            }
        }
        // An empty id means no selected row had a uuid; this skips the space check and saves an
        // empty zone name.
        if (!TextUtils.isEmpty(id)) {
            // Integer division: a freeSpace of 20480 gives 20, so a tone of 25.3k opens the space
            // dialog instead of saving.
            val freeInK = freeSpace/1024
            if (freeInK < size) {
                showSpaceNotEnoughDialog()
            } else {
                progressDialogs()


                // The default row is saved directly. Any other row first makes the device download
                // the tone by its uuid, and saving continues only after that succeeds.
                if (id == "defaultSoundItem") {
                    downloadSoundSuccess(zoneName, showFileName)
                } else {

                    val soundInstance = ZJViewerSdk.getInstance().newSoundInstance(deviceId)
                    soundInstance.noticeDevDownloadSound(deviceId, id, object : IResultCallback {
                        override fun onError(error: Int) {
                            showFaildToast(R.string.save_faild)
                            dismissDialog()
                        }

                        override fun onSuccess() {
                            downloadSoundSuccess(zoneName, showFileName)
                        }

                    })
                    }
            }
        } else {
            downloadSoundSuccess(zoneName, showFileName)
        }
    }

    /**
     * The result intent is set before the device save runs, so the caller receives the choice even
     * when saveAlarmParam fails. The progress dialog is closed on both outcomes. On success a
     * dialog offers to preview the tone on the device.
     */
    private fun downloadSoundSuccess(zoneName: String, showFileName: String?) {
        val intent = Intent()
        intent.putExtra("zone_name", zoneName)
        intent.putExtra("intent_show_filename", showFileName)
        setResult(1111, intent)
        deviceDetectEntity?.setSoundNameNew(zoneName, eventId)
        deviceDetectEntity?.saveAlarmParam(object : IResultCallback {
            override fun onError(errorCode: Int) {
                showFaildToast(R.string.save_faild)
                dismissDialog()
            }

            override fun onSuccess() {
                showSuccessToast(R.string.warnning_save_successfully)
                dismissDialog()
                commitSuccessDialog(zoneName)
            }

        })

    }

    /**
     * 遍历云端提示音列表，生成页面显示的提示音列表
     */
    private fun getCustomizeSoundList(soundCloudList: MutableList<RingFileBn>?): MutableList<PromptToneBean> {
        val customizeSoundList: MutableList<PromptToneBean> = ArrayList()
        val uploadSound: MutableList<PromptToneBean> = ArrayList()
        val musicSound: MutableList<PromptToneBean> = ArrayList()
        var isContain = false

        val defaultSound = PromptToneBean()
        defaultSound.showFileName = getString(R.string.default_text)
        defaultSound.fileSize = "0"
        defaultSound.uuid = "defaultSoundItem"
        defaultSound.isDefault = true
        // An empty or null current name means the default tone is in use.
        if (TextUtils.isEmpty(currenSoundName)) {  //通过zoneName为空为默认
            isContain = true
            defaultSound.isSelect = true
        }
        customizeSoundList.add(defaultSound)
        val recommendCustom = PromptToneBean()
        val recommendCustomName = getString(R.string.alarm_settings_rmd)
        recommendCustom.fileName = recommendCustomName
        customizeSoundList.add(recommendCustom)

        if (soundCloudList != null) {
            for (e in soundCloudList) {
                val dbPromptToneBean = PromptToneBean()
                dbPromptToneBean.fileName = e.fileName
                dbPromptToneBean.showFileName = e.getShowName()
                // Matched by equality, so at most the row with the same file name is selected.
                if (currenSoundName == e.fileName) {
                    isContain = true
                    dbPromptToneBean.isSelect = true
                }

                // Sizes are converted by dividing by 1024 and a "k" is appended; rightClick strips
                // the "k" again when checking free space.
                val mBDecimal = DecimalFormatUtil.instant.formatNoSeparator(e.fileSize / 1024.0)
                dbPromptToneBean.fileSize = mBDecimal + "k"
                dbPromptToneBean.uuid = e.getSoundFileId()

                // The download URL is stored in account; the row-tap handler passes it to
                // downloadSound when no local copy exists.
                dbPromptToneBean.account = e.getSoundDownUrl()
                dbPromptToneBean.soundFileType = e.getSoundfiletype()
                when (e.getSoundfiletype()) {
                    0,
                    1 -> {
                        //本地铃声
                        if (!isOneKeyAlarm) {
                            musicSound.add(dbPromptToneBean)
                        }
                    }

                    2 -> {
                        //上传的铃声
                        if (!isOneKeyAlarm) {
                            uploadSound.add(dbPromptToneBean)
                        }
                    }

                    4 -> {
                        //云端推荐铃声
                        dbPromptToneBean.isDefault = true
                        customizeSoundList.add(dbPromptToneBean)
                    }
                }
            }
        }
        // Only when a list was supplied: if neither the default row nor any cloud row matched
        // currenSoundName, the user is told the saved tone is not in the list.
        if (soundCloudList != null) {
            if (!isContain) {
                localNotDeviceSoundFile()
            }
        }
        //自定义铃声
        if (musicSound.size > 0) {
            val sound = PromptToneBean()
            sound.fileName = getString(R.string.alarm_record_customize)
            customizeSoundList.add(sound)
            // Both groups are reversed relative to the cloud order before being appended under
            // their headers.
            musicSound.reverse()
            customizeSoundList.addAll(musicSound)
        }
        //上传铃声
        if (uploadSound.size > 0) {
            val sound = PromptToneBean()
            sound.fileName = getString(R.string.upload_files_tittle)
            customizeSoundList.add(sound)
            uploadSound.reverse()
            customizeSoundList.addAll(uploadSound)
        }
        if (!isOneKeyAlarm) {
            val addItem = PromptToneBean()
            addItem.fileName = "add"
            customizeSoundList.add(addItem)
        }
        return customizeSoundList
    }


    /***
     * 上传本地 提示音到服务器
     */
    private fun saveSoundFileToCloud(filePath: String, type: SoundType) {
        val soundInstance = ZJViewerSdk.getInstance().newSoundInstance(deviceId)
        soundInstance.uploadSoundFile(filePath, type, object : IUploadFileCallback {
            override fun onError(error: Int) {
                showFaildToast(R.string.save_faild)
                dismissDialog()

            }

            override fun onSuccess(sound: String?) {
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
                handler.postDelayed({ getCloudSoundList(true) }, 1000)
            }

        })

    }

    /***
     * 空间不足弹窗
     */
    private fun showSpaceNotEnoughDialog() {
        val dialogUtil = DialogHelper.getInstance()
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_space_not_enough, null, false)
        inflate.findViewById<View>(R.id.confirm).setOnClickListener { view: View? ->
            dialogUtil.dismiss()
        }
        dialogUtil.showDialogWithCallback(this, inflate, R.style.dialogNoBg, true, null)
    }

    /**
     * 本地没有云端提示音文件弹窗
     */
    fun localNotDeviceSoundFile() {
        val dialogUtil = DialogHelper.getInstance()
        dialogUtil.showLayoutWithCallback(this, object : DialogCallback {
            override fun onConfirm() {
                dialogUtil.dismiss()
            }

            override fun onCancel() {
                TODO("Not yet implemented")
            }
        })
        dialogUtil.title = resources.getString(R.string.prompt)
        dialogUtil.content = resources.getString(R.string.list_no_setting)
        dialogUtil.setRightTextRes(R.string.confirm_know_btn)
        dialogUtil.setLeftButtonVisible(false)
        dialogUtil.setRightTextColor(R.color.color_007AFF)
    }

    override fun videoPlayCompleted() {
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.custom_speech -> {
                // The current file names go to RecordingActivity; the recording comes back in
                // onActivityResult under result code 2020.
                val soundNameList = getSoundNameList()
                val intent = Intent(this, RecordingActivity::class.java)
                intent.putExtra("deviceID", deviceId)
                intent.putExtra("intent_active_back", true)
                intent.putExtra("intent_sound_name_list", soundNameList.toTypedArray())
                startActivityForResult(intent, 0)
                mBuilder?.dismiss()
            }

            R.id.local_voice -> {
                mBuilder?.dismiss()
                // Android 13 起读取音频需要 READ_MEDIA_AUDIO 权限
                val permission = if (Build.VERSION.SDK_INT >= 33) {
                    "android.permission.READ_MEDIA_AUDIO"
                } else {
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                }
                // 0 is PackageManager.PERMISSION_GRANTED; either path opens the file picker with
                // request code 1.
                if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                    requestPermission(permission, getString(R.string.write_permissions_text)) {
                        startActivityForResult(Intent(this, LocalSoundListActivity::class.java), 1)
                    }
                } else {
                    startActivityForResult(Intent(this, LocalSoundListActivity::class.java), 1)
                }
            }

            R.id.cancel_btn -> {
                mBuilder?.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch is chosen by result code alone. The recorded pcm at pcmDirPath/uuid.pcm is
        // converted to wav under soundPathUir off the main thread, and then uploaded on the main
        // thread.
        if (resultCode == 2020) { //录制返回
            val model: PromptToneBean? = data?.getParcelableExtra("model")
            model?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    val srcPath = "${mViewMomdel?.pcmDirPath}/${model.uuid}.pcm"
                    val wavPath = mViewMomdel?.convertPcmToWav(srcPath, soundPathUir, model.fileName)
                    withContext(Dispatchers.Main) {
                        if (wavPath != null) {
                            progressDialogs()
                            saveSoundFileToCloud(wavPath, SoundType.CUSTOMIZE_PROMPT_TONE)
                        }
                    }

                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1) { //本地音频
            // A picked file is rejected with a dialog when it is neither recognised as audio nor
            // named .mp3 or .wav.
            val path = FileUriUtils.getPathFromUri(this, data?.data)
            val file = File(path)
            val fileSize = file.length()
            val soundNameList = getSoundNameList()
            if (!AudioFileUtils.isAudioFile(path!!) && !path.endsWith(".mp3") && !path.endsWith(".wav")) {
                val inflate = LayoutInflater.from(this).inflate(R.layout.commit_sound_failed_dialog_layout, null)
                val dialogUtil = DialogHelper.getInstance()
                val showView = dialogUtil.showView(this, inflate)
                inflate.findViewById<View>(R.id.confirm_know_btn)
                    .setOnClickListener { v: View? ->
                        showView.dismiss()
                    }
                return
            }
            // Limit of 3 * 1024 * 1024 = 3145728 bytes; larger files show the failure dialog.
            if (fileSize <= 3 * 1024 * 1024) {
                // The upload name drops the extension: "ring.mp3" becomes "ring". A name ending in
                // ")" loses everything from the last "(", so "ring(1)" becomes "ring".
                var originName = file.name
                if (path.endsWith(".mp3") || path.endsWith(".wav")) {
                    originName = file.name.substring(0, file.name.lastIndexOf("."))
                } else if (path.endsWith(")")) {
                    originName = file.name.substring(0, file.name.lastIndexOf("("))
                }
                val saveToPath = AppUtils.getCareDir(this, "Care/audio/sendAudio/")
                val saveFileName = originName + "." +
                        if (AudioFileUtils.isMp3(path)) "mp3" else "wav"
                // The file is copied before the duplicate-name check. A clashing name shows the
                // dialog instead of uploading, and the copy stays in sendAudio.
                FileUtils.copyFile(path, saveToPath, saveFileName)
                if (!soundNameList.contains(originName)) {
                    progressDialogs()
                    val wavPath = "$saveToPath/$saveFileName"
                    saveSoundFileToCloud(wavPath, SoundType.LOCAL_TONE)
                } else {
                    val dialog = DialogHelper.getInstance()
                    dialog.showLayoutWithCallback(this, object : DialogCallback {
                        override fun onConfirm() {
                            dialog.dismiss()
                        }

                        override fun onCancel() {
                            TODO("Not yet implemented")
                        }

                    })
                    dialog.setLeftButtonVisible(false)
                    dialog.setTitleRes(R.string.upload_failed_alert)
                    dialog.setContentFromRes(R.string.name_exists_toast_upload)
                    dialog.setRightTextRes(R.string.confirm_know_btn)
                    dialog.setRightTextColor(R.color.color_007AFF)
                }
            } else {
                val inflate = LayoutInflater.from(this).inflate(R.layout.commit_sound_failed_dialog_layout, null)
                val dialogUtil = DialogHelper.getInstance()
                val showView = dialogUtil.showView(this, inflate)
                inflate.findViewById<View>(R.id.confirm_know_btn)
                    .setOnClickListener { v: View? ->
                        showView.dismiss()
                    }
            }
        }
    }

    /**
     * Shown after a successful save; its confirm button previews the chosen tone on the device
     * through SoundPickCallback.
     */
    private fun commitSuccessDialog(currSound: String?) {
        val fileNameDialog = FileNameDialog(this@BroadcastContentSettingActivity)
        val dialogContentBean = DialogContentBean()
        dialogContentBean.setRightBtnText(resources.getString(R.string.alarm_record_audition))
        dialogContentBean.setRightBtnTextColor(
            ContextCompat.getColor(
                this@BroadcastContentSettingActivity,
                R.color.theme_color
            )
        )
        dialogContentBean.setLeftBtnText(resources.getString(R.string.cancel_btn))
        dialogContentBean.fileName = currSound
        dialogContentBean.setLeftBtnTextColor(
            ContextCompat.getColor(
                this@BroadcastContentSettingActivity,
                R.color.theme_color
            )
        )
        dialogContentBean.setTitleImageVisible(true)
        dialogContentBean.setContent(resources.getString(R.string.alarm_record_save))
        fileNameDialog.show(this@BroadcastContentSettingActivity,
            dialogContentBean, SoundPickCallback(fileNameDialog, this@BroadcastContentSettingActivity))
    }

    /***
     * 删除提示音提示框
     */
    fun removeSoundDialog(bean: PromptToneBean) {
        val dialogUtil = DialogHelper.getInstance()
        dialogUtil.showLayoutWithCallback(this, object : DialogCallback {
            override fun onConfirm() {
                dialogUtil.dismiss()
                progressDialogs()
                mViewMomdel?.deleteSound(deviceId, bean, object : IResultCallback {
                    override fun onError(error: Int) {
                        showFaildToast(R.string.warnning_delete_fail)
                        dismissDialog()
                    }

                    override fun onSuccess() {
                        showSuccessToast(R.string.warnning_delete_success)
                        soundList?.remove(bean)
                        var hasCustom = false
                        var hasUpload = false
                        soundList?.forEach { toneBean ->
                            if (toneBean.soundFileType == 1) {
                                hasCustom = true
                            } else if (toneBean.soundFileType == 2) {
                                hasUpload = true
                            }
                        }
                        if (!hasCustom) {
                            val headCustom = PromptToneBean()
                            headCustom.fileName = getString(R.string.alarm_record_customize)
                            soundList?.remove(headCustom)
                        }
                        if (!hasUpload) {
                            val headUpload = PromptToneBean()
                            headUpload.fileName = getString(R.string.upload_files_tittle)
                            soundList?.remove(headUpload)
                        }
                        adapter?.setData(soundList)
                        dismissDialog()
                    }
                })
            }

            override fun onCancel() {
                dialogUtil.dismiss()
            }

        })
        dialogUtil.setTitleRes(R.string.alert_title)
        dialogUtil.setContentFromRes(R.string.alarm_confirm_delete)
        dialogUtil.setLeftText(getString(R.string.cancel_btn))
        dialogUtil.setRightText(getString(R.string.delete))
        val color = R.color.theme_color
        dialogUtil.setLeftTextColor(color)
        dialogUtil.setRightTextColor(color)
    }

    /**
     * Stops any playing preview and cancels a pending cloud-list request.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewMomdel?.resetPlayState()
        iTask?.cancelRequest()
    }

    /**
     * Throws if called before onCreate has set the folder.
     */
    fun getWavUrlPath(): String {
        return soundPathUir!!
    }
}
