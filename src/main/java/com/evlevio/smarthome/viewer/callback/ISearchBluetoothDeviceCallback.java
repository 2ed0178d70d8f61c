package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.BLEModel;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.List;

/**
 * --------------------------------------------------
 * @@Project: APP                               |
 * @@Description: 蓝牙搜索监听                     |
 * --------------------------------------------------
 */
public interface ISearchBluetoothDeviceCallback {

    /**
     * 搜索蓝牙设备结果返回
     */
    void onSearchResult(ErrorEnum errorEnum, List<BLEModel> scanDeviceList);

}
