/*
 * Shows and edits a device's album settings. The album configuration JSON is read from the
 * device-ability SDK, turned into an AlbumBusModelInfo, and shown as AlbumServiceItem rows in a
 * RecyclerView. Row taps change that model in place and then call setAlbumBuss, which uploads the
 * whole model and, on success, rebuilds the rows from it. Mode, snap-time and alarm-period edits
 * happen in other activities started through one result launcher, whose callback writes the
 * returned values back into the model or the DeviceDetectEntity. The alarm dialog edits a
 * DeviceDetectEntity, saves its push parameters first, and uploads the album model only after that
 * save succeeds.
 */
package com.torrelia.care.viewer.user

import care.viewer.adapter.SettingActionAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.work.state.AlbumServiceItem
import app.work.state.WorkStateListener
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.torrelia.framwork.network.JsonSerializer
import com.hm.HmSdk
import com.hm.bean.AlbumBusModelInfo
import com.hm.bean.AlbumBusOutput
import com.hm.bean.AlbumTimerPolicyActionInfo
import com.hm.contrarywind.view.WheelView
import com.hm.hrouter.utils.TextUtils
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.dialog.CountSelectDialog
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.AlarmTimePickerActivity
import com.torrelia.care.viewer.utils.WheelViewUtil
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.framwork.view.BottomDialog
import bean.CountItem
import logging.AppLogger
import app.appcheck.DialogUtils
import androidx.core.content.ContextCompat
import app.packages.DensityUtil
import adapter.WheelAdapter

class AiAlbumSettingActivity : BaseActivity() {

  private var vActionRv: RecyclerView? = null

  /**
   * Adapter for the main list. Its rows come from aiAlbumServiceList, and the result callback
   * updates some of them by fixed position.
   */
  private var mAlbumAdapter: SettingActionAdapter? = null

  /**
   * Adapter for the alarm dialog list. A new one is created each time showAlarmSettingDialog runs,
   * so the result callback updates only the latest dialog's rows.
   */
  private var mDSAdapter: SettingActionAdapter? = null

  /**
   * Detection settings edited by the alarm dialog, fetched again each time that dialog opens. It
   * stays null until the first dialog, so the ?. writes in the result callback do nothing before
   * then.
   */
  private var mDeviceDetectEntity: DeviceDetectEntity? = null

  /**
   * Album configuration being edited and the single object that setAlbumBuss uploads. Every edit
   * must reach it before that call. parseActionData always sets it, to a deserialized model or to
   * a fallback.
   */
  private var mAlbumBusModelInfo: AlbumBusModelInfo? = null

  private var mPushFlag: Boolean = false

  private var mDeviceId: String = ""

  /**
   * Compared as a string with each video property's AlbumType to find the entry that holds this
   * screen's video mode.
   */
  private var mAlbumType: Int = 1

  /**
   * Set from the ability's ioTId, or 0 when the SDK returns no album ability.
   */
  private var mAiIotId: Long = -1

  /**
   * Main rows in display order: video mode at index 0; then the timer switch, snap time and
   * interval, but only when timer snap is supported (and, for the last two, switched on); then the
   * detection switches.
   */
  private var aiAlbumServiceList: MutableList<AlbumServiceItem> = mutableListOf()

  /**
   * Cloud-snap action of the first timer policy. When the policy has none, initActionData fills in
   * this object and appends it, so the interval controls always have an action to edit.
   */
  private var mTimePolicyAction = AlbumTimerPolicyActionInfo()

  /**
   * Alarm dialog rows at fixed positions: event switch 0, period 1, push switch 2, push interval
   * 3.
   */
  private var mAlarmActionList: MutableList<AlbumServiceItem> = mutableListOf()

  /**
   * Push interval in minutes chosen in showInternalDialog. It is kept here so the reopened alarm
   * dialog shows it, and it is written to pushInternal on confirm.
   */
  private var mSelectPushTimeInterval = 1

  private var bottomDialog: BottomDialog? = null

