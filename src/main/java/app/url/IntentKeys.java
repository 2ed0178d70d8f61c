/*
 * Collects string keys and integer codes shared across screens as static fields; most are final
 * compile-time constants, while a few strings are plain mutable statics.
 */
package app.url;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only static members are declared, so callers never need an instance; final string and int values
 * are copied into callers at compile time, so changing a value needs every user recompiled.
 */
public class IntentKeys {
    public static final String deviceName = "device_name";
    public static final String taskCount = "task_count";
    public static final String taskPosition = "task_position";
    public static final String taskType = "task_type";
    public static final String taskDelay = "task_delay";
    public static final String taskInterval = "task_interval";
    @Nullable
    public static final String intentNotGotoMain = "intent_not_goto_main";
    public static final String isCrossDay = "isCrossDay";
    public static final String weekFlag = "weekFlag";
    /**
     * Integer code kept alongside the string keys; its value is the number in its name, as with
     * every int code field in this class.
     */
    public static final int code1801 = 1801;
    public static final String supportNextDay = "supportNextDay";
    public static final String isCloudVideo = "is_cloud_video";
    /**
     * The value is startTime, in the same bare camelCase form as endTimeKey's endTime, not the
     * snake_case used by most keys here.
     */
    public static final String recorderStartTimeKey = "startTime";

    public static final String lightInterval = "light_interval";

    public static final String beforeSsid = "before_ssid";
    /**
     * 是否有密码
     */
    public static final String ifSettingPwd = "if_Setting_Pwd";
    public static final String timingRemindPolicy = "timingRemindPolicy";
    public static final int code1000 = 1000;
    /**
     * The value uses a capital ID, as userId's value userID does; string equality is
     * case-sensitive, so eventid or event_id would not be equal to it.
     */
    public static final String eventId = "eventID";
    public static final String deviceId = "deviceId";
    public static final String userId = "userID";
    public static final String cameraId = "cameraId";

    /**
     * Nine consecutive codes from 100 to 108; a new code in this run must take a value none of
     * them holds, or the two would be indistinguishable.
     */
    public static final int code100 = 100;
    public static final int code101 = 101;
    public static final int code102 = 102;
    public static final int code103 = 103;
    public static final int code104 = 104;
    public static final int code105 = 105;
    public static final int code106 = 106;
    public static final int code107 = 107;
    public static final int code108 = 108;
    public static final int code4000 = 4000;

    /**
     * String form of code4000's value; nothing in the code ties the two together, so if either
     * changes the other has to be changed by hand.
     */
    public static final String code4000Text = "4000";
    public static final String titleStr = "title_str";
    @NonNull
    public static final String currentAccountDeviceMutate = "current_account_device_mutate";
    public static final String deviceType = "device_type";
    public static final String weekSelectListKey = "week_select_list_key";
    public static final String cruiseTimeSetBean = "cruise_time_set_bean";

    @NonNull
    public static final String intentSoundNameList="intent_sound_name_list";
    public static final String sdkDevEnvironment = "sdk_dev_environment";
    public static final String devEnvironment = "dev_environment";
    public static final String cloudSoundList="cloudSoundList";
    public static final String bindAccountNeedBack = "bind_account_need_back";
    public static final String bindAccountLevel = "bind_account_level";
    public static final String accountType = "account_type";
    public static final String intentUserAccount = "intent_user_account";

    /**
     * fromWhere holds from_where, a different string from the fromPush and fromThirdLogin values
     * that follow it.
     */
    public static final String fromWhere = "from_where";
    public static final String fromPush = "from_push";
    public static final String fromThirdLogin = "from_third_login";
    public static final String nickName = "nick_name";
    public static final String photoUrl = "photo_url";
    public static final String phoneNumber = "phone_number";
    public static final String loginAccountType = "login_account_type";
    public static final String loginStatus = "login_status";
    public static final String loginUid = "login_uid";
    public static final String loginToken = "login_token";

    /**
     * Not final, so this is not a compile-time constant: readers see whatever value was assigned
     * at run time, and it cannot serve as a switch case label.
     */
    public static String umengAlias = "umengAlias";
    public static final String iotId = "iot_id";
    @Nullable
    public static final String intentDeviceStatus = "intent_device_status";

