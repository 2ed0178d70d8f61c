/*
 * Connects the viewer SDK to the app. The constructor initializes the SDK, registers this object
 * as each of the thirteen SDK listeners it implements, starts message setup and a process
 * lifecycle observer, then sets `initialized`. Each callback then updates CacheManager, writes to
 * SharedPrefsHelper, or republishes the change as EventBus or RxBus events. While `delayed` is
 * true, which is the default, config-update and device-status events are posted 2000 ms later
 * through a Handler that is created when first needed. getInstance builds one shared helper, and
 * destroy shuts the SDK down and clears that helper so the next getInstance builds a new one.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceAlbumChangeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener;
import com.evlevio.smarthome.viewer.callback.IGetPaasAccessTokenCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IServerStatusListener;
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener;
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.NatTypeEnum;
import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;
import com.torrelia.framwork.network.JsonSerializer;
import com.eightbitlab.rxbus.Bus;
import com.google.gson.Gson;
import com.hm.base.AppManager;
import com.hm.base.BaseApplication;
import com.torrelia.care.modelBean.UserPaasTokenBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.message.MessageInitializer;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.framwork.base.AppLicationLifeCycle;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SystemNoticeHelper;
import com.torrelia.framwork.utiles.WindowUtils;

import app.appcheck.DevConfigReader;

import app.packages.AppUtils;

import group.CacheManager;

import logging.AppLogger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.EventMessage;

import config.ConfigSyncManager;

public class HmSdkHelper implements IDeviceCfgUpdateListener, IUserCfgUpdateListener, IDeviceStatusListener, IServerStatusListener, IOwnerCfgUpdateListener, IDeviceP2PStatusListener, ISystemNoticeListener, IEventNoticeListener, IGroupStatusListener, I4GPackageNoticeListener, IAdNoticeListener, IDeviceAlbumChangeListener, IGetPaasAccessTokenCallback {

    public final String TAG = HmSdkHelper.class.getSimpleName();

    /**
     * Built by getInstance and set back to null by destroy, so the next getInstance re-runs the
     * whole constructor, SDK init included.
     */
    public static volatile HmSdkHelper instance;
    public Context context;

    /**
     * Set true at the end of the constructor, after SDK init and listener registration; destroy
     * does not reset it.
     */
    public static volatile boolean initialized;

    /**
     * Static, so it survives destroy; the null check in the constructor means the observer is
     * added to the process lifecycle at most once, even when the helper is rebuilt.
     */
    private static AppLicationLifeCycle lifeCycleObserver;
    /**
     * Created by the no-argument Handler constructor on the first delayed callback, so it is bound
     * to that calling thread's Looper; that thread must have a Looper.
     */
    public Handler handler;

    /**
     * When true, config-refresh events and device-state events are posted 2000 ms later instead of
     * at once; changed through setDelayed.
     */
    public boolean delayed = true;

    public HmSdkHelper(Context context) {
        this.context = context;
        boolean sdkDevConfigEnabled = DevConfigReader.INSTANCE.isSdkDevConfigEnabled();
        String sdkCachePath = AppUtils.getCachePath(context, "Care");
        new StringBuilder().append("initHmSDKHelper  sdkDevConfigValue = ").append(sdkDevConfigEnabled).append("  cachePath:").append(sdkCachePath);

        if (sdkDevConfigEnabled) {
            // 必须在所有sdk api调用之前进行初始化

            ZJViewerSdk.getInstance().initWithHost(BaseApplication.getInstance(),
                    "YOUR_APP_ID", "YOUR_APP_SECRET",
                    "sdk-host.example", "http://sdk-host.example",
                    AppUtils.getSdkPath(context), AppUtils.getCachePath(context, "Care"));
        } else {
            // 必须在所有sdk api调用之前进行初始化
            ZJViewerSdk.getInstance().initWithHost(BaseApplication.getInstance(),
                    "YOUR_APP_ID", "YOUR_APP_SECRET",
                    "sdk-host.example", "http://sdk-host.example",
                    AppUtils.getSdkPath(context), AppUtils.getCachePath(context, "Care"));
        }
        // The country code depends on whether the build is the Google Play version.
        ZJViewerSdk.getInstance().getUserInstance().setCountryCode(BaseApplication.isGooglePlayVersion() ? "" : "CN");
        ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(BaseApplication.getInstance());
        // 设置debug模式
        ZJViewerSdk.getInstance().setDebugMode(true);
        ZJViewerSdk.getInstance().setDebugWriteLogMode(true);

        // Registration runs after initWithHost, which the SDK needs before any other call; each
        // registration makes this object receive one kind of callback.
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerServerStatusListener(this);
        ZJViewerSdk.getInstance().registerUserCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerGetPaasAccessTokenListener(this);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        ZJViewerSdk.getInstance().registerOwnerCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerDeviceP2PStatusListener(this);
        ZJViewerSdk.getInstance().registerSystemNoticeListener(this);
        ZJViewerSdk.getInstance().registerEventNoticeListener(this);
        ZJViewerSdk.getInstance().registerGroupStatusListener(this);
        ZJViewerSdk.getInstance().register4GPackageNoticeListener(this);
        ZJViewerSdk.getInstance().registerAdNoticeListener(this);
        ZJViewerSdk.getInstance().registerAlbumListener(this);

        MessageInitializer.init(context);

        // 添加APP生命周期监听回调
        if (lifeCycleObserver == null) {
            lifeCycleObserver = new AppLicationLifeCycle();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeCycleObserver);
        }
        //设备信息
        ZJLog.i(TAG, "device:" + Build.BRAND + "," + Build.MODEL + ",Android SDK:" + Build.VERSION.RELEASE + ",abi:" + Build.CPU_ABI.toLowerCase() + ",appVersion:" + ScreenUtils.getVersionName(context));
        // Marked only after every registration and the lifecycle observer are in place.
        initialized = true;
    }

    /**
     * The context is only used when no instance exists yet; later calls return the existing helper
     * whatever context they pass.
     */
    public static HmSdkHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HmSdkHelper(context);
        }
        return instance;
    }

    /**
     * Only the SDK shutdown and the singleton reset happen here; the static lifecycle observer and
     * the initialized flag are left as they are.
     */
    public void destroy() {
        ZJViewerSdk.getInstance().destroy();
        instance = null;
    }

    /**
     * Static accessor used by the anonymous token callback in onServerStatusChange to reach the
     * helper's context.
     */
    public static Context getContext(HmSdkHelper helper) {
        return helper.context;
    }

    // Listener IDeviceCfgUpdateListener: 关于设备的配置有变化的回调接口

    /**
     * 因设备的云亭configId变更, 相应的配置有变更后的通知回调
     */
    @Override
    public void onDeviceConfigUpdate(String deviceId, DeviceCfgItemEnum deviceCfgItemEnum) {
        ZJLog.e(TAG, "onDeviceConfigUpdate  deviceId is =" + deviceId + ",,,," + deviceCfgItemEnum);
        handleConfigUpdate(deviceId, deviceCfgItemEnum);
    }

    /**
     * Maps each config item to the matching CacheManager reload and then to any refresh events.
     * For example, DEVICE reloads the device config and posts event 1031 after 2000 ms, IOT_HUB
     * reloads and posts 1052 at once, and SYSTEM reloads the device config but posts nothing.
     */
    public final void handleConfigUpdate(final String deviceId, DeviceCfgItemEnum deviceCfgItemEnum) {
        switch (deviceCfgItemEnum) {
            // ALL and UNKNOWN both reload every config section for the device; the follow-up
            // events are only posted if the device is an old one (see notifyOldDevice).
            case ALL:
            case UNKNOWN:
                CacheManager.getInstance().updateAllConfig(deviceId);
                if (delayed) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // The deviceId is captured by the lambda, so the old-device check runs 2000 ms
                    // later against the same id.
                    handler.postDelayed(() ->
                            notifyOldDevice(deviceId), 2000L);
                } else {
                    notifyOldDevice(deviceId);
                }
                break;
            case DEVICE:
                CacheManager.getInstance().updateDeviceConfig(deviceId);
                if (delayed) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(() -> notifyDeviceRefresh(), 2000L);
                } else {
                    notifyDeviceRefresh();
                }
                break;
            case IN_IOT:
                CacheManager.getInstance().updateInIotConfig(deviceId);
                break;
            case IOT_HUB:
                CacheManager.getInstance().updateIotHubConfig(deviceId);
                EventBus.getDefault().post(new EventMessage<>(1052));
                break;
            case TIME_POLICY:
                CacheManager.getInstance().updateTimePolicyConfig(deviceId);
                break;
            case AI:
                CacheManager.getInstance().updateAiConfig(deviceId);
                break;
            // SYSTEM shares the DEVICE reload but, unlike DEVICE, sends no refresh event.
            case SYSTEM:
                CacheManager.getInstance().updateDeviceConfig(deviceId);
                break;
            default:
                break;
        }
    }

    public static void notifyDeviceRefresh() {
        EventBus.getDefault().post(new EventMessage<>(1031));
    }

    /**
     * Posts both 1031 and 1052, but only when the SDK reports the device as old; for other devices
     * it posts nothing.
     */
    public static void notifyOldDevice(String deviceId) {
        boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);
        if (oldDevice) {
            EventBus.getDefault().post(new EventMessage<>(1031));
            EventBus.getDefault().post(new EventMessage<>(1052));
        }
    }

    // Listener IUserCfgUpdateListener: 有关于用户的配置有变化的回调接口

    /**
     * 当用户的配置有变化后的调用的回调接口
     *
     * @param userId ：用户ID
     */
    @Override
    public void onUserCfgUpdate(String userId, UserCfgItemEnum userCfgItem) {
        ZJLog.i(TAG, "onUserCfgUpdate userId:" + userId + ",item:" + userCfgItem);
        // The changed item is not passed on; the whole config for that user is synced.
        ConfigSyncManager.getInstance(context).syncUserConfig(userId);
    }

    @Override
    public void onOwnerCfgUpdate(UserCfgItemEnum userCfgItem) {
        ZJLog.i(TAG, "onOwnerCfgUpdate: userCfgItem:" + userCfgItem);
        ConfigSyncManager.getInstance(context).syncOwnerConfig();
    }

    // 安全服务器和鉴权服务器的链接状态

    @Override
    public void onServerStatusChange(ServerStatusEnum serverStatus, int hmError) {
        // Handles three cases in turn: token fetch on a clean success, caching the status, then
        // either a forced return to the main screen or post-login setup.
        ZJLog.i(TAG, "onSelfAuthStateChange serverStatus:" + serverStatus.intValue() + ",hmError:" + hmError);
        // The token is only requested when the status is SUCCESS and the error is exactly 0; the
        // reply is stored the same way as in onTokenReturn, and errors from this request are
        // ignored.
        if (serverStatus == ServerStatusEnum.SUCCESS && hmError == 0) {
            ZJViewerSdk.getInstance().getUserInstance().getPaasAccessToken(new IGetPaasAccessTokenCallback() {

                @Override
                public void onTokenReturn(String accessToken, int keepAliveTime, String extraInfo) {
                    AppLogger.INSTANCE.info("HmSdkHelper", "onServerStatusChange onTokenReturn accessToken received");
                    // The receive time is in epoch milliseconds and is stored next to
                    // keepAliveTime.
                    Long tokenLastValidTime = System.currentTimeMillis();
                    String pTokenJson = JsonSerializer.serialize(new UserPaasTokenBean(accessToken, extraInfo, keepAliveTime, tokenLastValidTime));
                    AppLogger.INSTANCE.info("HmSdkHelper", "onServerStatusChange onTokenReturn pTokenJson serialized");
                    SharedPrefsHelper.getInstance(getContext(HmSdkHelper.this)).putString("user_paas_token", pTokenJson);
                }

                @Override
                public void onError(int errorCode) {
                }
            });
        }
        // The status is cached for every change, success or not, before the branches below.
        CacheManager.getInstance().setServerStatus(serverStatus);
        // This branch is checked on the error code alone, so it runs whatever serverStatus is.
        if (hmError == ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
            ZJLog.e(TAG, "--------------token_invalid------------------");
            // Clears the default preferences file, so the stored PaaS token and other per-user
            // values are gone too.
            SharedPrefsHelper.getInstance(context).clear();

            Intent intent = new Intent(context, CareMainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an Activity from a Context that is not
            // an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("errorCode", hmError);
            context.startActivity(intent);
            EventMessage<Integer> eventMessage = new EventMessage<Integer>(1016);
            eventMessage.setErrorCode(hmError);
            // Posted as sticky so that subscribers which register after the main screen opens
            // still receive event 1016 with the error code.
            EventBus.getDefault().postSticky(eventMessage);
        } else if (serverStatus == ServerStatusEnum.SUCCESS) {
            // The push platform is only chosen once the privacy flag in the "file_common"
            // preferences is true.
            if (SharedPrefsHelper.getInstance(context, "file_common").getBoolean("agree_privacy", false)) {
                PushHandler.getInstance().selectPushPlatform(context);
            }
            List deviceBeans = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(context);
            AppLogger.INSTANCE.debug("onServerStatusChange", "selectPushPlatform  deviceList = " + deviceBeans);
            EventMessage<Object> eventMessage = new EventMessage<Object>(2082);
            // Sticky, so that screens which subscribe later still see event 2082.
            EventBus.getDefault().postSticky(eventMessage);
        }
    }

    // 设备的链接状态

    public static void dispatchDeviceState(String groupId, String deviceId, DeviceStatusEnum devicePresenceState) {
        EventBus.getDefault().post(new DeviceStateEvent(groupId, deviceId, devicePresenceState.intValue()));
        com.eightbitlab.rxbus.Bus.INSTANCE.send(new DeviceStateEvent(groupId, deviceId, devicePresenceState.intValue()));
    }

    @Override
    public void onDeviceStatusChange(String groupId, String deviceId, DeviceStatusEnum devicePresenceState) {
        // Device type and awake ability each come from a fresh device instance for the same id.
        DeviceTypeEnum deviceType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceType();
        AwakeAbilityEnum awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getAwakeAbility();
        ZJLog.i(TAG, "onDeviceStateChange groupId:" + groupId + ",deviceId:" + deviceId + ",devicePresenceState:" + devicePresenceState.intValue() +
                "   deviceType = " + deviceType + "  awakeAbility:" + awakeAbility);
        // A picture doorbell with local awake that reports OFFLINE is shown as SLEEP instead; any
        // other device keeps its reported state.
        if (deviceType.intValue() == DeviceTypeEnum.PICTURE_DOORBELL.intValue() && awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE && devicePresenceState == DeviceStatusEnum.OFFLINE) {
            devicePresenceState = DeviceStatusEnum.SLEEP;
        }
        if (delayed) {
            if (handler == null) {
                handler = new Handler();
            }
            // The parameter may have been reassigned above, so the lambda needs this effectively
            // final copy.
            DeviceStatusEnum finalDevicePresenceState = devicePresenceState;
            handler.postDelayed(() ->
                    dispatchDeviceState(groupId, deviceId, finalDevicePresenceState), 2000L);
        } else {
            // Same two posts as dispatchDeviceState, sent at once.
            EventBus.getDefault().post(new DeviceStateEvent(groupId, deviceId, devicePresenceState.intValue()));
            com.eightbitlab.rxbus.Bus.INSTANCE.send(new DeviceStateEvent(groupId, deviceId, devicePresenceState.intValue()));
        }
    }

    // 分组的链接状态

    @Override
    public void onGroupStatusChange() {
        ZJLog.i(TAG, "onGroupStatusChange");
        EventBus.getDefault().post(new EventMessage<>(1013));
    }

    // server 用来 判定设备 p2p穿透是否能连上的NatType

    @Override
    public void onP2PStatus(String deviceId, boolean success, NatTypeEnum localDetectNatType, NatTypeEnum natType) {
        ZJLog.i(TAG, "onP2PStatus deviceid = " + deviceId + "   isP2p = " + success);
        // Only the success flag is cached per device.
        CacheManager.getInstance().setP2pStatus(deviceId, success);
    }

    // Listener IEventNoticeListener: a device raised an event. The device list refreshes, and the event
    // shows in the alarm window over the screen last in front.
    @Override
    public void onNewEventNotify(String deviceId, int subscribed, String eventId) {
        // First tells subscribers that a new event exists, then fetches the cloud event list for
        // the current day so the event's details can be found.
        EventBus.getDefault().post(new notification.NewEventNotify());
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(com.torrelia.framwork.utiles.TimeUtils.getDay(), new IEventListCallback() {
            @Override
            public void onSuccess(boolean hasMore, List<EventBean> list) {
                // With a null list no alarm is shown.
                if (list == null) {
                    return;
                }
                // The front activity is read once before the loop; if there is none, no alarm is
                // shown.
                Activity current = AppManager.getInstance().getCurrentActivity();
                for (EventBean event : list) {
                    // Every event whose UUID equals eventId opens one alarm window, so duplicate
                    // entries would open several.
                    if (current != null && TextUtils.equals(event.getEventUuid(), eventId)) {
                        current.runOnUiThread(() -> WindowUtils.INSTANCE.showAlarmWithPermission(current, new BusNotifyEvent(eventId, event)));
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                // On failure the error is only logged and no alarm appears.
                ZJLog.e(TAG, "new event " + eventId + " not read: " + errorCode);
            }
        });
    }

    // system notice

    @Override
    public void onSystemNotice(SystemNoticeBean systemNoticeBean) {
        if (systemNoticeBean != null) {
            AppLogger.INSTANCE.info(TAG, "onSystemNotice json = " + systemNoticeBean.toString());
            String version = systemNoticeBean.getVersion();
            String cversion = "1.0.7";
            // Because cversion is a fixed non-empty string, this depends only on the incoming
            // version.
            boolean isUpdate = !TextUtils.isEmpty(version) && !TextUtils.isEmpty(cversion);
            if (isUpdate) {
                // Dots are removed before parsing, e.g. "1.0.7" becomes "107" and then 107; a
                // version with other non-digit characters makes Integer.valueOf throw
                // NumberFormatException.
                String versionName = version.replace(".", "");
                String cVersionName = cversion.replace(".", "");
                ZJLog.d(TAG, "versionName:" + versionName + "//cVersionName:" + cVersionName);
                int versionCode = Integer.valueOf(versionName);
                int cVersionCode = Integer.valueOf(cVersionName);
                ZJLog.d(TAG, "versionCode:" + versionCode + "//cVersionCode:" + cVersionCode);
            }
            // If SystemNoticeHelper shows the notice, processing stops; otherwise the notice is
            // stored and broadcast below.
            boolean isHandle = SystemNoticeHelper.Companion.showNotice(systemNoticeBean);
            if (isHandle) {
                return;
            }

            String json = new Gson().toJson(systemNoticeBean);
            // The newest unhandled notice replaces any earlier one under the "SystemNotice" key.
            SharedPrefsHelper.getInstance(context).putString("SystemNotice", json);
            // Subscribers get id "1057" with no payload and must read the notice back from
            // preferences.
            Bus.INSTANCE.send(new BusNotifyEvent(String.valueOf(1057), null));
            new StringBuilder().append("onSystemNotice json = ").append(json);
        } else {
            AppLogger.INSTANCE.info(TAG, "onSystemNotice json is null");
        }
    }

    @Override
    public void on4GPackageNotice(String s, String deviceId, I4GNoticeType i4GNoticeType) {
        // Only logged; no other action is taken.
        ZJLog.d("on4GPackageNotice", "deviceId = " + deviceId + "   noticeType = " + i4GNoticeType);
    }

    @Override
    public void onAdNotice(List<AdNoticeBean> list) {
        // A null list is ignored; otherwise the whole list goes to SystemNoticeHelper.
        if (list != null) {
            SystemNoticeHelper.Companion companion = SystemNoticeHelper.Companion;
            companion.pushAdNotices(list);
        }
    }

    // album

    @Override
    public void update(@NonNull String deviceId) {
        AppLogger.INSTANCE.info("HmSdkHelper", "album update deviceId:" + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            // The preference key is the device id itself, with the value true.
            SharedPrefsHelper.getInstance(context).putBoolean(deviceId, true);
            SystemNoticeBean systemNoticeBean = new SystemNoticeBean();
            systemNoticeBean.setNoticeType(NoticeTypeEnum.ALBUM_UPDATE.intValue());
            systemNoticeBean.setDid(deviceId);
            systemNoticeBean.setSubject(context.getString(R.string.push_album_update_title));
            systemNoticeBean.setBrief(context.getString(R.string.push_album_update_content));
            // The result of showNotice is ignored here, so unlike onSystemNotice the notice is
            // never saved.
            SystemNoticeHelper.Companion.showNotice(systemNoticeBean);
        }
    }

    /**
     * Receives tokens through registerGetPaasAccessTokenListener and overwrites "user_paas_token"
     * with the token, extra info, keepAliveTime and the receive time in milliseconds.
     */
    @Override
    public void onTokenReturn(String accessToken, int keepAliveTime, String extraInfo) {
        AppLogger.INSTANCE.info("HmSdkHelper", "onTokenReturn accessToken received");
        Long tokenLastValidTime = System.currentTimeMillis();
        String pTokenJson = JsonSerializer.serialize(new UserPaasTokenBean(accessToken, extraInfo, keepAliveTime, tokenLastValidTime));
        AppLogger.INSTANCE.info("HmSdkHelper", "onTokenReturn pTokenJson serialized");
        SharedPrefsHelper.getInstance(context).putString("user_paas_token", pTokenJson);
    }

    @Override
    public void onError(int errorCode) {
        // A failed token request is only logged; any previously stored token is kept.
        AppLogger.INSTANCE.info("HmSdkHelper", "onTokenReturn onError errorCode:" + errorCode);
    }

    /**
     * Only callbacks that arrive after this call are affected; runnables already posted to the
     * handler still run.
     */
    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }
}
