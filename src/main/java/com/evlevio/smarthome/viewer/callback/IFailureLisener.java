package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;

public interface IFailureLisener {
    /** A control the user tried on the video was refused (e.g. moving while the camera cruises). */
    void failureAlert(FunctionFailureEnum failure);
}
