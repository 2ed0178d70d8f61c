// Stand-in: the camera maker's native engine (its cloud platform and the cameras it reaches), kept in memory.
package com.evlevio.smarthome.viewer.business.impl

import android.os.Handler
import android.os.Looper
import com.evlevio.smarthome.viewer.bean.config.*
import com.evlevio.smarthome.viewer.constant.*
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/** A failed request: the engine answers with this error code. */
class PlatformError(val code: Int) : RuntimeException("error $code")

class Account(
    val userId: String,
    var email: String?,
    var areaCode: String?,
    var mobile: String?,
    var password: String,
) {
    val vCard = UserVCardBean().also { it.userId = userId; it.email = email; it.mobile = mobile }
    val sounds = ArrayList<RingFileBn>()
    var weChatPush = false
}

class Group(val groupId: String, var groupName: String, var ownerId: String) {
    /** What another account joins the group with: the group's own, not its owner's session. */
    val token = java.util.UUID.randomUUID().toString()
    val deviceIds = LinkedHashSet<String>()
    val userIds = LinkedHashSet<String>()
}

/** A Wi-Fi network a device can join with its password (empty: an open network). */
class WifiNetwork {
    var ssid = ""
    var password = ""
    var signal = 0
}

/** One device as the platform knows it: its configuration and what it has stored. */
class DeviceRecord(val deviceId: String, type: DeviceTypeEnum) {
    val info = DeviceBean().also { it.deviceId = deviceId; it.deviceType = type }
    var status = DeviceStatusEnum.ONLINE
    var groupId: String? = null
    val cameras = ArrayList<CameraBean>()
    val innerIoT = InnerIoTInfo()
    val hub = IoTHubBean()
    val alarmPolicies = ArrayList<AlarmPolicyBean>()
    val timePolicies = ArrayList<TimePolicyBean>()
    var alarmParam = DeviceAlarmParam(Duration = "10") // the panic alarm sounds 10 s until set otherwise, as the live screen counts down
    val energy = EnergyInfoBean()
    val appSetting = AppSettingBean()
    val presets = ArrayList<PresetBean>()
    val presetInfo = PresetBean()
    val fence = FenceInfoBean()
    val aiInfo = AIInfoBean()
    val faceLabels = ArrayList<FaceLabelBean>()
    val faceSamples = ArrayList<FaceSampleBean>()
    /** The pictures kept of faces, by file id: the path of each copy. */
    val facePictures = HashMap<String, String>()
    val events = ArrayList<EventBean>()
    val cloudRecords = ArrayList<RecordBean>()
    val localRecords = ArrayList<RecordBean>()
    val albumPics = ArrayList<AIAlbumPicBean>()
    val deletedAlbum = HashSet<String?>()
    val nvrChannels = ArrayList<NvrSubDevInfoBean>()
    val nvrStorage = NvrStorageBean()
    val chargePackages = ArrayList<ChargePackageBean>()
    /** A 4G camera's data plan on the platform's SIM card (flow in KB); null: none. */
    var plan4G: I4GChargePackageBean? = null
    val settings = HashMap<String, Any?>()
    var tfTotal = 32 * 1024
    var tfRest = 20 * 1024
    var timeZone = "Asia/Shanghai"
    var timeZoneOffset = 28800
    var ptzStatus = 0
    var firmwareVersion: String? = null
    /** The waiting firmware is one the device must take. */
    var firmwareForced = false
}

/** The whole platform: accounts, groups, devices and the session of the user signed in here. */
object NativePlatform {
    private const val SEED = "platform-seed.json"
    private val dayFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val timeFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val seq = AtomicInteger(1000)
    private val ids = AtomicInteger(1)

