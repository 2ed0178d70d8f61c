/*
 * Shows a device's recording settings: a timed-recording row that opens the timing screen, and a
 * pager holding cloud-storage and TF-card setting pages. onCreate reads groupId and deviceId from
 * the launching intent, loads device and energy info from the SDK, and decides which storage pages
 * apply before building any UI. initActCB registers the launcher that the timed-recording row
 * uses, and the result that screen returns updates the row's on/off label.
 */
package com.torrelia.care.viewer.setting.record

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding.RecordVideoSettingBinding
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.BaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.record.RecordTimeSettingActivity
import com.torrelia.care.viewer.setting.record.RecordTimeSettingActivity as TimeRecordSettingActivity
import com.torrelia.care.viewer.setting.record.fragment.VideoSettingCardFragment
import com.torrelia.care.viewer.setting.record.fragment.VideoSettingCloudFragment
import com.torrelia.care.viewer.setting.record.ui.bindViewPager2
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.manager.DeviceManager
import pagefunction.PageFunctionProvider

 class RecordVideoSettingActivity : BaseActivity() {
    /**
     * Null until initActCB runs; the click handler launches through a safe call, so a missing
     * launcher silently does nothing.
     */
    private var actCallback: ActivityResultLauncher<Intent>? = null
    private val pageFunctionModel: PageFunctionModel =
        PageFunctionProvider.getPageFunctionModel(BaseApplication.getInstance())
    private lateinit var mBinding: RecordVideoSettingBinding
    private var mGroupId = ""
    private var mDeviceId = ""
    private var mDeviceInfo: DeviceBean? = null
    private var energyInfo: EnergyInfoBean? = null
    private var supportCloud = false
    private var supportTFCard = false

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        mBinding = RecordVideoSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(false, mBinding.root)
        setTitleContent(R.string.video_setting_title)
        mGroupId = intent.getStringExtra("groupId") ?: ""
        mDeviceId = intent.getStringExtra("deviceId") ?: ""
        val iZJViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)

        mDeviceInfo = iZJViewerDevice.deviceInfo
        energyInfo = iZJViewerDevice.energyInfo

        // Because the 4G check compares a nullable value with false, missing device info makes the
        // result null rather than false, so the cloud page is left out.
        supportCloud = DeviceAbilityTools.isSupportCloud(mDeviceId)
                && mDeviceInfo?.isSupport4G == false
                && pageFunctionModel.me.isCloudStorage

        supportTFCard = DeviceAbilityTools.isSupportTFCard(mDeviceId)

        // The launcher is registered during creation, before the row's click handler can use it;
        // the AndroidX result API requires registration before the activity is started.
        initActCB()
        initVideoTime()
        initCloudCardUI()
    }

    /**
     * Hides the row container and each of its child views.
     */
    private fun hideVideoTimeRootUI(){
        mBinding.apply {
            videoTimeRoot.visibility = View.GONE
            videoTimeIv.visibility = View.GONE
            videoTimeTv.visibility = View.GONE
            videoTimeSwitchTv.visibility = View.GONE
            videoTimeArrow.visibility = View.GONE
        }
    }

    /**
     * Titles and fragments are appended in the same order, so tab index and page index match. When
     * both are supported, cloud is index 0 and TF card is index 1. When neither is supported, both
     * lists are empty and the pager shows no pages.
     */
    private fun initCloudCardUI() {
        val pageTitleList = mutableListOf<String>()
        // 2个Fragment
        val pageList = mutableListOf<Fragment>()

        // 云存储
        if (supportCloud) {
            val cloudTitle = BaseApplication.getInstance().getString(R.string.cloud_storage)

            pageTitleList.add(cloudTitle)
            val videoSettingCloudFragment = VideoSettingCloudFragment()
            Bundle().apply {
                this.putString("deviceId", mDeviceId)
                videoSettingCloudFragment.arguments = this
            }
            pageList.add(videoSettingCloudFragment)
        }
        if (supportTFCard) {
            val cardTitle =
                BaseApplication.getInstance().getString(R.string.menu_sd_card_setting_label)
            pageTitleList.add(cardTitle)
            val videoSettingCardFragment = VideoSettingCardFragment()
            Bundle().apply {
                this.putString("deviceId", mDeviceId)
                videoSettingCardFragment.arguments = this
            }
            // TF卡
            pageList.add(videoSettingCardFragment)
        }

        // The trailing lambda is the tab callback and is left empty, so selecting a tab needs no
        // extra handling here.
        mBinding.videoTimeIndicator.bindViewPager2(
            this,
            mBinding.videoTimeVP,
            pageTitleList
        ) {

        }

        mBinding.videoTimeVP.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // At most two pages exist, so a limit of 3 keeps every page alive while swiping.
        mBinding.videoTimeVP.offscreenPageLimit = 3
        mBinding.videoTimeVP.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return pageList.size
            }

            override fun createFragment(position: Int): Fragment {
                return pageList[position]
            }
        }
    }

    private fun initVideoTime() {
        // Doorbells with pictures, NVRs and AI boxes never show the timed-recording row.
        if(mDeviceInfo?.deviceType == DeviceTypeEnum.PICTURE_DOORBELL || mDeviceInfo?.deviceType == DeviceTypeEnum.NVR || mDeviceInfo?.deviceType == DeviceTypeEnum.AI_BOX){
            hideVideoTimeRootUI()
        }  else {
            // && binds tighter than ||, so the row hides either when mode ability exists and the
            // current mode is not LONG_TELEGRAM_MODE, or when there is no mode ability and the
            // device is low power. With null energyInfo, neither comparison holds and the row
            // stays visible.
            if (energyInfo?.isSupportModeAbility == true && energyInfo?.curModelId != EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()
                || energyInfo?.isSupportModeAbility == false && DeviceManager.getInstance().isLowPowerDevice(mDeviceId)
            ) {
                hideVideoTimeRootUI()
            }
        }
        // The label is set from DeviceManager's stored state even when the row was hidden above.
        mBinding.videoTimeSwitchTv.setText(
            if (DeviceManager.getInstance().isTimingRecordOpen(mDeviceId)) {
                R.string.setting_switch_status_on
            } else {
                R.string.setting_switch_status_off
            }
        )
        mBinding.videoTimeRoot.setOnClickListener {
            val intent = Intent()
            intent.putExtra("groupId", mGroupId)
            intent.putExtra("deviceId", mDeviceId)
            intent.setClass(this, RecordTimeSettingActivity::class.java)
            // Camera index 0 is always passed to the timing screen.
            intent.putExtra("cameraId", 0)
            actCallback?.launch(intent)
        }

    }

    /**
     * Index 0 is the cloud page only when supportCloud is true; otherwise this selects the TF-card
     * page, or nothing if the pager is empty.
     */
    fun checkTabToCloud(){
        mBinding.videoTimeVP.setCurrentItem(0)
    }

    private fun initActCB() {
        actCallback =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                result.data?.run {
                    // The label changes only when data is returned with this result code; if the
                    // extra is absent it defaults to false, which shows "off".
                    if (result.resultCode == TimeRecordSettingActivity.TIMING_RECORDING) {
                        if (this.getBooleanExtra("intent_timing_recording", false)) {
                            mBinding.videoTimeSwitchTv.setText(R.string.setting_switch_status_on)
                        } else {
                            mBinding.videoTimeSwitchTv.setText(R.string.setting_switch_status_off)
                        }
                    }
                }
            }
    }
}
