/*
 * Holds the SDK entry point: one lazily built ZJViewerSdkImpl, reached through getInstance. Either
 * init call stores the Application, sets up the log file, starts NativeInternal and then
 * NativeUser, and only then raises isInitSdk; destroy only lowers that flag. Listener registration
 * is passed straight through to NativeInternal. Shared service objects are built on first request
 * and returned again after that, while each new*Instance call builds a fresh object for the id it
 * is given. isInitSdk and isForeground are static and volatile, so a write on one thread is seen
 * by reads on others.
 */
package com.evlevio.smarthome.viewer.api.impl

import android.content.Context
import com.evlevio.smarthome.viewer.api.*
import com.evlevio.smarthome.viewer.api.activator.ActivatorFactory
import com.evlevio.smarthome.viewer.api.album.ZJViewerAlbumImpl
import com.evlevio.smarthome.viewer.api.analysis.ZJViewerAnalysisImpl
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.api.sound.ZJViewerSoundImpl
import com.evlevio.smarthome.viewer.business.impl.NativeInternal
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.*
import com.evlevio.smarthome.viewer.old.IZJViewerOld
import java.io.File

/**
 * The SDK's one instance. init starts the native engine; listeners are handed to the engine,
 * which calls them on the main thread; each new*Instance gives a light object for one device.
 */
class ZJViewerSdkImpl private constructor() : IZJViewerSdk {
    /**
     * Looked up on each use rather than stored.
     */
    private val internal get() = NativeInternal.getInstance()
    private var netType = 0
    /**
     * Remembered so that writing the debug log can be switched back on after it has been switched
     * off.
     */
    private var logFile: File? = null
    /**
     * Each lazy service below is built once, on its getter's first call, and reused after that.
     */
    private val users by lazy { ZJViewerUserImpl() }
    private val streams by lazy { ZJViewerStreamImpl() }
    private val groups by lazy { ZJViewerGroupManagerImpl() }
    private val olds by lazy { ZJViewerOldImpl() }
    private val charges by lazy { ZJViewerChargeImpl() }
    private val albums by lazy { ZJViewerAlbumImpl() }
    private val activators by lazy { ActivatorFactory() }
    private val policies by lazy { PolicyFactory() }
    private val protection by lazy { ProtectionManager() }
    private val doorbell by lazy { DoorbellManager() }

    override fun init(context: Context?, configPath: String?, cachePath: String?, companyId: String?, appId: String?,
                      serverDomain: String?, baseWebUrl: String?) {
        // The cast requires applicationContext to be an Application; a null context leaves the
        // stored one unchanged. configPath is the folder the log is placed under.
        context?.let { ApplicationProxy.application = it.applicationContext as android.app.Application }
        start(configPath)
    }

    override fun initWithHost(context: Context?, appId: String?, appSecret: String?, host: String?, baseWebUrl: String?,
                              sdkPath: String?, cachePath: String?) {
        // sdkPath here plays the role configPath plays in init.
        context?.let { ApplicationProxy.application = it.applicationContext as android.app.Application }
        start(sdkPath)
    }

    /** The log goes to the app folder's "log/log", the folder the hidden log pack names and zips. */
    private fun start(sdkPath: String?) {
        // With a path, the log is path/log/log/sdk.log and its parent folders are created first; a
        // null path leaves both logFile and ZJLog's file as they were.
        sdkPath?.let { logFile = File(it, "log/log/sdk.log").apply { parentFile?.mkdirs() }; ZJLog.logFile = logFile }
        // NativeUser starts after NativeInternal, and isInitSdk is set only after both return, so
        // an exception in either leaves the flag false.
        internal.init()
        NativeUser.getInstance().init()
        isInitSdk = true
    }

    override fun destroy() {
        // Only the flag is cleared; the engine, registered listeners and cached services stay as
        // they are.
        isInitSdk = false
    }

    override fun setDebugMode(debug: Boolean) {
        ZJLog.debugMode = debug
    }

