/*
 * Shows an NVR's sub-device channels as a paged grid of live video and routes the playback
 * controls to whichever tile is focused. Sub-devices are loaded once from NvrSubDeviceCache into
 * subDeviceInfos and sorted by channel. They are then cut into pages of channelCount entries, each
 * backed by a MultiscreenVideoFragment that is reused by page index when the layout is rebuilt.
 * The fragments report taps, focus, first frames and talk volume through shared callbacks, which
 * set currenLiveVideo. Sound, capture, recording, intercom, light and quality all act on
 * currenLiveVideo, and rotation swaps the portrait controls for a landscape overlay that hides
 * itself after five seconds.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.hm.base.BaseApplication
import com.torrelia.carepro.resourcesmodule.TaskExecutor
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DialogHelper
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import app.packages.DensityUtil
import app.packages.NvrSubDeviceCache
import dialog.CancelCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import callback.FirstFrameCallback
import callback.GestureCallback
import work.ResultCallback
import multiscreen.MultiscreenVideoFragment
import pager.PlayBackPagerAdapter
import ui.binding.ActivityMultiscreenPreviewBinding
import bean.ChannelModeItem

/**
 * Also acts as the touch listener for the two intercom buttons, so talking lasts only while a
 * finger is held down.
 */
class MultiscreenPreviewActivity : BaseNvrDeviceActivity(), View.OnTouchListener {
    private var dataBinding: ActivityMultiscreenPreviewBinding? = null
    /**
     * Records which action produced the last saved file: 1 for recording and 2 for capture. The
     * "view file" click uses it to choose which list to open, and the value stays 0 until either
     * action runs.
     */
    private var promptType = 0
    /**
     * The tile every control acts on. It is replaced by the click, double tap and focus callbacks,
     * and it is null until one of them fires.
     */
    private var currenLiveVideo: LiveVideoView? = null
    /**
     * Number of channels per page. It drives the page split in getFragmentsList, and the channel
     * indicator and landscape popup can change it.
     */
    private var channelCount = MultiplexedView.getMidChannelCount()
    /**
     * Set in onStop so that onStart restarts video only after a real stop, and not on the first
     * start.
     */
    private var isStop = false
    /**
     * The fragments currently paged. getOldFragment reads it by page index, so its order must
     * match page order.
     */
    private var fragmentList: MutableList<MultiscreenVideoFragment>? = null
    /**
     * Page to show after a rebuild. getFragmentsList sets it to the page holding the selected
     * sub-device, and the pager callback updates it on swipes.
     */
    private var currenPageIndex = 0
    internal var adapter: PlayBackPagerAdapter? = null
    /**
     * Filled only while empty, so later rebuilds re-split the same list and keep each entry's
     * isSelect flag.
     */
    val subDeviceInfos: MutableList<NvrSubDevInfoBean> = ArrayList()
    var popupWindow: PopupWindow? = null
    var slide_up_in: Animation? = null
    var slide_up_out: Animation? = null
    var slide_bottom_in: Animation? = null
    var slide_bottom_out: Animation? = null
    var alpha_in: Animation? = null
    var alpha_out: Animation? = null
    /**
     * Mirrors the speaker state shown on both speaker buttons; setDeviceSoundPlayStatus applies it
     * to the current tile.
     */
    private var isPlayDeviceSound = false
    /**
     * True between a record start and stop on the current tile; disableCurrentlyDeviceFun stops it
     * when the tile changes.
     */
    private var isRecordingVideo = false
    /**
     * Path of the last capture or recording, written from their result callbacks and read by
     * shareByVideo.
     */
    private var sharePath: String? = ""
    /**
     * Staggered page-initialisation coroutine; kept so onDestroy can cancel it.
     */
    private var pageInitJob: Job? = null

    /**
     * Posted five seconds after a save prompt is shown, so the banner fades out without user
     * action.
     */
    var hideRunnable = Runnable {
        showCapturePrompt(false)
    }

