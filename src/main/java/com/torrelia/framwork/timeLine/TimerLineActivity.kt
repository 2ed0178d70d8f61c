/*
 * Hosts two instances of the same timeline fragment, one for cloud recordings and one for card
 * recordings, in a single container, and lets the user switch between them with two tab labels.
 * initData copies intent extras into fields, and initView uses device ability checks to decide
 * which tabs show and which mode is forced. initBackSeeVideo then picks the starting page, and
 * switchFragment creates or reuses the fragment, passing it the extras built by getBundle. While
 * the activity is alive, WindowUtils.enableSound is off, and a bus event of type 1053 tears both
 * fragments down and finishes the activity.
 */
package com.torrelia.framwork.timeLine

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.evlevio.smarthome.viewer.ui.timeline.HMTimeLineView
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.WindowUtils
import androidx.core.content.ContextCompat
import event.EventMessage
import dialog.ItemClickListener
import pagefunction.PageFunctionProvider
import app.cloudvideo.CloudVideoFragment as TimeLineFragment

class TimerLineActivity : BasicActivity() {
    private var deviceId: String? = null
    /**
     * Starts as an empty string, but initData overwrites it with the raw extra, which may be null.
     */
    private var gotoTimerLine: String? = ""
    private var deviceName: String? = null
    private var isApMode = false
    private var isCloud = false
    private var isCard = false
    private var isDeviceOffline = false
    private var isFisheye = false
    private var isNvrDevice = false
    /**
     * Taken from the intent, possibly forced to cloud or card by initView, and then read by
     * initBackSeeVideo to choose the first page.
     */
    private var timeLineMode: Int = HMTimeLineView.MODE_CLOUD
    private var isLiveVideo: Boolean = false
    private var cameraIndex = 0
    private var cloudFragment: TimeLineFragment? = null
    private var cardFragment: TimeLineFragment? = null
    /**
     * Reassigned on every switchFragment call, so hideFragment always queues its changes on the
     * most recent transaction.
     */
    private var beginTransaction: FragmentTransaction? = null
    private var contentView: FrameLayout? = null
    private var cloudVideo: TextView? = null
    private var cardVideo: TextView? = null
    private var titleLayoutGroup: View? = null

