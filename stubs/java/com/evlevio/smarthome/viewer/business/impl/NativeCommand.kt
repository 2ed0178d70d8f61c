// Stand-in: the native engine's command side: requests to the platform and to the devices, each answered later by id.
package com.evlevio.smarthome.viewer.business.impl

import com.evlevio.smarthome.viewer.bean.config.*
import com.evlevio.smarthome.viewer.constant.*

class NativeCommand private constructor() {
    private val internal get() = NativeInternal.getInstance()

    /** Changes a reachable device's configuration; listeners hear which item changed. */
    fun configure(deviceId: String?, item: DeviceCfgItemEnum, change: (DeviceRecord) -> Unit): Int =
        NativePlatform.request {
            val record = NativePlatform.reachable(deviceId)
            change(record)
            internal.deviceConfigChanged(record.deviceId, item)
            emptyArray()
        }

    /** A request to a reachable device that changes nothing stored and answers with values. */
    fun query(deviceId: String?, answer: (DeviceRecord) -> Array<out Any?>): Int =
        NativePlatform.request { answer(NativePlatform.reachable(deviceId)) }

    /** A request to the platform about a device of the signed-in user; the device need not be awake. */
    fun cloud(deviceId: String?, answer: (DeviceRecord) -> Array<out Any?>): Int =
        NativePlatform.request {
            NativePlatform.account()
            answer(NativePlatform.device(deviceId))
        }

    /** The Wi-Fi networks a reachable device finds around it. */
    fun getWiFiList(deviceId: String?): Int = query(deviceId) {
        arrayOf(NativePlatform.wifi.values.mapTo(ArrayList()) { n ->
            WiFiBean().also { it.wifiSSID = n.ssid; it.signalStrength = n.signal; it.security = if (n.password.isEmpty()) 0 else 1 }
        })
    }

    /** The device joins [ssid] if it is in reach and [password] is its password. */
    fun changeWiFi(deviceId: String?, ssid: String?, password: String?): Int = configure(deviceId, DeviceCfgItemEnum.DEVICE) { r ->
        val network = NativePlatform.wifi[ssid] ?: throw PlatformError(ErrorEnum.TIME_OUT.intValue())
        if (network.password != password.orEmpty()) throw PlatformError(ErrorEnum.USER_ACCOUNT_PWD_ERR.intValue())
        r.settings["wifiSsid"] = ssid
    }

    fun awakeDevice(deviceId: String?): Int = NativePlatform.request {
        val record = NativePlatform.device(deviceId)
        if (record.status == DeviceStatusEnum.OFFLINE) throw PlatformError(ErrorEnum.TIME_OUT.intValue())
        if (record.status == DeviceStatusEnum.SLEEP) {
            record.status = DeviceStatusEnum.CANUSE
            internal.deviceStatusChanged(record)
        }
        emptyArray()
    }

    fun rebootDevice(deviceId: String?): Int = NativePlatform.request {
        val record = NativePlatform.reachable(deviceId)
        val after = record.status
        record.status = DeviceStatusEnum.OFFLINE
        internal.deviceStatusChanged(record)
        NativePlatform.postDelayed(3000) {
            record.status = after
            internal.deviceStatusChanged(record)
        }
        emptyArray()
    }

    fun setInIoTBuss(deviceId: String?, ioTType: Int, ioTId: Long, buss: String?): Int =
        configure(deviceId, DeviceCfgItemEnum.IN_IOT) { r -> innerIoT(r, ioTType, ioTId).buss = buss }

    fun setInIoTProp(deviceId: String?, ioTType: Int, ioTId: Long, prop: String?): Int =
        configure(deviceId, DeviceCfgItemEnum.IN_IOT) { r -> innerIoT(r, ioTType, ioTId).prop = prop }

    private fun innerIoT(record: DeviceRecord, ioTType: Int, ioTId: Long): InnerIoTBean {
        val type = AIIoTTypeEnum.valueOfInt(ioTType)
        return record.innerIoT.ioTList.firstOrNull { it.ioTType == type && it.ioTId == ioTId }
            ?: InnerIoTBean().also { it.ioTType = type; it.ioTId = ioTId; record.innerIoT.ioTList.add(it) }
    }

    // ---- AI album: the day's pictures taken from the device's events ----

    private fun album(record: DeviceRecord): ArrayList<AIAlbumPicBean> {
        val known = record.albumPics.mapTo(HashSet()) { it.fileId }
        record.events.filter { it.picFileID != null && it.picFileID !in known && it.picFileID !in record.deletedAlbum }
            .forEach { e ->
                record.albumPics.add(AIAlbumPicBean().also {
                    it.fileId = e.picFileID
                    it.date = e.createTime?.substringBefore(' ')
                    it.picDownloadUrl = albumPictureUrl(e.picFileID!!)
                    it.downloadUrl = it.picDownloadUrl
                })
            }
        return record.albumPics
    }

