package com.torrelia.grouping.data.bean;

import androidx.databinding.ObservableField;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;

/**
 * A screen group as the group list and the group screens show it: uuid, name, creation time and
 * its four slots. Groups sort oldest first.
 */
public class VideoStateBean implements Comparable<VideoStateBean> {
    public String uuid;
    public String groupName;
    public long createTime;
    public final ObservableField<DeviceVideoStatus> video1 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video2 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video3 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video4 = new ObservableField<>();

    public String getUuid() {
        return uuid;
    }

    public String getGroupName() {
        return groupName;
    }

    /** Empty slots where none is set yet. */
    public void initData() {
        for (ObservableField<DeviceVideoStatus> slot : java.util.Arrays.asList(video1, video2, video3, video4)) {
            if (slot.get() == null) {
                slot.set(new DeviceVideoStatus());
            }
        }
    }

    @Override
    public int compareTo(VideoStateBean other) {
        return Long.compare(createTime, other.createTime);
    }
}
