package com.torrelia.framwork.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.hm.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dialog.DeviceReadyCallback;
import dialog.DeviceZoneCallback;
import dialog.VersionCheckCallback;

/**
 * The app's view of the user's devices on the platform: names, status, ownership, type, group,
 * the TF card state last read from each device, and getting a device ready (awake) before use.
 * Sub-devices of an NVR are addressed as "nvrId_channel".
 */
public final class DeviceManager {
    public static final String DEFAULT_GROUP_ID = "0";
    /** The group that devices being added go into (chosen by the add screens). */
    public static String currentGroupId;
    /** The device whose last bind failed; an add that succeeds clears it. */
    public static String bindDeviceFailed = "";
    /** The device an add flow is waiting for; cleared when it is added. */
    public static String pendingDeviceId = "";
    /** The device the last connect-and-bind added. */
    private String cameraScannerSuccessId;

    private static final DeviceManager INSTANCE = new DeviceManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** TF card state by device: true when the last read found a card. */
    private final Map<String, Boolean> tfCards = new ConcurrentHashMap<>();

    private DeviceManager() {
    }

    /** The group a device reports, or the default group when it reports none. */
    public String resolveGroupId(String groupId) {
        return groupId == null || groupId.isEmpty() ? DEFAULT_GROUP_ID : groupId;
    }

    /**
     * The token that lets another account join the group (handed out when the group is made): the
     * group's own token on the platform, not the owner's session token.
     */
    public String getGroupToken(String groupId) {
        return ZJViewerSdk.getInstance().newGroupInstance(groupId).getGroupBean().getGroupToken();
    }

    /**
     * Whether the device can be upgraded through the platform (remote upgrade): it is reached
     * through the account, not only over its own hotspot, and it is online.
     */
    public boolean isRemoteUpgradeSupported(String deviceId) {
        return !isApModeDevice(deviceId) && getDeviceStatus(deviceId) != DeviceStatusEnum.OFFLINE.intValue();
    }

    /** Whether the device has a camera to show video from. */
    public boolean hasVideo(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        List<?> cams = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfos();
        return cams != null && !cams.isEmpty();
    }

    /** The signed-in user's id. */
    public String getUserId() {
        return ZJViewerSdk.getInstance().getUserInstance().getUserId();
    }

