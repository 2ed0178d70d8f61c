package com.torrelia.framwork.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.hm.base.BaseApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dialog.DeviceReadyCallback;

/**
 * The app's view of the user's devices on the platform: names, status, ownership, type, group,
 * the TF card state last read from each device, and getting a device ready (awake) before use.
 * Sub-devices of an NVR are addressed as "nvrId_channel".
 */
public final class DeviceManager {
    public static final String DEFAULT_GROUP_ID = "0";

    private static final DeviceManager INSTANCE = new DeviceManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** TF card state by device: true when the last read found a card. */
    private final Map<String, Boolean> tfCards = new ConcurrentHashMap<>();

    private DeviceManager() {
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

    public boolean hasTfCard(String deviceId) {
        return deviceId != null && Boolean.TRUE.equals(tfCards.get(deviceId));
    }

    public boolean isCardInserted(String deviceId) {
        return hasTfCard(deviceId);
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

    /** Forgets what was read from devices (after sign-out). */
    public void clearCache() {
        tfCards.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /** Drops what the app kept about the signed-out user's devices. */
    public void clearDevices() {
        clearCache();
    }
}
