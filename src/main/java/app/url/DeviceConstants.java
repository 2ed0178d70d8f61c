/*
 * Holds string tokens and two integer codes as shared constants. Interface fields are implicitly
 * public, static and final, so any class that implements this interface can use them without
 * qualification.
 */
package app.url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DeviceConstants {
    String account = "account";
    String throughoutDay = "throughout_day";
    String customType = "custom";
    String doorbellEvent = "doorbell_event";
    String systemNoticeDeduction = "systemNoticeDeduction";
    String doorbellPromptClose = "doorbell_prompt_close";
    String gatewayIotType="gateway_iot";
    String mineZaConnectionMode="ap_direct_connection_mode";
    String mineZaGetWifiMode="ap_direct_get_wifi_mode";
    String bindEmailAccount="bind_email_account";
    String apNetConfigMode="ap_net_config_mode";
    String dualFrequencyWifiDevice="dual_frequency_wifi_device";
    String qrAddDeviceType="qr_add_device_type";
    /**
     * The stored value's spelling and mixed case differ from the field name, and string equality
     * is exact, so refer to this constant rather than retyping the literal.
     */
    String multifunctionalGateway="Multifunctionnal_Gateway";
    String fourGDevice ="4g_device";
    String wifiDevice="wifi_device";
    String pictureDoorbell ="picture_doorbell";
    String smartDoorbell ="smart_doorbell";
    String visualDoorbellDevice ="Visual_doorbell_device";
    String cameraDevice ="camera_device";
    @Nullable
    String gotoTimerline="goto_timerline";
    String addMode="add";
    @NonNull
    String editMode="edit";
    String intentDacStatusUpdate="intent_dac_status_update";


    /**
     * 缓存的空群组id
     */
    @NonNull
    String cacheEmptyGroupId = "cache_empty_group_id";
    /**
     * 网络线添加
     */
    @NonNull
    String networkCableAddition="network_cable_caddition";
    /**
     * NVR
     */
    @NonNull
    String nvrDevice="nvr_device";
    @Nullable
    String ebikeAlarm="ebike_alarm";
    @Nullable
    String gatewayDevice="gateway_device";
    /**
     * 蓝牙设备
     */
    @NonNull
    String bluetoothDevice="bluetooth_device";
    String selectCycle="selectCycle";
    @Nullable
    String scanQrCodeAddDevice="scan_qr_code_add_device";

    /**
     * Both int fields here are compile-time constants, so their values are copied into the classes
     * that use them, and changing one means recompiling those classes too.
     */
    int code4001 = 4001;
    String bluetoothHandAddMode = "bluetooth_hand_add_mode";
    @NonNull
    String bluetoothAutoAddMode = "bluetooth_auto_add_mode";
    @NonNull
    String faceRefreshFlag = "FaceRefrenshFlag";
    @NonNull
    String devicePushTime = "device_push_time";
    @NonNull
    String albumUpdate="album_update";
    @NonNull
    String answerDoorbellEvent="answerDoorbellEvent";
    /**
     * Holds the same number as MessageCodes.code1001, so the two cannot be told apart as plain
     * ints and cannot both be case labels in one switch.
     */
    int code1001 = 1001;
}
