/*
 * Hosts a MultiplexedView multi-channel live video grid and relays settings to it. Most setters
 * store a value in a field and also pass it to the view when one exists, and initView pushes every
 * stored value into the view each time one is created or reused, so setters may run before or
 * after onCreateView. Views are kept in a companion map keyed by pageId and shared by all
 * instances, so a fragment with the same page id reuses the earlier view. Video start and stop are
 * deferred one second through a main-thread handler whose pending posts are dropped on release and
 * onDestroy.
 */
package multiscreen

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView.TalkVolumeCallback
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.video.LiveVideoView
import com.torrelia.hubiotmodule.nvrDevice.video.MultiplexedView
import com.torrelia.hubiotmodule.view.CareScrollView

import callback.FirstFrameCallback
import callback.GestureCallback
import work.ResultCallback

/**
 *======================
 *@description 多画面播放
 *======================
 */
class MultiscreenVideoFragment : Fragment() {

	/**
	 * Key into viewCache; it must be set through setPageId before onCreateView so the cached view
	 * for this page is found.
	 */
	private var pageId: Int = 0 // 页面ID
	private var careScrollView: CareScrollView? = null
	private var multiplexedView: MultiplexedView? = null
	private var deviceId: String? = ""
	private var deviceName: String? = ""
	private var playMode: Int = defaultMode
	/**
	 * Starts at MultiplexedView's mid channel count until setMultichannelNumber replaces it.
	 */
	private var multichannelNumber: Int = MultiplexedView.getMidChannelCount()
	/**
	 * Owned list: setDeviceList copies entries into it rather than keeping the caller's list, and
	 * this same instance is what the view receives.
	 */
	private var deviceList: MutableList<NvrSubDevInfoBean> = arrayListOf()
	private var gestureCallback: GestureCallback<LiveVideoView>? = null
	private var talkVolumeCallback: TalkVolumeCallback? = null
	private var addedSubdeviceCallback: ResultCallback<NvrSubDevInfoBean>? = null
	private var firstVideoFrameCallback: FirstFrameCallback? = null
	private var playTimeCallback: ResultCallback<String>? = null
	/**
	 * Used only for delayed video toggles; removeCallbacksAndMessages(null) in release and
	 * onDestroy drops all of its pending posts.
	 */
	private val handler = Handler(Looper.getMainLooper())
	/**
	 * Null while in portrait, so only the first landscape change records the height.
	 */
	private var portraitHeight: Int? = null

	companion object {
		/**
		 * Companion-level, so it outlives any one fragment instance and is shared by all of them.
		 */
		private val viewCache = mutableMapOf<Int, View>()
		private var alternateMode = 2
		private val defaultMode = 1
		fun getAlternateMode(): Int {
			return alternateMode
		}

		fun getDefaultMode(): Int {
			return defaultMode
		}

		fun getViewCache(): MutableMap<Int, View> {
			return viewCache
		}

		fun setAlternateMode(alternateMode: Int) {
			Companion.alternateMode = alternateMode
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Example: if page 3 is already cached, that view is returned and no inflation happens.
		val view = if (viewCache.containsKey(pageId)) {
			viewCache[pageId]
		} else {
			layoutInflater.inflate(R.layout.fragment_multiscreen_video_layout, null, false)
		}
		view?.let {
			if (!viewCache.containsKey(pageId)) {
				viewCache[pageId] = it
			}
			// Runs for cached views too, so field values set since the last creation reach the
			// reused MultiplexedView.
			initView(it)
		}
		return view
	}

	override fun onDestroy() {
		super.onDestroy()
		handler.removeCallbacksAndMessages(null)
		// Clears the entries of every page, not just this fragment's pageId.
		viewCache.clear()
	}

	fun initView(view: View) {
		careScrollView = view.findViewById<CareScrollView?>(R.id.care_scroll_view)
		multiplexedView = view.findViewById<MultiplexedView>(R.id.multiscreen_view)
		multiplexedView?.setDeviceId(deviceName,deviceId)
		multiplexedView?.setMultichannelNumber(multichannelNumber)
		multiplexedView?.setOnGestureCallback(gestureCallback)
		multiplexedView?.setTalkVolumeCallback(talkVolumeCallback)
		multiplexedView?.setPlayMode(playMode)
		multiplexedView?.setAddedSubdeviceCallback(addedSubdeviceCallback)
		multiplexedView?.setFirstVideoFrameCallback(firstVideoFrameCallback)
		multiplexedView?.setPlayTimeCallback(playTimeCallback)
		// post runs after layout, so the height read in updateDeviceListAndHeight is the measured
		// one and not 0.
		multiplexedView?.post {
			updateDeviceListAndHeight()
		}
		// Assigning layout params back to the view makes it request a new layout.
		val layoutParams = multiplexedView?.layoutParams
		multiplexedView?.layoutParams = layoutParams
	}

	// 更新设备列表并设置高度
	private fun updateDeviceListAndHeight() {
        multiplexedView?.setDeviceDataList(deviceList)
        multiplexedView?.setParentHeidht(multiplexedView?.height ?: 0)
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		// Landscape uses the full screen height; returning to portrait restores the height saved
		// here.
		if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// 当屏幕方向为横向时，设置高度为系统屏幕高度
			val layoutParams = multiplexedView?.layoutParams
			// Repeated landscape configuration changes keep the first saved portrait height rather
			// than the full-screen one.
			if (portraitHeight == null) portraitHeight = layoutParams?.height
			// Resources.getSystem() reads the system display metrics, not those of this fragment's
			// resources.
			layoutParams?.height = Resources.getSystem().displayMetrics.heightPixels
			multiplexedView?.layoutParams = layoutParams
		} else {
			portraitHeight?.let { height ->
				val layoutParams = multiplexedView?.layoutParams
				layoutParams?.height = height
				multiplexedView?.layoutParams = layoutParams
			}
			// Reset so the next switch to landscape records the portrait height again.
			portraitHeight = null
		}
	}