    val accounts = LinkedHashMap<String, Account>()
    val groups = LinkedHashMap<String, Group>()
    val devices = LinkedHashMap<String, DeviceRecord>()
    /** Devices switched on near the phone and not bound yet, ready to be added. */
    val unbound = LinkedHashMap<String, DeviceRecord>()
    /** The unbound device whose hotspot the phone is on: reached directly, it is used as a bound one is. */
    var direct: String? = null
    /** The Wi-Fi networks within the devices' reach, by name. */
    val wifi = LinkedHashMap<String, WifiNetwork>()
    /** Verification codes sent, by email or mobile. */
    val verifyCodes = HashMap<String, String>()
    var currentUserId: String? = null
    var token: String? = null
    var countryCode: String = ""
    var regionId = 1

    private var loaded = false
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @Synchronized
    fun ensureLoaded() {
        if (loaded) return
        loaded = true
        val stream = NativePlatform::class.java.classLoader?.getResourceAsStream(SEED) ?: return
        val seed = stream.reader().use { Gson().fromJson(it, Seed::class.java) }
        seed.accounts.forEach {
            val account = Account(it.userId, it.email, it.areaCode, it.mobile, it.password)
            account.vCard.nickName = it.nickName
            account.vCard.country = it.country
            accounts[it.userId] = account
        }
        seed.groups.forEach { g ->
            groups[g.groupId] = Group(g.groupId, g.groupName, g.ownerId).also { it.userIds.addAll(g.users) }
        }
        seed.devices.forEach { d ->
            val record = buildDevice(d)
            devices[d.deviceId] = record
            record.groupId = d.groupId
            groups[d.groupId]?.let {
                it.deviceIds.add(d.deviceId)
                record.info.groupId = it.groupId
                record.info.ownerId = it.ownerId
            }
        }
        seed.unbound.forEach { unbound[it.deviceId] = buildDevice(it) }
        seed.wifi.forEach { wifi[it.ssid] = it }
        val now = System.currentTimeMillis()
        seed.events.forEach { e ->
            val record = devices[e.deviceId] ?: return@forEach
            record.events.add(EventBean().also {
                it.eventUuid = "E" + ids.getAndIncrement()
                it.ioTType = AIIoTTypeEnum.valueOf(e.ioTType)
                it.eventId = if (e.eventId != 0) e.eventId else eventKind(it.ioTType)
                it.deviceId = e.deviceId
                it.ioTId = e.ioTId
                it.createTime = timeFormat.format(Date(now - e.minutesAgo * 60_000L))
                it.picFileID = "P" + it.eventUuid
                if (e.keyWord.isNotEmpty()) it.audioAlarmEvent.also { a -> a.keyWord = e.keyWord; a.voiceFileId = "V" + it.eventUuid }
            })
        }
        seed.records.forEach { r ->
            val record = devices[r.deviceId] ?: return@forEach
            val start = now - r.minutesAgo * 60_000L
            val bean = RecordBean().also {
                it.startTime = timeFormat.format(Date(start))
                it.endTime = timeFormat.format(Date(start + r.minutes * 60_000L))
                it.duration = r.minutes * 60
            }
            record.cloudRecords.add(bean)
            record.localRecords.add(bean)
        }
        seed.sounds.forEach { s ->
            accounts[s.userId]?.sounds?.add(RingFileBn().also { it.uuid = s.fileId; it.fileName = s.name; it.showName = s.name })
        }
    }