    public void setCameraScannerSuccess(String deviceId) {
        cameraScannerSuccessId = deviceId;
    }

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }

    private static IZJViewerDevice device(String deviceId) {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
    }

    private static DeviceBean info(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return device(deviceId).getDeviceInfo();
    }

    // ---- names and kinds ----

    public String getDeviceName(String deviceId) {
        if (isNvrChannel(deviceId)) {
            NvrSubDevInfoBean sub = getNvrSubDevInfo(deviceId);
            if (sub != null && !TextUtils.isEmpty(sub.getSubDevName())) {
                return sub.getSubDevName();
            }
        }
        DeviceBean bean = info(deviceId);
        return bean == null || bean.getDeviceName() == null ? "" : bean.getDeviceName();
    }

    public String getDeviceDisplayName(String deviceId) {
        String name = getDeviceName(deviceId);
        return TextUtils.isEmpty(name) && deviceId != null ? deviceId : name;
    }

    /** The name of an accessory on a device's hub, or the device's name when it has none. */
    public String getIotDeviceName(String deviceId, long ioTId, AIIoTTypeEnum ioTType) {
        if (!TextUtils.isEmpty(deviceId) && ioTId != 0) {
            for (HubIoTBean item : ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().getIoTList()) {
                if (item.getIoTId() == ioTId && item.getIoTType() == ioTType && !TextUtils.isEmpty(item.getIoTName())) {
                    return item.getIoTName();
                }
            }
        }
        return getDeviceName(deviceId);
    }

    public DeviceTypeEnum getDeviceType(String deviceId) {
        DeviceBean bean = info(deviceId);
        return bean == null ? null : bean.getDeviceType();
    }

    public String getGroupId(String deviceId) {
        DeviceBean bean = info(deviceId);
        return bean == null || bean.getGroupId() == null ? DEFAULT_GROUP_ID : bean.getGroupId();
    }

    /** The users the device's group is shared with (empty when the group is unknown). */
    public List<GroupUserBean> getGroupUserList(String deviceId) {
        GroupBean bean = ZJViewerSdk.getInstance().newGroupInstance(getGroupId(deviceId)).getGroupBean();
        return bean == null ? new ArrayList<>() : bean.getUserList();
    }

    /** Whether one of the device's two timed-recording slots is switched on. */
    public boolean isTimingRecordOpen(String deviceId) {
        List<com.evlevio.smarthome.viewer.bean.config.TimePolicyBean> policies = ZJViewerSdk.getInstance()
                .newPolicyInstance(deviceId).getRecordTimePolicy(com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY);
        if (policies == null) {
            return false;
        }
        for (com.evlevio.smarthome.viewer.bean.config.TimePolicyBean policy : policies) {
            int id = policy.getPolicyId();
            if ((id == com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum.TIME_RECORD_1.intValue()
                    || id == com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum.TIME_RECORD_2.intValue()) && policy.isOpenFlag()) {
                return true;
            }
        }
        return false;
    }

    /** The white-lamp setting of an older device, as the light codes 100 to 108 of WhiteLightTimePeriodManager. */
    public int getWhiteLightMode(String deviceId) {
        return app.shopping.WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), deviceId)
                .getLightInterval(deviceId);
    }

    /** Unbinds the device from the group on the platform; its local records go when that succeeds. */
    public void deleteDevice(String groupId, String deviceId, IResultCallback callback) {
        ZJViewerSdk.getInstance().newGroupInstance(groupId).removeDevice(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                removeLocalDevice(deviceId);
                group.CacheManager.getInstance().removeDevice(deviceId);
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    /** Forgets what the app keeps of a device that is no longer the user's. */
    public void removeLocalDevice(String deviceId) {
        if (deviceId != null) {
            tfCards.remove(deviceId);
            group.CacheManager.getInstance().releaseDevice(deviceId);
        }
    }

    /** Lets go of the device's configuration read for a settings page. */
    public void releaseDevice(String deviceId) {
        group.CacheManager.getInstance().releaseDevice(deviceId);
    }

    /** Whether the device raises alarms (motion or body detection), so it has alarm settings. */
    public boolean isSupportAlarm(String deviceId) {
        return com.evlevio.smarthome.viewer.tools.DeviceAbilityTools.INSTANCE.isSupportDefences(deviceId);
    }

    /** Whether the device sends notices of its alarms, so it has notice settings. */
    public boolean isSupportNotice(String deviceId) {
        return isSupportAlarm(deviceId);
    }

    /** Whether the alarm settings are locked: the device sleeps in its super-low-energy mode. */
    public boolean isAlarmLocked(String deviceId) {
        com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean energy = device(deviceId).getEnergyInfo();
        return energy != null && energy.isSupportModeAbility()
                && energy.getCurModelId() == com.evlevio.smarthome.viewer.constant.EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue();
    }

    /**
     * Tells [handler] the device's IR lamp state as message 303, obj true when the IR lamp is off
     * (full colour), false otherwise.
     */
    public void registerHandler(String deviceId, Handler handler) {
        if (handler == null) {
            return;
        }
        boolean fullColor = device(deviceId).getCamInfo().getCurIRWorkMode()
                == com.evlevio.smarthome.viewer.constant.IRModeEnum.FULLCOLOR;
        handler.sendMessage(handler.obtainMessage(303, fullColor));
    }

    /** Sends the device's timed policy [policyId] again, switched on; an unknown policy reports onError. */
    public void setPolicy(String deviceId, int policyId, IResultCallback callback) {
        List<com.evlevio.smarthome.viewer.bean.config.TimePolicyBean> policies =
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo();
        if (policies != null) {
            for (com.evlevio.smarthome.viewer.bean.config.TimePolicyBean policy : policies) {
                if (policy.getPolicyId() == policyId) {
                    policy.setOpenFlag(true);
                    ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(policy, callback);
                    return;
                }
            }
        }
        if (callback != null) {
            handler.post(() -> callback.onError(com.evlevio.smarthome.viewer.constant.ErrorEnum.ERR.intValue()));
        }
    }

    /** The SIM card number of a 4G device ("" for other devices). */
    public String getGprsCardNumber(String deviceId) {
        DeviceBean bean = info(deviceId);
        return bean == null || bean.getSimCard() == null ? "" : bean.getSimCard();
    }

    /** Extra information of the device (its SIM card for a 4G device), "" when it has none. */
    public String getDeviceExtra(String deviceId) {
        return getGprsCardNumber(deviceId);
    }

    public String getDeviceExtInfo(String deviceId) {
        return getDeviceExtra(deviceId);
    }

    /** Whether the signed-in user's devices, own and shared, include this one. */
    public boolean containsDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        for (Device item : ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity()
                .getAllDeviceList(BaseApplication.getInstance(), true)) {
            if (deviceId.equals(item.getDeviceId())) {
                return true;
            }
        }
        return false;
    }

    /** The user's cameras (own and shared), as the device list shows them. */
    public List<Device> getDeviceList() {
        return ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity()
                .getCameraDeviceList(BaseApplication.getInstance());
    }

    /** The cameras other accounts share with this user. */
    public List<Device> getOtherDeviceList() {
        List<Device> shared = new java.util.ArrayList<>();
        for (Device item : getDeviceList()) {
            if (isShareDevice(item.getDeviceId())) {
                shared.add(item);
            }
        }
        return shared;
    }

    /** A device reached over its own hotspot: known to the app but not in the account's list. */
    public boolean isApModeDevice(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && !isNvrChannel(deviceId) && !containsDevice(deviceId);
    }

    /** The device's detection reports the event (100000) that the message filter lists as face. */
    public boolean supportsFaceEvent(String deviceId) {
        return reportsEvent(deviceId, 100000);
    }

    /** The device's detection reports the event (100001) that the message filter lists as car. */
    public boolean supportsCarEvent(String deviceId) {
        return reportsEvent(deviceId, 100001);
    }

    private static boolean reportsEvent(String deviceId, int eventId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean events = device(deviceId).getAlgorithmEventsEx();
        if (events == null || events.getEventIdList() == null) {
            return false;
        }
        for (com.evlevio.smarthome.viewer.bean.config.EventInfBean event : events.getEventIdList()) {
            if (event.getEventId() == eventId) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDevice(String deviceId) {
        return containsDevice(deviceId);
    }

    /** The user's gateways. */
    public List<Device> getGatewayDeviceList() {
        return ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity()
                .getGatewayDeviceList(BaseApplication.getInstance());
    }

    // ---- NVR channels ----

    public boolean isNvrChannel(String deviceId) {
        return deviceId != null && deviceId.contains("_");
    }

    public NvrSubDevInfoBean getNvrSubDevInfo(String deviceId) {
        if (!isNvrChannel(deviceId)) {
            return null;
        }
        String nvrId = deviceId.substring(0, deviceId.indexOf('_'));
        for (NvrSubDevInfoBean sub : ZJViewerSdk.getInstance().newNVRDeviceInstance(nvrId).getSubDeviceInfos()) {
            if (deviceId.equals(sub.getSubDevID())
                    || deviceId.equals(nvrId + "_" + sub.getChannelID())) {
                return sub;
            }
        }
        return null;
    }

    // ---- status and ownership ----

    /** The status value (DeviceStatusEnum.intValue()); a channel has its NVR's status. */
    public int getDeviceStatus(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return DeviceStatusEnum.OFFLINE.intValue();
        }
        String id = isNvrChannel(deviceId) ? deviceId.substring(0, deviceId.indexOf('_')) : deviceId;
        return device(id).getCurrDeviceStatus().intValue();
    }

    public int deviceIsOnline(String deviceId) {
        return getDeviceStatus(deviceId);
    }

    /** Reachable now: not offline (a sleeping low-power device counts as reachable). */
    public boolean isDeviceOnline(String deviceId) {
        return getDeviceStatus(deviceId) != DeviceStatusEnum.OFFLINE.intValue();
    }

    public boolean isOnline(String deviceId) {
        return isDeviceOnline(deviceId);
    }

    /** Whether the user ignores the device's alarms: its alarm push is switched off. */
    public boolean isIgnored(String deviceId) {
        return !com.evlevio.smarthome.viewer.detect.DeviceDetectEntity.getInstance(deviceId).getPushFlag();
    }

    /** Shared with this user by another account. */
    public boolean isShareDevice(String deviceId) {
        DeviceBean bean = info(deviceId);
        if (bean == null || TextUtils.isEmpty(bean.getOwnerId())) {
            return false;
        }
        return !bean.getOwnerId().equals(ZJViewerSdk.getInstance().getUserInstance().getUserId());
    }

    public boolean isSharedDevice(String deviceId) {
        return isShareDevice(deviceId);
    }

    public boolean isShared(String deviceId) {
        return isShareDevice(deviceId);
    }

    public boolean isDeviceShared(String deviceId) {
        return isShareDevice(deviceId);
    }

    public boolean isOwnerDevice(String deviceId) {
        return !isShareDevice(deviceId);
    }

    /** True when no camera of the device has a pan/tilt head (its PTZ controls stay hidden). */
    public boolean isPTZNull(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }
        return !device(deviceId).getCamInfo().isSupportPtz();
    }

    // ---- live video ----

    /**
     * What the device list reports about each device beyond the platform's records (its network
     * type), by device id; empty until a device list that carries it is read.
     */
    public static final Map<String, DeviceListInfoBean> deviceListInfoMap = new ConcurrentHashMap<>();

    /** 2 when the camera zooms with its lens (optical zoom), 0 when only the picture is zoomed. */
    public int getZoomCapability(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        return device(deviceId).getCamInfo().getZoomAbility() != 0 ? 2 : 0;
    }

    public int getZoomType(String deviceId) {
        return getZoomCapability(deviceId);
    }

    public int getMaxZoom(String deviceId) {
        return TextUtils.isEmpty(deviceId) ? 0 : device(deviceId).getCamInfo().getMaxZoom();
    }

    /** The lens zoom the camera stands at now. */
    public int getZoomValue(String deviceId) {
        return TextUtils.isEmpty(deviceId) ? 0 : device(deviceId).getCamInfo().getCurZoom();
    }

    /** The camera's video model: 0 a plain picture, 1 a fisheye picture. */
    public int getVideoMode(String deviceId) {
        return TextUtils.isEmpty(deviceId) ? 0 : device(deviceId).getCamInfo().getVideoModel();
    }

    public boolean isFishEyeCamera(String deviceId) {
        return getVideoMode(deviceId) == 1;
    }

    /** 1 when the device runs AI detection (it reports algorithm events), else 0. */
    public int getAiType(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean events = device(deviceId).getAlgorithmEventsEx();
        return events != null && events.getEventIdList() != null && !events.getEventIdList().isEmpty() ? 1 : 0;
    }

    /** Whether the camera has a watch position that it returns to after being moved. */
    public boolean isDirectionRecovered(String deviceId) {
        DeviceBean bean = info(deviceId);
        return bean != null && bean.getWatchPresetId() != 0;
    }

    /** Whether the camera's pictures come upright on their side (taller than wide) and are turned for the list. */
    public boolean needsImageAdjust(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        for (com.evlevio.smarthome.viewer.bean.config.StreamBean stream : device(deviceId).getCamInfo().getStreamerList()) {
            if (stream.getVideoParam().getVideoHeight() > stream.getVideoParam().getVideoWidth()) {
                return true;
            }
        }
        return false;
    }

    /** Whether one of the camera's streams is sent as JPEG pictures. */
    public boolean isJpegSupported(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        for (com.evlevio.smarthome.viewer.bean.config.StreamBean stream : device(deviceId).getCamInfo().getStreamerList()) {
            if (stream.getVideoParam().getEncodeType() == com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum.JPEG) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device's camera is switched on. */
    public boolean isCameraOpen(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && device(deviceId).getCamInfo().isCameraOpenFlag();
    }

    /** Switches the device's camera on or off; the outcome is not reported. */
    public void setCameraOpenFlag(String deviceId, boolean open) {
        if (!TextUtils.isEmpty(deviceId)) {
            device(deviceId).setCameraOpenFlag(open, null);
        }
    }

    public void deletePolicy(String deviceId, int policyId, IResultCallback callback) {
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).deleteTimerPolicy(policyId, callback);
    }

    /** Switches the device's time policy off (it stays stored); nothing happens when it has none. */
    public void disablePolicy(String deviceId, int policyId, IResultCallback callback) {
        for (com.evlevio.smarthome.viewer.bean.config.TimePolicyBean policy
                : ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getTimePolicyInfo()) {
            if (policy.getPolicyId() == policyId) {
                policy.setOpenFlag(false);
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setTimerPolicy(policy, callback);
                return;
            }
        }
    }

    // ---- TF card ----

    /** Reads the card state from the device; hasTfCard answers from it afterwards. */
    public void getTFCardInfo(String deviceId, IGetTFCardInfoCallback callback) {
        device(deviceId).getTFCardInfo(new IGetTFCardInfoCallback() {
            @Override
            public void onSuccess(int totalSize, int restSize, int status) {
                tfCards.put(deviceId, totalSize > 0);
                if (callback != null) {
                    callback.onSuccess(totalSize, restSize, status);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * An NVR's channel ("nvr_channel") records to the NVR's disks; another device answers from its
     * last card read, or, before any, from the card state its camera reports.
     */
    public boolean hasTfCard(String deviceId) {
        if (deviceId != null && deviceId.contains("_")) {
            com.evlevio.smarthome.viewer.bean.config.NvrStorageBean storage = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId.substring(0, deviceId.indexOf('_'))).getNvrStorage();
            return storage != null && !storage.getStorageNodes().isEmpty();
        }
        Boolean read = deviceId == null ? null : tfCards.get(deviceId);
        return read != null ? read : deviceId != null && device(deviceId).getCamInfo().isHasTFCard();
    }

    public boolean isCardInserted(String deviceId) {
        return hasTfCard(deviceId);
    }

    /** Cloud recording can be bought for the device: it records to the cloud. */
    public boolean isSupportCloudPurchase(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && DeviceAbilityTools.INSTANCE.isSupportCloud(deviceId);
    }

    /** The device can use the store's other cloud services: the AI album or face recognition. */
    public boolean isSupportCloudService(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        return DeviceAbilityTools.INSTANCE.isSupportAlbum(deviceId)
                || ZJViewerSdk.getInstance().newAIInstance(deviceId).getAIInfo().isSupportAIFace();
    }

    /**
     * Reads the device's cloud packages again from the platform (after a purchase changed them);
     * the callback, if any, hears onReady or the error.
     */
    public void refreshDeviceInfo(String deviceId, DeviceReadyCallback callback) {
        com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager.getInstance()
                .getCloudChargePackage(deviceId, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onReady();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (callback != null) {
                            callback.onError(errorCode);
                        }
                    }
                });
    }

    /**
     * The user's 4G cameras for the data-plan store, as the page reads them: code "1000" and each
     * device's name, picture, online state (1 online), SIM card number and id. Devices whose card
     * number is all zeros have no card and are left out.
     */
    public String get4GDeviceListJson() {
        Context context = BaseApplication.getInstance();
        List<com.torrelia.framwork.bean.Data> dataList = new java.util.ArrayList<>();
        for (Device device : ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(context)) {
            String deviceId = device.getDeviceId();
            DeviceBean bean = info(deviceId);
            if (bean == null || !bean.isSupport4G()) {
                continue;
            }
            String cardNumber = getGprsCardNumber(deviceId);
            if (cardNumber != null && cardNumber.contains("0000000000000000000")) {
                continue;
            }
            String image = com.torrelia.framwork.utiles.BitmapUtils.Companion.getInstance().encodeBitmap(
                    com.torrelia.framwork.utiles.DeviceIdHelper.getInstance(context).getDeviceImage(deviceId));
            String name = TextUtils.isEmpty(bean.getDeviceName())
                    ? context.getString(com.torrelia.framwork.R.string.default_new_device_name) : bean.getDeviceName();
            dataList.add(new com.torrelia.framwork.bean.Data(name, image == null ? "" : image,
                    isDeviceOnline(deviceId) ? 1 : 0, cardNumber, deviceId));
        }
        return new com.google.gson.Gson().toJson(new com.torrelia.framwork.bean.GPRSQuerydata("1000", dataList));
    }

    /** The album's timed snapshots need the device's cloud-snap IoT; devices without it lack them. */
    public boolean isTimerSnapUnsupported(String deviceId) {
        return TextUtils.isEmpty(deviceId)
                || com.hm.HmSdk.Companion.deviceAbility().getDeviceAbility(deviceId, AIIoTTypeEnum.CLOUD_SNAP) == null;
    }

    /** Devices without a card cannot play their recordings faster than normal. */
    public boolean isSpeedPlayUnsupported(String deviceId) {
        return !hasTfCard(deviceId);
    }

    // ---- getting a device ready ----

    /**
     * Wakes a sleeping device when wake is true and reports when it can be used; an offline
     * device reports onError.
     */
    public void connectDevice(String deviceId, boolean wake, DeviceReadyCallback callback) {
        int status = getDeviceStatus(deviceId);
        if (status == DeviceStatusEnum.OFFLINE.intValue()) {
            handler.post(() -> callback.onError(status));
            return;
        }
        if (status == DeviceStatusEnum.SLEEP.intValue() && wake) {
            device(deviceId).awakeDevice(new IResultCallback() {
                @Override
                public void onSuccess() {
                    handler.post(callback::onReady);
                }

                @Override
                public void onError(int errorCode) {
                    handler.post(() -> callback.onError(errorCode));
                }
            });
            return;
        }
        handler.post(callback::onReady);
    }

    /** Gets the device ready for the screen that opens it: a sleeping device is woken; nothing is reported back. */
    public void initDevice(String deviceId) {
        connectDevice(deviceId, true, new DeviceReadyCallback() {
        });
    }

    /** Same as connectDevice(deviceId, true, callback): wakes a sleeping device first. */
    public void checkDeviceReady(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    public void checkDeviceReady(String deviceId, boolean wake, DeviceReadyCallback callback) {
        connectDevice(deviceId, wake, callback);
    }

    public void ensureDeviceReady(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    public void prepareDevice(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    public void prepareDevice(String deviceId, boolean wake, DeviceReadyCallback callback) {
        connectDevice(deviceId, wake, callback);
    }

    /** A device of the old protocol is readied the same way. */
    public void prepareOldDevice(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    public void waitForDeviceReady(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    public void waitForDeviceReady(String deviceId, boolean wake, DeviceReadyCallback callback) {
        connectDevice(deviceId, wake, callback);
    }

    // ---- kinds and abilities ----

    /** A battery device that sleeps and is woken before use. */
    public boolean isLowPowerDevice(String deviceId) {
        DeviceBean bean = info(deviceId);
        return bean != null && bean.getAwakeAbility() != AwakeAbilityEnum.NOT_SUPPORT;
    }

    /** All-day (continuous) cloud recording is not sold for devices that sleep between events. */
    public boolean isAllDayPackageDisabled(String deviceId) {
        return isLowPowerDevice(deviceId);
    }

    /** A 360 or 720 degree lens. */
    public boolean isFisheyeDevice(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && ZJUtil.isFishCamera(deviceId);
    }

    public boolean isFisheyeCamera(String deviceId) {
        return isFisheyeDevice(deviceId);
    }

    /** The device has the motion (or PIR) detection that the motion and human alarms use. */
    public boolean isSupportMotionAndHuman(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && DeviceAbilityTools.INSTANCE.isSupportDefences(deviceId);
    }

    public boolean supportsMainDetection(String deviceId) {
        return isSupportMotionAndHuman(deviceId);
    }

    /** The signed-in user's token. */
    public String getUserToken() {
        return ZJViewerSdk.getInstance().getUserInstance().getUserToken();
    }

    // ---- time zone ----

    /**
     * Reads the device's zone: the offset in seconds, the device's date and time, the offset as
     * "GMT+08:00", the zone area and the zone name.
     */
    public void getDeviceTimeZone(Context context, String deviceId, DeviceZoneCallback callback) {
        device(deviceId).getZoneAndTime(new IGetTimeZoneCallback() {
            @Override
            public void onSuccess(boolean daylightSaving, String time, int timeZoneOffset, String dstArea, String dstZone) {
                String dateTime = time == null ? "" : time.trim();
                int space = dateTime.indexOf(' ');
                String date = space < 0 ? dateTime : dateTime.substring(0, space);
                String clock = space < 0 ? "" : dateTime.substring(space + 1);
                int minutes = Math.abs(timeZoneOffset) / 60;
                String offsetText = String.format(Locale.US, "GMT%s%02d:%02d",
                        timeZoneOffset < 0 ? "-" : "+", minutes / 60, minutes % 60);
                handler.post(() -> callback.onResult(true, timeZoneOffset, date, clock, offsetText,
                        dstArea == null ? "" : dstArea, dstZone == null ? "" : dstZone));
            }

            @Override
            public void onError(int errorCode) {
                handler.post(() -> callback.onError(errorCode));
            }
        });
    }

    /**
     * Sets the device's zone (area name and offset in seconds) and daylight saving. The platform
     * takes the clock from the network, so the phone's date and time are not sent.
     */
    public void setTimeZone(String deviceId, boolean auto, String date, int offsetSeconds, String zoneArea,
                            boolean daylightSaving, IResultCallback callback) {
        device(deviceId).setZoneAndTime(auto, zoneArea, offsetSeconds, daylightSaving ? 1 : 0, callback);
    }

    public void setDeviceTimeZone(String deviceId, boolean auto, String date, int offsetSeconds, String zoneArea,
                                  IResultCallback callback) {
        setTimeZone(deviceId, auto, date, offsetSeconds, zoneArea, false, callback);
    }

    public void setDeviceTime(String deviceId, boolean auto, String date, int offsetSeconds, String zoneArea,
                              IResultCallback callback) {
        setTimeZone(deviceId, auto, date, offsetSeconds, zoneArea, false, callback);
    }

    public void setOldDeviceTimeZone(String deviceId, boolean auto, String date, int offsetSeconds, String zoneArea,
                                     boolean daylightSaving, IResultCallback callback) {
        setTimeZone(deviceId, auto, date, offsetSeconds, zoneArea, daylightSaving, callback);
    }

    public void setOldDeviceTime(String deviceId, boolean auto, String date, int offsetSeconds, String zoneArea,
                                 boolean daylightSaving, IResultCallback callback) {
        setTimeZone(deviceId, auto, date, offsetSeconds, zoneArea, daylightSaving, callback);
    }

    /**
     * Sets the device's zone as setTimeZone (no daylight saving) and, once the device has it, its
     * clock display: timeMode 0 for 24 hours, 1 for 12 hours.
     */
    public void setTimeSetting(String deviceId, boolean auto, String date, int offsetSeconds, String zoneArea,
                               boolean use24Hour, IResultCallback callback) {
        setTimeZone(deviceId, auto, date, offsetSeconds, zoneArea, false, new IResultCallback() {
            @Override
            public void onSuccess() {
                DeviceBean info = info(deviceId);
                if (info != null) {
                    info.setTimeMode(use24Hour ? 0 : 1);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    // ---- firmware ----

    private final Map<String, VersionCheckCallback> versionChecks = new ConcurrentHashMap<>();
    private boolean versionListenerAdded;

    /**
     * Asks the platform whether newer firmware is waiting for the device; the callback gets
     * (checked, UpdateModeEnum value, forced). A device the platform doesn't know fails at once.
     */
    public void checkDeviceVersion(String deviceId, VersionCheckCallback callback) {
        IZJViewerOld old = ZJViewerSdk.getInstance().getOldInstance();
        if (!versionListenerAdded) {
            versionListenerAdded = true;
            old.addUpdateListener(new IUpdateListener() {
                @Override
                public void onCheckVersion(String id, OldUpdateModeEnum updateMode, String newVersion, int updateLevel, int error) {
                    VersionCheckCallback pending = versionChecks.remove(id);
                    if (pending != null) {
                        int mode = updateMode == OldUpdateModeEnum.NEED_UPDATE
                                ? UpdateModeEnum.NEED_UPDATE.intValue() : UpdateModeEnum.NO_UPDATE.intValue();
                        handler.post(() -> pending.onVersionChecked(error == 0, mode, updateLevel == IUpdateListener.LEVEL_FORCED));
                    }
                }

                @Override
                public void onDownloadStatus(String id, int percent, int error) {
                }

                @Override
                public void onUpdateStatus(String id, UpdateStatus updateStatus, int value, int error) {
                }
            });
        }
        versionChecks.put(deviceId, callback);
        if (old.checkVersion(deviceId) != 0) {
            versionChecks.remove(deviceId);
            handler.post(() -> callback.onVersionChecked(false, UpdateModeEnum.NO_UPDATE.intValue(), false));
        }
    }

    public void checkFirmwareVersion(String deviceId, VersionCheckCallback callback) {
        checkDeviceVersion(deviceId, callback);
    }

    /** Forgets what was read from devices (after sign-out). */
    public void clearCache() {
        tfCards.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** Whether the device can sleep (a low-power device that is woken before use). */
    public boolean isSleepSupported(String deviceId) {
        DeviceBean bean = info(deviceId);
        return bean != null && bean.getAwakeAbility() != null
                && bean.getAwakeAbility() != com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum.NOT_SUPPORT;
    }

    /** Wakes a sleeping device and reports when it can be used. */
    public void wakeUpDevice(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    /** Runs callback once the device can be used, waking it first when it sleeps. */
    public void runWhenReady(String deviceId, DeviceReadyCallback callback) {
        connectDevice(deviceId, true, callback);
    }

    /** Drops what the app kept about the signed-out user's devices. */
    public void clearDevices() {
        clearCache();
    }
}