  /**
   * One launcher serves every child screen. The result code picks the branch, so each child must
   * reply with its own code and extras.
   */
  private val launcher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AppLogger.debug(BaseActivity.TAG, "resultCode:" + result.resultCode)
        // Snap-time picker result: seconds-of-day strings and a week bitmask, stored in the first
        // timer policy.
        if (result.resultCode == 8008) {
          val data = result.data
          if (data != null) {
            // Defaults cover the whole day: 0 to 86399 seconds (23:59:59), and 127 sets all seven
            // day bits used by parseWeek.
            val startTime = data.getStringExtra("startTime") ?: "0"
            val endTime = data.getStringExtra("endTime") ?: "86399"
            val weekFlag = data.getStringExtra("weekFlag") ?: "127"
            mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.StartTime = startTime
            mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.EndTime = endTime
            mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.Week = weekFlag
            // Index 2 is the snap-time row, which exists only while timer snap is on. The model is
            // changed but not uploaded here; the new times go out with the next setAlbumBuss call.
            aiAlbumServiceList[2].summary = parseTime(startTime, endTime)
            mAlbumAdapter?.notifyItemChanged(2)
          }
        } else if (result.resultCode == 9102) {
          val data = result.data
          if (data != null) {
            // Valid modes are "1" and "2"; getAlbumModeTips shows the first mode's label for any
            // other value.
            val videoMode = data.getStringExtra("album_mode") ?: "1"
            aiAlbumServiceList[0].summary = getAlbumModeTips(videoMode)
            aiAlbumServiceList[0].extra = videoMode
            // the model too, so that a later save here keeps the mode just set
            mAlbumBusModelInfo?.getVideoPropertieList()?.forEach {
              if (it.AlbumType == mAlbumType.toString()) it.videoMode = videoMode
            }
            mAlbumAdapter?.notifyItemChanged(0)
          }
        } else if (result.resultCode == 1001) {
          // Alarm-period picker result, sent as ints. The values go to the detection entity, not
          // the album model, and are saved only when the alarm dialog is confirmed.
          val data = result.data
          if (data != null) {
            val startTime = data.getIntExtra("startTime", 0)
            val endTime = data.getIntExtra("endTime", 86399)
            val weekFlag = data.getIntExtra("weekFlag", 127)
            mDeviceDetectEntity?.startTime = startTime
            mDeviceDetectEntity?.endTime = endTime
            mDeviceDetectEntity?.weekFlag = weekFlag
            // Period row summary on two lines. For example, 0, 86399 and 127 give "00:00-23:59",
            // then the every-day label.
            mAlarmActionList[1].summary =
                parseTime(startTime.toString(), endTime.toString()) + "\n" + parseWeek(weekFlag.toString())
            mDSAdapter?.notifyItemChanged(1)
          }
        }
      }

  /**
   * The view and adapter are set up before loading because initActionData hands its rows to
   * mAlbumAdapter.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(false, R.layout.activity_ai_album_setting_layout)
    setTitleContent(R.string.album_action_normal)
    initView()
    initData()
  }

  /**
   * Routes each main-row tap by actionId. Switches change the model and upload it; navigation rows
   * open child screens through the launcher.
   */
  private fun initView() {
    vActionRv = findViewById(R.id.ai_album_setting_rv)
    mAlbumAdapter = SettingActionAdapter().apply {
      setListener(object : WorkStateListener {
        override fun onStateEvent(bean: AlbumServiceItem) {
          when (bean.actionId) {
            1 -> {
              val intent = Intent(this@AiAlbumSettingActivity, AlbumModeSettingActivity::class.java)
              intent.putExtra("deviceId", mDeviceId)
              intent.putExtra("album_mode", bean.extra)
              launcher.launch(intent)
            }

            // isChecked holds the switch state from the adapter. On a successful upload,
            // initActionData adds or removes the snap-time and interval rows to match the new
            // flag.
            2 -> {
              mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.OpenFlag = if (
                  bean.isChecked) {
                "1"
              } else {
                "0"
              }
              setAlbumBuss()
            }

            // The current policy values are passed along so the picker opens on them.
            3 -> {
              val intent = Intent(
                  this@AiAlbumSettingActivity,
                  AlbumTimeSettingActivity::class.java,
              )
              intent.putExtra("deviceId", mDeviceId)
              intent.putExtra(
                  "startTime", mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.StartTime
              )
              intent.putExtra(
                  "endTime", mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.EndTime
              )
              intent.putExtra(
                  "weekFlag", mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.Week
              )
              launcher.launch(intent)
            }

            4 -> {
              // extra holds the current interval in seconds as a decimal string, set by
              // initActionData.
              showTimeIntervalDialog(Integer.parseInt(bean.extra), R.string.album_snap_interval_title)
            }

            // Turning motion detection on also opens its alarm dialog with isManual true, which
            // reloads the push interval from the entity. The upload runs without a progress
            // dialog.
            100000 -> {
              mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.Events?.forEach {
                if (it.EventID == "100000") {
                  it.OpenFlag = if (bean.isChecked) {
                    "1"
                  } else {
                    "0"
                  }
                }
              }
              if (bean.isChecked) {
                showAlarmSettingDialog(100000, true)
              }
              // isShow is false so a successful upload does not open a second alarm dialog; one
              // was already shown above when the switch went on.
              setAlbumBuss(false, 100000, false)
            }

            100001 -> {
              mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.Events?.forEach {
                if (it.EventID == "100001") {
                  it.OpenFlag = if (bean.isChecked) {
                    "1"
                  } else {
                    "0"
                  }
                }
              }
              if (bean.isChecked) {
                showAlarmSettingDialog(100001, true)
              }
              setAlbumBuss(false, 100001, false)
            }

            else -> {

            }
          }
        }
      })
    }
    val mLayoutManager = LinearLayoutManager(this)
    mLayoutManager.orientation = RecyclerView.VERTICAL
    vActionRv?.layoutManager = mLayoutManager
    vActionRv?.adapter = mAlbumAdapter
  }

  private fun initData() {
    // A missing deviceId extra becomes an empty string, which is passed as-is to the SDK lookups.
    mDeviceId = intent.getStringExtra("deviceId") ?: ""
    getData(mDeviceId)
  }

  /**
   * Reads the album ability synchronously. A null or empty buss becomes "{}", so the parser always
   * gets JSON text.
   */
  private fun getData(deviceId: String) {
    val aiAlbum = HmSdk.deviceAbility()
        .getDeviceAbility(deviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM)
    mAiIotId = aiAlbum?.ioTId ?: 0
    val bussStr = if (TextUtils.isEmpty(aiAlbum?.buss)) "{}" else aiAlbum?.buss ?: "{}"
    AppLogger.debug("getDeviceAbility", "bussStr:$bussStr")
    parseActionData(bussStr)
  }

  private fun parseActionData(buss: String) {
    // If deserialization yields null, a blank model with only the device id is used.
    mAlbumBusModelInfo = (JsonSerializer.deSerialize(
        buss,
        AlbumBusModelInfo::class.java
    ) ?: AlbumBusModelInfo().setDid(mDeviceId))
    initActionData()
  }

  /**
   * Rebuilds every main row from the model. It runs on load and after each successful upload, so
   * the list follows the model; clearing first stops repeated calls from adding duplicate rows.
   */
  private fun initActionData() {
    aiAlbumServiceList.clear()
    // 视频模式
    val albumVideoMode = AlbumServiceItem().apply {
      viewType = 17
      groupId = 3
      title = getString(R.string.album_video_mode_title)
      subtitle = getString(R.string.album_video_mode_subtitle)
      actionId = 1
      style = 1
      summary = getAlbumModeTips("1")
      extra = "1"
    }
    // If several video properties match, the last one wins. If none matches, the row keeps mode
    // "1".
    mAlbumBusModelInfo?.getVideoPropertieList()?.forEach {
      if (it.AlbumType == mAlbumType.toString()) {
        albumVideoMode.summary = getAlbumModeTips(it.videoMode)
        albumVideoMode.extra = it.videoMode
      }
    }
    aiAlbumServiceList.add(albumVideoMode)
    // Timer-snap rows are added only for devices that DeviceManager does not mark as timer-snap
    // unsupported.
    if (!DeviceManager.getInstance().isTimerSnapUnsupported(mDeviceId)) {
      val item = mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)

      // 定时拍图
      val albumTimerPic = AlbumServiceItem().apply {
        viewType = 16
        groupId = 0
        title = getString(R.string.album_timer_pic_title)
        style = 1
        subtitle =
            getString(R.string.album_timer_pic_subtitle)
        actionId = 2
        isChecked = if (item?.OpenFlag == "1") true else false
      }
      aiAlbumServiceList.add(albumTimerPic)

      // Snap time and interval appear only while the timer policy is on. This shifts the positions
      // of the detection rows after them.
      if (item?.OpenFlag == "1") {
        // 抓拍时段
        val albumSnapTime = AlbumServiceItem().apply {
          viewType = 17
          groupId = 1
          title = getString(R.string.album_snap_time_title)
          subtitle = getString(R.string.album_snap_time_subtitle)
          actionId = 3
          textColor = R.color.color_111111
          iconRes = R.mipmap.next_black
          summary = parseTime(item?.StartTime ?: "0", item?.EndTime ?: "86399")
        }
        aiAlbumServiceList.add(albumSnapTime)
        // 抓拍间隔
        val albumSnapInterval = AlbumServiceItem().apply {
          viewType = 17
          groupId = 2
          title = getString(R.string.album_snap_interval_title)
          textColor = R.color.color_111111
          iconRes = R.mipmap.next_black
          actionId = 4
          // Fallback of 300 seconds (shown as 5 minutes) when no cloud-snap action has an
          // interval.
          var intervalTime = 300
          item?.Action?.forEach {
            if (it.AIIoTType == AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()) {
              // Keeps a reference to the model's own action object, so later edits to it reach the
              // uploaded model.
              mTimePolicyAction = it
              intervalTime = it.Output.getIntervalTime() ?: 300
            }
          }
          // The type is still UNKNOWN only if no cloud-snap action was found. The policy's actions
          // are then replaced by one cloud-snap action carrying the interval. After that this
          // field always has the cloud-snap type, so the block runs at most once per activity.
          if (mTimePolicyAction.AIIoTType == AIIoTTypeEnum.UNKNOWN.intValue().toString()) {
            item?.Action?.clear()
            mTimePolicyAction.AIIoTType = AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()
            mTimePolicyAction.Output = AlbumBusOutput().apply {
              Interval = intervalTime.toString()
            }
            mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.Action?.add(
                mTimePolicyAction
            )
          }
          extra = intervalTime.toString()
          // For example, 300 seconds gives 300/60 = 5 with the minute label.
          summary = getAlbumIntervalTips(intervalTime)
        }
        aiAlbumServiceList.add(albumSnapInterval)
      }
    }
    // 侦测告警
    mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.getEventList(mDeviceId)?.forEach {
      if (it.EventID == "100000") {
        // 移动侦测
        val albumDetectCheck = AlbumServiceItem().apply {
          viewType = 16
          groupId = 0
          title = getString(R.string.album_motion_title)
          style = 1
          subtitle = getString(R.string.album_motion_subtitle)
          actionId = 100000
          isChecked = it.OpenFlag == "1"
          actionId = 100000
        }
        aiAlbumServiceList.add(albumDetectCheck)
      }
      if (it.EventID == "100001") {
        // 人形侦测
        val albumHumanCheck = AlbumServiceItem().apply {
          viewType = 16
          groupId = 2
          title = getString(R.string.album_human_title)
          style = 1
          subtitle = getString(R.string.album_human_subtitle)
          actionId = 100001
          isChecked = it.OpenFlag == "1"
          actionId = 100001
        }
        aiAlbumServiceList.add(albumHumanCheck)
      }
    }
    mAlbumAdapter?.setNewInstance(aiAlbumServiceList)
  }

  /**
   * Mode "2" gets the carousel label; "1" and every other value get the epitome label.
   */
  private fun getAlbumModeTips(videoMode: String): String {
    if (videoMode == "1") {
      return getString(R.string.album_epitome_mode)
    } else if (videoMode == "2") {
      return getString(R.string.album_carousel_mode)
    }
    return getString(R.string.album_epitome_mode)
  }

  /**
   * Formats two seconds-of-day values as "HH:MM-HH:MM" and drops the seconds. For example, 3725
   * and 86399: 3725/3600 = 1 hour and 62 - 60 = 2 minutes; 86399 gives 23 and 1439 - 1380 = 59.
   * The result is "01:02-23:59".
   */
  private fun parseTime(startTime: String, endTime: String): String {
    val startTimeHour = Integer.parseInt(startTime) / 3600
    val startTimeMinute = (Integer.parseInt(startTime) / 60) - startTimeHour * 60
    val endTimeHour = Integer.parseInt(endTime) / 3600
    val endTimeMinute = (Integer.parseInt(endTime) / 60) - endTimeHour * 60
    return String.format("%02d:%02d", startTimeHour, startTimeMinute) + "-" +
        String.format("%02d:%02d", endTimeHour, endTimeMinute)
  }

  /**
   * Uses one unit only. Below 60 it shows seconds, from 60 to 3599 whole minutes, and from 3600 up
   * whole hours, each rounded down. For example, 90 shows 1 minute and 7200 shows 2 hours.
   */
  private fun getAlbumIntervalTips(interval: Int): String {
    return if (interval < 60) {
      String.format(
          getString(R.string.video_list_video_time_duration_label_sec), interval
      )
    } else if (interval >= 3600) {
      String.format(getString(R.string.interval_time_hours), interval / 3600)
    } else {
      String.format(getString(R.string.notification_sms_minute_tips), interval / 60)
    }
  }

  /**
   * Reads a week bitmask, bit 0 for Monday up to bit 6 for Sunday. 127 (all bits) and 0 both give
   * the every-day label. Day names are joined with commas, with a line break after the third
   * selected day when that day is Wednesday through Saturday.
   */
  private fun parseWeek(day: String): String {
    var strWeek = StringBuffer()
    val week = Integer.parseInt(day)
    var count = 0
    val sbDay = StringBuffer()

    var strEveryDay = getString(R.string.motion_setting_dayly_schedule_everyday_text)
    var strMon = getString(R.string.motion_setting_schedule_mon)
    var strTue = getString(R.string.motion_setting_schedule_tue)
    var strWed = getString(R.string.motion_setting_schedule_wed)
    var strThu = getString(R.string.motion_setting_schedule_thu)
    var strFri = getString(R.string.motion_setting_schedule_fri)
    var strSat = getString(R.string.motion_setting_schedule_sat)
    var strSun = getString(R.string.motion_setting_schedule_sun)

    if (week == 127 || week == 0) {
      strWeek.append(strEveryDay)
    } else {
      // For example, 0x1F (Monday to Friday) builds "Mon,Tue,Wed,\nThu,Fri," and the trailing
      // comma is then removed.
      if (week and 0x1 > 0) {
        count++
        sbDay.append(strMon).append(",")
      }

      if (week and 0x2 > 0) {
        count++
        sbDay.append(strTue).append(",")
      }

      if (week and 0x4 > 0) {
        count++
        sbDay.append(strWed).append(",")
        if (count == 3) {
          sbDay.append("\n")
        }
      }

      if (week and 0x8 > 0) {
        count++
        sbDay.append(strThu).append(",")
        if (count == 3) {
          sbDay.append("\n")
        }
      }

      if (week and 0x10 > 0) {
        count++
        sbDay.append(strFri).append(",")
        if (count == 3) {
          sbDay.append("\n")
        }
      }

      if (week and 0x20 > 0) {
        count++
        sbDay.append(strSat).append(",")
        if (count == 3) {
          sbDay.append("\n")
        }
      }

      if (week and 0x40 > 0) {
        count++
        sbDay.append(strSun).append(",")
      }
      AppLogger.debug("AlbumSetting", "parseWeek:$sbDay")
      // Bits above 0x40 are ignored. If only those are set, no day matches and the every-day label
      // is used.
      strWeek = StringBuffer(if (StringUtils.isNotEmpty(sbDay.toString()))
             sbDay.substring(0, sbDay.length - 1) else strEveryDay)
    }
    return strWeek.toString()
  }

  /**
   * Uploads the whole model. AlertConf's OpenFlag is set to "1" on every upload, whatever the
   * event switches say. On success the rows are rebuilt and, if isShow, the alarm dialog for
   * eventType opens. The progress dialog is dismissed on both paths.
   */
  private fun setAlbumBuss(
    isShow: Boolean = false,
    eventType: Int = -1,
    showProgress: Boolean = true,
  ) {
    if (showProgress) {
      progressDialogs()
    }
    mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.OpenFlag = "1"
    HmSdk.deviceAbility()
        .setAlbumBussInfo(
            mDeviceId,
            AIIoTTypeEnum.AIIOT_TYPE_ALBUM.intValue(),
            0L,
            mAlbumBusModelInfo!!,
            object : IResultCallback {
              override fun onError(errorCode: Int) {
                AppLogger.debug(
                    "setAlbumBussInfo",
                    "errorCode:" + errorCode + "，isShow：" + isShow + ",eventId:" + eventType
                )
                showToast("失败!")
                dismissDialog()
              }

              override fun onSuccess() {
                // initActionData has already passed the rebuilt list to the adapter; this redraws
                // every row.
                initActionData()
                mAlbumAdapter?.notifyDataSetChanged()
                if (isShow) {
                  showAlarmSettingDialog(eventType, true)
                }
                dismissDialog()
              }
            },
        )
  }

  /**
   * Offers fixed snap intervals from 30 seconds to 4 hours. The preselected entry is the one whose
   * value times multiplier equals the current seconds, otherwise the first. For example, 300
   * matches 5 x 60 at index 4.
   */
  private fun showTimeIntervalDialog(interval: Int, label: Int) {
    val countList = mutableListOf<CountItem>()
    countList.add(CountItem(30, R.string.video_list_video_time_duration_label_sec, 1))
    countList.add(CountItem(1, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(2, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(3, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(5, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(10, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(30, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(1, R.string.interval_time_hours, 3600))
    countList.add(CountItem(2, R.string.interval_time_hours, 3600))
    countList.add(CountItem(3, R.string.interval_time_hours, 3600))
    countList.add(CountItem(4, R.string.interval_time_hours, 3600))
    var currentIndex = 0
    for (j in countList.indices) {
      if (countList[j].value * countList[j].multiplier == interval) {
        currentIndex = j
        break
      }
    }
    val title = getString(label)
    val timeIntervalDialog = CountSelectDialog(
        this@AiAlbumSettingActivity,
        title,
        currentIndex,
        countList,
        object : CountSelectDialog.CountSelectListener {
          // The value reported by the dialog is written as-is to every cloud-snap action of the
          // first timer policy, then uploaded with a progress dialog.
          override fun onCountSelected(interval: Int) {
            AppLogger.debug("TimeInterval", "count:$interval")
            mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.Action?.forEach {
              if (it.AIIoTType == AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()) {
                it.Output.Interval = interval.toString()
              }
            }
            setAlbumBuss()
          }
        },
    )
    DialogUtils.showCustomPopupCancelable(this, timeIntervalDialog)
  }

  /**
   * Opens the alarm settings sheet for one event type. Its row edits change only the model and the
   * entity in memory; nothing is saved until the confirm button.
   */
  private fun showAlarmSettingDialog(alarmType: Int, isManual: Boolean) {
    mDeviceDetectEntity = DeviceDetectEntity.getForceInstance(mDeviceId)
    mAlarmActionList.clear()
    val alarmDialog = DialogHelper.getInstance()
    val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_setting_layout, null)
    alarmDialog.showView(this, dialogView)
    val tbd = dialogView.findViewById<RecyclerView>(R.id.ds_action_rv)
    val dsSureTv = dialogView.findViewById<TextView>(R.id.ds_sure_tv)
    val title = dialogView.findViewById<TextView>(R.id.ds_title_tv)
    val closeIv = dialogView.findViewById<AppCompatImageView>(R.id.ds_close_iv)
    title.text = getString(R.string.setting_alarm_setting_label)
    mDSAdapter = SettingActionAdapter(10F)
    val mLayoutManager = LinearLayoutManager(this)
    mLayoutManager.orientation = RecyclerView.VERTICAL
    tbd?.layoutManager = mLayoutManager
    mDSAdapter?.setListener(object : WorkStateListener {
      override fun onStateEvent(bean: AlbumServiceItem) {
        when (bean.actionId) {
          100000 -> {
            mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.Events?.forEach {
              if (it.EventID == "100000") {
                it.OpenFlag = if (bean.isChecked) {
                  "1"
                } else {
                  "0"
                }
              }
            }
            // The entity and the model's event flag both follow this switch.
            mDeviceDetectEntity?.motionOpen = bean.isChecked
          }

          100001 -> {
            mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.Events?.forEach {
              if (it.EventID == "100001") {
                it.OpenFlag = if (bean.isChecked) {
                  "1"
                } else {
                  "0"
                }
              }
            }
            mDeviceDetectEntity?.humanOpen = bean.isChecked
          }

          3 -> {
            val intent = Intent(
                this@AiAlbumSettingActivity,
                AlarmTimePickerActivity::class.java,
            )
            // The defaults match the whole-day range used elsewhere. The picker is asked for
            // cross-day mode.
            intent.putExtra("startTime", mDeviceDetectEntity?.startTime ?: 0)
            intent.putExtra("endTime", mDeviceDetectEntity?.endTime ?: 86399)
            intent.putExtra("weekFlag", mDeviceDetectEntity?.weekFlag ?: 127)
            intent.putExtra("isCrossDay", mDeviceDetectEntity?.isCrossDay)
            intent.putExtra("CrossDayMode", true)
            intent.putExtra("timer_type", 1)
            launcher.launch(intent)
          }

          4 -> {
            // The sheet closes while the interval wheel is open. showInternalDialog reopens it
            // with isManual false, so the chosen interval is not overwritten by the entity's
            // stored value.
            alarmDialog.dismiss()
            showInternalDialog(mDeviceDetectEntity?.pushInternal ?: 1, alarmType)
          }

          9 -> {
            mDeviceDetectEntity?.pushFlag = bean.isChecked
            // With push on, GIF is used when the device has a paid cloud service, otherwise text.
            // With push off, the type is CLOSE.
            var pushType: Int = PushTypeEnum.PUSH_TXT.intValue()
            if (bean.isChecked) {
              if (CloudChargePackageManager.getInstance().isPaidCloudService(mDeviceId)) {
                pushType = PushTypeEnum.PUSH_GIF.intValue()
              }
            } else {
              pushType = PushTypeEnum.CLOSE.intValue()
            }
            mDeviceDetectEntity?.pushType = pushType
          }
        }
      }
    })
    tbd?.adapter = mDSAdapter
    initDialogData(mDSAdapter, alarmType, isManual)
    dsSureTv.setOnClickListener {
      alarmDialog.dismiss()
      // Row 0 is the event switch, and its state becomes the OpenFlag of the event whose numeric
      // ID equals alarmType.
      val openFlag =
          if ((mDSAdapter?.getItem(0) as? AlbumServiceItem)?.isChecked == true) "1" else "0"
      mAlbumBusModelInfo?.PhotoProperties?.AlertConf?.Events?.forEach {
        if (alarmType == Integer.parseInt(it.EventID)) {
          it.OpenFlag = openFlag
        }
      }
      var info: AlbumServiceItem? = mDSAdapter?.getItem(0) as? AlbumServiceItem
      val open = info?.isChecked ?: false
      if (info?.actionId == 100001) {
        mDeviceDetectEntity?.humanOpen = open
      } else if (info?.actionId == 100000) {
        mDeviceDetectEntity?.motionOpen = open
      }
      // Stored in minutes, the unit shown in the interval row.
      mDeviceDetectEntity?.pushInternal = mSelectPushTimeInterval

      // A closed event only triggers a warning; the save below still goes ahead.
      if (!open) {
        showToast("需要先打开设备运动侦测事件/人形侦测事件")
      }
      // Alarm push settings are saved first, and the album model only after that succeeds. Errors
      // from this save are logged and shown to the user.
      mDeviceDetectEntity?.saveAlarmPushParam(
          object : IResultCallback {
            override fun onError(errorCode: Int) {
              AppLogger.debug("saveAlarmPushParam", "errorCode:" + errorCode + ",eventId:" + alarmType)
              showToast("失败!")
            }

            override fun onSuccess() {
              setAlbumBuss(false, alarmType)
            }
          }
      )
    }
    closeIv.setOnClickListener {
      alarmDialog.dismiss()
    }
  }

  /**
   * Push interval choices of 1, 5, 10 and 30 minutes. Matching uses value alone, not value times
   * multiplier, so internalValue is in minutes; an unmatched value selects the first entry.
   */
  private fun showInternalDialog(internalValue: Int, alarmType: Int) {
    val countList = mutableListOf<CountItem>()
    countList.add(CountItem(1, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(5, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(10, R.string.notification_sms_minute_tips, 60))
    countList.add(CountItem(30, R.string.notification_sms_minute_tips, 60))
    var currentIndex = 0
    for (j in countList.indices) {
      if (countList[j].value == internalValue) {
        currentIndex = j
        break
      }
    }
    val pushTimeIntervalDialog = DialogHelper.getInstance()
    val dialogView = LayoutInflater.from(this).inflate(R.layout.hm_count_select_dialog, null)
    pushTimeIntervalDialog.showView(this, dialogView)
    val wheelView = dialogView.findViewById<WheelView>(R.id.countWheelView)
    val button = dialogView.findViewById<TextView>(R.id.confirmBtn)
    val title = dialogView.findViewById<TextView>(R.id.dialogTitleTv)
    val closeIv = dialogView.findViewById<AppCompatImageView>(R.id.dialogCloseIv)
    title.text = getString(R.string.push_interval)
    wheelView.setIsShowBg(true)
    wheelView.setBgRadius(DensityUtil.dp2px(this, 10f))
    wheelView.setSelectItemBgColor(ContextCompat.getColor(this, R.color.color_3978FB_5))
    WheelViewUtil.initWheelView(wheelView)
    wheelView.adapter = WheelAdapter(countList)
    wheelView.currentItem = currentIndex
    button.setOnClickListener {
      val selectedCountItem = countList[wheelView.currentItem]
      // alarmType -1 treats the choice as the timer-snap interval in seconds, for example 10
      // minutes becomes "600". Any other type keeps the minutes and reopens the alarm sheet.
      if (alarmType == -1) {
        mAlbumBusModelInfo?.PhotoProperties?.getTimerPolicyList()?.get(0)?.Action?.forEach {
          if (it.AIIoTType == AIIoTTypeEnum.CLOUD_SNAP.intValue().toString()) {
            it.Output.Interval =
                (selectedCountItem.value * selectedCountItem.multiplier).toString()
          }
        }
        setAlbumBuss()
      } else {
        mSelectPushTimeInterval = selectedCountItem.value
        pushTimeIntervalDialog.dismiss()
        showAlarmSettingDialog(alarmType, false)
      }
    }
    closeIv.setOnClickListener {
      pushTimeIntervalDialog.dismiss()
    }
  }

  /**
   * Builds the four sheet rows in a fixed order that the confirm handler and the result callback
   * rely on by position.
   */
  private fun initDialogData(
    pAdapter: SettingActionAdapter?,
    alarmType: Int,
    updateInternal: Boolean,
  ) {
    var item =
        AlbumServiceItem().apply {
          viewType = 16
          groupId = 1
          style = 1
        }
    when (alarmType) {
      100000 -> {
        item.actionId = 100000
        // The event row always starts checked, whatever the model's OpenFlag is.
        item.isChecked = true
        item.title = getString(R.string.alarm_motion_detect_label)
        item.subtitle = getString(R.string.detection_alarm_tip)
      }

      100001 -> {
        item.actionId = 100001
        item.isChecked = true
        item.title = getString(R.string.humanoid_alarm)
        item.subtitle = getString(R.string.album_human_alarm_subtitle)
      }
    }
    mAlarmActionList.add(item)
    item = AlbumServiceItem().apply {
      viewType = 17
      groupId = 1
      title = getString(R.string.client_alarm_setting_time_label)
      style = 1
      textColor = R.color.color_111111
      // Uses the entity's period, or the whole day and every day when the entity or its fields are
      // missing.
      summary =
          (parseTime(
              (mDeviceDetectEntity?.startTime ?: 0).toString(), (mDeviceDetectEntity?.endTime ?: 86399).toString()
          )) + '\n' + parseWeek((mDeviceDetectEntity?.weekFlag ?: 127).toString())
      actionId = 3
    }
    mAlarmActionList.add(item)
    item = AlbumServiceItem().apply {
      viewType = 16
      groupId = 1
      style = 1
      title = getString(R.string.notification_push_remind_label)
      isChecked = mDeviceDetectEntity?.pushFlag == true
      actionId = 9
    }
    mAlarmActionList.add(item)
    item = AlbumServiceItem().apply {
      viewType = 17
      groupId = 1
      style = 1
      textColor = R.color.color_111111
      title = getString(R.string.push_interval)
      subtitle = getString(R.string.push_interval_tips)
      // updateInternal true reloads the interval from the entity, falling back to 5. false keeps
      // the value just picked in the interval wheel.
      if (updateInternal) {
        mSelectPushTimeInterval = mDeviceDetectEntity?.pushInternal ?: 5
      }
      // For example, an interval of 10 fills the minute label with 10.
      summary = String.format(
          getString(R.string.notification_sms_minute_tips),
          mSelectPushTimeInterval
      )
      actionId = 4
    }
    mAlarmActionList.add(item)
    pAdapter?.setNewInstance(mAlarmActionList)
  }
}