    private fun buildDevice(d: SeedDevice): DeviceRecord {
        val type = DeviceTypeEnum.valueOf(d.type)
        val record = DeviceRecord(d.deviceId, type)
        record.status = DeviceStatusEnum.valueOf(d.status)
        record.info.deviceName = d.name
        record.info.deviceModel = d.model
        record.info.deviceVersion = d.version
        record.info.sdkVersion = 50725120
        record.info.isHasBattery = d.battery
        record.info.isPowerSupply = !d.battery
        record.info.powerLevel = if (d.battery) 80 else 100
        record.info.isSupport4G = d.support4G
        record.info.simCard = d.simCard
        d.plan4G?.let { p ->
            record.plan4G = I4GChargePackageBean().also {
                it.total = p.total; it.remain = p.remain; it.isPlatCard = true
                it.expireTime = timeFormat.format(Date(System.currentTimeMillis() + p.days * 86_400_000L))
            }
        }
        record.info.awakeAbility = AwakeAbilityEnum.valueOf(d.awake)
        record.info.setWiFiAbility = SetWiFiAbilityEnum.AP.intValue() or SetWiFiAbilityEnum.QRCODE.intValue()
        record.info.isSupportLogCollect = true
        record.energy.isSupportModeAbility = d.battery
        record.cameras.add(CameraBean().also {
            it.camid = 0
            it.isSupportPtz = d.ptz
            it.humanRegionAbility = if (d.humanRegion) 1 else 0
            it.streamerList.add(StreamBean().also { s -> s.streamId = 0 })
            it.streamerList.add(StreamBean().also { s -> s.streamId = 1; s.videoParam.videoWidth = 640; s.videoParam.videoHeight = 360 })
        })
        record.innerIoT.ioTList.add(InnerIoTBean().also { it.ioTType = AIIoTTypeEnum.MOTION; it.prop = "{\"Motion\":{\"Status\":1,\"Sensitive\":1},\"Human\":{\"Status\":0,\"Sensitive\":1}}" })
        record.innerIoT.ioTList.add(InnerIoTBean().also { it.ioTType = AIIoTTypeEnum.RECORD; it.prop = "{\"RecordLoop\":true,\"RecordFull\":true,\"StreamID\":0}" })
        record.innerIoT.ioTList.add(InnerIoTBean().also { it.ioTType = AIIoTTypeEnum.CLOUD_RECORD })
        record.innerIoT.ioTList.add(InnerIoTBean().also { it.ioTType = AIIoTTypeEnum.EVENT; it.prop = "{\"PushFlag\":7}" })
        d.innerIoT.forEach { t -> record.innerIoT.ioTList.add(InnerIoTBean().also { it.ioTType = AIIoTTypeEnum.valueOf(t); d.innerProps[t]?.let { p -> it.prop = p } }) }
        record.fence.isFenceAbility = d.fence
        record.firmwareVersion = d.firmware
        record.firmwareForced = d.firmwareForced
        if (type == DeviceTypeEnum.PICTURE_DOORBELL) {
            record.innerIoT.ioTList.add(InnerIoTBean().also { it.ioTType = AIIoTTypeEnum.DOORBELL })
        }
        record.alarmPolicies.add(AlarmPolicyBean().also {
            it.policyId = DefaultPolicyIDEnum.MOTION_ALARM.intValue()
            it.ioTType = AIIoTTypeEnum.MOTION.intValue()
            // Its motion event tells the user through the event item: an EVENT output left at the defaults.
            it.policyEventList.add(PolicyEventBean().also { e ->
                e.eventId = EventTypeID.MOTION
                e.outputList.add(com.evlevio.smarthome.viewer.bean.output.OutputBean().also { o ->
                    o.ioTType = AIIoTTypeEnum.EVENT.intValue()
                    o.param = Gson().toJson(com.evlevio.smarthome.viewer.bean.prop.EventProp())
                })
            })
        })
        for (channel in 1..d.channels) {
            val name = d.subDevices.getOrNull(channel - 1)
            record.nvrChannels.add(NvrSubDevInfoBean().also {
                it.channelID = channel
                it.channelCount = d.channels
                it.isBind = name != null
                it.subDevName = name
                it.subDevID = if (name != null) "${d.deviceId}_$channel" else null
                it.subDevState = if (name != null) 1 else 0
            })
        }
        if (d.channels > 0) {
            record.nvrStorage.storageNodes.add(NvrStorageNodeBean().also { it.path = "/mnt"; it.maxSize = 1024 * 1024; it.usedSize = 256 * 1024; it.setSelected(1) })
        }
        d.accessories.forEach { a ->
            record.hub.ioTList.add(HubIoTBean().also {
                it.ioTType = AIIoTTypeEnum.valueOf(a.ioTType)
                it.ioTId = a.ioTId
                it.ioTName = a.name
                it.joinTime = timeFormat.format(Date())
            })
        }
        return record
    }

