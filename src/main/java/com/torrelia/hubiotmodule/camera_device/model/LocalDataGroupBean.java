package com.torrelia.hubiotmodule.camera_device.model;

import android.text.TextUtils;

import org.litepal.crud.LitePalSupport;

import java.util.Objects;

/**
 * One camera of a saved screen group (a LitePal row): the group's uuid and name, the camera and
 * its slot (selectNum, 1 to 4). A group is all rows with the same uuid.
 */
public class LocalDataGroupBean extends LitePalSupport implements java.io.Serializable {
    private String uuid;
    private String groupname;
    private String deviceID;
    private String deviceName;
    private String groupID;
    private String ownerID;
    private int selectNum;
    private long createTime;

    public String getUuid() {
        return uuid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** A row for the chosen camera in its slot, with this row's creation time. */
    public LitePalSupport copyDataBean(ListDeviceBean bean) {
        LocalDataGroupBean row = new LocalDataGroupBean();
        row.uuid = bean.getUuid();
        row.deviceID = bean.getDeviceID();
        row.deviceName = bean.getDeviceName();
        row.selectNum = bean.getSelectNum();
        row.groupname = groupname;
        row.groupID = groupID;
        row.ownerID = ownerID;
        row.createTime = createTime;
        return row;
    }

    /** The same camera in the same slot of the same group. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalDataGroupBean)) {
            return false;
        }
        LocalDataGroupBean other = (LocalDataGroupBean) o;
        return TextUtils.equals(uuid, other.uuid) && TextUtils.equals(deviceID, other.deviceID) && selectNum == other.selectNum;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, deviceID, selectNum);
    }
}
