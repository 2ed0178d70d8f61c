/*
 * Holds the lens list of one camera device at a time and picks lenses from it for switching and
 * display. loadDevice must run first: it fetches the device's CameraBean from the viewer SDK,
 * sorts the lenses by ascending focal length and resets the zoom base. findCurrentLens and
 * findNextLens then read that loaded state. They label the chosen lens with its magnification
 * relative to the shortest lens. obtain hands out one shared instance, so loading another device
 * replaces the state every caller sees.
 */
package com.torrelia.framwork.manager

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.LensBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import java.text.DecimalFormat
import java.util.Collections

class LensManager {
    private var deviceId: String? = null
    private var lenses: List<LensBean>? = null
    private var camera: CameraBean? = null
    /**
     * -1.0 marks the base focal length as not yet known; findLens sets it from the shortest lens.
     */
    private var focalBase = -1.0

    companion object Singleton {
        private var instance: LensManager? = null

        @JvmStatic
        fun obtain(): LensManager {
            if (instance == null) {
                synchronized(LensManager::class.java) {
                    if (instance == null) {
                        instance = LensManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 加载镜头数据
     */
    fun loadDevice(deviceId: String): LensManager {
        focalBase = -1.0
        this.deviceId = deviceId
        camera = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).camInfo
        lenses = camera?.lensList
        if (lenses != null && lenses!!.size > 1) {
            // Ascending order makes index 0 the shortest lens, which serves as the 1x base, and
            // next-lens order follows increasing focal length.
            Collections.sort(lenses, Comparator { o1: LensBean, o2: LensBean -> o1.focalLength.compareTo(o2.focalLength) })
        }
        return this
    }

    /**
     * 设置默认镜头
     */
    fun setDefaultLens(deviceId: String, lensId: Int, isDefault: Boolean, iResultCallback: IResultCallback){
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setDefaultLensId(lensId, isDefault, iResultCallback)
    }
    /**
     * 切换镜头
     */
    fun switchLens(lensBean: LensBean, callback: IResultCallback) {
        // Uses the deviceId from the last loadDevice call, whereas setDefaultLens takes its own
        // id.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .switchCamLens(lensBean.lensId, callback)
    }

    fun findLens(camera: CameraBean, isNext: Boolean, originLens: LensBean?): LensBean? {
        try {
            var targetLens: LensBean? = null
            if (!(lenses == null || lenses!!.isEmpty())) {
                for ((index, lens) in lenses!!.withIndex()) {
                    if (!isNext) {
                        if (camera.curLensId == lens.lensId) {
                            targetLens = lens
                        }
                    } else if (originLens?.lensId == lens.lensId) {
                        // Wraps around: with lenses sorted [4.0, 12.0], the lens after 12.0 is
                        // 4.0.
                        targetLens =
                            if (index == lenses!!.size - 1) lenses!![0] else lenses!![index + 1]
                    }
                }
                if (focalBase == -1.0) {
                    focalBase = lenses!![0].focalLength
                }
                if (targetLens != null) {
                    // DecimalFormat("#") rounds half-even to a whole number, e.g. base 4.0 and
                    // lens 12.0 give 3.0, "3", lensName "3.0"; 6.0 gives 1.5, "2".
                    val curFocalLength = targetLens.focalLength / focalBase
                    val str = DecimalFormat("#").format(curFocalLength)
                    targetLens.lensName = str.toFloat().toDouble().toString()
                }
            }
            return targetLens
        } catch (e: Exception) {
            // Any exception in the lookup or labelling is logged and null returned.
            ZJLog.d("LensManager", "getLens error e = " + e.message)
        }
        return null
    }

    /**
     * 获取下一个镜头
     */
    fun findNextLens(currentLensBean: LensBean): LensBean? {
        // camera!! throws before findLens is reached if loadDevice has not run.
        return findLens(camera!!, true, currentLensBean)
    }

    /**
     * 寻找当前镜头
     */
    fun findCurrentLens(): LensBean? {
        return findLens(camera!!, false, null)
    }

    fun isDualLens(): Boolean {
        // Elvis binds tighter than ==, so a missing camera compares 0 with 2 and yields false.
        return camera?.lensMaxCount ?: 0 == 2
    }

}