    /** The platform draws no pictures: an event's is one solid colour of its own, kept as a file; gives its path. */
    fun eventPicture(fileId: String): String {
        val file = java.io.File(System.getProperty("java.io.tmpdir"), "event_$fileId.png")
        val bitmap = android.graphics.Bitmap.createBitmap(NativeMedia.FRAME_WIDTH, NativeMedia.FRAME_HEIGHT, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFF000000.toInt() or (fileId.hashCode() and 0xFFFFFF))
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Where the platform's storage serves an album picture (its event's picture): the web domain of the app's settings. */
    private fun albumPictureUrl(fileId: String): String =
        pagefunction.PageFunctionProvider.getURLModel(com.evlevio.smarthome.viewer.api.impl.ApplicationProxy.getApplication())
            .foreignDomain.trimEnd('/') + "/album/$fileId.png"

    /** Nor does it encode video: a day's clip is a small file naming the day's pictures; gives its path. */
    private fun dayClip(fileId: String, pics: List<AIAlbumPicBean>): String {
        val file = java.io.File(System.getProperty("java.io.tmpdir"), "album_$fileId.mp4")
        file.writeText(pics.joinToString("\n", postfix = "\n") { it.fileId })
        return file.absolutePath
    }

    fun getAIBumCanlender(deviceId: String?, startDay: String?, endDay: String?, albumType: Int): Int =
        cloud(deviceId) { r ->
            arrayOf(album(r).mapNotNull { it.date }.distinct().filter {
                (startDay.isNullOrEmpty() || it >= startDay) && (endDay.isNullOrEmpty() || it <= endDay)
            }.sorted())
        }

    fun getAIBumList(deviceId: String?, fromDate: String?, albumType: Int, sortType: Int, needPicNum: Int, pageNo: Int, pageSize: Int): Int =
        cloud(deviceId) { r ->
            val days = album(r).groupBy { it.date ?: "" }.toSortedMap(if (sortType == 1) reverseOrder() else naturalOrder())
            val videos = days.filterKeys { fromDate.isNullOrEmpty() || it <= fromDate }.map { (day, pics) ->
                AIAlbumVideoBean().also { v ->
                    v.date = day
                    v.videoFileId = "V${r.deviceId}$day"
                    v.videoDownloadUrl = dayClip(v.videoFileId, pics)
                    v.picList.addAll(pics.take(needPicNum.coerceAtLeast(0)))
                    v.videoPicUrl = pics.firstOrNull()?.picDownloadUrl
                }
            }
            arrayOf(page(videos, pageNo, pageSize))
        }

    fun getAIBumPicList(deviceId: String?, startDay: String?, albumType: Int, sortType: Int, pageNo: Int, pageSize: Int): Int =
        cloud(deviceId) { r ->
            val pics = album(r).filter { startDay.isNullOrEmpty() || it.date == startDay }
            arrayOf(page(if (sortType == 1) pics.reversed() else pics, pageNo, pageSize))
        }

    /** Type 0 deletes the listed files, type 2 a whole day. */
    fun deleteAIBum(deviceId: String?, type: Int, startDay: String?, files: List<String>?): Int = cloud(deviceId) { r ->
        val gone = album(r).filter { if (type == 2) it.date == startDay else files?.contains(it.fileId) == true }
        gone.forEach { r.deletedAlbum.add(it.fileId) }
        r.albumPics.removeAll(gone.toSet())
        internal.albumChanged(r.deviceId)
        emptyArray()
    }

    private fun <T> page(list: List<T>, pageNo: Int, pageSize: Int): ArrayList<T> {
        if (pageSize <= 0) return ArrayList(list)
        val from = ((pageNo.coerceAtLeast(1) - 1) * pageSize).coerceAtMost(list.size)
        return ArrayList(list.subList(from, (from + pageSize).coerceAtMost(list.size)))
    }

    // ---- NVR ----

    fun searchNVRSubDevice(deviceId: String?, durationSec: Int): Int = query(deviceId) { r ->
        val bound = r.nvrChannels.mapNotNull { it.subDevID }.toSet()
        val found = (1..2).map { "${r.deviceId}-CAM$it" }.filter { it !in bound }.map { id ->
            NvrSubDevInfoBean().also { it.subDevID = id; it.originSubDevId = id; it.subDevName = id }
        }
        arrayOf(found)
    }

    fun bindNVRChannels(deviceId: String?, pairs: List<NvrChannelPairBean>?): Int = NativePlatform.request {
        val record = NativePlatform.reachable(deviceId)
        pairs?.forEach { pair ->
            val channel = record.nvrChannels.firstOrNull { it.channelID == pair.channelID }
            pair.result = if (channel == null) ErrorEnum.ERR.intValue() else ErrorEnum.SUCCESS.intValue()
            channel?.let {
                it.isBind = true
                it.subDevID = "${record.deviceId}_${it.channelID}"
                it.originSubDevId = pair.deviceID
                it.subDevName = pair.deviceID
                it.subDevState = SubDeviceStatusEnum.ONLINE.intValue()
                internal.nvrChannelChanged(record.deviceId, it.channelID, SubDeviceStatusEnum.ONLINE)
            }
        }
        internal.deviceConfigChanged(record.deviceId, DeviceCfgItemEnum.DEVICE)
        arrayOf(pairs ?: emptyList<NvrChannelPairBean>())
    }