    public static final String pushDid="push_did";
    public static final String intentDefaultAiGroup = "intent_default_ai_group";
    @NonNull
    public static final String isAlertSetting = "is_alert_setting";
    public static final String smsNum = "sms_num";
    @Nullable
    public static final String intentSensitivityValue = "intent_sensitivity_value";
    /**
     * intentSensitivityValue and sensitivity hold different strings, so they are not
     * interchangeable.
     */
    public static final String sensitivity = "sensitivity";
    public static final String addDetection = "add_detection";
    public static final String delDetection = "del_detection";
    /**
     * detectionAction is a separate string from add_detection, del_detection and update_detection
     * around it; every comparison must use the exact value of the field meant.
     */
    public static final String detectionAction = "detection_action";
    public static final String updateDetection = "update_detection";
    public static final String intentProtectionParamChanged = "intent_protection_param_changed";
    public static final String intentProtectionParam = "intent_protection_param";
    public static final String intentFormBtAddList= "intent_form_bt_add_list";
    @Nullable
    public static final String intentObjectList = "intent_object_list";
    public static final String intentIsDeviceSetting = "intent_is_device_setting";
    @NonNull
    public static final String isAiDetectorSetting = "is_ai_detector_setting";
    @NonNull
    public static final String intentTutorial = "intent_tutorial";
    @NonNull
    public static final String intentNvrStorageMode = "intent_nvr_storage_mode";
    /**
     * The stored value is intent_device_cloud_storyge and is compared exactly, so callers should
     * go through this field rather than a typed literal.
     */
    public static final String intentDeviceCloudStorage = "intent_device_cloud_storyge";
    /**
     * Three strings share the purchase_page_type prefix and the cloud and ai variants differ only
     * by suffix, so a startsWith check on the prefix would match all three.
     */
    public static final String purchasePageType = "purchase_page_type";
    public static final String purchasePageTypeCloud = "purchase_page_type_cloud";
    public static final String purchasePageTypeAi = "purchase_page_type_ai";
    public static final String intentAlarmStatu = "intent_alarm_statu";
    @Nullable
    public static final String intentDeviceCloud = "intent_device_cloud";
    public static final String state = "state";
    public static final String autoVideoCall = "autoVideoCall";

    public static final String qrLoginUrl = "qr_login_url";
    /**
     * NVR播放
     */
    @NonNull
    public static final String nvrMultiscreenNavigation="nvr_multiscreen_navigation";
    @Nullable
    public static final String nvrMultiplePlaybackNavigation="nvr_multipleplayback_navigation";

    /**
     * The stored string is qr_human_owner_change_url, which differs from the field name; only the
     * string takes part in comparisons.
     */
    public static final String qrhomeOwnerChangeUrl = "qr_human_owner_change_url";
    public static final String remoteUpgrade = "remote_upgrade";

    public static final String config_setting_wifi = "configSettingWifi";

    public static final String activeLaunch = "active_launch";
    public static final String ifSwitchDevices = "if_switch_devices";
    public static final String intentIntelligentCruiseModel="intent_intelligent_cruise_model";
    /**
     * A separate string from cruiseTimeSetBean and intentIntelligentCruiseModel; each of the three
     * cruise fields has its own value.
     */
    public static final String cruisePresetSetList="cruise_preset_set_list";
    /**
     * The stored value carries a get_ prefix that the field name lacks.
     */
    public static final String screenshotTime = "get_screenshot_time";
    public static final String intentScreenSecond = "intent_screen_second";

    /**
     * These two and intentConfigNetworkType are mutable statics: an assignment changes the value
     * for every later reader in the process, and none of them can be a case label.
     */
    public static     String intentIsNewDevice = "intent_is_new_device";
    public static     String intentIsUpdateDevice = "intent_is_update_device";