    override fun setDebugWriteLogMode(writeLog: Boolean) {
        // Turning on keeps ZJLog's current file, else the one set in start, and stays null when
        // neither exists. Turning off clears ZJLog's file but keeps logFile here for a later
        // switch on.
        ZJLog.logFile = if (writeLog) ZJLog.logFile ?: logFile else null
    }

    override fun setRegionId(regionId: Int) {
        NativeUser.getInstance().setRegionId(regionId)
    }

    override fun setNetwrokType(netType: Int) {
        this.netType = netType
    }

    override fun setBackgroundToFront(foreground: Int) {
        // Only 1 means foreground; every other value counts as background.
        isForeground = foreground == 1
    }

    /**
     * The answer is always the loopback address.
     */
    override fun getLinkIpAddr(): String = "127.0.0.1"

    /**
     * Every listener kind, here and below, is added to and removed from NativeInternal through the
     * same addListener and removeListener calls.
     */
    override fun registerDeviceCfgUpdateListener(listener: IDeviceCfgUpdateListener?) = internal.addListener(listener)
    override fun unregisterDeviceCfgUpdateListener(listener: IDeviceCfgUpdateListener?) = internal.removeListener(listener)
    override fun registerServerStatusListener(listener: IServerStatusListener?) = internal.addListener(listener)
    override fun unregisterServerStatusListener(listener: IServerStatusListener?) = internal.removeListener(listener)
    override fun registerUserCfgUpdateListener(listener: IUserCfgUpdateListener?) = internal.addListener(listener)
    override fun unregisterUserCfgUpdateListener(listener: IUserCfgUpdateListener?) = internal.removeListener(listener)
    override fun registerDeviceStatusListener(listener: IDeviceStatusListener?) = internal.addListener(listener)
    override fun unregisterDeviceStatusListener(listener: IDeviceStatusListener?) = internal.removeListener(listener)
    override fun registerOwnerCfgUpdateListener(listener: IOwnerCfgUpdateListener?) = internal.addListener(listener)
    override fun unregisterOwnerCfgUpdateListener(listener: IOwnerCfgUpdateListener?) = internal.removeListener(listener)
    override fun registerDeviceP2PStatusListener(listener: IDeviceP2PStatusListener?) = internal.addListener(listener)
    override fun unregisterDeviceP2PStatusListener(listener: IDeviceP2PStatusListener?) = internal.removeListener(listener)
    override fun registerSystemNoticeListener(listener: ISystemNoticeListener?) = internal.addListener(listener)
    override fun unregisterSystemNoticeListener(listener: ISystemNoticeListener?) = internal.removeListener(listener)
    override fun registerGroupStatusListener(listener: IGroupStatusListener?) = internal.addListener(listener)
    override fun unregisterGroupStatusListener(listener: IGroupStatusListener?) = internal.removeListener(listener)
    override fun registerEventNoticeListener(listener: IEventNoticeListener?) = internal.addListener(listener)
    override fun unregisterEventNoticeListener(listener: IEventNoticeListener?) = internal.removeListener(listener)
    override fun register4GPackageNoticeListener(listener: I4GPackageNoticeListener?) = internal.addListener(listener)
    override fun unregister4GPackageNoticeListener(listener: I4GPackageNoticeListener?) = internal.removeListener(listener)
    override fun registerAdNoticeListener(listener: IAdNoticeListener?) = internal.addListener(listener)
    override fun registerAlbumListener(listener: IDeviceAlbumChangeListener?) = internal.addListener(listener)
    override fun registerGetPaasAccessTokenListener(listener: IGetPaasAccessTokenCallback?) = internal.addListener(listener)
    override fun registerDeviceChargeChangedListener(listener: IDeviceChargeChangedListener?) = internal.addListener(listener)
    override fun unregisterDeviceChargeChangedListener(listener: IDeviceChargeChangedListener?) = internal.removeListener(listener)
    override fun registerLanSearchListener(listener: ILanSearchListener?) = internal.addListener(listener)
    override fun unregisterLanSearchListener(listener: ILanSearchListener?) = internal.removeListener(listener)
    override fun registerUpgradeStatusListener(listener: IUpgradeProgressListener?) = internal.addListener(listener)
    override fun unregisterUpgradeStatusListener(listener: IUpgradeProgressListener?) = internal.removeListener(listener)
    override fun registerNVRSubDevStatusChangedListener(listener: INVRSubDevStatusChangedListener?) = internal.addListener(listener)
    override fun unregisterNVRSubDevStatusChangedListener(listener: INVRSubDevStatusChangedListener?) = internal.removeListener(listener)