    /** The event kind (EventTypeID) an item of this type reports. */
    fun eventKind(type: AIIoTTypeEnum): Int = when (type) {
        AIIoTTypeEnum.PIR -> EventTypeID.HUMAN_DETECT
        AIIoTTypeEnum.DOORBELL, AIIoTTypeEnum.INNER_DOORBELL -> EventTypeID.DOORBELL
        else -> EventTypeID.MOTION
    }

    fun now(): String = timeFormat.format(Date())
    fun day(millis: Long): String = dayFormat.format(Date(millis))
    fun parseTime(time: String?): Long = try {
        timeFormat.parse(time ?: "")?.time ?: 0L
    } catch (e: java.text.ParseException) {
        0L
    }

    fun nextId(prefix: String) = prefix + ids.getAndIncrement()

    /** A device reports an event now: it is stored and the event listeners hear of it. */
    fun raiseEvent(deviceId: String, type: AIIoTTypeEnum, ioTId: Long = 0): EventBean {
        ensureLoaded()
        val record = device(deviceId)
        val event = EventBean().also {
            it.eventUuid = nextId("E")
            it.eventId = eventKind(type)
            it.deviceId = record.deviceId
            it.ioTType = type
            it.ioTId = ioTId
            it.createTime = now()
            it.picFileID = "P" + it.eventUuid
        }
        record.events.add(event)
        NativeInternal.getInstance().newEvent(record.deviceId, event.eventUuid)
        return event
    }

    /**
     * An unbound camera reads the Wi-Fi QR code the app shows (the app's QR activator content): when
     * the code carries the signed-in session's token, the camera binds into that account's first
     * group, as when it joins the network. Gives the camera's id, or null when nothing binds.
     */
    fun cameraReadsQrCode(content: String): String? {
        ensureLoaded()
        val code = runCatching { com.google.gson.JsonParser.parseString(content).asJsonObject }.getOrNull() ?: return null
        if (token == null || code.get("token")?.asString != token) return null
        return bindNearby(null)
    }

    /**
     * The unbound device [deviceId] (or, when null, the first one) joins the signed-in user's first
     * group, as when it reaches the platform with the user's pairing data. Gives its id, or null.
     */
    fun bindNearby(deviceId: String?): String? {
        ensureLoaded()
        val userId = currentUserId ?: return null
        val group = groups.values.firstOrNull { it.ownerId == userId } ?: return null
        val id = deviceId ?: unbound.keys.firstOrNull() ?: return null
        if (id !in unbound) return null
        NativeUser.getInstance().addDevice(group.groupId, id)
        return id
    }

    /** A device's reset button: it leaves its group and waits, unbound, to be added again. */
    fun resetDevice(deviceId: String) {
        ensureLoaded()
        val record = devices.remove(deviceId) ?: return
        groups.values.forEach { it.deviceIds.remove(deviceId) }
        record.groupId = null
        record.info.groupId = null
        record.info.ownerId = null
        unbound[deviceId] = record
    }

    /** A device goes online, offline or to sleep: its group's listeners hear of it. */
    fun setDeviceStatus(deviceId: String, status: DeviceStatusEnum) {
        ensureLoaded()
        val record = device(deviceId)
        record.status = status
        NativeInternal.getInstance().deviceStatusChanged(record)
    }

    fun account(): Account = currentUserId?.let { accounts[it] } ?: throw PlatformError(ErrorEnum.UTOKEN_NOT_EXIST.intValue())

    /** The signed-in user's devices: those in the groups the user owns or was invited to. */
    fun myDevices(): List<DeviceRecord> {
        val userId = currentUserId ?: return emptyList()
        return groups.values.filter { it.ownerId == userId || userId in it.userIds }
            .flatMap { g -> g.deviceIds.mapNotNull { devices[it] } }
    }

    fun device(deviceId: String?): DeviceRecord = deviceOrNull(deviceId) ?: throw PlatformError(ErrorEnum.ERR.intValue())

    fun deviceOrNull(deviceId: String?): DeviceRecord? =
        deviceId?.substringBefore('_').let { id -> devices[id] ?: unbound[id]?.takeIf { id == direct } }

