/*
 * Runs a multi-channel playback screen for one NVR device. Sub-devices picked in a dialog are
 * gathered in subDeviceInfos, cut into pages of channelCount entries, and each page is shown by a
 * MultiscreenVideoFragment inside a ViewPager2. Every fragment reports taps, focus, quality
 * changes, first frames and play time through shared callback objects. These callbacks update
 * currenLiveVideo, the device name, the date text and the landscape controls. Clicks open speed,
 * date, time and channel-count choices that act on currenLiveVideo, or delete it and rebuild the
 * pages through initViewPager. Turning the screen swaps the portrait toolbar for a fullscreen
 * landscape overlay that hides itself after five seconds.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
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
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.hm.base.BaseApplication
import com.torrelia.framwork.R as FrameworkR
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.BottomDialog2
import com.torrelia.framwork.utiles.SharedPrefsHelper
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import app.packages.DensityUtil
import app.packages.NvrSubDeviceCache
import dialog.CancelCallback
import callback.FirstFrameCallback
import callback.GestureCallback
import work.ResultCallback
import multiscreen.MultiscreenVideoFragment
import pager.PlayBackPagerAdapter
import ui.binding.ActivityMultiplePlayBackBinding
import bean.ChannelModeItem

/**
 * deviceId, groupId, handler, onClick and the two-argument setContentView are used in this class
 * without being declared here.
 */
class MultiplePlayBackActivity : BaseNvrDeviceActivity() {
    private var dataBinding: ActivityMultiplePlayBackBinding? = null
    /**
     * Number of sub-devices per page. It starts at the middle count and changes on the first
     * sub-device pick, from the channel indicator, or from the channel popup. Each change rebuilds
     * the pages.
     */
    private var channelCount = MultiplexedView.getMidChannelCount()
    /**
     * Stays false until the first selection result arrives. That first result may enlarge
     * channelCount to fit the pick. Later results instead allow for the "Add" entry already in the
     * list.
     */
    private var isFirstSelectSubDevice = false
    private var dialog: PlaybackDialogHelper? = null
    /**
     * The video that the speed, date, time, delete, sound, record and quality actions work on. It
     * is set by tap, focus or select, and set back to null after a delete, so those actions then
     * do nothing.
     */
    private var currenLiveVideo: LiveVideoView? = null
    /**
     * Page to show after a rebuild. Swipes update it, setFluxionMode resets it to 0, and
     * getFragmentsList moves it to the page that holds the selected sub-device.
     */
    private var currenPageIndex = 0
    private var isRecordingVideo = false
    private var isPlayDeviceSound = false
    /**
     * Tracks whether the landscape top bar is shown. onQualityChanged reads it to choose between
     * keeping the bar and toggling it.
     */
    private var isShowLandNavigation = false
    /**
     * Ordered entries shown across all pages, possibly ending with infoBean. The same list object
     * is handed to the sub-device dialogs.
     */
    val subDeviceInfos: MutableList<NvrSubDevInfoBean> = mutableListOf()
    /**
     * Page fragments in page order. getOldFragment reuses the fragment at the same index when
     * pages are rebuilt.
     */
    private var fragmentList: MutableList<MultiscreenVideoFragment>? = null
    private var adapter: PlayBackPagerAdapter? = null
    /**
     * Stores the swiped page so later rebuilds return to it. It returns early while no fragments
     * exist.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currenPageIndex = position
            val fragments: MutableList<MultiscreenVideoFragment> =
                fragmentList ?: return
            val fragment: MultiscreenVideoFragment = fragments[position]
        }
    }
    /**
     * Handed to every page fragment, so events from any LiveVideoView on any page arrive here.
     */
    var gestureCallback: GestureCallback<LiveVideoView> =
        object : GestureCallback<LiveVideoView> {
            override fun onSingleTap(view: LiveVideoView) {
                // In split-screen mode swiping between pages is turned off; otherwise it is turned
                // on again.
                dataBinding?.viewPager?.isUserInputEnabled = !MultiplexedView.isSplitScreenMode()
                setSelectCurrenLiveVideo(view)
                setDeviceName(view)
                // Every page fragment receives the tap, not only the one that holds the view.
                fragmentList?.forEach { it.handleSingleTap(view) }
            }

            // Only moves the target and the name. Unlike a tap, it does not stop sound or
            // recording and does not re-check the offline state.
            override fun onFocus(view: LiveVideoView) {
                currenLiveVideo = view
                setDeviceName(view)
            }

            // Acts only in landscape. If the bar is shown and a view other than the current one
            // reports the change, the bar is shown again, which restarts its five-second hide
            // timer. Otherwise the bar toggles: hidden becomes shown, shown becomes hidden.
            override fun onQualityChanged(view: LiveVideoView) {
                val newOrientation = resources.configuration.orientation
                if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isShowLandNavigation && currenLiveVideo != null && currenLiveVideo != view) {
                        setLandFunNavigationLayout(isShowLandNavigation)
                    } else {
                        setLandFunNavigationLayout(!isShowLandNavigation)
                    }
                    // A streamIndex of 1 shows the VGA label; any other value shows the HD label.
                    dataBinding?.landControls?.statusText?.setText(if (view.streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
                }
            }

