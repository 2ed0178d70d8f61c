/*
 * Reads and changes a device's IoT items, both built-in ones and the accessories paired with its
 * hub. The three getters return data already held and start no request. Every other method returns
 * an ITask, whose request can be canceled, and reports through its callback. Items are named by an
 * AIIoTTypeEnum type together with a long id.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubBean;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/** A device's IoT items: its built-in ones (lamp, buzzer, record...) and the accessories on its hub. */
public interface IZJViewerIoT {
    InnerIoTInfo getInnerIoTInfo();
    /**
     * Takes a type but no id, so it yields one built-in item per type.
     */
    InnerIoTBean getInnerIoTBean(AIIoTTypeEnum ioTType);
    IoTHubBean getIoTHubInfo();
    ITask setInIoTProp(AIIoTTypeEnum ioTType, long ioTId, String prop, IResultCallback callback);
    ITask setInIoTBuss(AIIoTTypeEnum ioTType, long ioTId, String buss, IResultCallback callback);
    ITask ctrlAIIotDevice(AIIoTTypeEnum ioTType, long ioTId, String param, IResultCallback callback);
    ITask getAIIoTStatus(IAIIoTStatusCallback callback);
    ITask searchAIIoT(int mode, IResultCallback callback);
    ITask setAIIoTNameInHub(AIIoTTypeEnum ioTType, long ioTId, String name, IResultCallback callback);
    ITask removeAIIoTFromHub(AIIoTTypeEnum ioTType, long ioTId, IResultCallback callback);
}
