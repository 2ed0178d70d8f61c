/*
 * Lazily created singleton whose switch event methods do nothing and whose queries return fixed
 * values. getSwitchStatus returns CLOSE, getDefaultSwitchStatus returns NOTENABLE, and each
 * boolean check returns false, whatever arguments are passed.
 */
package com.torrelia.framwork.manager;

import com.evlevio.smarthome.viewer.constant.IoTSwitchStatusEnum;

public class IoTSwitchManager {
    public final String tag = IoTSwitchManager.class.getSimpleName();
    public static IoTSwitchManager instance;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public synchronized static IoTSwitchManager getInstance() {
        if (instance == null) {
            instance = new IoTSwitchManager();
        }
        return instance;
    }

    public void onSwitchUpdate(String deviceId, long deviceCurrentTime, int ioTState) {
    }

    public void onDeviceOnline(String deviceId) {
    }

    public void onSwitchChanged(String deviceId, int switchType, long ioTState) {
    }

    public void onDeviceOffline(String deviceId) {
    }

    /**
     * The switch type is ignored and the result is always CLOSE.
     */
    public final int getSwitchStatus(int switchType) {
        return IoTSwitchStatusEnum.CLOSE.intValue();
    }

    /**
     * Both arguments are ignored and the result is always NOTENABLE.
     */
    public final int getDefaultSwitchStatus(int switchType, int switchStatus) {
        return IoTSwitchStatusEnum.NOTENABLE.intValue();
    }

    public boolean isSwitchOn(String deviceId, long handleType, int currentStatus) {
        return false;
    }

    public boolean isSwitchEnabled(String deviceId) {
        return false;
    }

    public boolean isSwitchSupported(String deviceId) {
        return false;
    }

}