    /**
     * In landscape, back first returns to portrait; only a back press in portrait closes the
     * screen.
     */
    private fun backClick() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            finish()
        }
    }

    /**
     * Whether the landscape overlay is up; single taps flip it through setLandFunNavigationLayout.
     */
    private var isShowLandNavigation = false
    /**
     * Swaps the visible control set to match the new orientation. The save prompt is hidden first
     * because each orientation has its own banner.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showCapturePrompt(false)
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                dataBinding?.channelSelectIndicator?.requestLayout()
                dataBinding?.channelSelectIndicator?.invalidate()
                val attrs = window.attributes
                // Clears only the fullscreen bit and keeps the other window flags.
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                window.attributes = attrs
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                dataBinding?.landscapeLayout?.landRootLayout?.visibility = View.GONE
                dataBinding?.topLayout?.visibility = View.VISIBLE
                dataBinding?.subDeviceName?.visibility = View.VISIBLE
                dataBinding?.channelSelectIndicator?.visibility = View.VISIBLE
                dataBinding?.landscapeScreenBtn?.visibility = View.VISIBLE
                dataBinding?.speakerBtn?.visibility = View.VISIBLE
                dataBinding?.screenshotsBtn?.visibility = View.VISIBLE
                dataBinding?.intercomBtn?.visibility = View.VISIBLE
                dataBinding?.recordingBtn?.visibility = View.VISIBLE
                // The light button appears only if the focused channel reports white-lamp support.
                // The ability key is deviceId, an underscore and channelID, so device "abc" with
                // channel 3 gives "abc_3".
                val nvrSudevBean = currenLiveVideo?.nvrSudevBean
                nvrSudevBean?.let {
                    val deviceAbilityChnid = deviceId + "_" + nvrSudevBean.channelID
                    val isSupportWhiteLamp = DeviceAbilityTools.isSupportWhiteLamp(deviceAbilityChnid)
                    if (isSupportWhiteLamp) {
                        dataBinding?.lightonBtn?.visibility = View.VISIBLE
                    }
                }
                // Re-applies channelCount so the indicator shows a mode picked from the landscape
                // popup.
                dataBinding?.channelSelectIndicator?.setCurrentMode(channelCount)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                // Stream index 1 is labelled VGA; any other index, including a null tile, is
                // labelled HD.
                dataBinding?.landscapeLayout?.landQualityText?.setText(
                    if (currenLiveVideo?.streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd
                )
                val attrs = window.attributes
                attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                window.attributes = attrs
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                // On API 30 and later the system bars are hidden through the insets controller and
                // come back briefly on swipe; older versions rely on FLAG_FULLSCREEN.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val insetsController = window.insetsController
                    insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    insetsController?.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                }
                dataBinding?.landscapeLayout?.landRootLayout?.visibility = View.VISIBLE
                // Showing the overlay also schedules its automatic hide five seconds later.
                setLandFunNavigationLayout(true)
                dataBinding?.topLayout?.visibility = View.GONE
                dataBinding?.subDeviceName?.visibility = View.GONE
                dataBinding?.channelSelectIndicator?.visibility = View.GONE
                dataBinding?.landscapeScreenBtn?.visibility = View.GONE
                dataBinding?.speakerBtn?.visibility = View.GONE
                dataBinding?.screenshotsBtn?.visibility = View.GONE
                dataBinding?.intercomBtn?.visibility = View.GONE
                dataBinding?.recordingBtn?.visibility = View.GONE
                dataBinding?.lightonBtn?.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * The binding must exist before initViewPager, because building the pages writes the
     * sub-device name into it. Controls start disabled, and firstVideoFrameCallback enables them
     * once a frame arrives. The gesture guide opens only while the stored
     * "nvr_multiscreen_navigation" flag is false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, false, com.torrelia.framwork.R.color.color_000000)
        val from = layoutInflater
        dataBinding = DataBindingUtil.inflate<ActivityMultiscreenPreviewBinding>(
            from,
            R.layout.activity_multiscreen_preview_layout,
            null,
            false
        )
        setContentView(true, dataBinding!!.root)
        initViewPager()
        initView()
        initEvent()
        setEnable(false)
        gestureNavigationDialog(
            SharedPrefsHelper.getInstance(this)
                .getBooleanOrDefault("nvr_multiscreen_navigation", false)
        )
        // The landscape channel label starts with a fixed "4"; setFluxionMode rewrites it whenever
        // the mode changes.
        dataBinding?.landscapeLayout?.landChannelText?.text =
            "4" + getString(R.string.btn_text_channel)
        // These animations stay null until this point; the overlay and prompt methods pass them to
        // startAnimation.
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in)
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out)
        slide_bottom_in = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
        slide_bottom_out = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in)
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out)
    }

    /**
     * Builds the page list for the current channelCount and drops old fragments that were not
     * reused. For example, 10 sub-devices with channelCount 4 give pages of 4, 4 and 2. If the
     * selected device sits at index 5, currenPageIndex becomes 1. On the first call the first
     * cached device is marked selected and its name, or a default title plus channel ID, is shown.
     */
    private fun getFragmentsList(): MutableList<MultiscreenVideoFragment> {
        if (subDeviceInfos.isEmpty()) {
            val subDevices =
                NvrSubDeviceCache.getSubDevices(deviceId)
            if (subDevices != null && subDevices.isNotEmpty()) {
                subDevices[0].isSelect = true
                dataBinding?.subDeviceName?.text =
                    if (TextUtils.isEmpty(subDevices[0].subDevName)) BaseApplication.getInstance()
                        .getString(R.string.title_device_name_smart) + subDevices[0].channelID else subDevices[0].subDevName
            }
            subDeviceInfos.addAll(subDevices)
        }
        // Sorting by channelID makes page contents follow channel order, whatever order the cache
        // returned.
        subDeviceInfos.sortBy { it.channelID }
        val tempFragmentList: MutableList<MultiscreenVideoFragment> =
            ArrayList()
        val tempPageList: MutableList<NvrSubDevInfoBean> =
            ArrayList()
        // Split the sub devices into pages of channelCount entries each
        for (i in subDeviceInfos.indices) {
            // A page is closed each time i reaches a multiple of channelCount, except at 0. With
            // channelCount 4 the flushes happen at i = 4 and i = 8.
            if (i != 0 && i % (channelCount) == 0) {
                tempFragmentList.add(
                    getFragment(
                        tempPageList,
                        tempFragmentList
                    )
                )
                tempPageList.clear()
            }
            // The number of finished pages equals the index of the page this entry is about to
            // join.
            if (subDeviceInfos[i].isSelect) currenPageIndex = tempFragmentList.size
            tempPageList.add(subDeviceInfos[i])
        }
        // The last, possibly partial page is always added, so even an empty device list yields one
        // page.
        tempFragmentList.add(getFragment(tempPageList, tempFragmentList))
        // Fragments from the old list that were not reused get their callbacks and cached views
        // released and are removed. This happens, for example, when going from 3 pages to 1 page.
        fragmentList?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (!tempFragmentList.contains(element)) {
                    element.clearCallbacks()
                    element.removeCachedView()
                    iterator.remove()
                }
            }
        }
        return tempFragmentList
    }

    /**
     * Reuses the old fragment at the same page index while an old list exists. When the new layout
     * has more pages than before, the list get throws and the catch builds a new fragment instead.
     */
    private fun getFragment(
        deviceInfos: List<NvrSubDevInfoBean?>?,
        tempFragmentList: List<MultiscreenVideoFragment?>
    ): MultiscreenVideoFragment {
        try {
            if (fragmentList != null && (fragmentList?.isNotEmpty() == true)) {
                return getOldFragment(tempFragmentList, deviceInfos)
            } else {
                return getNewFragment(deviceInfos, tempFragmentList)
            }
        } catch (e: Exception) {
            return getNewFragment(deviceInfos, tempFragmentList)
        }
    }

    /**
     * The page ID is the number of pages already built, which is this page's index.
     */
    private fun getNewFragment(
        deviceInfos: List<NvrSubDevInfoBean?>?,
        tempFragmentList: List<MultiscreenVideoFragment?>
    ): MultiscreenVideoFragment {
        val fragment = MultiscreenVideoFragment()
        fragment.setDeviceIds(groupId, deviceId)
        fragment.setDeviceList(deviceInfos)
        fragment.setPageId(tempFragmentList.size)
        fragment.setMultichannelNumber(channelCount)
        fragment.setGestureCallback(gestureCallback)
        fragment.setFirstVideoFrameCallback(firstVideoFrameCallback)
        fragment.setTalkVolumeCallback(talkVolumeCallback)
        return fragment
    }

    /**
     * Takes the old fragment at the new page's index and reapplies page ID, devices and callbacks.
     * The channel count is set only when it differs from the current one.
     */
    private fun getOldFragment(
        tempFragmentList: List<MultiscreenVideoFragment?>,
        deviceInfos: List<NvrSubDevInfoBean?>?
    ): MultiscreenVideoFragment {
        val fragment = fragmentList?.get(tempFragmentList.size)
        fragment?.setPageId(tempFragmentList.size)
        if (fragment != null && fragment.getMultichannelNumber() != channelCount) {
            fragment.setMultichannelNumber(channelCount)
        }
        if (fragment != null) {
            fragment.setDeviceList(deviceInfos)
        }
        if (fragment != null) {
            fragment.setGestureCallback(gestureCallback)
        }
        if (fragment != null) {
            fragment.setFirstVideoFrameCallback(firstVideoFrameCallback)
        }
        if (fragment != null) {
            fragment.setTalkVolumeCallback(talkVolumeCallback)
        }
        return fragment!!
    }

    /**
     * Shared by every fragment; each event carries the LiveVideoView that raised it.
     */
    var gestureCallback: GestureCallback<LiveVideoView> =
        object : GestureCallback<LiveVideoView> {
            // Stops device sound, makes the clicked tile current, and clears isSelect on every
            // other sub-device. Because the fragment loop sits inside the sub-device loop, each
            // fragment gets handleSingleTap once per sub-device.
            override fun onVideoClick(clickedView: LiveVideoView) {
                if (isPlayDeviceSound) {
                    isPlayDeviceSound = false
                    setDeviceSoundPlayStatus(isPlayDeviceSound)
                }
                setSelectCurrenLiveVideo(clickedView)
                for (deviceBean in subDeviceInfos) {
                    if (deviceBean.subDevID != clickedView.nvrSudevBean?.subDevID) {
                        deviceBean.isSelect = false
                    }
                    fragmentList?.let {
                        for (item in it) {
                            item.handleSingleTap(clickedView)
                        }
                    }
                }
            }

            // Paging is disabled while MultiplexedView.isEnlarged() is true, so swipes don't move
            // pages under an enlarged tile; setFluxionMode turns paging back on.
            override fun onVideoDoubleTap(clickedView: LiveVideoView) {
                dataBinding?.viewPager?.isUserInputEnabled =
                    !MultiplexedView.isEnlarged()
                setSelectCurrenLiveVideo(clickedView)
                fragmentList?.let {
                    for (item in it) {
                        item.handleSingleTap(clickedView)
                    }
                }
            }

            // Changes only the current tile and the light button. Unlike a click, it does not stop
            // sound or recording on the previous tile.
            override fun onVideoFocused(clickedView: LiveVideoView) {
                currenLiveVideo = clickedView
                currenLiveVideo?.nvrSudevBean?.run {
                    val deviceAbilityChnid = this@MultiscreenPreviewActivity.deviceId + "_" + channelID
                    val isSupportWhiteLamp = DeviceAbilityTools.isSupportWhiteLamp(deviceAbilityChnid)
                    if (isSupportWhiteLamp) {
                        dataBinding?.lightonBtn?.visibility = View.VISIBLE
                    } else {
                        dataBinding?.lightonBtn?.visibility = View.GONE
                    }
                }
            }

            // In landscape a single tap toggles the overlay and refreshes its quality label for
            // the tapped tile.
            override fun onVideoSingleTap(clickedView: LiveVideoView) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setLandFunNavigationLayout(!isShowLandNavigation)
                    dataBinding?.landscapeLayout?.landQualityText?.setText(
                        if (clickedView.streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd
                    )
                }
            }
        }

    /**
     * The old tile's sound and recording are stopped before currenLiveVideo is replaced, because
     * disableCurrentlyDeviceFun acts on currenLiveVideo. The name assigned at the end wins; an
     * empty name falls back to the default title plus the channel ID.
     */
    private fun setSelectCurrenLiveVideo(clickedView: LiveVideoView) {
        if (currenLiveVideo != clickedView) {
            disableCurrentlyDeviceFun()
        }
        dataBinding?.subDeviceName?.text = clickedView.nvrSudevBean?.subDevName ?: ""
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandFunNavigationLayout(!isShowLandNavigation)
            dataBinding?.landscapeLayout?.landQualityText?.setText(
                if (clickedView.streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd
            )
        }
        currenLiveVideo = clickedView
        dataBinding?.subDeviceName?.text = if (TextUtils.isEmpty(clickedView.nvrSudevBean?.subDevName)) {
            BaseApplication.getInstance()
                .getString(R.string.title_device_name_smart) + clickedView.nvrSudevBean?.channelID
        } else {
            clickedView.nvrSudevBean?.subDevName
        }
    }

    /**
     * Turns off device sound and recording on the current tile and resets their buttons. Callers
     * must run it before switching tiles.
     */
    private fun disableCurrentlyDeviceFun() {
        if (isPlayDeviceSound) {
            isPlayDeviceSound = false
            setDeviceSoundPlayStatus(isPlayDeviceSound)
        }
        if (isRecordingVideo) {
            isRecordingVideo = false
            currenLiveVideo?.stopRecordVideo()
            dataBinding?.recordingBtn?.setImageResource(R.drawable.immersion_recording_selector)
            val land_record_video =
                dataBinding?.landscapeLayout?.landscapeRecordVideo
            land_record_video?.setBackgroundResource(R.drawable.land_record_off_selector)
        }
    }

    /**
     * Besides refreshing the landscape quality label, a failed first frame keeps the controls
     * disabled. Stream type 1 is labelled VGA and anything else HD.
     */
    private var firstVideoFrameCallback: FirstFrameCallback =
        object : FirstFrameCallback {
            override fun onFirstFrame(aBoolean: Boolean, streamType: Int) {
                dataBinding?.landscapeLayout?.landQualityText?.setText(if (streamType == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
                setEnable(aBoolean)
            }
        }

    /**
     * Drives the talk volume bar: -2 hides it, 0 leaves it as it is, and any other value shows it
     * with that value as progress.
     */
    private var talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback =
        ZJMediaRenderView.TalkVolumeCallback { volume: Int ->
            val landscape_progress = dataBinding?.talkVolumeProgress
            if (volume == -2) {
                landscape_progress?.visibility = View.GONE
            } else if (volume != 0) {
                landscape_progress?.visibility = View.VISIBLE
                landscape_progress?.progress = volume
            }
        }

    /**
     * Clicks from both layouts come to onClick, which dispatches by view ID. The two intercom
     * buttons use touch so they can react to press and release.
     */
    private fun initEvent() {
        dataBinding?.backIv?.setOnClickListener(this)
        dataBinding?.speakerBtn?.setOnClickListener(this)
        dataBinding?.screenshotsBtn?.setOnClickListener(this)
        dataBinding?.intercomBtn?.setOnTouchListener(this)
        dataBinding?.landscapeLayout?.landscapeMicImage?.setOnTouchListener(this)
        dataBinding?.recordingBtn?.setOnClickListener(this)
        dataBinding?.lightonBtn?.setOnClickListener(this)
        dataBinding?.landscapeScreenBtn?.setOnClickListener(this)
        dataBinding?.gestureNavigation?.setOnClickListener(this)
        dataBinding?.topLayout?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.fluxionLayout?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.landCurrentQualityLayout?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.landCameraName?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.backIconIv?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.landscapeCapImg?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.landscapeRecordVideo?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.landscapeSoundImage?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.recordCapturePrompt?.recordCapturePromptClose?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.recordCapturePrompt?.recordCapturePromptLook?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.recordCapturePrompt?.recordCapturePromptShare?.setOnClickListener(this)
        dataBinding?.promptLayout?.closePrompt?.setOnClickListener(this)
        dataBinding?.promptLayout?.viewFile?.setOnClickListener(this)
        dataBinding?.promptLayout?.shareFile?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.recordCapturePrompt?.recordCapturePromptLook?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.recordCapturePrompt?.recordCapturePromptShare?.setOnClickListener(this)
        dataBinding?.landscapeLayout?.recordCapturePrompt?.recordCapturePromptClose?.setOnClickListener(this)
        // Offers the three channel modes, marking as selected the one equal to the current
        // channelCount.
        dataBinding?.channelSelectIndicator?.setTextArrayList(
            arrayListOf(
                ChannelModeItem(
                    MultiplexedView.firstChannelMode(),
                    channelCount == MultiplexedView.firstChannelMode()
                ),
                ChannelModeItem(
                    MultiplexedView.secondChannelMode(),
                    channelCount == MultiplexedView.secondChannelMode()
                ),
                ChannelModeItem(
                    MultiplexedView.thirdChannelMode(),
                    channelCount == MultiplexedView.thirdChannelMode()
                )
            )
        )
        // Picking a mode stores the new count and rebuilds the pages.
        dataBinding?.channelSelectIndicator?.setOnclicklistener(object : ResultCallback<ChannelModeItem> {
            override fun onResult(channelModeItem: ChannelModeItem) {
                channelCount = channelModeItem.channelCount
                setFluxionMode(channelCount)
            }
        })
    }

    private fun initView() {
        DeviceManager.getInstance()
            .initDevice(deviceId)
        dataBinding?.deviceTitle?.text = getString(R.string.title_btn_text_multiple_preview)
        dataBinding?.landscapeLayout?.landCameraName?.text = getString(R.string.title_btn_text_multiple_preview)
    }

    /**
     * Called from onCreate and on every mode change. getFragmentsList still needs the old
     * fragmentList for reuse, so the old list is cleared and replaced only after it returns.
     */
    private fun initViewPager() {
        val fragmentsList = getFragmentsList()
        fragmentList?.clear()
        fragmentList = fragmentsList
        // Only the first call creates the adapter and does not pass it a list; later calls hand
        // the new pages to setFragmentList.
        if (adapter == null) {
            adapter = PlayBackPagerAdapter(supportFragmentManager, lifecycle)
            adapter?.let {
                dataBinding?.viewPager?.adapter = it
                // Keeps up to four pages on each side of the visible one attached.
                dataBinding?.viewPager?.offscreenPageLimit = 4
                dataBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        currenPageIndex = position
                    }
                })
                // Prepare the pages one after another, half a second apart
                pageInitJob = GlobalScope.launch(Dispatchers.Default) {
                    // Each fragment is passed to LiveVideoHelper.initFragmentPage on the main
                    // thread, 500 ms apart, so three pages start at 0, 500 and 1000 ms. The array
                    // copy keeps the walk steady if fragmentList is replaced meanwhile.
                    fragmentList?.toTypedArray()
                        ?.forEach { fragment ->
                            launch(Dispatchers.Main) {
                                LiveVideoHelper.initFragmentPage(this@MultiscreenPreviewActivity, fragment)
                            }
                            delay(500)
                        }
                }
            }
        } else {
            adapter?.setFragmentList(fragmentsList)
        }
        // Shows the page holding the selected device, or the page set by the pager or
        // setFluxionMode.
        dataBinding?.viewPager?.setCurrentItem(currenPageIndex)
    }

    /**
     * Restarts the videos only when coming back from onStop; the first start relies on page
     * initialisation.
     */
    override fun onStart() {
        super.onStart()
        if (isStop) {
            fragmentList?.forEach {
                it.scheduleVideoToggle(true)
            }
        }
        isStop = false
    }

    /**
     * Asks every page to stop its video while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        isStop = true
        fragmentList?.forEach {
            it.scheduleVideoToggle(false)
        }
    }

    /**
     * The init job is cancelled first so no page is set up after release. onEach returns the same
     * list, so it is then emptied.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageInitJob?.cancel()
        fragmentList?.onEach {
            it.onDestroy()
            it.release()
        }?.clear()
        adapter?.clearFragments()
    }

    /**
     * The hardware back key goes through backClick so landscape first returns to portrait.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Enables or disables the device actions in both layouts. The back, rotate and mode controls
     * stay usable.
     */
    fun setEnable(enable: Boolean) {
        dataBinding?.speakerBtn?.isEnabled = enable
        dataBinding?.screenshotsBtn?.isEnabled = enable
        dataBinding?.intercomBtn?.isEnabled = enable
        dataBinding?.recordingBtn?.isEnabled = enable
        dataBinding?.lightonBtn?.isEnabled = enable
        dataBinding?.landscapeLayout?.landCurrentQualityLayout?.isEnabled = enable
        dataBinding?.landscapeLayout?.landscapeCapImg?.isEnabled = enable
        dataBinding?.landscapeLayout?.landscapeRecordVideo?.isEnabled = enable
        dataBinding?.landscapeLayout?.landscapeSoundImage?.isEnabled = enable
        dataBinding?.landscapeLayout?.landscapeMicImage?.isEnabled = enable
    }

    /**
     * Press and hold to talk. ACTION_DOWN starts intercom on the current tile and cancels the
     * overlay's auto-hide. ACTION_UP or ACTION_CANCEL stops it and, in landscape, re-arms the
     * five-second hide. Returning true keeps the later events of the gesture coming to this
     * listener.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.landscape_mic_image, R.id.intercom_btn -> {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    currenLiveVideo?.startIntercom()
                    dataBinding?.intercomBtn?.setImageResource(R.mipmap.intercom_speed_select)
                    dataBinding?.talkVolumeProgress?.visibility = View.VISIBLE
                    handler.removeCallbacks(landFunNavigationTask)
                } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    dataBinding?.intercomBtn?.setImageResource(R.drawable.intercom_selector)
                    currenLiveVideo?.stopIntercom()
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        handler.postDelayed(landFunNavigationTask, 5000)
                    }
                    dataBinding?.talkVolumeProgress?.visibility = View.GONE
                }
                return true
            }
        }
        return false
    }

    /**
     * Posted by show and by intercom release to hide the landscape overlay.
     */
    var landFunNavigationTask = Runnable {
        setLandFunNavigationLayout(false)
    }

    /**
     * Showing removes any pending hide before posting a fresh five-second one, so repeated taps
     * extend the timer. Hiding also dismisses the channel popup.
     */
    private fun setLandFunNavigationLayout(show: Boolean) {
        if (show) {
            isShowLandNavigation = true
            handler.removeCallbacks(landFunNavigationTask)
            dataBinding?.landscapeLayout?.landscapeTopLayout?.startAnimation(slide_up_in)
            dataBinding?.landscapeLayout?.landscapeTopLayout?.visibility = View.VISIBLE
            dataBinding?.landscapeLayout?.bottomLayout?.startAnimation(slide_bottom_in)
            dataBinding?.landscapeLayout?.bottomLayout?.visibility = View.VISIBLE
            handler.postDelayed(landFunNavigationTask, 5000)
        } else {
            isShowLandNavigation = false
            dataBinding?.landscapeLayout?.landscapeTopLayout?.startAnimation(slide_up_out)
            dataBinding?.landscapeLayout?.landscapeTopLayout?.visibility = View.GONE
            dataBinding?.landscapeLayout?.bottomLayout?.startAnimation(slide_bottom_out)
            dataBinding?.landscapeLayout?.bottomLayout?.visibility = View.GONE
            popupWindow?.dismiss()
        }
    }

    /**
     * Shows the gesture guide only when isShow is false. Closing or cancelling it stores true
     * under "nvr_multiscreen_navigation", so it does not open on its own again; the guide button
     * passes false to force it open.
     */
    fun gestureNavigationDialog(isShow: Boolean) {
        if (!isShow) {
            val build = DialogHelper.factory.create()
            val inflate = LayoutInflater.from(this)
                .inflate(R.layout.gesture_navigation_layout, null, false)
            val close = inflate.findViewById<View>(R.id.close)
            close.setOnClickListener {
                SharedPrefsHelper.getInstance(this)
                    .putBoolean("nvr_multiscreen_navigation", true)
                build.dismiss()
            }
            build.showWithCancelCallback(this, inflate, false, object : CancelCallback {
                override fun onCancel() {
                    SharedPrefsHelper.getInstance(this@MultiscreenPreviewActivity)
                        .putBoolean("nvr_multiscreen_navigation", true)
                }
            })
            build.setCancelableAll(true)
        }
    }

    /**
     * Kotlin's when takes the first matching branch, so back_iv always lands on finish here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.back_iv -> finish()
            // Toggles the flag first, then applies it to the current tile and to both speaker
            // icons.
            R.id.speaker_btn, R.id.landscape_sound_image -> {
                isPlayDeviceSound = !isPlayDeviceSound
                setDeviceSoundPlayStatus(isPlayDeviceSound)
            }

            // The capture result is handled on the UI thread, where the shared path and prompt
            // type 2 are stored before the prompt appears.
            R.id.screenshots_btn, R.id.landscape_cap_img -> currenLiveVideo?.captureImage(object : ResultCallback<Bitmap> {
                override fun onResult(bitmap: Bitmap) {
                    runOnUiThread {
                        promptType = 2
                        sharePath = currenLiveVideo?.sharePath
                        showCapturePrompt(true)
                    }
                }
            })

            // Recording toggles; the prompt and sharePath appear only when the start callback
            // delivers a path.
            R.id.recording_btn, R.id.landscape_record_video -> {
                promptType = 1
                isRecordingVideo = !isRecordingVideo
                if (isRecordingVideo) {
                    dataBinding?.recordingBtn?.setImageResource(R.drawable.immersion_recording_on_selector)
                    currenLiveVideo?.startRecordVideo(object : ResultCallback<String> {
                        override fun onResult(result: String) {
                            runOnUiThread {
                                sharePath = result
                                showCapturePrompt(true)
                            }
                        }
                    })
                } else {
                    dataBinding?.landscapeLayout?.landscapeRecordVideo?.setBackgroundResource(R.drawable.land_record_off_selector)
                    dataBinding?.recordingBtn?.setImageResource(R.drawable.immersion_recording_selector)
                    currenLiveVideo?.stopRecordVideo()
                }
            }

            // Opens the light-time view for the current channel, using the same deviceId and
            // channel ability key as the light button check.
            R.id.lighton_btn -> {
                val nvrSudevBean: NvrSubDevInfoBean? = currenLiveVideo?.nvrSudevBean
                nvrSudevBean?.run {
                    val deviceAbilityChnid = this@MultiscreenPreviewActivity.deviceId + "_" + nvrSudevBean.channelID
                    dataBinding?.multiLightTimeView?.showLightTime(
                        this@MultiscreenPreviewActivity,
                        deviceAbilityChnid,
                        0
                    )
                }
            }

            R.id.landscape_screen_btn -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            R.id.gesture_navigation -> gestureNavigationDialog(false)
            // Builds a popup with one radio button per channel mode, with the current mode
            // pre-checked.
            R.id.fluxion_layout -> {
                val fluxionSelectView = LayoutInflater.from(this)
                    .inflate(R.layout.fluxion_select_layout, null)
                val radioButton1 = fluxionSelectView.findViewById<RadioButton>(R.id.radio_button1)
                radioButton1.text = MultiplexedView.firstChannelMode()
                    .toString() + getString(R.string.btn_text_channel)
                radioButton1.isChecked = channelCount == MultiplexedView.firstChannelMode()
                val radioButton2 = fluxionSelectView.findViewById<RadioButton>(R.id.radio_button2)
                radioButton2.text = MultiplexedView.secondChannelMode()
                    .toString() + getString(R.string.btn_text_channel)
                radioButton2.isChecked = channelCount == MultiplexedView.secondChannelMode()
                val radioButton3 = fluxionSelectView.findViewById<RadioButton>(R.id.radio_button3)
                radioButton3.text = MultiplexedView.thirdChannelMode()
                    .toString() + getString(R.string.btn_text_channel)
                radioButton3.isChecked = channelCount == MultiplexedView.thirdChannelMode()
                val radioGroup = fluxionSelectView.findViewById<RadioGroup>(R.id.radio_group)
                radioGroup.setOnCheckedChangeListener(object :
                    RadioGroup.OnCheckedChangeListener,
                    CompoundButton.OnCheckedChangeListener {
                    // Each choice stores its mode's count and rebuilds the pages.
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (checkedId == R.id.radio_button1) {
                            channelCount = MultiplexedView.firstChannelMode()
                            setFluxionMode(channelCount)
                        } else if (checkedId == R.id.radio_button2) {
                            channelCount = MultiplexedView.secondChannelMode()
                            setFluxionMode(channelCount)
                        } else if (checkedId == R.id.radio_button3) {
                            channelCount = MultiplexedView.thirdChannelMode()
                            setFluxionMode(channelCount)
                        }
                    }

                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

                    }
                })
                // The popup is 120 dp wide and is placed at the top right, 15 dp in and 50 dp down
                // from the landscape top bar.
                popupWindow = PopupWindow(
                    fluxionSelectView,
                    DensityUtil.dip2px(
                        this,
                        120f
                    ),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                popupWindow?.isFocusable = true
                popupWindow?.isOutsideTouchable = true
                popupWindow?.showAtLocation(
                    dataBinding?.landscapeLayout?.landscapeTopLayout, Gravity.TOP or Gravity.RIGHT,
                    DensityUtil.dip2px(
                        this,
                        15f
                    ), DensityUtil.dip2px(
                        this,
                        50f
                    )
                )
            }

            // Switches between the two streams: index 0 goes to 1 and any other index goes to 0.
            // The label then shows VGA for 1 and HD for 0.
            R.id.land_current_quality_layout -> {
                val streamType = if (currenLiveVideo?.streamIndex == 0) 1 else 0
                currenLiveVideo?.setQuality(streamType)
                dataBinding?.landscapeLayout?.landQualityText?.setText(if (streamType == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
            }

            R.id.land_camera_name, R.id.back_icon_iv, R.id.back_iv -> backClick()
            // Opens the video list by class name: type 1 for a recording and type 2 for a capture.
            // With promptType 0 nothing opens, but the prompt is still closed.
            R.id.view_file, R.id.record_capture_prompt_look -> {
                val videoListClass = Class.forName("com.torrelia.care.viewer.user.VideoListActivity")
                if (promptType == 1) {
                    startActivity(
                        Intent(
                            this@MultiscreenPreviewActivity,
                            videoListClass
                        ).putExtra("type", 1)
                    )
                } else if (promptType == 2) {
                    startActivity(
                        Intent(
                            this@MultiscreenPreviewActivity,
                            videoListClass
                        ).putExtra("type", 2)
                    )
                }
                showCapturePrompt(false)
            }

            R.id.share_file, R.id.record_capture_prompt_share -> this.onRecordCaptureShare()
            R.id.close_prompt, R.id.record_capture_prompt_close -> showCapturePrompt(false)
        }
    }

    /**
     * currenPageIndex is reset to 0, but getFragmentsList overwrites it with the page of any
     * sub-device still marked isSelect. Paging is re-enabled in case a double tap turned it off.
     */
    private fun setFluxionMode(mode: Int) {
        currenPageIndex = 0
        val text = mode.toString() + getString(R.string.btn_text_channel)
        dataBinding?.landscapeLayout?.landChannelText?.text = text
        initViewPager()
        dataBinding?.viewPager?.isUserInputEnabled = true
    }

    /**
     * Showing uses the banner for the current orientation and restarts the five-second hide.
     * Hiding checks both banners, because one may have been left visible from before a rotation.
     */
    private fun showCapturePrompt(isShow: Boolean) {
        if (isShow) {
            if (resources.configuration.orientation
                == Configuration.ORIENTATION_PORTRAIT
            ) {
                val capture_prompt_layout = dataBinding?.promptLayout
                capture_prompt_layout?.promptText?.text = resources.getString(R.string.client_save_video_suc_tips)
                capture_prompt_layout?.root?.startAnimation(alpha_in)
                capture_prompt_layout?.root?.visibility = View.VISIBLE
            } else {
                val record_capture_prompt = dataBinding?.landscapeLayout?.recordCapturePrompt
                record_capture_prompt?.recordCapturePromptHint?.text = resources.getString(R.string.client_save_video_suc_tips)
                record_capture_prompt?.root?.startAnimation(alpha_in)
                record_capture_prompt?.root?.visibility = View.VISIBLE
            }
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 5000)
        } else {
            val capture_prompt_layout = dataBinding?.promptLayout?.root
            if (capture_prompt_layout?.visibility == View.VISIBLE) {
                capture_prompt_layout.startAnimation(alpha_out)
                capture_prompt_layout.visibility = View.GONE
            }
            val record_capture_prompt = dataBinding?.landscapeLayout?.recordCapturePrompt?.root
            if (record_capture_prompt?.visibility == View.VISIBLE) {
                record_capture_prompt.startAnimation(alpha_out)
                record_capture_prompt.visibility = View.GONE
            }
        }
    }

    /**
     * Starts or stops device audio on the current tile and updates the portrait and landscape
     * speaker icons to match.
     */
    private fun setDeviceSoundPlayStatus(play: Boolean) {
        if (play) {
            currenLiveVideo?.playDeviceSound()
            dataBinding?.landscapeLayout?.landscapeSoundImage?.setImageResource(R.drawable.land_sound_on_selector)
            dataBinding?.speakerBtn?.setImageResource(R.drawable.immersion_speaker_open_selector)
        } else {
            currenLiveVideo?.stopPlayDeviceSound()
            dataBinding?.landscapeLayout?.landscapeSoundImage?.setImageResource(R.drawable.land_sound_off_selector)
            dataBinding?.speakerBtn?.setImageResource(R.drawable.immersion_speaker_colose_selector)
        }
    }

    /**
     * On API 23 to 28 the external storage read permission is requested before sharing; other
     * versions share directly.
     */
    fun onRecordCaptureShare() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val message = getString(R.string.no_device_storage_limit_savingvideos)
            requestPermission("android.permission.READ_EXTERNAL_STORAGE", message) {
                shareByVideo()
            }
        } else {
            shareByVideo()
        }
    }

    /**
     * Files whose path contains "_jpeg.mp4" are converted from MJPEG to H.264 on the executor. For
     * example, "a_jpeg.mp4" becomes "a_format.mp4". If the conversion returns false, the original
     * file is shared instead.
     */
    private fun shareByVideo() {
        if (sharePath != null && sharePath!!.contains("_jpeg.mp4")) {
            progressDialogs()
            val destPath = sharePath?.replace("_jpeg.mp4", "_format.mp4")
            // MJPEG recordings are converted to H.264 before sharing
            TaskExecutor.getInstance().executor.execute {
                val ret = ZJViewerSdk.getInstance().getStreamInstance()
                    .formatMp4MJpegToH264(sharePath, destPath)
                ZJLog.i(
                    "MultiscreenPreviewActivity",
                    "formatMp4MJpegToH264 srcPath = $sharePath, destPath = $destPath, ret = $ret"
                )
                runOnUiThread { dismissDialog() }
                ScreenUtils.shareFile(
                    this@MultiscreenPreviewActivity,
                    if (!ret) sharePath else destPath
                )
            }
        } else {
            ScreenUtils.shareFile(this, sharePath)
        }
    }
}
