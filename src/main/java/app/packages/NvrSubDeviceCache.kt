/*
 * Remembers, per NVR/DVR device ID, the last sub-device list fetched from ZJViewerSdk and the time
 * it was fetched, and reuses that list until it is six seconds old. Only loadSubDevices writes the
 * map. getCachedSubDevices only reads it, and getSubDevices is loadSubDevices without forcing a
 * refresh. Each device ID keeps one entry, and every reload replaces it.
 */
package app.packages

import android.os.Handler
import android.os.Looper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.hm.hrouter.utils.TextUtils
import com.torrelia.framwork.bean.GetNvrSubDeviceSizeModel

/**
 * NVR/DVR 子设备缓存：避免频繁调用 [ZJViewerSdk] 拉取子设备列表。
 */
object NvrSubDeviceCache {
    /**
     * Keyed by device ID. This code never removes entries; a reload only overwrites them.
     */
    private val subDeviceCache = LinkedHashMap<String, GetNvrSubDeviceSizeModel>()

    private const val debugMode = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 同步读取缓存（不会触发 SDK 远程加载）。
     * 若缺失，返回空列表。
     */
    fun getCachedSubDevices(devId: String?): List<NvrSubDevInfoBean> {
        if (TextUtils.isEmpty(devId)) {
            return ArrayList()
        }
        // A device that was never loaded gives an empty list. A stored entry is returned however
        // old it is, because this method never checks the age.
        val cached = subDeviceCache[devId!!]
        val firstTime = if (cached != null) cached.firstTime else 0L
        return cached?.nvrSubDeviceList ?: ArrayList()
    }

    /**
     * 加载子设备列表。
     *
     * forceRefresh 为 true、缓存缺失或缓存超过 6 秒时通过 SDK 重新加载并写入缓存，否则返回缓存列表。
     */
    fun loadSubDevices(devId: String?, forceRefresh: Boolean = false): List<NvrSubDevInfoBean> {
        if (TextUtils.isEmpty(devId)) {
            return ArrayList()
        }

        val cached = subDeviceCache[devId!!]
        val firstTime = if (cached != null) cached.firstTime else 0L
        val nvrSubDeviceList = if (cached != null) cached.nvrSubDeviceList else null
        val now = System.currentTimeMillis()

        // Age is measured from the stored firstTime. For an entry loaded at 10,000 ms, a call at
        // 15,999 returns the cache and a call at 16,000 reloads. A missing entry always reloads
        // through the containsKey test.
        if (forceRefresh || !subDeviceCache.containsKey(devId) || now - firstTime >= 6_000L) {
            val newlyLoaded = ZJViewerSdk.getInstance().newNVRDeviceInstance(devId).subDeviceInfos
            // 统一把 subDevID 改成 `${devId}_${channelID}`，同时把原始值保留到 originSubDevId。
            for (bean in newlyLoaded) {
                // The SDK's beans are changed in place, so both the returned list and the cached
                // list hold the rewritten IDs. For example, channel 3 of device "abc" becomes
                // "abc_3".
                bean.originSubDevId = bean.subDevID
                bean.subDevID = devId + "_" + bean.channelID
            }
            // 重新加载并写入缓存条目（6s 内重复调用会复用缓存返回列表）
            val newModel = GetNvrSubDeviceSizeModel().apply {
                this.firstTime = now
                this.nvrSubDeviceList = newlyLoaded
            }
            subDeviceCache[devId] = newModel
            return newlyLoaded
        }

        return nvrSubDeviceList!!
    }

    /**
     * 便捷入口：常用调用直接拿结果即可。
     *
     * @param devId 需要读取子设备的 NVR/DVR 设备ID
     */
    fun getSubDevices(devId: String?): List<NvrSubDevInfoBean> {
        return loadSubDevices(devId, forceRefresh = false)
    }
}
