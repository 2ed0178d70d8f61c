package com.torrelia.hubiotmodule.nvrDevice.video

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import callback.FirstFrameCallback
import callback.GestureCallback
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import work.ResultCallback
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * One page of an NVR's multi-channel screen: a grid of LiveVideoView tiles, one per channel of the
 * page (an "Add" tile fills the free places). A double tap enlarges a tile to the whole page and
 * a second double tap brings the grid back.
 */
class MultiplexedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    companion object {
        private const val ONE = 1
        private const val FOUR = 4
        private const val NINE = 9

        /** Tiles of every page, by sub-device id, so a page built again keeps its running tiles. */
        private val subDeviceCache = mutableMapOf<String, LiveVideoView>()

        /** The tile enlarged to its whole page, if any (one at a time on the screen). */
        private var enlargedView: LiveVideoView? = null

        @JvmStatic
        fun getSubDeviceCache(): MutableMap<String, LiveVideoView> = subDeviceCache

        @JvmStatic
        fun isEnlarged(): Boolean = enlargedView != null

        @JvmStatic
        fun isSplitScreenMode(): Boolean = isEnlarged()

        /** The channel counts a page can show; min, mid and max are the same three counts. */
        @JvmStatic fun firstChannelMode(): Int = ONE
        @JvmStatic fun secondChannelMode(): Int = FOUR
        @JvmStatic fun thirdChannelMode(): Int = NINE
        @JvmStatic fun getMinChannelCount(): Int = ONE
        @JvmStatic fun getMidChannelCount(): Int = FOUR
        @JvmStatic fun getMaxChannelCount(): Int = NINE
    }

    private var deviceName: String? = null
    private var deviceId: String? = null
    private var multichannelNumber = FOUR
    private var playMode = 0
    private var parentHeight = 0
    private var gestureCallback: GestureCallback<LiveVideoView>? = null
    private var talkVolumeCallback: ZJMediaRenderView.TalkVolumeCallback? = null
    private var addedSubdeviceCallback: ResultCallback<NvrSubDevInfoBean>? = null
    private var firstVideoFrameCallback: FirstFrameCallback? = null
    private var playTimeCallback: ResultCallback<String>? = null
    private val tiles = mutableListOf<LiveVideoView>()

    /** Hands the tiles' touches on, after a double tap has enlarged or restored the tile. */
    private val tileGestures = object : GestureCallback<LiveVideoView> {
        override fun onSelected(view: LiveVideoView) {
            gestureCallback?.onSelected(view)
        }

        override fun onDeselected(view: LiveVideoView) {
            gestureCallback?.onDeselected(view)
        }

        override fun onAttached(view: LiveVideoView) {
            gestureCallback?.onAttached(view)
        }

        override fun onDoubleTap(view: LiveVideoView) {
            enlargedView = if (enlargedView === view) null else view
            requestLayout()
            gestureCallback?.onDoubleTap(view)
        }
    }

    fun setDeviceId(deviceName: String?, deviceId: String?) {
        this.deviceName = deviceName
        this.deviceId = deviceId
    }

    fun setMultichannelNumber(number: Int) {
        multichannelNumber = if (number > 0) number else FOUR
        requestLayout()
    }

    fun setOnGestureCallback(callback: GestureCallback<LiveVideoView>?) {
        gestureCallback = callback
        tiles.forEach { it.setOnGestureCallback(tileGestures) }
    }

    fun setTalkVolumeCallback(callback: ZJMediaRenderView.TalkVolumeCallback?) {
        talkVolumeCallback = callback
        tiles.forEach { it.setTalkVolumeCallback(callback) }
    }

    fun setPlayMode(mode: Int) {
        playMode = mode
        tiles.forEach { it.setPlayMode(mode) }
    }

    fun setAddedSubdeviceCallback(callback: ResultCallback<NvrSubDevInfoBean>?) {
        addedSubdeviceCallback = callback
        tiles.forEach { it.setAddedSubdeviceCallback(callback) }
    }

    fun setFirstVideoFrameCallback(callback: FirstFrameCallback?) {
        firstVideoFrameCallback = callback
        tiles.forEach { it.setFirstVideoFrameCallback(callback) }
    }

    fun setPlayTimeCallback(callback: ResultCallback<String>?) {
        playTimeCallback = callback
        tiles.forEach { it.setPlayTimeCallback(callback) }
    }

    /** Builds the page's tiles: one per channel, an "Add" tile in each free place. */
    fun setDeviceDataList(list: List<NvrSubDevInfoBean>) {
        removeAllViews()
        tiles.clear()
        for (i in 0 until multichannelNumber) {
            val bean = list.getOrNull(i)
            val tile = if (bean == null) {
                LiveVideoView(context)
            } else {
                subDeviceCache.getOrPut(bean.subDevID ?: "") { LiveVideoView(context, deviceId, bean, playMode) }
            }
            (tile.parent as? ViewGroup)?.removeView(tile)
            tile.setDeviceId(deviceName, deviceId, bean)
            tile.setPlayMode(playMode)
            tile.setOnGestureCallback(tileGestures)
            tile.setTalkVolumeCallback(talkVolumeCallback)
            tile.setAddedSubdeviceCallback(addedSubdeviceCallback)
            tile.setFirstVideoFrameCallback(firstVideoFrameCallback)
            tile.setPlayTimeCallback(playTimeCallback)
            tiles.add(tile)
            addView(tile)
        }
        requestLayout()
    }

    fun setParentHeidht(height: Int) {
        parentHeight = height
        requestLayout()
    }

    /** A tap on a tile of any page: that tile is the selected one, the others of this page are not. */
    fun onSingleTapUp(view: LiveVideoView) {
        tiles.forEach { if (it !== view) it.isVideoSelecte(false) }
    }

    fun startVideo() {
        tiles.forEach { if (it.nvrSudevBean != null) it.startVideo() }
    }

    fun stopVideo() {
        tiles.forEach { it.stopVideo() }
    }

    fun videoDestroy() {
        tiles.forEach { it.destroy() }
    }

    /** Takes the tiles off the page (they stay cached for the next build). */
    fun destroy() {
        if (tiles.any { it === enlargedView }) enlargedView = null
        removeAllViews()
        tiles.clear()
    }

    private fun columns(): Int = ceil(sqrt(multichannelNumber.toDouble())).toInt().coerceAtLeast(1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val columns = columns()
        val rows = ceil(multichannelNumber / columns.toDouble()).toInt().coerceAtLeast(1)
        val height = if (parentHeight > 0) parentHeight else width * 9 / 16
        val enlarged = enlargedView?.takeIf { e -> tiles.any { it === e } }
        for (tile in tiles) {
            val (w, h) = if (enlarged != null) {
                if (tile === enlarged) width to height else 0 to 0
            } else {
                width / columns to height / rows
            }
            tile.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val columns = columns()
        val enlarged = enlargedView?.takeIf { e -> tiles.any { it === e } }
        tiles.forEachIndexed { index, tile ->
            if (enlarged != null) {
                if (tile === enlarged) tile.layout(0, 0, tile.measuredWidth, tile.measuredHeight) else tile.layout(0, 0, 0, 0)
            } else {
                val left = index % columns * tile.measuredWidth
                val top = index / columns * tile.measuredHeight
                tile.layout(left, top, left + tile.measuredWidth, top + tile.measuredHeight)
            }
        }
    }
}