    /** A reachable device: online, or woken up. A sleeping or offline device times out. */
    fun reachable(deviceId: String?): DeviceRecord {
        val record = device(deviceId)
        if (record.status == DeviceStatusEnum.OFFLINE || record.status == DeviceStatusEnum.SLEEP) {
            throw PlatformError(ErrorEnum.TIME_OUT.intValue())
        }
        return record
    }

    /**
     * Runs one request: gives it an id, works it out and reports the outcome for that id on the
     * main thread, after the caller has registered its task under the id.
     */
    fun request(work: () -> Array<out Any?>): Int {
        ensureLoaded()
        val id = seq.incrementAndGet()
        var code = 0
        var values: Array<out Any?> = emptyArray()
        try {
            values = work()
        } catch (e: PlatformError) {
            code = e.code
        }
        post { NativeInternal.getInstance().deliver(id, code, values) }
        return id
    }

    fun post(action: () -> Unit) {
        handler.post(action)
    }

    fun postDelayed(delayMillis: Long, action: () -> Unit) {
        handler.postDelayed(action, delayMillis)
    }

    fun newStreamId(): Int = seq.incrementAndGet()

    private class Seed {
        var accounts: List<SeedAccount> = emptyList()
        var groups: List<SeedGroup> = emptyList()
        var devices: List<SeedDevice> = emptyList()
        var unbound: List<SeedDevice> = emptyList()
        var wifi: List<WifiNetwork> = emptyList()
        var events: List<SeedEvent> = emptyList()
        var records: List<SeedRecord> = emptyList()
        var sounds: List<SeedSound> = emptyList()
    }

    private class SeedAccount {
        var userId = ""
        var email: String? = null
        var areaCode: String? = null
        var mobile: String? = null
        var password = ""
        var nickName: String? = null
        var country: String? = null
    }

    private class SeedGroup {
        var groupId = ""
        var groupName = ""
        var ownerId = ""
        var users: List<String> = emptyList()
    }

    private class SeedDevice {
        var deviceId = ""
        var groupId = ""
        var type = "CAMERA"
        var name = ""
        var model = ""
        var version = ""
        var status = "ONLINE"
        var battery = false
        var support4G = false
        /** A 4G camera's SIM card number (ICCID). */
        var simCard: String? = null
        /** A 4G camera's data plan: its size and the flow left (KB), and the days until it ends. */
        var plan4G: SeedPlan? = null
        var ptz = false
        /** Whether the camera frames the people it sees (the immersive play mode is offered). */
        var humanRegion = false
        var awake = "NOT_SUPPORT"
        var channels = 0
        var subDevices: List<String> = emptyList()
        var accessories: List<SeedAccessory> = emptyList()
        /** Further inner items the device has (BUZZER, ALARM_LAMP, ...), by type name. */
        var innerIoT: List<String> = emptyList()
        /** What such an item reports of itself (its prop), by type name; e.g. the album kinds it offers. */
        var innerProps: Map<String, String> = emptyMap()
        /** Whether the device can watch drawn detection areas. */
        var fence = false
        /** Newer firmware waiting for the device, and whether it must take it. */
        var firmware: String? = null
        var firmwareForced = false
    }

    private class SeedPlan {
        var total = 0
        var remain = 0
        var days = 0
    }

    private class SeedAccessory {
        var ioTType = "UNKNOWN"
        var ioTId = 0L
        var name = ""
    }

    private class SeedEvent {
        var deviceId = ""
        var ioTType = "MOTION"
        var ioTId = 0L
        var minutesAgo = 0
        /** An event kind that no item type reports by itself (e.g. 109900, anti-bullying); 0: the type's. */
        var eventId = 0
        /** A sound alarm's key word; the event then carries a recording. */
        var keyWord = ""
    }

    private class SeedRecord {
        var deviceId = ""
        var minutesAgo = 0
        var minutes = 0
    }

    private class SeedSound {
        var userId = ""
        var fileId = ""
        var name = ""
    }
}
