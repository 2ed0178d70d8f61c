package group;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.hm.base.BaseApplication;
import com.torrelia.framwork.bean.DeviceConfig;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's cache of what the platform reports: each device's last known info (reloaded when the
 * platform says its configuration changed), whether each device is reached by P2P, the server
 * status, and the account's group. Signing out or deleting the account clears it, and the files
 * of the app's cache directory.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, DeviceBean> devices = new ConcurrentHashMap<>();
    private final Map<String, Boolean> p2pStatus = new ConcurrentHashMap<>();
    private final Map<String, DeviceConfig> configs = new ConcurrentHashMap<>();
    private volatile ServerStatusEnum serverStatus;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cache of the devices' configurations (this same cache). */
    public static CacheManager getDeviceCache() {
        return INSTANCE;
    }

    /** The device's configuration, read from the platform once and kept until releaseDevice. */
    public DeviceConfig getDeviceConfig(String deviceId) {
        DeviceConfig config = configs.get(deviceId);
        if (config == null) {
            config = new DeviceConfig(deviceId,
                    ZJViewerSdk.getInstance().newIoTInstance(deviceId).getIoTHubInfo().getIoTList());
            configs.put(deviceId, config);
        }
        return config;
    }

    /** Forgets the device's kept configuration; the next getDeviceConfig reads it again. */
    public void releaseDevice(String deviceId) {
        if (deviceId != null) {
            configs.remove(deviceId);
        }
    }

    /** The account's group, or "" when the account has none yet. */
    public String getGroupId() {
        List<GroupBean> groups = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
        if (groups == null || groups.isEmpty() || groups.get(0).getGroupId() == null) {
            return "";
        }
        return groups.get(0).getGroupId();
    }

    private void reload(String deviceId) {
        if (deviceId == null) {
            return;
        }
        configs.remove(deviceId);
        DeviceBean info = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        if (info == null) {
            devices.remove(deviceId);
        } else {
            devices.put(deviceId, info);
        }
    }

    public void updateAllConfig(String deviceId) {
        reload(deviceId);
    }

    public void updateDeviceConfig(String deviceId) {
        reload(deviceId);
    }

    public void updateInIotConfig(String deviceId) {
        reload(deviceId);
    }

    public void updateIotHubConfig(String deviceId) {
        reload(deviceId);
    }

    public void updateTimePolicyConfig(String deviceId) {
        reload(deviceId);
    }

    public void updateAiConfig(String deviceId) {
        reload(deviceId);
    }

    public void onDeviceAdded(String deviceId) {
        reload(deviceId);
    }

    public void save(String deviceId) {
        reload(deviceId);
    }

    public void removeDevice(String deviceId) {
        if (deviceId != null) {
            devices.remove(deviceId);
            p2pStatus.remove(deviceId);
            configs.remove(deviceId);
        }
    }

    public void setP2pStatus(String deviceId, boolean success) {
        if (deviceId != null) {
            p2pStatus.put(deviceId, success);
        }
    }

    public boolean isP2pConnection(String deviceId) {
        return deviceId != null && Boolean.TRUE.equals(p2pStatus.get(deviceId));
    }

    public void setServerStatus(ServerStatusEnum serverStatus) {
        this.serverStatus = serverStatus;
    }

    public void clearCache() {
        clearMemory();
    }

    public void clearMemory() {
        devices.clear();
        p2pStatus.clear();
        configs.clear();
        serverStatus = null;
    }

    public void clearTemp() {
        clearDisk();
    }

    /** Deletes the files of the app's cache directory. */
    public void clearDisk() {
        deleteChildren(BaseApplication.getInstance().getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
