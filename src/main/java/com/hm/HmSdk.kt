/*
 * Wraps a viewer SDK singleton and a device-ability singleton in a companion object, and offers a
 * Builder that sets up the SDK and relays its callbacks. An app calls createBuilder, configures
 * the result with chained setters, then calls start(). start() passes the settings to init, sets
 * debug mode, registers the Builder as nine kinds of listener and sets the region. From then on,
 * each SDK callback reaches the Builder and is forwarded to the INoticeListener it holds. The
 * companion keeps one builder at a time, and destroy() unregisters that builder before destroying
 * the SDK.
 */
package com.hm

import android.content.Context
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IServerStatusListener
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.NatTypeEnum
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum
import com.hm.api.IHmDeviceAbility
import com.hm.api.impl.HmDeviceAbilityImpl
import logging.AppLogger
import util.PathUtils

class HmSdk {
    interface Api : IZJViewerSdk, IHmDeviceAbility

    companion object{
        private var builder: Builder? = null
        /**
         * SYNCHRONIZED lazy means threads racing on first access still share one
         * HmDeviceAbilityImpl, created only when some accessor first needs it.
         */
        private val mDeviceAbilityInstance: HmDeviceAbilityImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HmDeviceAbilityImpl()
        }
        /**
         * Fetched once from ZJViewerSdkImpl.getInstance() on first use; every later accessor and
         * the Builder reuse this same reference.
         */
        private val mViewerSdk: IZJViewerSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ZJViewerSdkImpl.getInstance()
        }
        fun getViewerSdk(): IZJViewerSdk{
            return mViewerSdk
        }
        fun getDeviceAbility(): IHmDeviceAbility{
            return mDeviceAbilityInstance
        }
        /** The viewer SDK and the device abilities behind one object. */
        private val mApi: Api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Kotlin interface delegation forwards each IZJViewerSdk call to mViewerSdk and each
            // IHmDeviceAbility call to mDeviceAbilityInstance, so this object keeps no state of
            // its own.
            object : Api, IZJViewerSdk by mViewerSdk, IHmDeviceAbility by mDeviceAbilityInstance {}
        }
        /**
         * JvmStatic lets Java callers write HmSdk.getInstance() without going through Companion.
         */
        @JvmStatic
        fun getInstance(): Api = mApi
        /**
         * Without this rename the property getter would compile to getInstance() and clash with
         * the function above it; Java sees it as instance().
         */
        @get:JvmName("instance")
        val instance: Api
            get() = mApi
        /**
         * This accessor and the property and functions below all return the same
         * mDeviceAbilityInstance.
         */
        fun deviceAbility(): IHmDeviceAbility = mDeviceAbilityInstance
        /**
         * Renamed so the getter does not collide with the JVM signature of getDeviceAbility().
         */
        @get:JvmName("deviceAbilityProperty")
        val deviceAbility: IHmDeviceAbility
            get() = mDeviceAbilityInstance
        fun deviceAbilityApi(): IHmDeviceAbility = mDeviceAbilityInstance
        fun getDeviceAbilityApi(): IHmDeviceAbility = mDeviceAbilityInstance
        fun getBuilder() = builder
        fun setBuilder(builder: Builder?){
            this.builder = builder
        }
        /**
         * Replaces any builder held before. Anything an earlier builder registered through start()
         * stays registered, because destroy only unregisters the builder held at that moment.
         */
        fun createBuilder(context : Context,companyId: String,appId: String) : Builder{
            setBuilder(Builder(context,companyId,appId))
            // The cast turns the nullable getter result into Builder; it succeeds here because the
            // builder was stored on the line before.
            return getBuilder() as Builder
        }

        /**
         * The builder field is not cleared here, so getBuilder() still returns the old builder
         * after destroy.
         */
        fun destroy(){
            builder?.let {
                mViewerSdk.unregisterDeviceCfgUpdateListener(it)
                mViewerSdk.unregisterServerStatusListener(it)
                mViewerSdk.unregisterUserCfgUpdateListener(it)
                mViewerSdk.unregisterDeviceStatusListener(it)
                mViewerSdk.unregisterOwnerCfgUpdateListener(it)
                mViewerSdk.unregisterDeviceP2PStatusListener(it)
                mViewerSdk.unregisterSystemNoticeListener(it)
                mViewerSdk.unregisterGroupStatusListener(it)
                mViewerSdk.unregisterEventNoticeListener(it)
            }
            mViewerSdk.destroy()
        }
    }
    /**
     * Every callback override passes its arguments unchanged to noticeListener, in the same order.
     */
    class Builder(private var context : Context ,private var companyId: String , private var appId : String) :
        IDeviceCfgUpdateListener,
        IUserCfgUpdateListener,
        IDeviceP2PStatusListener,
        IServerStatusListener,
        IOwnerCfgUpdateListener,
        ISystemNoticeListener,
        IGroupStatusListener,
        IEventNoticeListener,
        IDeviceStatusListener{
        //配置服务环境，生产环境、预生产、测试
        private var serverEnv = ServerEnvEnum.PRODUCTION
        //配置服务器域名
        private var serverDomain = "svr.cloud-service.example"
        //配置服务器地址
        private var baseWebUrl = "https://websvr.cloud-service.example/"
        //配置文件缓存路径
        private var cachePath = PathUtils.getDirectory(context, "cache")
        //配置文件路径
        private var configPath = PathUtils.getDefaultConfigDirectory(context)
        //是否开启调试模式
        private var debugEnabled = true
        /**
         * Only ever handed to AppLogger in start(); the viewer SDK never receives it.
         */
        private var traceEnabled = false

        //是否国内用户, true海外用户
        private var overseas = false

        /**
         * Read again on every callback, so it may be set before or after start(); events that
         * arrive while it is null are dropped.
         */
        private var noticeListener : INoticeListener ?= null
        fun start(){
            // init reads the fields as they stand at this moment, so setters called after start()
            // have no effect until start() runs again.
            mViewerSdk.init(context,configPath,cachePath,companyId,appId,serverDomain,baseWebUrl)
            mViewerSdk.setDebugMode(debugEnabled)
            mViewerSdk.registerDeviceCfgUpdateListener(this)
            mViewerSdk.registerServerStatusListener(this)
            mViewerSdk.registerUserCfgUpdateListener(this)
            mViewerSdk.registerDeviceStatusListener(this)
            mViewerSdk.registerOwnerCfgUpdateListener(this)
            mViewerSdk.registerDeviceP2PStatusListener(this)
            mViewerSdk.registerSystemNoticeListener(this)
            mViewerSdk.registerGroupStatusListener(this)
            mViewerSdk.registerEventNoticeListener(this)

            // 区域：2 海外，1 国内
            mViewerSdk.setRegionId(if(this@Builder.overseas) 2 else 1)
            // The same debugEnabled flag drives both the SDK debug mode and AppLogger.
            AppLogger.setDebugEnabled(debugEnabled)
            AppLogger.setTraceEnabled(traceEnabled)
        }

        /**
         * Removes this Builder from the given SDK for the same nine listener types that destroy()
         * covers, but leaves the SDK running and the companion's builder field unchanged.
         */
        fun unregisterFrom(viewSdk: IZJViewerSdk) {
            viewSdk.unregisterDeviceCfgUpdateListener(this)
            viewSdk.unregisterServerStatusListener(this)
            viewSdk.unregisterUserCfgUpdateListener(this)
            viewSdk.unregisterDeviceStatusListener(this)
            viewSdk.unregisterOwnerCfgUpdateListener(this)
            viewSdk.unregisterDeviceP2PStatusListener(this)
            viewSdk.unregisterSystemNoticeListener(this)
            viewSdk.unregisterGroupStatusListener(this)
            viewSdk.unregisterEventNoticeListener(this)
        }



        fun getContext(): Context {
            return context
        }

        /**
         * Only the context handed to init changes; cachePath and configPath keep the values
         * derived from the constructor's context unless their setters are also called.
         */
        fun setContext(context: Context) {
            this.context = context
        }
        /**
         * 配置服务环境，生产、预生产、测试
         *
         * @param env
         */
        fun setServerEnv(env: ServerEnvEnum): Builder {
            // Like the other setters, this stores the value and returns the same Builder so that
            // calls can be chained.
            this.serverEnv = env
            return this
        }

        /**
         * 配置配置文件缓存路径
         *
         * @param cachePath
         */
        fun setCachePath(cachePath: String): Builder {
            this.cachePath = cachePath
            return this
        }

        /**
         * 配置配置文件路径
         *
         * @param configPath
         */
        fun setConfigPath(configPath: String): Builder {
            this.configPath = configPath
            return this
        }


        /**
         * 配置服务器域名
         *
         * @param serverDomain
         */
        fun setServerDomain(serverDomain: String): Builder {
            this.serverDomain = serverDomain
            return this
        }

        /**
         * 配置服务器地址
         *
         * @param baseWebUrl
         */
        fun setBaseWebUrl(baseWebUrl: String): Builder {
            this.baseWebUrl = baseWebUrl
            return this
        }

        /**
         * 配置是否开启调试模式
         *
         * @param debugEnabled
         */
        fun setDebugEnabled(debugEnabled: Boolean): Builder {
            this.debugEnabled = debugEnabled
            return this
        }

        fun setTraceEnabled(traceEnabled: Boolean): Builder {
            this.traceEnabled = traceEnabled
            return this
        }

        fun setOverseas(overseas: Boolean): Builder {
            // Read only in start(), where true becomes region 2 and false becomes region 1.
            this.overseas = overseas
            return this
        }
        fun setNoticeListener(listener: INoticeListener): Builder{
            this.noticeListener = listener
            return this
        }
        override fun onDeviceConfigUpdate(deviceId: String?, configItem:DeviceCfgItemEnum?) {
            noticeListener?.onDeviceConfigUpdate(deviceId,configItem)
        }

        override fun onDeviceStatusChange(deviceId: String?, did: String?, status:DeviceStatusEnum?) {
            // Positional forwarding: deviceId reaches gwDeviceId and did reaches subDeviceId on
            // the listener.
            noticeListener?.onDeviceStatusChange(deviceId,did,status)
        }

        override fun onGroupStatusChange() {
            noticeListener?.onGroupStatusChange()
        }

        override fun onNewEventNotify(deviceId: String?, subscribed: Int, eventId: String?) {
            noticeListener?.onNewEventNotify(deviceId,subscribed,eventId)
        }

        override fun onOwnerCfgUpdate(deviceId: UserCfgItemEnum?) {
            // The UserCfgItemEnum value reaches the listener as its configItem argument.
            noticeListener?.onOwnerCfgUpdate(deviceId)
        }

        override fun onP2PStatus(deviceId: String?, success: Boolean, natType:NatTypeEnum?, peerNatType:NatTypeEnum?) {
            noticeListener?.onP2PStatus(deviceId,success,natType,peerNatType)
        }

        override fun onServerStatusChange(newStatus:ServerStatusEnum?, errCode: Int) {
            // errCode is passed through as is; no check is made here on its value against
            // newStatus.
            noticeListener?.onServerStatusChange(newStatus,errCode)
        }

        override fun onSystemNotice(item: SystemNoticeBean?) {
            noticeListener?.onSystemNotice(item)
        }

        override fun onUserCfgUpdate(userId: String?, item:UserCfgItemEnum?) {
            noticeListener?.onUserCfgUpdate(userId,item)
        }
    }
    
}