	fun handleSingleTap(t: LiveVideoView){
		multiplexedView?.onSingleTapUp(t)
	}
	// 刷新设备列表
	fun refreshDeviceList() {
		multiplexedView?.setDeviceDataList(deviceList)
	}

	// 开始或停止视频
	private fun toggleVideo(start: Boolean) {
		if (start) {
			multiplexedView?.startVideo()
		} else {
			multiplexedView?.stopVideo()
		}
	}

	// 移除子设备
	fun removeSubDevice(nvrSudevBean: NvrSubDevInfoBean) {
		// With an empty list nothing is removed from the cache or the list, and the view is not
		// destroyed.
		if (deviceList.isNotEmpty()) {
			// The shared cache is keyed by subDevID, while list removal matches the bean itself by
			// equals.
			MultiplexedView.getSubDeviceCache().remove(nvrSudevBean.subDevID)
			deviceList.remove(nvrSudevBean)
			multiplexedView?.destroy()
		}
	}

	// 释放资源
	fun release() {
		// Pending toggles are dropped first so a queued startVideo cannot run after teardown.
		handler.removeCallbacksAndMessages(null)
		multiplexedView?.stopVideo()
		multiplexedView?.videoDestroy()
		multiplexedView?.destroy()
		clearCallbacks()
        viewCache.clear()
	}

	// 清理回调
	fun clearCallbacks() {
		addedSubdeviceCallback = null
		talkVolumeCallback = null
		gestureCallback = null
		multiplexedView?.destroy()
		deviceList.clear()
	}

	fun setAddedSubdeviceCallback(addedSubdeviceCallback: ResultCallback<NvrSubDevInfoBean>) {
		this.addedSubdeviceCallback = addedSubdeviceCallback
	}

	fun setDeviceIds(deviceName: String?,deviceId:String?) {
        this.deviceName = deviceName
		this.deviceId = deviceId
	}

	/**
	 * Example: [a, null, b] becomes [a, b]; a null argument leaves the list empty.
	 */
	fun setDeviceList(deviceList: List<NvrSubDevInfoBean?>?) {
		this.deviceList.clear()
		deviceList?.filterNotNull()?.let { this.deviceList.addAll(it) }
		multiplexedView?.setDeviceDataList(this.deviceList)
	}

	fun setFirstVideoFrameCallback(firstVideoFrameCallback: FirstFrameCallback) {
		this.firstVideoFrameCallback = firstVideoFrameCallback
		multiplexedView?.setFirstVideoFrameCallback(firstVideoFrameCallback)
	}

	fun setMultichannelNumber(multichannelNumber: Int) {
		this.multichannelNumber = multichannelNumber
		multiplexedView?.setMultichannelNumber(multichannelNumber)
	}

	fun getMultichannelNumber(): Int {
		return multichannelNumber
	}

	fun setGestureCallback(callback: GestureCallback<LiveVideoView>) {
		this.gestureCallback = callback
		multiplexedView?.setOnGestureCallback(callback)
	}

	/**
	 * Only affects the view lookup in a later onCreateView.
	 */
	fun setPageId(pageId: Int) {
		this.pageId = pageId
	}

	fun setPlayMode(playMode: Int) {
		this.playMode = playMode
		multiplexedView?.setPlayMode(playMode)
	}

	fun setPlayTimeCallback(palyTimeCallback: ResultCallback<String>) {
		// Only stored; it reaches the view on the next initView.
		this.playTimeCallback = palyTimeCallback
	}

	/**
	 * The field always holds the callback. If a view exists it is also passed straight to the
	 * view, and a later initView passes it again.
	 */
	fun setTalkVolumeCallback(talkVolumeCallback: TalkVolumeCallback) {
		this.talkVolumeCallback = talkVolumeCallback
		if (multiplexedView != null) {
			multiplexedView?.setTalkVolumeCallback(talkVolumeCallback)
		}
	}


	fun removeCachedView() {
		// The next onCreateView for this page inflates a fresh view.
		viewCache.remove(pageId)
	}

	fun scheduleVideoToggle(start: Boolean) {
		// Earlier posts are not cancelled, so several calls each toggle in turn, 1000 ms after
		// their own call.
		handler.postDelayed({ toggleVideo(start) }, 1000)
	}

}
