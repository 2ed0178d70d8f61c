package repository;

import android.content.ContentValues;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceGroup;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The saved screen groups of the signed-in account (LitePal: DeviceGroup rows and one
 * LocalDataGroupBean row per camera) and the cameras that can go into one.
 */
public class DeviceRepository {
    private static final DeviceRepository INSTANCE = new DeviceRepository();
    private String uuid;

    public static DeviceRepository getInstance() {
        return INSTANCE;
    }

    /** The account that owns the groups. */
    public static String getUserName() {
        return ZJViewerSdk.getInstance().getUserInstance().getUserId();
    }

    /** A new group's slots. */
    public VideoStateBean getVideoState() {
        return new VideoStateBean();
    }

    /** A new group's uuid; saveName names that group. */
    public String getUuid() {
        uuid = UUID.randomUUID().toString();
        return uuid;
    }

    public void saveName(String name) {
        ContentValues values = new ContentValues();
        values.put("groupname", name);
        LitePal.updateAll(LocalDataGroupBean.class, values, "uuid = ?", uuid);
    }

    /** The account's cameras, each marked online or not. */
    public List<ListDeviceBean> loadDevices(boolean withShared) {
        List<ListDeviceBean> beans = new ArrayList<>();
        List<Device> devices = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity()
                .getCameraDeviceList(BaseApplication.getInstance());
        for (Device device : devices) {
            ListDeviceBean bean = new ListDeviceBean();
            bean.setDeviceID(device.getDeviceId());
            bean.setDeviceName(device.getDeviceName());
            bean.setDeviceStatus(DeviceManager.getInstance().isDeviceOnline(device.getDeviceId()));
            beans.add(bean);
        }
        return beans;
    }

    /** One group entry per device, named after it. */
    public List<VideoStateBean> convertVideoStates(List<Device> deviceList) {
        List<VideoStateBean> states = new ArrayList<>();
        for (Device device : deviceList) {
            VideoStateBean state = new VideoStateBean();
            state.groupName = device.getDeviceName();
            states.add(state);
        }
        return states;
    }

    /** The mark of a chosen slot. */
    public int getImageRes(int position) {
        return R.drawable.device_select_shape;
    }

    /** The account's groups, with the name and creation time of their cameras' rows. */
    public List<VideoStateBean> getDeviceGroupList() {
        Map<String, VideoStateBean> groups = new LinkedHashMap<>();
        for (DeviceGroup group : LitePal.where("userName = ?", getUserName()).find(DeviceGroup.class)) {
            for (LocalDataGroupBean row : LitePal.where("uuid = ?", group.getUuid()).find(LocalDataGroupBean.class)) {
                VideoStateBean state = groups.get(row.getUuid());
                if (state == null) {
                    state = new VideoStateBean();
                    state.uuid = row.getUuid();
                    state.createTime = row.getCreateTime();
                    groups.put(row.getUuid(), state);
                }
                if (!TextUtils.isEmpty(row.getGroupname())) {
                    state.groupName = row.getGroupname();
                }
            }
        }
        return new ArrayList<>(groups.values());
    }

    public void deleteDeviceGroup(String uuid) {
        LitePal.deleteAll(LocalDataGroupBean.class, "uuid = ?", uuid);
        LitePal.deleteAll(DeviceGroup.class, "uuid = ?", uuid);
    }
}
