/*
 * Declares the SDK's public surface for the host app: start-up and shutdown, global switches,
 * listener registration, and factories for the per-area API objects. The five- and six-argument
 * init defaults both forward to the seven-argument init with null serverDomain and baseWebUrl, so
 * an implementation writes only that init and initWithHost. Listener methods take one callback
 * interface per event kind. The factory methods either take a device id, a group id or a Context,
 * or take nothing. getSystemService is the one untyped lookup: it is keyed by a service name and
 * returns Object, which the caller must cast.
 */
package com.evlevio.smarthome.viewer.api.plugin;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerAlbum;
import com.evlevio.smarthome.viewer.api.IZJViewerAnalysis;
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothNewAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.ActivatorFactory;
import com.evlevio.smarthome.viewer.api.policy.PolicyFactory;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceAlbumChangeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.INVRSubDevStatusChangedListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUpgradeProgressListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

/** The SDK's entry: start-up, listeners, and one instance object per area (device, user, ...). */
public interface IZJViewerSdk {
    /**
     * This is the one init an implementation must write for the company-id path; serverDomain and
     * baseWebUrl arrive as null when it is called through either shorter default below.
     */
    void init(Context context, String configPath, String cachePath, String companyId, String appId,
              String serverDomain, String baseWebUrl);

    /** The app's start: data folders, company and app ids, on the production platform. */
    default void init(Context context, String configPath, String cachePath, String companyId, String appId) {
        // Passes null for both trailing strings, so the seven-argument init must accept null in
        // those two places.
        init(context, configPath, cachePath, companyId, appId, null, null);
    }

    /** As above, on the platform of the given environment (the developer switch). */
    default void init(Context context, String configPath, String cachePath, String companyId, String appId,
                      com.evlevio.smarthome.viewer.constant.ServerEnvEnum env) {
        init(context, configPath, cachePath, companyId, appId, null, null);
    }

    /**
     * A second start-up path that takes an app secret, an explicit host and an SDK path instead of
     * a company id; both it and init are abstract, so each implementation provides its own.
     */
    void initWithHost(Context context, String appId, String appSecret, String host, String baseWebUrl,
                      String sdkPath, String cachePath);

    /**
     * Counterpart to init and initWithHost; the interface itself holds no state, so what gets
     * released is up to the implementation.
     */
    void destroy();

    void setDebugMode(boolean debug);

    void setDebugWriteLogMode(boolean writeLog);

    /**
     * Region, network type and foreground state are passed as plain ints; this interface does not
     * define which values are accepted.
     */
    void setRegionId(int regionId);

    void setNetwrokType(int netType);

    void setBackgroundToFront(int foreground);

    String getLinkIpAddr();

    /**
     * Listeners come in register/unregister pairs keyed by callback type; to stop events, pass the
     * unregister call the listener that was given to register.
     */
    void registerDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);
    void unregisterDeviceCfgUpdateListener(IDeviceCfgUpdateListener listener);
    void registerServerStatusListener(IServerStatusListener listener);
    void unregisterServerStatusListener(IServerStatusListener listener);
    void registerUserCfgUpdateListener(IUserCfgUpdateListener listener);
    void unregisterUserCfgUpdateListener(IUserCfgUpdateListener listener);
    void registerDeviceStatusListener(IDeviceStatusListener listener);
    void unregisterDeviceStatusListener(IDeviceStatusListener listener);
    void registerOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);
    void unregisterOwnerCfgUpdateListener(IOwnerCfgUpdateListener listener);
    void registerDeviceP2PStatusListener(IDeviceP2PStatusListener listener);
    void unregisterDeviceP2PStatusListener(IDeviceP2PStatusListener listener);
    void registerSystemNoticeListener(ISystemNoticeListener listener);
    void unregisterSystemNoticeListener(ISystemNoticeListener listener);
    void registerGroupStatusListener(IGroupStatusListener listener);
    void unregisterGroupStatusListener(IGroupStatusListener listener);
    void registerEventNoticeListener(IEventNoticeListener listener);
    void unregisterEventNoticeListener(IEventNoticeListener listener);
    void register4GPackageNoticeListener(I4GPackageNoticeListener listener);
    void unregister4GPackageNoticeListener(I4GPackageNoticeListener listener);
    void registerAdNoticeListener(IAdNoticeListener listener);
    /**
     * The ad-notice, album and PaaS-token listeners have only a register method here; no matching
     * unregister is declared for them.
     */
    void registerAlbumListener(IDeviceAlbumChangeListener listener);
    void registerGetPaasAccessTokenListener(IGetPaasAccessTokenCallback listener);
    void registerDeviceChargeChangedListener(IDeviceChargeChangedListener listener);
    void unregisterDeviceChargeChangedListener(IDeviceChargeChangedListener listener);
    void registerLanSearchListener(ILanSearchListener listener);
    void unregisterLanSearchListener(ILanSearchListener listener);
    void registerUpgradeStatusListener(IUpgradeProgressListener listener);
    void unregisterUpgradeStatusListener(IUpgradeProgressListener listener);
    void registerNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);
    void unregisterNVRSubDevStatusChangedListener(INVRSubDevStatusChangedListener listener);

    /**
     * Per-device factories: each takes the id of the device it will act on, except
     * newGroupInstance, which takes a group id.
     */
    IZJViewerDevice newDeviceInstance(String deviceId);
    IZJViewerNVRDevice newNVRDeviceInstance(String deviceId);
    IZJViewerIoT newIoTInstance(String deviceId);
    IZJViewerPolicy newPolicyInstance(String deviceId);
    IZJViewerAI newAIInstance(String deviceId);
    IZJViewerMessage newMessageInstance(String deviceId);
    IZJViewerRecord newRecordInstance(String deviceId);
    IZJViewerSound newSoundInstance(String deviceId);
    IZJViewerOta newOtaInstance(String deviceId);
    IZJViewerImage newImageInstance(String deviceId);
    IZJViewerGroup newGroupInstance(String groupId);
    /**
     * newAnalysisInstance needs no id, and the Bluetooth add-device helper takes a Context instead
     * of one.
     */
    IZJViewerAnalysis newAnalysisInstance();
    IZJViewerBluetoothNewAddDev newViewerBluetoothNewAddDev(Context context);
    /**
     * The get… accessors below take no device id; where their methods need one, as PresetManager's
     * do, it is passed on each call.
     */
    IZJViewerUser getUserInstance();
    IZJViewerOld getOldInstance();
    IZJViewerStream getStreamInstance();
    PresetManager getPresetInstance(Context context);
    IZJViewerGroupManager getGroupManagerInstance();
    IZJViewerCharge getChargeInstance();
    IZJViewerAlbum albumInstance();
    PolicyFactory getPolicyFactoryInstance();
    ActivatorFactory getActivatorFactory();

    /** "protection_service" gives a ProtectionManager, "doorbell_service" a DoorbellManager. */
    Object getSystemService(String name);
}