    /**
     * Each call returns a new object, so two calls with the same id give two separate objects for
     * one device.
     */
    override fun newDeviceInstance(deviceId: String?): IZJViewerDevice = ZJViewerDeviceImpl(deviceId)
    override fun newNVRDeviceInstance(deviceId: String?): IZJViewerNVRDevice = ZJViewerNVRDeviceImpl(deviceId)
    override fun newIoTInstance(deviceId: String?): IZJViewerIoT = ZJViewerIoTImpl(deviceId)
    override fun newPolicyInstance(deviceId: String?): IZJViewerPolicy = ZJViewerPolicyImpl(deviceId)
    override fun newAIInstance(deviceId: String?): IZJViewerAI = ZJViewerAIImpl(deviceId)
    override fun newMessageInstance(deviceId: String?): IZJViewerMessage = ZJViewerMessageImpl(deviceId)
    override fun newRecordInstance(deviceId: String?): IZJViewerRecord = ZJViewerRecordImpl(deviceId)
    /**
     * The sound object takes a non-null String, so a null id is replaced by an empty one.
     */
    override fun newSoundInstance(deviceId: String?): IZJViewerSound = ZJViewerSoundImpl(deviceId ?: "")
    override fun newOtaInstance(deviceId: String?): IZJViewerOta = ZJViewerOtaImpl(deviceId)
    override fun newImageInstance(deviceId: String?): IZJViewerImage = ZJViewerImageImpl(deviceId)
    override fun newGroupInstance(groupId: String?): IZJViewerGroup = ZJViewerGroupImpl(groupId)
    override fun newAnalysisInstance(): IZJViewerAnalysis = ZJViewerAnalysisImpl()
    /**
     * The context is not passed on.
     */
    override fun newViewerBluetoothNewAddDev(context: Context?): IZJViewerBluetoothNewAddDev = ZJViewerBluetoothNewAddDevImpl()
    /**
     * Unlike the new*Instance calls, these getters return the one shared object built on first
     * use.
     */
    override fun getUserInstance(): IZJViewerUser = users
    override fun getOldInstance(): IZJViewerOld = olds
    override fun getStreamInstance(): IZJViewerStream = streams
    /**
     * PresetManager, by contrast, is built anew on every call and the context is not used.
     */
    override fun getPresetInstance(context: Context?): PresetManager = PresetManager()
    override fun getGroupManagerInstance(): IZJViewerGroupManager = groups
    override fun getChargeInstance(): IZJViewerCharge = charges
    override fun albumInstance(): IZJViewerAlbum = albums
    override fun getPolicyFactoryInstance(): PolicyFactory = policies
    override fun getActivatorFactory(): ActivatorFactory = activators

    /**
     * Any name other than the two constants, null included, gives null.
     */
    override fun getSystemService(name: String?): Any? = when (name) {
        PROTECTION_SERVICE -> protection
        DOORBELL_SERVICE -> doorbell
        else -> null
    }

    companion object {
        const val PROTECTION_SERVICE = "protection_service"
        const val DOORBELL_SERVICE = "doorbell_service"

        /**
         * Written by start and destroy; volatile makes the latest write visible to every thread.
         */
        @Volatile
        @JvmStatic
        var isInitSdk = false

        /**
         * True until setBackgroundToFront reports a value other than 1.
         */
        @Volatile
        @JvmStatic
        var isForeground = true

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
         * instance.
         */
        private val shared by lazy { ZJViewerSdkImpl() }

        @JvmStatic
        fun getInstance(): ZJViewerSdkImpl = shared
    }
}
