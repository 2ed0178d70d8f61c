package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.VODTypeEnum;

public interface IFailureLisener {
    void onPlayState(VODTypeEnum vodType, int errorCode);
}