    public static final String sceneId = "scene_id";
    public static final String isShowOrder = "is_show_order";
    public static final String deleteDevice = "deleteDevice";
    @NonNull
    public static final String intentDeviceUse="intent_device_use";
    public static String intentConfigNetworkType="intent_config_network_type";
    @Nullable
    public static final String intentSubDeviceId = "intent_sub_device_id";
    @Nullable
    public static final String intentSubDevice = "intent_sub_device";
    @Nullable
    public static final String intentSubDeviceChannelId = "intent_sub_device_channel_id";
    public static final String upgradeOldDevice = "upgrade_old_device";
    public static final String intentResetWifi = "intent_reset_wifi";
    public static final String intentAddDeviceStatus="intent_add_device_status";
    public static final String webUrl = "web_url";
    /**
     * solnoZaMode holds ap_connect_mode while apMode holds ap_mode; the values differ, so one
     * cannot stand in for the other.
     */
    public static final String solnoZaMode="ap_connect_mode";
    public static final String apMode = "ap_mode";
    public static final String intentApssid = "intent_apssid";
    public static final String qrSetwifi = "qr_setwifi";
    public static final String curWired = "cur_wired";
    /**
     * Holds a three-character suffix beginning with a hyphen, not a snake_case token like the
     * fields around it.
     */
    public static final String apSuffix = "-AP";
    public static final String setDeviceName = "set_device_name";
    public static final String scanSupport4G = "scan_support_4G";
    public static final String intentIsAddDevice = "intent_is_add_device";
    public static final String intentDevice = "intent_device";
    public static final String newVersion = "new_version";
    public static final String oldVersion = "old_version";
    public static final String sourcePage = "source_page";
    @Nullable
    public static final String albumMode = "album_mode";
    public static final String imageName = "image_name";
    public static final String imageTime = "image_time";
    /**
     * The value refrensh_doobell_image is compared exactly; the spelling in the field name does
     * not carry into the string.
     */
    public static final String refreshDoorbellImage = "refrensh_doobell_image";
    public static final String isOldPush = "is_old_push";
    public static final String systemNotice = "system_notice";
    public static final String iotName = "iot_name";
    public static final String titleName = "title";
    public static final String infraredMode = "infrared_mode";
    public static final String irMode = "ir_mode";
    public static final String bitstreamSetting = "bitstream_setting";
    public static final String soundSwitch = "sound_switch";
    public static final String alarmDuration = "alarm_duration";
    public static final String cloudImageFileId = "cloudImageFileId";

    @NonNull
    public static final String model="model";
    /**
     * model and model1 hold the distinct values model and model1, so they are separate entries.
     */
    @NonNull
    public static final String model1="model1";
    /**
     * oneKey告警
     */
    @Nullable
    public static final String intentOneKeyAlarm="intent_one_key_alarm";
    @NonNull
    public static final String intentAppIsForeground="intent_app_isForeground";
    /**
     * The value CrossDayMode differs from isCrossDay's value isCrossDay, so the two fields are
     * separate entries and not interchangeable.
     */
    public static final String isCrossDayMode="CrossDayMode";
    public static final String isFisheyeCamera="isfisheyecamera";
    public static final String intentAddFaceType = "intent_add_face_type";
    @Nullable
    public static final String faceModel = "faceModel";
    @Nullable
    public static final String faceList = "faceList";
    @Nullable
    public static final String timeModel = "timeModel";
    @NonNull
    public static final String intentLaunchContent = "intent_launch_content";
    /**
     * Differs from intentLaunchContent only by the _old suffix, so both strings can be used side
     * by side with independent values.
     */
    public static final String intentLaunchContentOld = "intent_launch_content_old";
    @Nullable
    public static final String intentClickNotifacetion="intent_click_notifacetion";
    @Nullable
    public static final String payModel = "pay_model";
    public static final String zoneCode = "zone_code";
    public static final String zoneName = "zone_name";
    @Nullable
    public static final String intentAlexaBinding="intent_alexa_binding";
    @Nullable
    public static final String intentAreaRegionId = "intent_area_regionid";
    public static final String intentDeviceTfcard = "intent_device_tfcard";
    public static final String isPushTimeCustom = "is_push_time_custom";
    public static final String pushInterval = "push_interval";
    @Nullable
    public static final String pushTimeParam = "push_time_param";
    /**
     * Not the same string as pushTimeParam: this value carries a doorblle_ prefix, so the side
     * that writes and the side that reads must use the same field.
     */
    public static final String doorbellPushTimeParam = "doorblle_push_time_param";
    public static final String intentFilePath="intent_file_path";
    /**
     * 人脸配置
     */
    public static final String intentFaceFileId = "intent_face_fileid";
    public static final String intentFaceLabelId = "intent_face_labelid";
    /**
     * 相册
     */
    @Nullable
    public static final String pathType = "path_type";
    @Nullable
    public static final String albumType = "album_type";
    @Nullable
    public static final String albumVideoFileId = "album_video_fileId";
    @Nullable
    public static final String albumVideoUrl = "album_video_url";
    @Nullable
    public static final String imageUrl = "image_url";
    @Nullable
    public static final String dayTime = "day_time";
    @Nullable
    public static final String intentSelected = "intent_selected";
    @Nullable
    public static final String timerType = "timer_type";
    public static final String isBackgroundCallback = "is_background_callback";
    public static final String intentMainPageIndex = "intent_main_page_index";
    @NonNull
    public static final String intentActiveBack="intent_active_back";
    public static final String givenTime = "given_time";

