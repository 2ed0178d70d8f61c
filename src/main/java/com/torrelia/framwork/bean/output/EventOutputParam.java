package com.torrelia.framwork.bean.output;

import com.evlevio.smarthome.viewer.bean.prop.EventProp;

/**
 * The param of a policy's EVENT output: the same settings as an event item's prop (interval, time
 * window, SMS and push flags), read as JSON.
 */
public class EventOutputParam extends EventProp {
    public int getPushFlag() {
        return getSystemPushFlag();
    }
}