            // Turns device sound off before the target moves. It then clears isSelect on every
            // entry whose subDevID differs from the chosen view. getFragmentsList later relies on
            // that flag to pick the page.
            override fun onSelect(view: LiveVideoView) {
                if (isPlayDeviceSound) {
                    isPlayDeviceSound = false
                    setDeviceSoundPlayStatus(isPlayDeviceSound)
                }
                setSelectCurrenLiveVideo(view)
                setDeviceName(view)
                for (item in subDeviceInfos) {
                    if (item.subDevID != view.nvrSudevBean?.subDevID) {
                        item.isSelect = false
                    }
                }
                fragmentList?.forEach {
                    it.handleSingleTap(view)
                }
            }
        }
    /**
     * Reopens the sub-device picker in the style that matches the current orientation. Its result
     * goes to selectSubDeviceCallback.
     */
    private val addedSubdeviceCallback = object : ResultCallback<NvrSubDevInfoBean> {
        override fun onResult(t: NvrSubDevInfoBean) {
            val newOrientation = resources.configuration.orientation
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                dialog?.showLandSubDeviceDialog(
                    this@MultiplePlayBackActivity,
                    subDeviceInfos,
                    deviceId,
                    selectSubDeviceCallback
                )
            } else {
                dialog?.showSubDeviceDialog(
                    this@MultiplePlayBackActivity, subDeviceInfos,
                    deviceId, selectSubDeviceCallback
                )
            }
        }
    }
    /**
     * The portrait date text gets the time passed through TimeUtils.formatTime, while the
     * landscape title gets the raw string.
     */
    private val palyTimeCallback = object : ResultCallback<String> {
        override fun onResult(t: String) {
            dataBinding?.dateText?.setText(
                TimeUtils.formatTime(
                    t,
                    TimeUtils.DATE_FORMAT,
                    TimeUtils.DATE_FORMAT
                )
            )
            dataBinding?.landControls?.titleText?.setText(t)
        }

    }

    // Extra "Add" entry appended while not every sub-device is shown
    private val infoBean = NvrSubDevInfoBean(-4, 0, 0, "Add")

    var slide_up_in: Animation? = null
    var slide_up_out: Animation? = null
    var slide_bottom_in: Animation? = null
    var slide_bottom_out: Animation? = null
    var popupWindow: PopupWindow? = null
    /**
     * Merges a new pick into the pages. fileCount is the number of picked entries plus the number
     * already shown. Example: the cache holds 6 sub-devices and the list shows 2 plus "Add" (size
     * 3). Picking 3 gives 3 + 3 = 6, minus 1 for "Add" = 5. Since 5 is not 6, "Add" is moved to
     * the end of the new pick.
     */
    private val selectSubDeviceCallback =
        object : ResultCallback<MutableList<NvrSubDevInfoBean>> {
            override fun onResult(dataList: MutableList<NvrSubDevInfoBean>) {
                var fileCount = dataList.size + subDeviceInfos.size
                if (!isFirstSelectSubDevice) {
                    isFirstSelectSubDevice = true
                    // Only on the first pick: more entries than the middle count jump to the
                    // maximum, more than the minimum use the middle count, and anything smaller
                    // keeps the current count.
                    if (dataList.size > MultiplexedView.getMidChannelCount()) {
                        channelCount = MultiplexedView.getMaxChannelCount()
                    } else if (dataList.size > MultiplexedView.getMinChannelCount()) {
                        channelCount = MultiplexedView.getMidChannelCount()
                    }
                } else if (subDeviceInfos.contains(infoBean)) {
                    // Not the first pick: "Add" is not a real sub-device, so it is left out of the
                    // count.
                    fileCount--
                }
                // "Add" is taken out of subDeviceInfos in both branches so it never appears twice.
                // It is carried back in through dataList only while the count differs from the
                // cached sub-device count.
                if (fileCount != NvrSubDeviceCache.getSubDevices(deviceId).size) {
                    subDeviceInfos.remove(infoBean)
                    dataList.add(infoBean)
                } else {
                    subDeviceInfos.remove(infoBean)
                }
                // getFragmentsList inside this call sorts dataList, appends it to subDeviceInfos,
                // and may move currenPageIndex to the selected entry's page.
                initViewPager(dataList)
                if (subDeviceInfos.size > 0) {
                    dataBinding?.emptyLayout?.setVisibility(View.GONE)
                }
                // Applies the page index that the rebuild may have changed, then syncs the
                // indicator with channelCount.
                dataBinding?.viewPager?.setCurrentItem(currenPageIndex)
                dataBinding?.channelIndicator?.setCurrentMode(channelCount)
            }
        }
    /**
     * The first frame of a video sets the landscape quality label and turns controls on or off by
     * screenOn. Controls start disabled in onCreate.
     */
    private var firstVideoFrameCallback: FirstFrameCallback =
        object : FirstFrameCallback {
            override fun onFirstFrame(screenOn: Boolean, streamIndex: Int) {
                dataBinding?.landControls?.statusText?.setText(if (streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
                setEnable(screenOn)
            }
        }

    /**
     * In landscape, back only returns to portrait; the screen closes from portrait only.
     */
    private fun backClick() {
        val newOrientation = resources.configuration.orientation
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            finish()
        }
    }

    /**
     * Stops sound and recording on the current view. It must run before currenLiveVideo is
     * reassigned, as setSelectCurrenLiveVideo does, or the stop calls would reach the newly chosen
     * view.
     */
    private fun disableCurrentlyDeviceFun() {
        if (isPlayDeviceSound) {
            isPlayDeviceSound = false
            setDeviceSoundPlayStatus(isPlayDeviceSound)
        }
        if (isRecordingVideo) {
            isRecordingVideo = false
            currenLiveVideo?.stopRecordVideo()
        }
    }

    /**
     * Reuses the fragment at the same page index when pages already exist. Any exception falls
     * back to a fresh fragment. Example: 2 old pages and 3 new ones — reading index 2 from the old
     * list throws, so page 3 is created new.
     */
    private fun getFragment(
        deviceInfos: MutableList<NvrSubDevInfoBean>,
        tempFragmentList: MutableList<MultiscreenVideoFragment>
    ): MultiscreenVideoFragment {
        return try {
            if (fragmentList.isNullOrEmpty()) {
                getNewFragment(deviceInfos, tempFragmentList)
            } else {
                getOldFragment(tempFragmentList, deviceInfos)
            }
        } catch (e: Exception) {
            getNewFragment(deviceInfos, tempFragmentList)
        }
    }

    /**
     * Sorting puts infoBean last and the other entries in ascending channelID order. The sort
     * changes the caller's list, which may be subDeviceInfos itself.
     */
    private fun getFragmentsList(dataList: MutableList<NvrSubDevInfoBean>): MutableList<MultiscreenVideoFragment> {
        dataList.sortBy { if (it === infoBean) Int.MAX_VALUE else it.channelID }
        // When nothing is shown yet, the first entry becomes selected and the controls follow the
        // NVR's offline state.
        if (subDeviceInfos.isEmpty() && dataList.size > 0) {
            dataList[0].isSelect = true
            setCurrentVideoOfflineEnable(
                DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()
            )
        }
        // List != compares contents. When dataList is subDeviceInfos itself, as from
        // setFluxionMode or a delete, or holds equal contents, nothing is appended, so entries are
        // not doubled.
        if (subDeviceInfos != dataList) {
            subDeviceInfos.addAll(dataList)
        }
        val tempFragmentList: MutableList<MultiscreenVideoFragment> = ArrayList()
        val deviceInfos: MutableList<NvrSubDevInfoBean> = ArrayList()
        var i = 0
        // Cuts the list into pages. Example: 7 entries with channelCount 4 gives indices 0–3 as
        // page 0, flushed at i = 4, and indices 4–6 as page 1, flushed after the loop. A selected
        // entry at index 5 sets currenPageIndex to 1. If several entries are selected, the last
        // one wins.
        while (i < subDeviceInfos.size) {
            if (i != 0 && i % channelCount == 0) {
                tempFragmentList.add(getFragment(deviceInfos, tempFragmentList))
                deviceInfos.clear()
            }
            if (subDeviceInfos[i].isSelect) {
                currenPageIndex = tempFragmentList.size
            }
            deviceInfos.add(subDeviceInfos[i])
            i++
        }
        // The last page, whether full or partial, is flushed here.
        tempFragmentList.add(getFragment(deviceInfos, tempFragmentList))
        // Old fragments that are not part of the new page list lose their callbacks and cached
        // views and are dropped from fragmentList. Because reuse goes by index, these are the
        // trailing pages left over when the page count shrinks.
        val iterator = fragmentList?.iterator()
        while (iterator?.hasNext() == true) {
            val fragment = iterator.next()
            if (!tempFragmentList.contains(fragment)) {
                fragment.clearCallbacks()
                fragment.removeCachedView()
                iterator.remove()
            }
        }
        return tempFragmentList
    }

    /**
     * Wires every callback into a fresh fragment. Its page id is the position it will take, which
     * is the current size of tempFragmentList.
     */
    private fun getNewFragment(
        deviceInfos: MutableList<NvrSubDevInfoBean>,
        tempFragmentList: MutableList<MultiscreenVideoFragment>,
    ): MultiscreenVideoFragment {
        val fragment = MultiscreenVideoFragment()
        fragment.setDeviceIds(groupId, deviceId)
        fragment.setPlayMode(MultiscreenVideoFragment.getDefaultMode())
        fragment.setGestureCallback(gestureCallback)
        fragment.setDeviceList(deviceInfos)
        fragment.setPageId(tempFragmentList.size)
        fragment.setMultichannelNumber(channelCount)
        fragment.setAddedSubdeviceCallback(addedSubdeviceCallback)
        fragment.setFirstVideoFrameCallback(firstVideoFrameCallback)
        fragment.setPlayTimeCallback(palyTimeCallback)
        return fragment
    }

    /**
     * The added-sub-device and play-time callbacks are not set again here; they stay as set when
     * the fragment was created. fragmentList must be non-null with an entry at this index, or the
     * exception sends getFragment to a new fragment.
     */
    private fun getOldFragment(
        tempFragmentList: MutableList<MultiscreenVideoFragment>,
        deviceInfos: MutableList<NvrSubDevInfoBean>
    ): MultiscreenVideoFragment {
        val fragment = fragmentList?.get(tempFragmentList.size)
        fragment?.setPageId(tempFragmentList.size)
        if (fragment != null && fragment.getMultichannelNumber() != channelCount) {
            fragment.setMultichannelNumber(channelCount)
        }
        fragment?.setDeviceList(deviceInfos)
        fragment?.setGestureCallback(gestureCallback)
        fragment?.setFirstVideoFrameCallback(firstVideoFrameCallback)
        return fragment!!
    }

    /**
     * Shows the gesture guide only when isCancel is false. The close button and a cancel both
     * store the flag, so onCreate passes true on later launches and the guide is skipped.
     */
    fun gestureNavigationDialog(isCancel: Boolean) {
        if (!isCancel) {
            val dialog = BottomDialog2.Factory.create()
            val view = LayoutInflater.from(this)
                .inflate(R.layout.gesture_navigation_layout, null, false)
            val close = view.findViewById<View>(R.id.close)
            val modalTextClickPlaybackPanel =
                view.findViewById<AppCompatTextView>(R.id.modal_text_click_playback_panel)
            modalTextClickPlaybackPanel.setText(getString(R.string.modal_text_click_playback_panel))
            close.setOnClickListener {
                SharedPrefsHelper.getInstance(this@MultiplePlayBackActivity)
                    .putBoolean("nvr_multipleplayback_navigation", true)
                dialog.dismiss()
            }
            dialog.showCancelableWithCallback(this, view, object : CancelCallback {
                override fun onCancel() {
                    SharedPrefsHelper.getInstance(this@MultiplePlayBackActivity)
                        .putBoolean("nvr_multipleplayback_navigation", true)
                }
            })
            dialog.setCancelableAll(true)
        }
    }

    /**
     * Sends every control to onClick. The IDs looked up with findViewById must exist in the
     * inflated layout.
     */
    private fun initEvent() {
        dataBinding?.backButton?.setOnClickListener(this)
        dataBinding?.speakerButton?.setOnClickListener(this)
        dataBinding?.fluxionLayout?.setOnClickListener(this)
        dataBinding?.selectSubDeviceButton?.setOnClickListener(this)
        dataBinding?.portraitTopBar?.setOnClickListener(this)
        dataBinding?.calendarButton?.setOnClickListener(this)
        dataBinding?.timeButton?.setOnClickListener(this)
        dataBinding?.deleteButton?.setOnClickListener(this)
        dataBinding?.speedButton?.setOnClickListener(this)
        dataBinding?.fileLayout?.setOnClickListener(this)
        dataBinding?.landControls?.overlayView?.setOnClickListener(this)
        dataBinding?.landControls?.touchView?.setOnClickListener(this)
        dataBinding?.landControls?.titleText?.setOnClickListener(this)
        dataBinding?.landControls?.imageView?.setOnClickListener(this)
        dataBinding?.landControls?.playImage?.setOnClickListener(this)
        dataBinding?.landControls?.muteCheckBox?.setOnClickListener(this)
        dataBinding?.landControls?.captureImage?.setOnClickListener(this)
        dataBinding?.landControls?.controller?.icon?.setOnClickListener(this)
        dataBinding?.landControls?.controller?.subtitle?.setOnClickListener(this)
        dataBinding?.landControls?.controller?.actionText?.setOnClickListener(this)
        dataBinding?.landSpeakerButton?.setOnClickListener(this)
        dataBinding?.landPlayButton?.setOnClickListener(this)
        dataBinding?.landFullscreenButton?.setOnClickListener(this)
        dataBinding?.landCaptureButton?.setOnClickListener(this)
        dataBinding?.videoButton?.setOnClickListener(this)
        for (id in intArrayOf(R.id.back_icon_iv, R.id.land_camera_name, R.id.land_video_ic_calendar_view, R.id.land_video_ic_time_view,
                R.id.land_video_ic_speed_view, R.id.land_playback_ic_delete_view, R.id.landscape_sound_image, R.id.land_current_quality_layout, R.id.gesture_navigation)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        // The indicator offers the minimum, middle and maximum counts, with the current
        // channelCount marked. Choosing one rebuilds the pages through setFluxionMode.
        val textList = arrayListOf(
            ChannelModeItem(
                MultiplexedView.getMinChannelCount(),
                channelCount == MultiplexedView.getMinChannelCount()
            ),
            ChannelModeItem(
                MultiplexedView.getMidChannelCount(),
                channelCount == MultiplexedView.getMidChannelCount()
            ),
            ChannelModeItem(
                MultiplexedView.getMaxChannelCount(),
                channelCount == MultiplexedView.getMaxChannelCount()
            )
        )
        dataBinding?.channelIndicator?.setTextArrayList(textList)
        dataBinding?.channelIndicator?.setOnclicklistener(object :
            ResultCallback<ChannelModeItem> {
            override fun onResult(t: ChannelModeItem) {
                channelCount = t.channelCount
                setFluxionMode(channelCount)
            }
        })

    }

    /**
     * The starting date label is today's display day with dashes turned into slashes, plus
     * 00:00:00. When the NVR is offline, the file layout is hidden.
     */
    private fun initView() {
        DeviceManager.getInstance().initDevice(deviceId)
        dataBinding?.titleText?.setText(getString(R.string.title_btn_text_multiple_playback))
        val playbackDay = TimeUtils.getDisplayDay().replace("-", "/") + " 00:00:00"
        dataBinding?.landControls?.titleText?.setText(playbackDay)
        dataBinding?.dateText?.setText(playbackDay)
        val isOffline =
            DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()
        if (isOffline) {
            dataBinding?.fileLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * An empty list only shows the empty layout and leaves the existing pages in place. Otherwise
     * the pages are rebuilt. The adapter is created once, keeping up to 4 offscreen pages, and
     * receives the new fragments. The pager then jumps to currenPageIndex.
     */
    private fun initViewPager(dataList: MutableList<NvrSubDevInfoBean>) {
        val isEmpty = dataList.isEmpty()
        if (isEmpty) {
            dataBinding?.emptyLayout?.setVisibility(View.VISIBLE)
        } else {
            fragmentList = getFragmentsList(dataList)
            if (adapter == null) {
                adapter = PlayBackPagerAdapter(
                    supportFragmentManager,
                    lifecycle
                )
                dataBinding?.viewPager?.setAdapter(adapter)
                dataBinding?.viewPager?.setOffscreenPageLimit(4)
            }
            adapter?.updateFragments(fragmentList!!)
            dataBinding?.viewPager?.setCurrentItem(currenPageIndex)
            // Unregistering before registering keeps exactly one page callback attached across
            // repeated rebuilds.
            dataBinding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
            dataBinding?.viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        }
        // Runs on both paths, so existing fragments refresh even when the list is empty.
        fragmentList?.forEach { it.refreshDeviceList() }
    }

    /**
     * Callers pass whether the NVR is offline; true disables the playback and calendar controls.
     */
    private fun setCurrentVideoOfflineEnable(isDisable: Boolean) {
        dataBinding?.landPlayButton?.setEnabled(!isDisable)
        dataBinding?.landFullscreenButton?.setEnabled(!isDisable)
        dataBinding?.landCaptureButton?.setEnabled(!isDisable)
        dataBinding?.calendarButton?.setEnabled(!isDisable)
        dataBinding?.timeButton?.setEnabled(!isDisable)
        dataBinding?.deleteButton?.setEnabled(!isDisable)
    }

    /**
     * Turns a dashed date into its slash form plus 00:00:00 for display. The date itself is stored
     * on the current view.
     */
    private fun setCurrentVideoPlayDate(date: String) {
        val playbackDay = date.replace("-", "/") + " 00:00:00"
        val time = TimeUtils.formatTime(
            playbackDay,
            TimeUtils.DATE_FORMAT,
            TimeUtils.DATE_FORMAT
        )
        dataBinding?.dateText?.setText(time)
        dataBinding?.landControls?.titleText?.setText(time)
        currenLiveVideo?.setCurrentDate(date)
    }

    /**
     * Joins the view's current date with the picked time. The display uses the slash form, while
     * startVideo receives the dashed form.
     */
    private fun setCurrentVideoPlayTime(time: String) {
        val playbackDay = StringBuilder()
        val formatDate = playbackDay.append(currenLiveVideo?.getCurrentDate()).append(" ")
            .append(time).toString()
        val preferTime = TimeUtils.formatTime(
            formatDate.replace("-", "/"),
            TimeUtils.DATE_FORMAT,
            TimeUtils.DATE_FORMAT
        )
        dataBinding?.dateText?.setText(preferTime)
        dataBinding?.landControls?.titleText?.setText(preferTime)
        currenLiveVideo?.startVideo(formatDate)
    }

    /**
     * When subDevName is null or empty, the name becomes the fallback label followed by channelID.
     */
    private fun setDeviceName(view: LiveVideoView) {
        var deviceName = view.nvrSudevBean?.subDevName
        if (TextUtils.isEmpty(deviceName)) {
            deviceName =
                getString(R.string.title_device_name_smart) + view.nvrSudevBean?.channelID
        }
        dataBinding?.deviceNameText?.setText(deviceName)
    }

    /**
     * Both speaker buttons share one icon, so portrait and landscape stay in step.
     */
    private fun setDeviceSoundPlayStatus(isPalySound: Boolean) {
        if (isPalySound) {
            currenLiveVideo?.playDeviceSound()
        } else {
            currenLiveVideo?.stopPlayDeviceSound()
        }
        val soundRes =
            if (isPalySound) R.drawable.immersion_speaker_open_selector else R.drawable.immersion_speaker_colose_selector
        dataBinding?.landSpeakerButton?.setImageResource(soundRes)
        dataBinding?.speakerButton?.setImageResource(soundRes)
    }

    /**
     * Rebuilds from subDeviceInfos itself, so nothing is merged, and goes back to page 0. Swiping
     * is turned back on because onSingleTap may have turned it off.
     */
    private fun setFluxionMode(channelNumber: Int) {
        currenPageIndex = 0
        val channel = channelNumber.toString() + getString(R.string.btn_text_channel)
        dataBinding?.landControls?.timeText?.setText(channel)
        initViewPager(subDeviceInfos)
        dataBinding?.viewPager?.isUserInputEnabled = true
    }

    /**
     * Showing the bar removes every pending message on the handler, including an earlier
     * auto-hide, and schedules a hide after 5000 ms. Hiding also dismisses the channel popup.
     */
    private fun setLandFunNavigationLayout(isShow: Boolean) {
        dataBinding?.landControls?.relativeLayout?.setVisibility(View.GONE)
        if (isShow) {
            isShowLandNavigation = true
            handler.removeCallbacksAndMessages(null)
            dataBinding?.landControls?.topLayout?.startAnimation(slide_up_in)
            dataBinding?.landControls?.topLayout?.setVisibility(View.VISIBLE)
            handler.postDelayed({ setLandFunNavigationLayout(false) }, 5000)
        } else {
            isShowLandNavigation = false
            dataBinding?.landControls?.topLayout?.startAnimation(slide_up_out)
            dataBinding?.landControls?.topLayout?.setVisibility(View.GONE)
            popupWindow?.dismiss()
        }
    }

    /**
     * Sound and recording are stopped on the old view before the new view becomes the target. The
     * controls are then re-enabled or disabled by the NVR's offline state.
     */
    private fun setSelectCurrenLiveVideo(currenLiveVideo: LiveVideoView) {
        dataBinding?.deviceNameText?.setText(
            currenLiveVideo.nvrSudevBean?.subDevName ?: ""
        )
        disableCurrentlyDeviceFun()
        this.currenLiveVideo = currenLiveVideo
        setCurrentVideoOfflineEnable(
            DeviceManager.getInstance()
                .getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()
        )
    }

    /**
     * back_iv matches the first branch, so it closes the screen directly, even in landscape.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        val id = view.id
        if (id == R.id.back_iv) {
            finish()
        } else if (id == R.id.land_video_ic_speed_view || id == R.id.video_ic_speed_view) {
            val newOrientation = resources.configuration.orientation
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                dialog?.showLandSpeedDialog(
                    this,
                    currenLiveVideo?.speedType ?: 0,
                    object : ResultCallback<Int> {
                        override fun onResult(t: Int) {
                            currenLiveVideo?.setPlaySpeed(t)
                        }
                    })
            } else {
                dialog?.showSpeedDialog(
                    this,
                    currenLiveVideo?.speedType ?: 0,
                    object : ResultCallback<Int> {
                        override fun onResult(t: Int) {
                            currenLiveVideo?.setPlaySpeed(t)
                        }
                    })
            }
        } else if (id == R.id.land_video_ic_calendar_view || id == R.id.video_ic_calendar_view) {
            // The Persian calendar is used when the application flag is set. Its boolean argument
            // is true in the landscape branch and false in portrait.
            val time = currenLiveVideo?.getCurrenPlayTime()
            val newOrientation = resources.configuration.orientation
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (BaseApplication.getInstance().isPersiaDate) {
                    dialog?.showPersiaCalendarDialog(
                        this,
                        time,
                        true,
                        object : ResultCallback<String> {
                            override fun onResult(t: String) {
                                setCurrentVideoPlayDate(t)
                            }
                        })
                } else {
                    dialog?.showLandCalendarDialog(
                        this, time, object : ResultCallback<String> {
                            override fun onResult(t: String) {
                                setCurrentVideoPlayDate(t)
                            }
                        }

                    )
                }
            } else {
                if (BaseApplication.getInstance().isPersiaDate) {
                    dialog?.showPersiaCalendarDialog(
                        this,
                        time,
                        false,
                        object : ResultCallback<String> {
                            override fun onResult(t: String) {
                                setCurrentVideoPlayDate(t)
                            }
                        })
                } else {
                    dialog?.showCalendarDialog(
                        this, time, object : ResultCallback<String> {
                            override fun onResult(t: String) {
                                setCurrentVideoPlayDate(t)
                            }
                        })
                }
            }
        } else if (id == R.id.land_video_ic_time_view || id == R.id.video_ic_time_view) {
            val time = currenLiveVideo?.getCurrenPlayTime()
            val newOrientation = resources.configuration.orientation
            if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                dialog?.showLandTimeDialog(
                    this, time, object : ResultCallback<String> {
                        override fun onResult(t: String) {
                            setCurrentVideoPlayTime(t)
                        }
                    }
                )

            } else {
                dialog?.showTimeDialog(
                    this, time, object : ResultCallback<String> {
                        override fun onResult(t: String) {
                            setCurrentVideoPlayTime(t)
                        }
                    }

                )
            }
        } else if (id == R.id.land_playback_ic_delete_view || id == R.id.playback_ic_delete_view) {
            // Destroys the current view and removes it from its parent, which is cast to
            // MultiplexedView. Only the first entry with a matching subDevID is removed, and every
            // fragment is told about it.
            val parent = currenLiveVideo?.parent
            if (parent != null) {
                currenLiveVideo?.destroy()
                (currenLiveVideo?.parent as MultiplexedView).removeView(currenLiveVideo)
            }
            val nvrSudevBean = currenLiveVideo?.nvrSudevBean
            val iterator = subDeviceInfos.iterator()
            while (iterator.hasNext()) {
                val deviceInfo = iterator.next()
                if (nvrSudevBean?.subDevID == deviceInfo.subDevID) {
                    iterator.remove()
                    fragmentList?.forEach {
                        it.removeSubDevice(nvrSudevBean)
                    }
                    break
                }
            }
            // If the deleted entry was selected, the selection passes to the first remaining
            // entry. If that entry is "Add", the list is cleared. Example: [A selected, B, Add]
            // minus A becomes [B selected, Add].
            if (subDeviceInfos.isNotEmpty()) {
                if (currenLiveVideo?.nvrSudevBean != null && currenLiveVideo?.nvrSudevBean?.isSelect == true) {
                    subDeviceInfos[0]?.let {
                        if (it == infoBean) {
                            subDeviceInfos.clear()
                        } else {
                            it.isSelect = true
                        }
                    }
                    currenLiveVideo?.nvrSudevBean?.isSelect = false
                }
            }
            currenLiveVideo = null
            // "Add" bookkeeping. If only "Add" is left, the list is cleared, and initViewPager
            // then shows the empty layout. If the list is empty or already holds "Add", nothing
            // changes. Otherwise "Add" is appended, because after a delete not every cached
            // sub-device is shown.
            if (subDeviceInfos.size == 1 && subDeviceInfos.contains(infoBean)) {
                subDeviceInfos.clear()
            } else if (subDeviceInfos.size == 0 || subDeviceInfos.contains(infoBean)) {
            } else {
                subDeviceInfos.add(infoBean)
            }
            initViewPager(subDeviceInfos)
        } else if (id == R.id.select_sub_device_button) {
            // Always uses the portrait picker; the landscape picker comes only through
            // addedSubdeviceCallback.
            dialog?.showSubDeviceDialog(
                this, subDeviceInfos, deviceId,
                selectSubDeviceCallback
            )
        } else if (id == R.id.speaker_btn || id == R.id.land_speaker_btn || id == R.id.landscape_sound_image) {
            isPlayDeviceSound = !isPlayDeviceSound
            setDeviceSoundPlayStatus(isPlayDeviceSound)
        } else if (id == R.id.landscape_screen_btn) {
            // Only requests landscape; onConfigurationChanged then switches the layout.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (id == R.id.gesture_navigation) {
            gestureNavigationDialog(false)
        } else if (id == R.id.fluxion_layout) {
            // Builds a popup with three choices labelled with the minimum, middle and maximum
            // counts. Checking one sets channelCount and rebuilds the pages.
            val contentView = LayoutInflater.from(this)
                .inflate(R.layout.fluxion_select_layout, null)
            val radioButton1 =
                contentView.findViewById<RadioButton>(R.id.radio_button1)
            radioButton1.setText(
                MultiplexedView.getMinChannelCount()
                    .toString() + getString(R.string.btn_text_channel)
            )
            val radioButton2 =
                contentView.findViewById<RadioButton>(R.id.radio_button2)
            radioButton2.setText(
                MultiplexedView.getMidChannelCount()
                    .toString() + getString(R.string.btn_text_channel)
            )
            val radioButton3 =
                contentView.findViewById<RadioButton>(R.id.radio_button3)
            radioButton3.setText(
                MultiplexedView.getMaxChannelCount()
                    .toString() + getString(R.string.btn_text_channel)
            )
            // Only the RadioGroup listener is registered, so the CompoundButton method does
            // nothing.
            class FluxionListener : RadioGroup.OnCheckedChangeListener,
                CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
                    if (checkedId == R.id.radio_button1) {
                        channelCount = MultiplexedView.getMinChannelCount()
                        setFluxionMode(channelCount)
                    } else if (checkedId == R.id.radio_button2) {
                        channelCount = MultiplexedView.getMidChannelCount()
                        setFluxionMode(channelCount)
                    } else if (checkedId == R.id.radio_button3) {
                        channelCount = MultiplexedView.getMaxChannelCount()
                        setFluxionMode(channelCount)
                    }
                }

                override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {}
            }

            val radioGroup =
                contentView.findViewById<RadioGroup>(R.id.radio_group)
            radioGroup.setOnCheckedChangeListener(FluxionListener())
            // The popup is 120 dp wide, anchored top-right on the landscape top layout at 15 dp
            // and 50 dp offsets, and closes on an outside touch.
            popupWindow = PopupWindow(
                contentView, DensityUtil.dp2px(
                    this, 120f
                ), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            popupWindow?.setFocusable(true)
            popupWindow?.setOutsideTouchable(true)
            var mView: View? = null
            mView = dataBinding?.landControls?.topLayout
            popupWindow?.showAtLocation(
                mView, Gravity.TOP or Gravity.RIGHT,
                DensityUtil.dp2px(this, 15f),
                DensityUtil.dp2px(this, 50f)
            )
        } else if (id == R.id.land_current_quality_layout) {
            // Toggles the stream: 0 becomes 1 with the VGA label, and anything else becomes 0 with
            // the HD label. This matches the mapping used in onQualityChanged.
            val isSubStream = currenLiveVideo?.streamIndex == 0
            currenLiveVideo?.setQuality(if (isSubStream) 1 else 0)
            dataBinding?.landControls?.statusText?.setText(if (isSubStream) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
        } else if (id == R.id.land_camera_name || id == R.id.back_icon_iv || id == R.id.back_iv) {
            backClick()
        }
    }

    /**
     * Reads the orientation from resources, not newConfig. Portrait clears the fullscreen flags
     * and brings back the toolbar and buttons. Landscape hides the system bars — with
     * swipe-to-show on API 30 and above, FLAG_FULLSCREEN below — shows the overlay and starts the
     * bar's five-second timer.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = resources.configuration.orientation
        if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
            dataBinding?.channelIndicator?.requestLayout()
            dataBinding?.channelIndicator?.invalidate()
            val params = window.attributes
            params.flags =
                params.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            dataBinding?.landControls?.controlLayout?.setVisibility(View.GONE)
            dataBinding?.landControlLayout?.setVisibility(View.GONE)
            dataBinding?.portraitTopBar?.setVisibility(View.VISIBLE)
            dataBinding?.deviceNameText?.setVisibility(View.VISIBLE)
            dataBinding?.channelIndicator?.setVisibility(View.VISIBLE)
            dataBinding?.fluxionLayout?.setVisibility(View.VISIBLE)
            dataBinding?.timeButton?.setVisibility(View.VISIBLE)
            dataBinding?.calendarButton?.setVisibility(View.VISIBLE)
            dataBinding?.deleteButton?.setVisibility(View.VISIBLE)
            dataBinding?.speedButton?.setVisibility(View.VISIBLE)
            dataBinding?.speakerButton?.setVisibility(View.VISIBLE)
            dataBinding?.channelIndicator?.setCurrentMode(channelCount)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dataBinding?.landControls?.statusText?.setText(if (currenLiveVideo?.streamIndex == 1) R.string.streamer_qulity_label_vga else R.string.streamer_qulity_label_hd)
            val params = window.attributes
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController = window.insetsController
                if (windowInsetsController != null) {
                    windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    windowInsetsController.systemBarsBehavior =
                        WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            dataBinding?.landControls?.controlLayout?.setVisibility(View.VISIBLE)
            setLandFunNavigationLayout(true)
            dataBinding?.landControlLayout?.setVisibility(View.VISIBLE)
            dataBinding?.portraitTopBar?.setVisibility(View.GONE)
            dataBinding?.deviceNameText?.setVisibility(View.GONE)
            dataBinding?.channelIndicator?.setVisibility(View.GONE)
            dataBinding?.fluxionLayout?.setVisibility(View.GONE)
            dataBinding?.speakerButton?.setVisibility(View.GONE)
            dataBinding?.timeButton?.setVisibility(View.GONE)
            dataBinding?.calendarButton?.setVisibility(View.GONE)
            dataBinding?.deleteButton?.setVisibility(View.GONE)
            dataBinding?.speedButton?.setVisibility(View.GONE)
            dataBinding?.landControls?.touchView?.setVisibility(View.GONE)
            dataBinding?.landControls?.bottomLayout?.setVisibility(View.GONE)
        }
    }

    /**
     * The binding must be inflated and set as content before initView and initEvent, since
     * initEvent looks views up in the content. Controls stay disabled until a first frame. The
     * guide shows unless its flag is stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.apply(this, false, FrameworkR.color.color_000000)
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_multiple_play_back, null, false
        )
        dialog = PlaybackDialogHelper()
        val view: View = dataBinding!!.root
        setContentView(true, view)
        initView()
        initEvent()
        setEnable(false)
        gestureNavigationDialog(
            SharedPrefsHelper.getInstance(this)
                .getBooleanOrDefault("nvr_multipleplayback_navigation", false)
        )
        dataBinding?.landControls?.timeText?.setText("4" + getString(R.string.btn_text_channel))
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in)
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out)
        slide_bottom_in = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
        slide_bottom_out = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
    }

    /**
     * Destroys each page fragment directly, empties the list, and releases the adapter.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentList?.forEach {
            it.onDestroy()
        }
        fragmentList?.clear()
        adapter?.release()
    }

    /**
     * Back is always consumed and handled by backClick.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Turns the sound, mute, capture, play and touch controls in both layouts on or off together.
     */
    fun setEnable(enable: Boolean) {
        dataBinding?.speakerButton?.setEnabled(enable)
        dataBinding?.landControls?.touchView?.setEnabled(enable)
        dataBinding?.landControls?.playImage?.setEnabled(enable)
        dataBinding?.landControls?.muteCheckBox?.setEnabled(enable)
        dataBinding?.landControls?.captureImage?.setEnabled(enable)
        dataBinding?.landControls?.actionImage?.setEnabled(enable)
        dataBinding?.landSpeakerButton?.setEnabled(enable)
        dataBinding?.speakerButton?.setEnabled(enable)
    }

    override fun onStart() {
        super.onStart()
    }
}
