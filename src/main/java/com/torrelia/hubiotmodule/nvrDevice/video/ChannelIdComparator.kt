package com.torrelia.hubiotmodule.nvrDevice.video

import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean

// Orders NVR sub-devices by their channel ID.
class ChannelIdComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // Every element must be an NvrSubDevInfoBean, or the cast throws; sorts ascending by
        // channel.
        return compareValues((o as NvrSubDevInfoBean).channelID, (o1 as NvrSubDevInfoBean).channelID);
    }
}
