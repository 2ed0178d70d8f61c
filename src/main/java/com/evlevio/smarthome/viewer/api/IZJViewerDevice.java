/*
 * The interface splits into two halves. The getters from getDeviceInfo to getPresetInfo return
 * values at once, with no callback. Every method from awakeDevice on sends a command and returns
 * an ITask. Most commands report through an IResultCallback, while queries such as getZoneAndTime,
 * getWiFiList, getTFCardInfo and getPTZStatus take a callback type of their own.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;

import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.CruiseBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceAlarmParam;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceChargeInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.callback.IGetHumanCountCallback;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IGetWiFiListCallback;
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IVoiceFileCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;

import java.util.ArrayList;

/** One device: its stored configuration (read at once) and the commands sent to it. */
public interface IZJViewerDevice {
    DeviceBean getDeviceInfo();
    DeviceStatusEnum getCurrDeviceStatus();
    CameraBean getCamInfo();
    /**
     * Takes a camera id, while the overload without arguments and getCamInfos need none.
     */
    CameraBean getCamInfo(int camId);
    ArrayList<CameraBean> getCamInfos();
    /** The camera shown now; with main false, the second camera of a two-camera device if it has one. */
    CameraBean getCameraBean(boolean main);
    /**
     * Takes the same main flag as getCameraBean and gives the camera's id instead of its bean.
     */
    int getCameraID(boolean main);
    int getDeviceCamCount();
    int getDeviceWorkType();
    int getPowerLevel();
    int getDeviceVolume();
    boolean isZoomDevice();
    boolean checkSameLan();
    DeviceAlarmParam getDeviceAlarmParam();
    DeviceChargeInfoBean getDeviceChargeInfo();
    EnergyInfoBean getEnergyInfo();
    AlgorithmInfoBean getAlgorithmEvents();
    AlgorithmInfoBean getAlgorithmEventsEx();
    AppSettingBean getPeerAppSetting();
    PresetBean getPresetInfo();

    /**
     * From here on, results arrive later through the callback, not through the return value, which
     * is only the ITask.
     */
    ITask awakeDevice(IResultCallback callback);
    ITask rebootDevice(IResultCallback callback);
    ITask changeWiFi(String ssid, String password, IResultCallback callback);
    ITask setApPassWd(String password, IResultCallback callback);
    ITask collectLogFile(String path, IResultCallback callback);
    ITask ctrlDeviceFunc(AIIoTTypeEnum ioTType, String param, IResultCallback callback);
    ITask setDeviceName(Context context, String name, IResultCallback callback);
    /**
     * The time zone is set in one call, with the auto flag, the zone string, the offset in seconds
     * and the dst value together.
     */
    ITask setZoneAndTime(boolean auto, String zone, int offsetSeconds, int dst, IResultCallback callback);
    ITask getZoneAndTime(IGetTimeZoneCallback callback);
    ITask getCurNetworkInfo(ICurNetWorkCallback callback);
    ITask getWiFiList(IGetWiFiListCallback callback);
    ITask getTFCardInfo(IGetTFCardInfoCallback callback);
    ITask formatTFCard(IResultCallback callback);
    /**
     * The period is passed as the two strings startTime and endTime.
     */
    ITask getHumanCount(String startTime, String endTime, IGetHumanCountCallback callback);
    ITask downloadAlarmWavByFileId(String fileId, IVoiceFileCallback callback);
    ITask playSound(String soundName, IResultCallback callback);
    ITask setVolume(int volume, IResultCallback callback);
    ITask setMicOpenFlag(boolean open, IResultCallback callback);
    ITask setCamIRMode(IRModeEnum mode, IResultCallback callback);
    ITask setCamInversion(int inversionType, IResultCallback callback);
    ITask setCameraOpenFlag(boolean open, IResultCallback callback);

    /**
     * The only command with no callback, so the caller gets nothing back but the ITask.
     */
    ITask setVideoModel(int model);
    /**
     * Takes a deviceId of its own, although the interface stands for one device.
     */
    ITask setCameraScanRate(String deviceId, int rate, IResultCallback callback);
    ITask setDefaultLensId(int lensId, boolean isDefault, IResultCallback callback);
    ITask switchCamLens(int lensId, IResultCallback callback);
    ITask setDeviceCameraWDR(boolean open, IResultCallback callback);
    ITask setDeviceAlarmParam(DeviceAlarmParam param, IResultCallback callback);
    ITask setOneKeyAlarmStatus(boolean start, IResultCallback callback);
    ITask setAcceptDevCallStatus(int status, IResultCallback callback);
    ITask setPeerEnergyWorkType(int workType, int modeId, IResultCallback callback);
    /**
     * Four recording settings go in one call: open, loop, full and streamId.
     */
    ITask setRecordProp(boolean open, boolean loop, boolean full, int streamId, IResultCallback callback);
    ITask setStayParam(boolean open, int stayTime, IResultCallback callback);
    ITask setTimerBuzzer(boolean open, IResultCallback callback);
    /**
     * Starts PTZ motion of the given type with angle and speed; stopCtrlPtz takes nothing but its
     * callback.
     */
    ITask startCtrlPtz(PTZCtrlTypeEnum type, int angle, int speed, IResultCallback callback);
    ITask stopCtrlPtz(IResultCallback callback);
    ITask getPTZStatus(IPTZStatusCallback callback);
    ITask setPTZSelfCheck(IResultCallback callback);
    /**
     * A cruise is added as a CruiseBean, then named by cruiseId for deletePtzCruise and
     * ctrlPtzToCruise.
     */
    ITask addPtzCruise(CruiseBean cruise, IResultCallback callback);
    ITask deletePtzCruise(int cruiseId, IResultCallback callback);
    ITask ctrlPtzToCruise(int cruiseId, IResultCallback callback);
    /**
     * Updates a preset by presetId with a new name and fileId.
     */
    ITask updataPreset(int presetId, String name, String fileId, IResultCallback callback);
}