    fun unbindNVRChannels(peerId: String?): Int = NativePlatform.request {
        val record = NativePlatform.reachable(peerId)
        val channelId = peerId?.substringAfterLast('_')?.toIntOrNull() ?: throw PlatformError(ErrorEnum.ERR.intValue())
        val channel = record.nvrChannels.firstOrNull { it.channelID == channelId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        channel.isBind = false
        channel.subDevID = null
        channel.subDevName = null
        channel.subDevState = SubDeviceStatusEnum.OFFLINE.intValue()
        internal.nvrChannelChanged(record.deviceId, channelId, SubDeviceStatusEnum.OFFLINE)
        internal.deviceConfigChanged(record.deviceId, DeviceCfgItemEnum.DEVICE)
        emptyArray()
    }

    fun exchangeChannel(deviceId: String?, channelA: Int, channelB: Int): Int = configure(deviceId, DeviceCfgItemEnum.DEVICE) { r ->
        val a = r.nvrChannels.firstOrNull { it.channelID == channelA } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        val b = r.nvrChannels.firstOrNull { it.channelID == channelB } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        a.channelID = channelB
        b.channelID = channelA
        r.nvrChannels.sortBy { it.channelID }
    }

    fun setPeerStorage(deviceId: String?, storage: NvrStorageBean?): Int = configure(deviceId, DeviceCfgItemEnum.DEVICE) { r ->
        storage ?: throw PlatformError(ErrorEnum.ERR.intValue())
        r.nvrStorage.mode = storage.mode
        r.nvrStorage.storageNodes = ArrayList(storage.storageNodes)
    }

    fun setNVRIngnorePrompt(deviceId: String?, enType: Int): Int {
        val record = NativePlatform.deviceOrNull(deviceId) ?: return ErrorEnum.ERR.intValue()
        record.settings["ignorePrompt"] = enType
        return 0
    }

    fun formatDisk(deviceId: String?, diskName: String?): Int = configure(deviceId, DeviceCfgItemEnum.DEVICE) { r ->
        val node = r.nvrStorage.storageNodes.firstOrNull { it.path == diskName } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        node.usedSize = 0
        r.localRecords.clear()
    }

    fun formatTFCard(deviceId: String?): Int = configure(deviceId, DeviceCfgItemEnum.DEVICE) { r ->
        r.tfRest = r.tfTotal
        r.localRecords.clear()
    }

    // ---- sounds of the signed-in user ----

    private fun soundAnswer(): Array<out Any?> {
        val sounds = NativePlatform.account().sounds
        return arrayOf(sounds.size, MAX_SOUNDS - sounds.size, ArrayList(sounds))
    }

    val cloudSoundList: Int
        get() = NativePlatform.request { soundAnswer() }

    fun turnTextToVoice(voiceType: String?, voiceText: String?): Int = NativePlatform.request {
        val account = NativePlatform.account()
        if (voiceText.isNullOrEmpty()) throw PlatformError(ErrorEnum.CHARACTER.intValue())
        if (account.sounds.size >= MAX_SOUNDS) throw PlatformError(ErrorEnum.ERR_FULL.intValue())
        account.sounds.add(RingFileBn().also {
            it.uuid = NativePlatform.nextId("S")
            it.fileName = voiceText
            it.showName = voiceText
            it.soundType = SoundType.WORD_TO_LANGUAGE.intValue()
        })
        soundAnswer()
    }

    /** The account's sounds that the device holds (downloaded to it), and the room it has left for sounds in bytes. */
    fun deviceSoundList(deviceId: String?): Int = query(deviceId) { r ->
        @Suppress("UNCHECKED_CAST")
        val onDevice = r.settings["sounds"] as? Set<String> ?: emptySet()
        val sounds = NativePlatform.account().sounds.filter { it.uuid in onDevice }
        val free = (DEVICE_SOUND_SPACE - sounds.sumOf { it.fileSize }).coerceAtLeast(0)
        arrayOf(sounds.size, free.toInt(), ArrayList(sounds))
    }

    fun noticeDevDownloadSound(deviceId: String?, fileId: String?): Int = configure(deviceId, DeviceCfgItemEnum.DEVICE) { r ->
        val sound = NativePlatform.account().sounds.firstOrNull { it.uuid == fileId } ?: throw PlatformError(ErrorEnum.ERR.intValue())
        @Suppress("UNCHECKED_CAST")
        val onDevice = r.settings.getOrPut("sounds") { LinkedHashSet<String>() } as MutableSet<String>
        onDevice.add(sound.uuid)
    }

    companion object {
        const val MAX_SOUNDS = 10
        /** Room a device has for downloaded sounds, in bytes. */
        const val DEVICE_SOUND_SPACE = 1024L * 1024L
        private val shared by lazy { NativeCommand() }

        @JvmStatic
        fun getInstance(): NativeCommand = shared
    }
}