    /**
     * An empty string means no page has been shown yet, so the first switchFragment call always
     * goes through.
     */
    private var currentTimeLinePage: String = ""
    private var createTime: String? = null
    private var groupID:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.timer_line_activity)
        initData()
        initView()
        // Stays off for the activity's whole life and is set back to true in onDestroy.
        WindowUtils.enableSound = false
        Bus.observe<EventMessage<String>>()
            .subscribe {
                // The fragments' onDestroy is called directly before finish, and any other event
                // type is ignored.
                if (it.type == 1053) {
                    cloudFragment?.onDestroy()
                    cardFragment?.onDestroy()
                    finish()
                }
            }.registerInBus(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        WindowUtils.enableSound = true
        // Balances the registerInBus call made in onCreate so the subscription does not outlive
        // the activity.
        Bus.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        toggleStatusBarTextColor(false)
    }

    private fun initData() {
        deviceId = intent.getStringExtra("deviceId")
        // Any id containing an underscore is treated as an NVR sub-device, for example "abc_1"
        // gives true, while a null id becomes "" and gives false.
        isNvrDevice = deviceId.orEmpty().contains("_")
        gotoTimerLine = intent.getStringExtra("goto_timerline")
        deviceName = intent.getStringExtra("device_name")
        groupID=intent.getStringExtra("groupId")
        timeLineMode = intent.getIntExtra("time_line_mode", HMTimeLineView.MODE_CLOUD)
        createTime = intent.getStringExtra("given_time")
        isFisheye = intent.getBooleanExtra("isfisheyecamera", false)
        isApMode = intent.getBooleanExtra("ap_mode", false)
        isDeviceOffline = intent.getBooleanExtra("intent_device_status", false)
        isLiveVideo = intent.getBooleanExtra("from_live_video", false)
    }

    private fun initView() {
        val pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this)
        beginTransaction = supportFragmentManager.beginTransaction()
        findViewById<View>(R.id.back_layout).setOnClickListener { goBack() }
        cloudVideo = findViewById(R.id.cloud_video)
        cardVideo = findViewById(R.id.card_video)
        contentView = findViewById(R.id.content_view)
        titleLayoutGroup = findViewById(R.id.title_layout_group)
        val haveCard: Boolean
        // Only its isSupport4G flag is read below.
        val deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
        val isSupportCloud = DeviceAbilityTools.isSupportCloud(deviceId)
        // NVR devices always get false here; otherwise the value is true exactly when
        // isSupportTFCard returns false.
        haveCard = if (isNvrDevice) false else !DeviceAbilityTools.isSupportTFCard(deviceId)
        // This branch hides the card tab and fixes the mode to cloud, with the cloud label centred
        // as the only title.
        if (haveCard &&
            !deviceBean.isSupport4G
        ) {
            cardVideo?.visibility = View.GONE
            timeLineMode = HMTimeLineView.MODE_CLOUD
            cloudVideo?.gravity = Gravity.CENTER
            cloudVideo?.setText(R.string.cloud_recording)
        }
        else if (!isApMode && !deviceBean.isSupport4G && TextUtils.isEmpty(DeviceManager.getInstance().getDeviceExtra(deviceId)) && isSupportCloud && pageFunctionModel.me.isCloudStorage) {
            cloudVideo?.setOnClickListener(this)
            cardVideo?.setOnClickListener(this)
        } else {
            // Any other case hides the cloud tab and fixes the mode to card.
            cloudVideo?.visibility = View.GONE
            timeLineMode = HMTimeLineView.MODE_CARD
            cardVideo?.gravity = Gravity.CENTER
            cardVideo?.setText(R.string.sd_recording)
        }
        // Must run after the branches above, because it reads the timeLineMode and the cloud tab
        // visibility they set.
        initBackSeeVideo()
    }

    private fun initBackSeeVideo() {
        isCloud = CloudChargePackageManager.getInstance().isPaidCloudService(deviceId)
        // NVR devices are always treated as having a card, without asking DeviceManager.
        isCard = if (isNvrDevice) true else DeviceManager.getInstance().isCardInserted(deviceId)
        // Branches are checked in order, and the first three all open the card page. For example,
        // mode cloud, no paid cloud and a card inserted fails the first test but matches the
        // second, so the card page opens. Cloud is chosen only when none of the three match.
        if (timeLineMode == HMTimeLineView.MODE_CARD && isCard) {
            ZJLog.d("TimerLineActivity", "goto Card back to see")
            cloudVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_9a9a9a))
            cardVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
            switchFragment("card")
        } else if (!isCloud && isCard) {
            ZJLog.d("TimerLineActivity", "goto Card back to see")
            cloudVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_9a9a9a))
            cardVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
            switchFragment("card")
        } else if (cloudVideo?.visibility == View.GONE) {
            ZJLog.d("TimerLineActivity", "goto Card back to see")
            cloudVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_9a9a9a))
            cardVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
            switchFragment("card")
        } else {
            ZJLog.d("TimerLineActivity", "goto cloud back to see")
            cloudVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
            cardVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_9a9a9a))
            switchFragment("cloud")
        }
    }

    private fun switchFragment(type: String) {
        // A fresh transaction is opened even when the early return below follows.
        beginTransaction = supportFragmentManager.beginTransaction()
        // Asking for the page already shown returns without committing, so tapping the active tab
        // does nothing.
        if (type == currentTimeLinePage) {
            return
        }
        if ("cloud" == type) {
            currentTimeLinePage = "cloud"
            // The other fragment's timeline is paused before this one is restarted. On first
            // creation the safe call on the still-null fragment skips the restart.
            cardFragment?.pauseTimeLine(HMTimeLineView.MODE_CARD)
            cloudFragment?.checkAndStartTimeLine(HMTimeLineView.MODE_CLOUD)
            if (cloudFragment == null) {
                val bundle = getBundle("cloud")
                cloudFragment = TimeLineFragment().also {
                    // Whatever Boolean the fragment reports, the status bar text colour is reset.
                    it.setResultCallback(object : ItemClickListener<Boolean> {
                        override fun onClick(data: Boolean) {
                            toggleStatusBarTextColor(false)
                        }
                    })
                }
                // Arguments are attached before add so the fragment has them when it is created.
                cloudFragment?.arguments = bundle
                beginTransaction?.run {
                    add(R.id.content_view, cloudFragment!!)
                }
            } else {
                // replace removes whatever fragment currently sits in content_view and puts this
                // existing instance back.
                beginTransaction?.replace(R.id.content_view, cloudFragment!!)
            }
        } else {
            currentTimeLinePage = "card"
            // Mirror of the cloud branch: pause the cloud timeline, restart the card one, then
            // create or re-add the card fragment.
            cloudFragment?.pauseTimeLine(HMTimeLineView.MODE_CLOUD)
            cardFragment?.checkAndStartTimeLine(HMTimeLineView.MODE_CARD)
            if (cardFragment == null) {
                val bundle = getBundle("card")
                cardFragment = TimeLineFragment().also {
                    it.setResultCallback(object : ItemClickListener<Boolean> {
                        override fun onClick(data: Boolean) {
                            toggleStatusBarTextColor(false)
                        }
                    })
                }
                cardFragment?.arguments = bundle
                beginTransaction?.run {
                    add(R.id.content_view, cardFragment!!)
                }
            } else {
                beginTransaction?.replace(R.id.content_view, cardFragment!!)
            }
        }
        // commit schedules the add or replace; the fragment manager applies it later, not within
        // this call.
        beginTransaction?.commit()
    }

    override fun goBack() {
        // Both timelines are released before the base class handles navigation.
        cloudFragment?.releaseTimeLine()
        cardFragment?.releaseTimeLine()
        super.goBack()
    }

    /**
     * Forwards the intent extras under the same keys, so the fragment sees what the activity
     * received. Only the mode and the matching cloud or card flag depend on the type, and
     * isNvrDevice is sent as intent_sub_device.
     */
    private fun getBundle(type: String): Bundle {
        val bundle = Bundle()
        bundle.putString("deviceId", deviceId)
        bundle.putString("device_name", deviceName)
        bundle.putBoolean("ap_mode", isApMode)
        bundle.putString("goto_timerline", gotoTimerLine)
        bundle.putBoolean("intent_sub_device", isNvrDevice)
        if (type == "cloud") {
            bundle.putInt("time_line_mode", HMTimeLineView.MODE_CLOUD)
            bundle.putBoolean("intent_device_cloud", isCloud)
        } else {
            bundle.putInt("time_line_mode", HMTimeLineView.MODE_CARD)
            bundle.putBoolean("intent_device_tfcard", isCard)
        }
        bundle.putBoolean("from_live_video", isLiveVideo)
        bundle.putBoolean("isfisheyecamera", isFisheye)
        bundle.putBoolean("intent_device_status", isDeviceOffline)
        bundle.putString("given_time", createTime)
        bundle.putString("groupId", groupID)
        return bundle
    }

    /**
     * Only queues a hide on the current beginTransaction without committing it: "card" hides the
     * cloud fragment and "cloud" hides the card fragment.
     */
    fun hideFragment(fragmentType: String) {
        if (cloudFragment != null && "card" == fragmentType) {
            beginTransaction?.run {
                hide(cloudFragment!!)
            }
        }
        if (cardFragment != null && "cloud" == fragmentType) {
            beginTransaction?.run {
                hide(cardFragment!!)
            }
        }
    }

    /**
     * The selected tab gets the dark colour and the other the grey one, mirroring
     * initBackSeeVideo, before the page switch.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cloud_video -> {
                cloudVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
                cardVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_9a9a9a))
                switchFragment("cloud")
            }

            R.id.card_video -> {
                cloudVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_9a9a9a))
                cardVideo?.setTextColor(ContextCompat.getColor(this, R.color.color_222222))
                switchFragment("card")
            }
        }
    }

    /**
     * 配置发生变化回调，横屏时隐藏标题栏
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the resource configuration rather than newConfig, and for orientations other than
        // portrait or landscape the title visibility is left unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleLayoutGroup?.visibility = View.VISIBLE
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayoutGroup?.visibility = View.GONE
        }
    }
}