    /**
     * The six iot fields share the iot_ prefix and differ only in their suffixes.
     */
    public static final String iotStatus = "iot_status";
    public static final String iotType = "iot_type";
    public static final String iotEnable = "iot_enable";
    public static final String iotPowerLevel = "iot_power_level";
    public static final String iotOpenFlag = "iot_open_flag";
    public static final String iotExtendProp = "iot_extend_prop";

    public static final String alarmFlag="alarm_flag";
    /**
     * The value is the bare word ssid, while wifiPassword holds wifi_pwd, so the pair do not share
     * a prefix.
     */
    public static final String wifiSsid = "ssid";

    public static final String wifiPassword = "wifi_pwd";
    public static final String savewifiConfig = "save_wifi_config";
    public static final String addDeviceType = "add_device_type";

    public static final String wifiScanResults = "wifi_scan_results";
    public static final String selectedAp = "selected_ap";

    /**
     * Unlike most fields here this is a dotted name rather than a snake_case token; it must be
     * identical wherever it is produced and compared.
     */
    public static final String wxpayAction = "com.torrelia.care.viewer.wxpay";

    //privacy
    public static final String agreePrivacy = "agree_privacy";

    public static final String buyType = "buy_type";
    public static final String qrcodeType = "qrcode_type";
    public static final String releaseNote="release_note";

    public static final String timeLineMode = "time_line_mode";
    public static final String endTimeKey = "endTime";
    @Nullable
    public static final String showInterstitialAd = "show_interstitial_ad";
    /**
     * Both values keep the akip spelling, and the one and two variants are distinct strings.
     */
    public static final String listOneAdSkipTime = "list_one_ad_akip_time";
    public static final String listTwoAdSkipTime = "list_two_ad_akip_time";
    @NonNull
    public static final String deviceListPageSearch = "device_list_page_search";
    @Nullable
    public static final String intentShowFilename="intent_show_filename";
    @Nullable
    public static final String intentSupportLogCollect="intent_support_log_collect";

    /**
     * Holds the literal default; an equals comparison against it is true for any string with that
     * text, whatever its source.
     */
    public static final String defaultValue = "default";

    /**
     * Differs from DeviceConstants.mineZaConnectionMode, whose value ends in _mode, so the two are
     * distinct strings.
     */
    public static final String mineZaConnection = "ap_direct_connection";

    public static final String intentHubiotList = "intent_hubiot_list";
    public static final String screenshotUpdate = "screenshot_update";
    public static final String intentTimingRecording = "intent_timing_recording";
    public static final String checkDeviceVersion = "check_device_version";
    /**
     * These four push strings differ only after the push_ prefix, and pushBody, pushTitle,
     * pushTime and pushGifs must stay distinct.
     */
    public static final String pushBody = "push_body";
    public static final String pushTitle = "push_title";
    public static final String pushTime = "push_time";
    public static final String pushGifs = "push_gifs";
    public static final String adType = "adType";
    public static final String scanFrequency = "scan_frequency";

    /**
     * The value is camelCase eventType, like eventId's eventID, and case must match exactly.
     */
    public static final String eventType = "eventType";

    public static final String fromLiveVideo = "from_live_video";

    /**
     * The value ends with a trailing space that is part of the string; a literal without the space
     * would not be equal to it.
     */
    public static final String outletType = "outlet_type ";
    public static final String groupId = "groupId";

    public static final String intentEventCreateTime = "intent_event_create_time";
    @Nullable
    public static final String intentEventList = "intent_event_list";
    public static final String intentEventBean="intent_event_bean";

    public static final String dualscreenMode = "dualscreen_mode";
    public static final String position3dPrompt = "position_3d_prompt";
    /**
     * The value is gateip, shorter than the field name.
     */
    public static final String gatewayIp = "gateip";
    /**
     * 检测状态
     */
    @Nullable
    public static final String intentDetectionStatus = "intent_detection_status";
    @Nullable
    public static final String jsFunctionId = "js_function_id";

    /**
     * A separate string from intentProtectionParam and intentProtectionParamChanged, which differ
     * from it by suffix.
     */
    public static final String intentProtectionMode = "intent_protection_mode";
}
