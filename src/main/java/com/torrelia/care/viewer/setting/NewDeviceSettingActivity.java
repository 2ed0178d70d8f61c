/*
 * Shows the settings screen for one device and routes each settings row to its own page. onCreate
 * reads the device id, group id and mode flags from the launching intent, registers two SDK
 * listeners that refresh the cloud card, and calls initView. initView builds one of three layouts:
 * an offline layout for an offline or SIM-limited owned device, a shared layout, or the full owner
 * layout. Firmware status is checked on a background executor on every onStart, and the result is
 * reported through DeviceFirmwareCallback. Deleting the device or leaving a share first passes the
 * auto-renewal check, then a confirmation dialog, then the remote call. The flags backToFinish,
 * isSendLog and isGotoFaceManager decide whether an EventBus message closes the page.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceChargeChangedListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.UpdateModeEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.hm.HmSdk;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.callaccount.CallAccountChooseBtnActivity;
import com.torrelia.care.viewer.setting.record.RecordVideoSettingActivity;
import com.torrelia.care.viewer.setting.record.RecordTimeSettingActivity;
import com.torrelia.care.viewer.share.ShareDeviceMainActivity;
import com.torrelia.care.viewer.upgrade.CheckVersionActivity;
import com.torrelia.care.viewer.user.AIAlbumActivity;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.face_manage.FaceManagerActivity;
import com.torrelia.framwork.dialog.RenewalWarningDialog;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import app.analytics.Tracker;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.UnitUtils;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.AlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventIotSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.BatteryManagerSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.LowFenteLinActivity;
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.OtherSettingActivity;
import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityCheckFirmwareUpdata;
import com.torrelia.hubiotmodule.view.IntelligentServiceView;
import com.torrelia.scene_mode.AKeyProtectionActivity;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import app.url.IntentKeys;
import app.url.WebUrls;
import dialog.DeviceReadyCallback;
import dialog.DialogCallback;
import dialog.VersionCheckCallback;
import annotation.ActivityAnnotation;
import event.EventMessage;
import pagefunction.PageFunctionProvider;
import group.CacheManager;
import notice.NoticeHelp;
import androidx.core.content.ContextCompat;

@ActivityAnnotation
public class NewDeviceSettingActivity extends BaseActivity {
    /**
     * Read from the "groupId" extra, forwarded to most sub-pages, and used as the target of both
     * device deletion and leaving a shared group.
     */
    private String groupId;
    private String mDeviceId;
    /**
     * Rebuilt at the start of every onClick with groupId and deviceId already set; some branches
     * reuse it while others build their own Intent.
     */
    private Intent intent;
    private AppCompatImageView device_edit_info;
    private AppCompatTextView device_name_tv;
    private String deviceName;
    private AppCompatTextView mRemaining_flow_tv;
    private IZJViewerDevice viewerDevice;
    private boolean onStop;
    /**
     * Set by the EventBus handler just before it finishes the page; onStart checks it and finishes
     * again if the activity is restarted.
     */
    private boolean isAppBackground;
    private Button update_btn;
    private DialogHelper mDialogInstances;
    private View ic_copy_icon;
    /**
     * Taken from the "add_device_type" extra and only forwarded to OtherSettingActivity.
     */
    private String addDeviceType;
    private RelativeLayout call_account_layout;
    /**
     * Snapshot of the device info taken in initView. It stays null until then, which is why
     * refreshCurrCloudCardView checks it first.
     */
    private DeviceBean mDeviceInfo;
    /**
     * From the "ap_mode" extra, defaulting to false. When true it hides the cloud card, the AI
     * panel, the delete button, sharing, the notice row and card video.
     */
    private boolean apMode;
    /**
     * Read once in onCreate before initView and used only to decide whether the battery mode row
     * is shown; setPowerConfig fetches fresh energy info on each call instead.
     */
    private EnergyInfoBean energyInfo;
    private View setting_battery_manage_layout;
    private AppCompatTextView setting_battery_mode_tv;
    private AppCompatTextView setting_alarm_setting_tv;
    private AppCompatImageView setting_alarm_setting_iv;
    private AppCompatImageView setting_alarm_setting_arrow;
    private View setting_alarm_setting_layout;
    private AppCompatTextView setting_alarm_notice_tv;
    private AppCompatImageView setting_alarm_notice_iv;
    private AppCompatImageView setting_alarm_notice_arrow;
    /**
     * Assigned only on the online owner path and by EventBus type 2077, so it is null for shared
     * and offline pages; setPowerConfig checks it before use.
     */
    private DeviceDetectEntity deviceDetectEntity;
    private AppCompatTextView mAlarm_setting_status;
    private View arrow;

    /**
     * Feature switches for the app, used to decide whether the AI service panel and the cloud
     * storage card appear.
     */
    private PageFunctionModel pageFunctionModel;
    private TextView notice_setting_status;
    private View setting_notice_setting_layout;
    /**
     * Set when the other-settings page opens and cleared in onResume; while it is true, an
     * EventBus type 1053 message does not close this page.
     */
    private boolean isSendLog;
    private boolean isSupportCloudStorage;
    private DeviceSettingCloudCardView cloud_view;
    private IntelligentServiceView intelligent_service_view;
    private View update_device_view;
    /**
     * True only when the "from_live_video" extra is set; the page closes itself on a type 1053
     * message only in that case.
     */
    private boolean fromLive;
    /**
     * Reset to true in every onResume and set to false when the firmware update page opens, so the
     * page is not closed while an update is in progress.
     */
    private boolean backToFinish;
    private View owner_device_layout;
    private View share_device_layout;
    /**
     * Only charges for the device shown here refresh the card; notices for other device ids are
     * ignored by the equality check.
     */
    private final IDeviceChargeChangedListener deviceChargeChangedListener = deviceId -> {
        if (TextUtils.equals(mDeviceId, deviceId)) {
            refreshCurrCloudCardView();
        }
    };
    /**
     * Same filter as the charge listener: a 4G package notice refreshes the card only when its
     * device id matches mDeviceId.
     */
    private final I4GPackageNoticeListener packageNoticeListener = (packageId, deviceId, noticeType) -> {
        if (TextUtils.equals(mDeviceId, deviceId)) {
            refreshCurrCloudCardView();
        }
    };
    /**
     * Sets up the AI service panel, which is called only on the online owner path of initView. The
     * panel is hidden in AP mode, for devices the SDK reports as old, and when the feature switch
     * is off. Each item click builds an intent carrying the device id and picks the target page
     * from the event id.
     */
    private void aiServiceUIChange(){
        intelligent_service_view = findViewById(R.id.intelligent_service_view);
        boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        if (apMode || isOldDevice || !pageFunctionModel.getMe().isIntelligentService()) {
            intelligent_service_view.setVisibility(View.GONE);
        }

        // Binding runs even when the panel was hidden just above. refreshCurrCloudCardView binds
        // again on every resume and charge notice because this field is now non-null.
        intelligent_service_view.bindDevice(mDeviceId, getSupportFragmentManager(), getLifecycle());
        intelligent_service_view.setClickItemListener(clickItemResult -> {
            Intent aiIntent = new Intent();
            aiIntent.putExtra("deviceId", mDeviceId);
            // For this event id, the choice depends on whether the service is already opened: if
            // it is, the album page opens; if not, the purchase web page opens.
            if (clickItemResult.getEventId() == 300007) {
                if (clickItemResult.isOpened()) {
                    aiIntent.setClass(this, AIAlbumActivity.class);
                } else {
                    aiIntent.setClass(this, OtherWebPageActivity.class);
                    aiIntent.putExtra("title", BaseApplication.getInstance().getString(R.string.ai_album));
                    // The purchase URL takes the SDK version from a fresh HmSdk device instance
                    // rather than from mDeviceInfo.
                    aiIntent.putExtra("web_url", WebUrls.buildDevAlbumPackageBuyUrl(mDeviceId, (HmSdk.Companion.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getSdkVersion())));
                }
            } else if (clickItemResult.getEventId() == 300008) {//智能联动
                // The event id is forwarded so the target page knows which event it edits. The
                // page can hand an "eventID" back with result code 10103, which initActivityResult
                // applies to this panel.
                aiIntent.putExtra("eventID", clickItemResult.getEventId());
                aiIntent.setClass(this, EventIotSettingActivity.class);
            } else if (clickItemResult.getEventId() == 102900) {//宠物识别
                // The three detection branches reuse the same web page activity and differ only in
                // the title and the URL builder. Each builder is given the same fixed version
                // string.
                aiIntent.setClass(this, OtherWebPageActivity.class);
                aiIntent.putExtra("title", BaseApplication.getInstance().getString(R.string.pet_identification));
                aiIntent.putExtra("web_url", WebUrls.buildPetDetectionUrl(mDeviceId, "1.0.7"));
            } else if (clickItemResult.getEventId() == 108300) {//车辆检测
                aiIntent.setClass(this, OtherWebPageActivity.class);
                aiIntent.putExtra("title", BaseApplication.getInstance().getString(R.string.vehicle_detection));
                aiIntent.putExtra("web_url", WebUrls.buildCarDetectionUrl(mDeviceId, "1.0.7"));
            } else if (clickItemResult.getEventId() == 100400) {//声音检测
                aiIntent.setClass(this, OtherWebPageActivity.class);
                aiIntent.putExtra("title", BaseApplication.getInstance().getString(R.string.voice_detection));
                aiIntent.putExtra("web_url", WebUrls.buildSoundDetectionUrl(mDeviceId, "1.0.7"));
            } else {
                // Any event id not matched above opens the generic event type settings page.
                aiIntent.putExtra("eventID", clickItemResult.getEventId());
                aiIntent.setClass(this, EventTypeSettingActivity.class);
            }
            // Launched through the result launcher instead of startActivity, so a returned code
            // 10103 can update the panel's switch state.
            startActivity.launch(aiIntent);
        });
    }

    /**
     * 有自动续费套餐时先弹出提示，否则直接执行后续操作
     */
    private void checkAutomaticRenewalDialog(int type, Runnable runnable) {
        // The list is iterated and its size is read without a null check, so the manager must
        // return a list, possibly empty.
        ArrayList<ChargePackageBean> automaticRenewalPackages = CloudChargePackageManager.getInstance()
                .getAutomaticRenewalPackages(mDeviceId);
        // For leaving a share (type 2), the warning matters only if the current user bought one of
        // the packages. For example, with two packages bought by other users, isBuyer stays false
        // and the exit dialog opens at once.
        if (type == 2) {
            boolean isBuyer = false;
            for (ChargePackageBean bean : automaticRenewalPackages) {
                if (TextUtils.equals(bean.getPackageBuyUID(), ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
                    isBuyer = true;
                }
            }
            // If the runnable is null, the method does not return here even when the user is not a
            // buyer; the size check below can still show the dialog.
            if (!isBuyer && runnable != null) {
                runnable.run();
                return;
            }
        }
        // Type 1 prompts whenever any auto-renewal package exists. An empty list runs the runnable
        // directly, and a null runnable does nothing. Confirming type 2 runs the runnable, other
        // types call removeDevice(), and cancelling does nothing.
        if (automaticRenewalPackages.size() > 0) {
            new RenewalWarningDialog(this, mDeviceId, type, automaticRenewalPackages, new DialogCallback() {
                @Override
                public void onConfirm() {
                    // For type 1, confirming the warning deletes the device at once, so the second
                    // confirmation in deleteDevice is skipped.
                    if (type != 2) {
                        removeDevice();
                    } else if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void appBackgroudFinish() {
        // Override of the base activity; this page simply closes.
        finish();
    }

    /**
     * Static callback for the firmware check started in checkDeviceFirmware. It records when the
     * check ran and reveals the update controls that checkDeviceFirmware hid beforehand.
     */
    public static class DeviceFirmwareCallback extends VersionCheckCallback {
        public final NewDeviceSettingActivity activity;
        public String deviceId;

        public DeviceFirmwareCallback(NewDeviceSettingActivity activity, String deviceId) {
            this.activity = new WeakReference<NewDeviceSettingActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onVersionChecked(boolean isSuccess, int status, boolean forceUpdate) {
            // One timestamp per device, stored under the key prefix followed by the device id, and
            // overwritten on every check, successful or not.
            SharedPrefsHelper.getInstance(activity)
                    .putString("check_device_version" + deviceId, TimeUtils.getCurrentTime());
            // Both conditions must hold; a NEED_UPDATE status without forceUpdate leaves the
            // button, the arrow and the click listener as checkDeviceFirmware cleared them.
            if (status == UpdateModeEnum.NEED_UPDATE.intValue() && forceUpdate) {
                // The activity itself is the click listener, so a tap on the row goes to the
                // update branch of onClick.
                activity.update_device_view.setOnClickListener(activity);
                activity.update_btn.setVisibility(View.VISIBLE);
                activity.arrow.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Builds the screen once from onCreate. The common header covers the cloud card, device icon,
     * model, id, firmware and SDK versions, and name. The rest branches on connection state and
     * share state: an offline or SIM-limited owned device gets the offline layout, a shared device
     * gets sharedDeviceRefrenshUI, and an online owned device gets the full owner layout.
     */
    private void initView() {
        // Read once here; refreshChargeView and the 4G callback read the status again themselves.
        int connStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        owner_device_layout = findViewById(R.id.owner_device_layout);
        share_device_layout = findViewById(R.id.share_device_layout);
        AppCompatImageView setting_camera_type_iv = findViewById(R.id.setting_camera_type_iv);
        mDeviceInfo = viewerDevice.getDeviceInfo();
        device_edit_info = findViewById(R.id.device_edit_info);
        device_edit_info.setOnClickListener(this);
        cloud_view = findViewById(R.id.cloud_view);
        // The cloud card needs a device without 4G, app-level cloud support and normal (non-AP)
        // mode. refreshCurrCloudCardView checks the same three conditions.
        if (!mDeviceInfo.isSupport4G() && isSupportCloudStorage && !apMode) {
            cloud_view.setVisibility(View.VISIBLE);
            cloud_view.initViewData(mDeviceId);

            // The card supplies the URL; the intent adds a purchase page type so the web page
            // knows it is a cloud purchase.
            cloud_view.setCardViewClickListener(url -> {
                Intent cloudIntent = new Intent(this, OtherWebPageActivity.class);
                cloudIntent.putExtra("deviceId", mDeviceId);
                cloudIntent.putExtra("web_url", url);
                cloudIntent.putExtra("purchase_page_type", "purchase_page_type_cloud");
                startActivity(cloudIntent);
            });
        } else {
            cloud_view.setVisibility(View.GONE);
        }
        ic_copy_icon = findViewById(R.id.ic_copy_icon);
        ic_copy_icon.setOnClickListener(this);
        update_btn = findViewById(R.id.update_btn);
        update_device_view = findViewById(R.id.update_device_view);
        arrow = findViewById(R.id.checked_update_arrow);
        update_btn.setOnClickListener(this);
        // Only picture doorbells, the two doorbell types and cameras get a specific icon; other
        // types keep the layout's default image.
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceInfo.getDeviceType()) {
            setting_camera_type_iv.setImageResource(R.mipmap.picture_doorbell_type);
        } else if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE
                || mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
            setting_camera_type_iv.setImageResource(R.mipmap.setting_doorbell_device_type);
        } else if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.CAMERA) {
            setting_camera_type_iv.setImageResource(R.mipmap.setting_camera_type_icon);
        }
        AppCompatTextView device_type_tv = findViewById(R.id.device_type_tv);
        // An empty model hides the line entirely instead of showing an empty label.
        if (TextUtils.isEmpty(mDeviceInfo.getDeviceModel())) {
            device_type_tv.setVisibility(View.GONE);
        } else {
            device_type_tv.setVisibility(View.VISIBLE);
            device_type_tv.setText(String.format(getString(R.string.device_model_title), mDeviceInfo.getDeviceModel()));
        }
        AppCompatTextView device_id_tv = findViewById(R.id.device_id_tv);
        device_id_tv.setText(String.format(getString(R.string.setting_device_id_label), mDeviceId));
        TextView firmware_version_tv = findViewById(R.id.firmware_version_tv);
        String deviceVersion = mDeviceInfo.getDeviceVersion();
        firmware_version_tv.setText(String.format(getString(R.string.setting_device_version_label), TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion));
        TextView sdk_version_tv = findViewById(R.id.sdk_version_tv);
        String version = "";
        // The SDK version is shown in hex, and zero shows an empty value; for example 66051 is
        // displayed as "10203".
        if (mDeviceInfo.getSdkVersion() != 0) {
            version = Integer.toHexString(mDeviceInfo.getSdkVersion());
        }
        sdk_version_tv.setText(String.format(getString(R.string.setting_device_sdk_version), version));
        device_name_tv = findViewById(R.id.setting_device_name);
        deviceName = viewerDevice.getDeviceInfo().getDeviceName();
        device_name_tv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        // Copy of version for the lambda, since version is reassigned above and is not effectively
        // final.
        String finalVersion = version;
        // Long press copies the id, firmware and SDK version as three lines. Returning false
        // leaves the press unconsumed, so a click listener set on this row while an update is
        // pending can still fire.
        update_device_view.setOnLongClickListener(v -> {
            StringBuilder str = new StringBuilder();
            str.append(String.format(getString(R.string.setting_device_id_label), mDeviceId)).append("\n");
            str.append(String.format(getString(R.string.setting_device_version_label), TextUtils.isEmpty(deviceVersion) ? "" : deviceVersion)).append("\n");
            str.append(String.format(getString(R.string.setting_device_sdk_version), finalVersion));
            StringUtils.copyToClipboard(str.toString());
            ToastUtils.show("已复制到剪贴板");
            return false;
        });
        boolean isShared = DeviceManager.getInstance().isShareDevice(mDeviceId);
        // Analytics only. Because only OFFLINE is compared, a SIM-limited device is tracked as
        // online here even though the layout below treats it as offline.
        Tracker.getInstance(NewDeviceSettingActivity.this).trackEvent(this, "csp_entry_path", "csp_enter_share", isShared ? "是" : "否");
        Tracker.getInstance(NewDeviceSettingActivity.this).trackEvent(this, "csp_entry_path", "csp_enter_device_online", connStatus == DeviceStatusEnum.OFFLINE.intValue() ? "否" : "是");
        // OFFLINE and SIM_LIMIT get the same layout; they differ only in the 4G text chosen
        // further down.
        if (connStatus == DeviceStatusEnum.OFFLINE.intValue() || connStatus == DeviceStatusEnum.SIM_LIMIT.intValue()) {
            // For an owner, the offline layout replaces the owner layout and the edit icon is
            // hidden, leaving network setup, delete and, for 4G devices, the recharge row.
            if (!isShared) {
                View deviceOfflineLayout = findViewById(R.id.device_offline_layout);
                View setting_network_layout = deviceOfflineLayout.findViewById(R.id.setting_network_layout);
                setting_network_layout.setOnClickListener(this);
                deviceOfflineLayout.findViewById(R.id.offline_delete_device_btn).setOnClickListener(this);
                deviceOfflineLayout.setVisibility(View.VISIBLE);
                owner_device_layout.setVisibility(View.GONE);
                device_edit_info.setVisibility(View.GONE);
                // For a 4G device the network setup row is swapped for the recharge row. The
                // initial text is a placeholder until get4GDevicePackageInfo's callback overwrites
                // it.
                if (mDeviceInfo.isSupport4G()) {
                    setting_network_layout.setVisibility(View.GONE);
                    View setting_4g_layout = deviceOfflineLayout.findViewById(R.id.setting_4g_layout);
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    mRemaining_flow_tv = deviceOfflineLayout.findViewById(R.id.remaining_flow_tv);
                    if (connStatus == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                        mRemaining_flow_tv.setText(getString(R.string.non_authorized_sim));
                    } else {
                        // Replaces the colon and placeholder together with "0"; a string without
                        // the exact ":%s" sequence is left unchanged.
                        mRemaining_flow_tv.setText(getResources().getString(R.string.remaining_flow).replace(":%s", "0"));
                    }
                    get4GDevicePackageInfo();
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    setting_4g_layout.setOnClickListener(this);
                }
            } else {
                // A shared device shows the shared layout whether it is offline or online.
                sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
            }
        } else {
            if (isShared) {
                sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
            } else {
                owner_device_layout.setVisibility(View.VISIBLE);
                share_device_layout.setVisibility(View.GONE);
                // The alarm summary reads "on" when either human or motion detection is open, and
                // "off" only when both are closed.
                deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
                mAlarm_setting_status = findViewById(R.id.alarm_setting_status);
                mAlarm_setting_status.setText((deviceDetectEntity.isHumanOpen() || deviceDetectEntity.isMotionOpen()) ?
                        R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                call_account_layout = findViewById(R.id.call_account_layout);
                call_account_layout.setVisibility(View.GONE);
                call_account_layout.setOnClickListener(this);
                aiServiceUIChange();
                View voiceAssistantView = findViewById(R.id.voice_assistant_layout);
                // The voice assistant row appears only in the Google Play build and only when the
                // device supports WebRTC.
                if (BaseApplication.isGooglePlayVersion() && DeviceAbilityTools.INSTANCE.isSupportWebrtc(mDeviceId)) {
                    voiceAssistantView.setVisibility(View.VISIBLE);
                    voiceAssistantView.setOnClickListener(this);
                } else {
                    voiceAssistantView.setVisibility(View.GONE);
                }
                View setting_4g_layout = findViewById(R.id.setting_4g_layout);
                if (mDeviceInfo.isSupport4G()) {
                    mRemaining_flow_tv = findViewById(R.id.remaining_flow_tv);
                    // The same zero placeholder as the offline path; get4GDevicePackageInfo fills
                    // in the real value later.
                    mRemaining_flow_tv.setText(getResources().getString(R.string.remaining_flow).replace(":%s", "0"));
                    get4GDevicePackageInfo();
                    setting_4g_layout.setVisibility(View.VISIBLE);
                    setting_4g_layout.setOnClickListener(this);
                } else {
                    setting_4g_layout.setVisibility(View.GONE);
                }
                View setting_device_share_layout = findViewById(R.id.setting_device_share_layout);
                setting_device_share_layout.setOnClickListener(this);
                findViewById(R.id.face_manage_layout).setOnClickListener(this);
                setting_battery_manage_layout = findViewById(R.id.setting_battery_manage_layout);
                setting_battery_manage_layout.setOnClickListener(this);
                setting_battery_mode_tv = findViewById(R.id.setting_battery_mode_tv);
                // Uses the energy info captured in onCreate; a null value hides the battery mode
                // row.
                if (energyInfo != null && energyInfo.isSupportModeAbility()) {
                    setting_battery_manage_layout.setVisibility(View.VISIBLE);
                } else {
                    setting_battery_manage_layout.setVisibility(View.GONE);
                }

                View batteryManageLayout = findViewById(R.id.setting_device_setting);
                AppCompatTextView tvTip = findViewById(R.id.device_setting_content);
                batteryManageLayout.setOnClickListener(this);
                // This row opens the doorbell or camera config page in onClick. Its tip is hidden
                // for picture doorbells and replaced with the video text for the two doorbell
                // types.
                if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
                    tvTip.setVisibility(View.GONE);
                }
                if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE
                        || mDeviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                    View battery_management_layout = findViewById(R.id.battery_management_layout);
                    battery_management_layout.setVisibility(View.VISIBLE);
                    AppCompatTextView remaining_electricity_tv = findViewById(R.id.remaining_electricity_tv);
                    // The battery level is shown with a percent sign appended, so a level of 80
                    // displays as "80%".
                    remaining_electricity_tv.setText(String.format(getString(R.string.remaining_electricity), mDeviceInfo.getPowerLevel() + "%"));
                    battery_management_layout.setOnClickListener(this);
                    tvTip.setText(R.string.device_settings_video);
                }
                setting_alarm_setting_layout = findViewById(R.id.setting_alarm_setting_layout);
                setting_alarm_setting_tv = findViewById(R.id.setting_alarm_setting_tv);
                setting_alarm_setting_iv = findViewById(R.id.setting_alarm_setting_iv);
                setting_alarm_setting_arrow = findViewById(R.id.setting_alarm_setting_arrow);
                setting_alarm_setting_layout.setOnClickListener(this);
                // Must run after setting_alarm_setting_layout is assigned above, because it sets
                // that row's visibility. It also assigns the notice views that the AP-mode block
                // and setPowerConfig use next.
                notShareCloudStorageUI();

                View hubiot = findViewById(R.id.add_hubiot_device_layout);
                hubiot.setOnClickListener(this);
                if (DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId)) {
                    hubiot.setVisibility(View.VISIBLE);
                } else {
                    hubiot.setVisibility(View.GONE);
                }
                View other = findViewById(R.id.setting_other_layout);
                other.setOnClickListener(this);
                View delete_btn = findViewById(R.id.delete_device_btn);
                delete_btn.setOnClickListener(this);
                // setting_notice_setting_layout was assigned by notShareCloudStorageUI just above,
                // so this block depends on that call order.
                if (apMode) {
                    delete_btn.setVisibility(View.GONE);
                    setting_device_share_layout.setVisibility(View.GONE);
                    setting_notice_setting_layout.setVisibility(View.GONE);
                }
                // Applies the energy mode to the alarm and notice rows now that all the views it
                // touches are assigned.
                setPowerConfig();
            }
        }
    }

    /**
     * Uses the shared DialogHelper instance kept in mDialogInstances so the callbacks can dismiss
     * it. The callback is attached first, then the title, content and button text are set, and
     * only then is the dialog shown. Confirming dismisses the dialog and calls removeDevice.
     */
    private void openDeleteDialog(int titleRes, String content, int deleteBtnRes) {
        mDialogInstances = DialogHelper.getInstance();
        mDialogInstances.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onCancel() {
                mDialogInstances.dismiss();
            }

            @Override
            public void onConfirm() {
                mDialogInstances.dismiss();
                removeDevice();
            }
        });
        mDialogInstances.setTitleRes(titleRes);
        mDialogInstances.setContent(content);
        mDialogInstances.setRightTextRes(deleteBtnRes);
        mDialogInstances.showHiddenDialogs();
    }

    /**
     * Chooses the warning text in order: a paid cloud service wins over a paid AI service, and the
     * generic server warning is used when neither applies. The title and button stay the same in
     * every case.
     */
    private void deleteDevice() {
        ActivityStateManager.onEvent(this, "删除摄像机");
        if (CloudChargePackageManager.getInstance().isPaidCloudService(mDeviceId)) {//有无已购买的云存储服务
            openDeleteDialog(R.string.warnning_be_sure_to_del_device, getString(R.string.not_del_camera_when_purchase_cloud_tips),
                    R.string.remove_btn);
        } else if (CloudChargePackageManager.getInstance().isFaceCharge(mDeviceId)) {//有无已购买的AI服务
            openDeleteDialog(R.string.warnning_be_sure_to_del_device, getString(R.string.not_del_camera_when_purchase_ai_tips),
                    R.string.remove_btn);
        } else {
            openDeleteDialog(R.string.warnning_be_sure_to_del_device, getString(R.string.warnning_prompt_delete_server),
                    R.string.remove_btn);
        }
    }

    /**
     * Shows progress, then asks DeviceManager to delete the device from groupId. On success the
     * page returns to the main activity and closes; on error only a toast appears and the page
     * stays open.
     */
    private void removeDevice() {
        progressDialogs();
        DeviceManager.getInstance().deleteDevice(groupId, mDeviceId, new IResultCallback() {
            @Override
            public void onError(int errCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                dismissDialog();
                showToast(R.string.warnning_delete_success);
                backToMainActivity();
                finish();
            }
        });
    }

    /**
     * 退出共享接口
     */
    private void openExitShareDialog(int titleRes, String content, int exitBtnRes) {
        mDialogInstances = DialogHelper.getInstance();
        mDialogInstances.showLayoutWithCallback(this, new DialogCallback() {
            @Override
            public void onCancel() {
                mDialogInstances.dismiss();
            }

            @Override
            public void onConfirm() {
                progressDialogs();
                ZJViewerSdk.getInstance().newGroupInstance(groupId).userExitGroup(new IResultCallback() {
                    @Override
                    public void onError(int errCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        // Removes local group rows for this device; the device id is bound through
                        // the "?" placeholder rather than concatenated into the query.
                        LitePal.deleteAll(LocalDataGroupBean.class, "deviceid = ?", mDeviceId);
                        dismissDialog();
                        // After the remote exit succeeds, the device is dropped from
                        // DeviceManager's local list, from the cache, and from other subscribers
                        // through the two posted events.
                        DeviceManager.getInstance().removeLocalDevice(mDeviceId);
                        EventBus.getDefault().post(new EventMessage<>(1022));
                        EventBus.getDefault().post(new EventMessage<>(1040, mDeviceId));
                        CacheManager.getInstance().removeDevice(mDeviceId);
                        showToast(getString(R.string.warnning_delete_success));
                        backToMainActivity();
                        finish();
                    }
                });
            }
        });
        mDialogInstances.setTitleRes(titleRes);
        mDialogInstances.setContent(content);
        mDialogInstances.setRightTextRes(exitBtnRes);
        mDialogInstances.showHiddenDialogs();
    }

    /**
     * Switches to the shared layout and hides the edit icon. It runs from initView and again from
     * refreshChargeView, so for a 4G device each call requests the package information again.
     */
    private void sharedDeviceRefrenshUI(View ownerLayout, View shareLayout, DeviceBean deviceBean) {
        device_edit_info.setVisibility(View.GONE);
        ownerLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.delete_share_device_btn).setOnClickListener(this);
        if (deviceBean.isSupport4G()) {
            View setting_4g_layout = shareLayout.findViewById(R.id.setting_4g_layout);
            mRemaining_flow_tv = shareLayout.findViewById(R.id.remaining_flow_tv);
            setting_4g_layout.setVisibility(View.VISIBLE);
            // Formatting with an empty string shows the label with no value until the package
            // callback sets the real text.
            mRemaining_flow_tv.setText(String.format(getResources().getString(R.string.remaining_flow), ""));
            get4GDevicePackageInfo();
            setting_4g_layout.setOnClickListener(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key finishes the page, but the key event is still passed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the intent extras and the device instance are set up before initView,
        // which reads them. The result launcher is registered last but still inside onCreate,
        // before the activity is started, as the Activity Result API requires.
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.device_setting_layout_activity);
        setTitleContent(R.string.notification_setting_title);
        groupId = getIntent().getStringExtra("groupId");
        addDeviceType = getIntent().getStringExtra("add_device_type");
        // Missing boolean extras default to false, so a plain launch is treated as normal mode and
        // not from live video.
        mDeviceId = getIntent().getStringExtra("deviceId");
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        fromLive = getIntent().getBooleanExtra("from_live_video", false);
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(NewDeviceSettingActivity.this);
        isSupportCloudStorage = pageFunctionModel.getMe().isCloudStorage();
        energyInfo = viewerDevice.getEnergyInfo();
        // Registered before initView and removed in onDestroy; both listeners only call
        // refreshCurrCloudCardView.
        ZJViewerSdk.getInstance().registerDeviceChargeChangedListener(deviceChargeChangedListener);
        ZJViewerSdk.getInstance().register4GPackageNoticeListener(packageNoticeListener);
        initView();
        initActivityResult();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed in reverse order of registration. Any open dialog is dismissed,
        // and the device instance obtained for this page is released.
        super.onDestroy();
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(packageNoticeListener);
        ZJViewerSdk.getInstance().unregisterDeviceChargeChangedListener(deviceChargeChangedListener);
        dismissDialog();
        DeviceManager.getInstance().releaseDevice(mDeviceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPageEnd("设置");
        ActivityStateManager.onPause(this);
    }

    @Override
    public void onResume() {
        // Refreshes the cloud card on every return to this page. It also re-arms the auto-close on
        // message 1053 by setting backToFinish and clearing isSendLog.
        super.onResume();
        ActivityStateManager.onPageStart("设置");
        ActivityStateManager.onResume(this);
        refreshCurrCloudCardView();
        backToFinish = true;
        isSendLog = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared here so the auto-close blocked while the face manager page was open works again
        // once this page is visible.
        isGotoFaceManager = false;

        // finish() does not return early, so the version check and the refreshes below still run
        // during this call.
        if (isAppBackground) {
            finish();
        }

        if (onStop) {
            onStop = false;
        }

        // The version check runs off the main thread; checkDeviceFirmware posts its view changes
        // back with runOnUiThread.
        TaskExecutor.Companion.getInstance().getExecutor().execute(() -> {
            checkDeviceVersion();
        });

        // notice_setting_status is assigned only by notShareCloudStorageUI, so it stays null for
        // shared and offline pages.
        if (notice_setting_status != null) {
            NoticeHelp noticeHelp = NoticeHelp.INSTANCE.refreshNoticeSettings(mDeviceId);
            notice_setting_status.setText(getString(noticeHelp.getPushEnabled() ?
                    R.string.setting_switch_status_on : R.string.setting_switch_status_off));
        }
        // The owner layout is visible only on the online owner path, which is the only path that
        // assigns every view setPowerConfig touches.
        if (owner_device_layout.getVisibility() == View.VISIBLE) {
            setPowerConfig();
        }
    }

    @Override
    public void onStop() {
        onStop = true;
        super.onStop();
    }

    /**
     * Rebuilds the parts of the screen that depend on charges and notices. It is reached from
     * EventBus type 1069 and from results with request codes 8010 and 8034. It reads share and
     * connection state again rather than reusing what initView saw.
     */
    private void refreshChargeView() {
        if (owner_device_layout == null || share_device_layout == null) {
            return;
        }
        int connStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        boolean isShared = DeviceManager.getInstance().isShareDevice(mDeviceId);
        if (isShared) {
            sharedDeviceRefrenshUI(owner_device_layout, share_device_layout, mDeviceInfo);
        } else if (connStatus != DeviceStatusEnum.OFFLINE.intValue()
                && connStatus != DeviceStatusEnum.SIM_LIMIT.intValue()) {
            // Looked up again before notShareCloudStorageUI, which needs this row assigned to set
            // its visibility.
            setting_alarm_setting_layout = findViewById(R.id.setting_alarm_setting_layout);
            notShareCloudStorageUI();
        } else {
            owner_device_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and from both SDK listeners. Each part is null-checked because a view
     * may not exist for the current layout.
     */
    private void refreshCurrCloudCardView() {
        if (intelligent_service_view != null) {
            intelligent_service_view.bindDevice(mDeviceId, getSupportFragmentManager(), getLifecycle());
        }
        // Uses the same visibility conditions as initView, so the card is reloaded only when it
        // was actually shown.
        if (mDeviceInfo != null && !mDeviceInfo.isSupport4G() && isSupportCloudStorage && !apMode) {
            if (cloud_view != null) {
                cloud_view.initViewData(mDeviceId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(EventMessage msg) {
        switch (msg.getType()) {
            case 1020:
                // The name is stored as received but trimmed for display, so deviceName passed to
                // the rename page keeps any surrounding spaces.
                deviceName = msg.getData().toString();
                device_name_tv.setText(deviceName.trim());
                break;
            case 2077:
                deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
                // The status view exists only on the online owner page; for other layouts only the
                // entity is re-read.
                if (mAlarm_setting_status != null) {
                    mAlarm_setting_status.setText((deviceDetectEntity.isHumanOpen() || deviceDetectEntity.isMotionOpen()) ?
                            R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                }
                break;
            case 1053:
                // The page closes only when it was opened from live video, no firmware update is
                // underway, and neither the other-settings nor the face manager page is open.
                // isAppBackground makes onStart finish the page too if it restarts.
                if (backToFinish) {
                    if (fromLive && !isSendLog && !isGotoFaceManager) {
                        isAppBackground = true;
                        backToMainActivity();
                        finish();
                    }
                }
                break;
            case 1069:
                refreshChargeView();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Legacy result path, used by the notice page started with request code 8034; only
        // RESULT_OK refreshes the charge-dependent views.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8010 || requestCode == 8034) {
                refreshChargeView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The shared intent is rebuilt each click with group and device ids. Branches that build
        // their own intent repeat these ids themselves.
        super.onClick(v);
        int id = v.getId();
        intent = new Intent();
        intent.putExtra("groupId", groupId);
        intent.putExtra("deviceId", mDeviceId);

        if (id == R.id.face_manage_layout) {
            // Blocks the auto-close on message 1053 while the face manager page is open.
            isGotoFaceManager = true;
            Intent faceIntent = new Intent(this, FaceManagerActivity.class);
            faceIntent.putExtra("deviceId", mDeviceId);
            startActivity(faceIntent);
        } else if (id == R.id.setting_4g_layout) {
            ActivityStateManager.onEvent(this, "4G充值页面");
            // The ICC id goes both into the "phone_number" extra and into the recharge URL.
            String icc_id = DeviceManager.getInstance().getGprsCardNumber(mDeviceId);
            Intent intentWeb = new Intent(this, GPRSWebViewActivity.class);
            intentWeb.putExtra("title", getResources().getString(R.string.camera_data_recharge));
            intentWeb.putExtra("phone_number", icc_id);
            String url = WebUrls.buildCharge4GUrl(icc_id, null);
            intentWeb.putExtra("deviceId", mDeviceId);
            intentWeb.putExtra("web_url", url);
            startActivity(intentWeb);
        } else if (id == R.id.setting_device_share_layout) {
            Intent intentShare = new Intent(this, ShareDeviceMainActivity.class);
            intentShare.putExtra("groupId", groupId);
            intentShare.putExtra("deviceId", mDeviceId);
            startActivity(intentShare);
        } else if (id == R.id.setting_battery_manage_layout) {
            Intent intentManager = new Intent(this, BatteryManagerSettingActivity.class);
            intentManager.putExtra("groupId", groupId);
            intentManager.putExtra("deviceId", mDeviceId);
            startActivity(intentManager);
        } else if (id == R.id.setting_device_setting) {
            ActivityStateManager.onEvent(this, "声音及图像");
            DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            // Device info is read fresh from the SDK. Doorbells get their own settings page, and
            // other types get the config page with camera index 0 and the AP flag.
            if (deviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE
                    || deviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                Intent doorbellIntent = new Intent(this, DoorbellSettingActivity.class);
                doorbellIntent.putExtra("deviceId", mDeviceId);
                startActivity(doorbellIntent);
            } else {
                intent.putExtra("cameraId", 0);
                intent.putExtra("ap_mode", apMode);
                intent.setClass(this, DeviceConfigSettingActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.setting_alarm_setting_layout) {
            DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            if (deviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SINGLE
                    || deviceInfo.getDeviceType() == DeviceTypeEnum.DOORBELL_SPLIT) {
                Intent alarmSettingIntent = new Intent(this, AlertSettingActivity.class);
                alarmSettingIntent.putExtra("deviceId", mDeviceId);
                startActivity(alarmSettingIntent);
            } else {
                ActivityStateManager.onEvent(this, "报警设置");
                intent.putExtra("iCam", 0);
                intent.putExtra("apMode", apMode);
                intent.setClass(this, CameraAlertSettingActivity.class);
                // Launched through the result launcher so a returned code 1030 with
                // "intent_alarm_statu" updates the alarm summary text.
                startActivity.launch(intent);
            }
        } else if (id== R.id.setting_card_video){
            Intent cardVideoIntent = new Intent();
            cardVideoIntent.setClass(this, RecordVideoSettingActivity.class);
            // The group id here comes from DeviceManager rather than from the groupId extra.
            cardVideoIntent.putExtra("groupId", DeviceManager.getInstance().getGroupId(mDeviceId));
            cardVideoIntent.putExtra("deviceId", mDeviceId);
            startActivity(cardVideoIntent);
        }  else if (id == R.id.setting_timing_recording_layout) {
            ActivityStateManager.onEvent(this, "定时录制");
            intent.setClass(this, RecordTimeSettingActivity.class);
            intent.putExtra("cameraId", 0);
            // The intent already carries groupId and deviceId from the start of onClick; only the
            // camera index is added.
            startActivity.launch(intent);
        } else if (id == R.id.setting_notice_setting_layout) {
            Intent msgRemindIntent = new Intent(this, MessageRemindActivity.class);
            msgRemindIntent.putExtra("groupId", groupId);
            msgRemindIntent.putExtra("deviceId", mDeviceId);
            // Request code 8034 brings the result back to onActivityResult, which refreshes the
            // notice and alarm rows on RESULT_OK.
            startActivityForResult(msgRemindIntent, 8034);
        } else if (id == R.id.add_hubiot_device_layout) {
            Intent hubiotIntent = new Intent(this, AKeyProtectionActivity.class);
            hubiotIntent.putExtra("deviceId", mDeviceId);
            hubiotIntent.putExtra("groupId", groupId);
            startActivity(hubiotIntent);
        } else if (id == R.id.setting_other_layout) {
            // Keeps the page from closing on message 1053 while the other-settings page is open;
            // onResume clears it.
            isSendLog = true;
            Intent otherIntent = new Intent(this, OtherSettingActivity.class);
            otherIntent.putExtra("deviceId", mDeviceId);
            otherIntent.putExtra("add_device_type", addDeviceType);
            otherIntent.putExtra("groupId", groupId);
            otherIntent.putExtra("ap_mode", apMode);
            startActivity(otherIntent);
        } else if (id == R.id.delete_device_btn || id == R.id.offline_delete_device_btn) {
            // Type 1: if auto-renewal packages exist, confirming the warning deletes at once.
            // Otherwise deleteDevice shows its own confirmation.
            checkAutomaticRenewalDialog(1, () -> deleteDevice());
        } else if (id == R.id.update_btn || id == R.id.update_device_view) {
            // Disables the auto-close until the next onResume, so the page survives while the
            // firmware update runs.
            backToFinish = false;
            if (mDeviceInfo.getDeviceType() == DeviceTypeEnum.PICTURE_DOORBELL) {
                Intent picIntent = new Intent();
                picIntent.setClass(this, ActivityCheckFirmwareUpdata.class);
                picIntent.putExtra("deviceId", mDeviceId);
                startActivity(picIntent);
            } else {
                // The flag is true for devices the SDK does not report as old and ends up in the
                // intentIsNewDevice extra.
                boolean isNewDevice = !ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
                startCheckVersionActivity(isNewDevice, false);
            }
        } else if (id == R.id.delete_share_device_btn) {
            // Type 2: the warning appears only when the current user bought an auto-renewal
            // package; otherwise the exit dialog opens directly.
            checkAutomaticRenewalDialog(2, () -> openExitShareDialog(R.string.share_cancel_authorize_title, getString(R.string.share_cancel_authorize_tips), R.string.share_exit_authorize_btn));
        } else if (id == R.id.setting_network_layout) {
            DeviceBean deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
            ActivityStateManager.onEvent(this, "网络设置");
            // Local intent that shadows the field. It starts QR setup with the device type set to
            // picture doorbell or Wi-Fi device.
            Intent intent = new Intent(this, QRAddMainActivity.class);
            intent.putExtra("deviceId", "");
            if (DeviceTypeEnum.PICTURE_DOORBELL == deviceInfo.getDeviceType()) {
                intent.putExtra("device_type", "picture_doorbell");
            } else {
                intent.putExtra("device_type", "wifi_device");
            }
            intent.putExtra("add_device_type", "qr_add_device_type");
            startActivity(intent);
        } else if (id == R.id.device_edit_info) {
            ActivityStateManager.onEvent(this, "编辑");
            intent.setClass(this, DeviceNamingActivity.class);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("intent_is_add_device", false);
            // Goes through the launcher; a result code equal to DeviceNamingActivity's DEVICE_NAME
            // carries the new name back.
            startActivity.launch(intent);
        } else if (id == R.id.battery_management_layout) {
            Intent intentManager = new Intent(this, LowFenteLinActivity.class);
            intentManager.putExtra("deviceId", mDeviceId);
            startActivity(intentManager);
        } else if (id == R.id.ic_copy_icon) {
            StringUtils.copyToClipboard(mDeviceId);
            ToastUtils.show(getString(R.string.settings_gateway_copied_successfully));
        } else if (id == R.id.call_account_layout) {
            Intent accountIntent = new Intent(this, CallAccountChooseBtnActivity.class);
            accountIntent.putExtra("groupId", groupId);
            accountIntent.putExtra("deviceId", mDeviceId);
            startActivity(accountIntent);
        } else if (id == R.id.voice_assistant_layout) {
            Intent voiceAssistantIntent = new Intent(this, OtherWebPageActivity.class);
            voiceAssistantIntent.putExtra("web_url", WebUrls.buildVoiceAssistantUrl(mDeviceId));
            startActivity(voiceAssistantIntent);
        }
    }

    /**
     * 描述：检查设备的版本；
     */
    private void checkDeviceVersion() {
        // Runs on the executor thread. Picture doorbells are checked at once, while other devices
        // wait for DeviceManager's ready callback. mDeviceInfo is set because initView runs in
        // onCreate, before onStart.
        if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceInfo.getDeviceType()) {
            checkDeviceFirmware();
        } else {
            DeviceManager.getInstance().checkDeviceReady(mDeviceId, new DeviceReadyCallback() {
                @Override
                public void onReady() {
                    checkDeviceFirmware();
                }
            });
        }
    }

    /**
     * 描述：相机检查设备版本；
     */
    private void checkDeviceFirmware() {
        // The update button, arrow and click listener are cleared before every check, so only a
        // fresh forced-update result from DeviceFirmwareCallback shows them again.
        runOnUiThread(() -> {
            update_btn.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            update_device_view.setOnClickListener(null);
        });
        DeviceManager.getInstance().checkFirmwareVersion(mDeviceId, new DeviceFirmwareCallback(this, mDeviceId));
    }

    /**
     * 描述：打开检查版本页面
     */
    private void startCheckVersionActivity(boolean oldDev, boolean updateStart) {
        // The first argument is written to the intentIsNewDevice extra, and updateStart to
        // intentIsUpdateDevice.
        Intent checkVersionIntent = new Intent();
        checkVersionIntent.setClass(this, CheckVersionActivity.class);
        checkVersionIntent.putExtra(IntentKeys.intentIsNewDevice, oldDev);   //是否是新版本升级
        checkVersionIntent.putExtra(IntentKeys.intentIsUpdateDevice, updateStart);
        checkVersionIntent.putExtra("deviceId", mDeviceId);
        startActivity(checkVersionIntent);
    }

    private void setPowerConfig() {
        /**
         * <br>设置报警设置和消息推送的状态；
         */
        EnergyInfoBean energyInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
        if (energyInfoBean == null) {
            return;
        }
        int id = energyInfoBean.getCurModelId();
        if (energyInfoBean.isSupportModeAbility()) {
            // In long telegram mode the alarm row stays enabled and the detection summary is
            // recomputed. The detection state is checked first because it is null off the owner
            // path.
            if(id == EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()) {
                setting_alarm_setting_layout.setEnabled(true);
                setting_battery_mode_tv.setText(R.string.battery_mode_surveillance_title);
                if (deviceDetectEntity != null) {
                    mAlarm_setting_status.setText((deviceDetectEntity.isHumanOpen() || deviceDetectEntity.isMotionOpen())
                            ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                }
               notSuperLowEnergyMode();
            } else {
                // The optimal title is set first and then overwritten for super low energy mode;
                // every other mode keeps it.
                setting_battery_mode_tv.setText(R.string.battery_mode_optimal_title);
               if(id == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                   setting_battery_mode_tv.setText(R.string.battery_mode_ultra_title);

                   // Super low energy mode greys out and disables both the alarm and notice rows,
                   // and forces both summaries to "off" whatever the saved settings are.
                   setting_alarm_setting_iv.setImageResource(R.mipmap.setting_alarm_settign_icon_nomal);
                   setting_alarm_setting_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                   setting_alarm_setting_layout.setEnabled(false);

                   setting_alarm_notice_iv.setImageResource(R.mipmap.setting_notice_nomal);
                   setting_alarm_notice_tv.setTextColor(ContextCompat.getColor(this, R.color.color_54333333));
                   setting_notice_setting_layout.setEnabled(false);
                   mAlarm_setting_status.setText(R.string.setting_switch_status_off);
                   notice_setting_status.setText(R.string.setting_switch_status_off);
                } else {
                   // Any mode other than long telegram and super low shows the real detection
                   // state and restores the normal row styling.
                   if(deviceDetectEntity!=null) {
                       mAlarm_setting_status.setText((deviceDetectEntity.isHumanOpen() || deviceDetectEntity.isMotionOpen())
                               ? R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                   }
                   notSuperLowEnergyMode();
               }
            }

        }
    }

    /**
     * Sets up the alarm, notice and card video rows for an owned online device. It is called from
     * initView and refreshChargeView, and it assigns the notice view fields that setPowerConfig
     * and onStart read later.
     */
    private void notShareCloudStorageUI() {
        setting_notice_setting_layout = findViewById(R.id.setting_notice_setting_layout);
        notice_setting_status = findViewById(R.id.notice_setting_status);
        NoticeHelp noticeHelp = NoticeHelp.INSTANCE.refreshNoticeSettings(mDeviceId);
        notice_setting_status.setText(getString(noticeHelp.getPushEnabled() ? R.string.setting_switch_status_on : R.string.setting_switch_status_off));
        setting_notice_setting_layout.setOnClickListener(this);
        setting_alarm_notice_iv = findViewById(R.id.setting_notice_setting_iv);
        setting_alarm_notice_tv = findViewById(R.id.setting_notice_setting_tv);
        setting_alarm_notice_arrow = findViewById(R.id.setting_notice_setting_arrow);
        // Support for notices and alarms is read per device from DeviceManager on every call, so a
        // refresh can show or hide these rows.
        int noticeVisibility = DeviceManager.getInstance().isSupportNotice(mDeviceId) ? View.VISIBLE : View.GONE;
        boolean isAlarm = DeviceManager.getInstance().isSupportAlarm(mDeviceId);

        boolean isAlarmLocked = DeviceManager.getInstance().isAlarmLocked(mDeviceId);

        // The alarm row needs both alarm support and an unlocked alarm; for example, supported but
        // locked hides it.
        setting_alarm_setting_layout.setVisibility(isAlarm && !isAlarmLocked ? View.VISIBLE : View.GONE);
        setting_notice_setting_layout.setVisibility(noticeVisibility);

        View video = findViewById(R.id.setting_card_video);
        video.setOnClickListener(this);
        DeviceAbilityTools deviceAbilityTools =  DeviceAbilityTools.INSTANCE;
        boolean isSupportTFCard = deviceAbilityTools.isSupportTFCard(mDeviceId);
        boolean isSupportCloud = deviceAbilityTools.isSupportCloud(mDeviceId);
        // Card video is hidden in AP mode or when the device has neither TF card nor cloud
        // support. Nothing here makes it visible again once hidden.
        if(apMode || (!isSupportTFCard &&  !isSupportCloud)){
            video.setVisibility(View.GONE);
        }

    }

    /**
     * Undoes the greyed-out state that super low energy mode applies: the rows are enabled again,
     * and the icons, text colours and arrows are restored.
     */
    private void notSuperLowEnergyMode() {
        setting_alarm_setting_layout.setEnabled(true);

        setting_alarm_setting_iv.setImageResource(R.mipmap.setting_alarm_settign_icon);
        setting_alarm_setting_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        setting_alarm_setting_arrow.setVisibility(View.VISIBLE);

        setting_alarm_notice_iv.setImageResource(R.mipmap.setting_notice_select);
        setting_alarm_notice_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        setting_alarm_notice_arrow.setVisibility(View.VISIBLE);
        setting_notice_setting_layout.setEnabled(true);
    }

    private void get4GDevicePackageInfo() {
        // The result is written to mRemaining_flow_tv, which points to whichever layout's text
        // view was assigned last: offline, owner or shared.
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(mDeviceId, new I4GChargePackageCallback() {
            @Override
            public void onGet4GChargePackage(I4GChargePackageBean chargePackageBean) {
                String refresh_flow = getResources().getString(R.string.remaining_flow);
                // A negative total means an unlimited package and shows the grey unlimited label
                // without a value.
                if (chargePackageBean.getTotal() < 0) {
                    String str = "<font color='#9e9e9e'>" + getString(R.string.unimited_label) + "</font>";
                    Spanned strFlow = Html.fromHtml(str);
                    mRemaining_flow_tv.setText(strFlow);
                } else {
                    if (chargePackageBean.isPlatCard()) {
                        // Platform cards show the formatted remaining amount; an exact zero shows
                        // "0KB" instead of the formatter's output.
                        String remaining = UnitUtils.Companion.getInstance().formatSizeGb((float) chargePackageBean.getRemain());
                        remaining = chargePackageBean.getRemain() == 0 ? "0KB" : remaining;
                        // The placeholder is replaced with the amount, then every colon in the
                        // result is removed.
                        String flow = refresh_flow.replace("%s", remaining).replace(":", "");
                        mRemaining_flow_tv.setText(flow);
                    } else {
                        int connStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                        // For other cards, a SIM-limited device shows the unauthorized SIM message
                        // and any other status shows a grey unknown value.
                        if (connStatus == DeviceStatusEnum.SIM_LIMIT.intValue()) {
                            mRemaining_flow_tv.setText(getString(R.string.non_authorized_sim));
                        } else {
                            String str = "<font color='#9e9e9e'>" + getString(R.string.unknown_label) + "</font>";
                            // The HTML font tag is put into the formatted string and parsed
                            // afterwards, so only the unknown label is grey.
                            Spanned strFlow = Html.fromHtml(String.format(refresh_flow, " " + str));
                            mRemaining_flow_tv.setText(strFlow);
                        }
                    }
                }
            }

            @Override
            public void onError(int retCode) {
                // On error the value is shown as unknown, separated by a tab rather than the space
                // used in the success path.
                String refresh_flow = getResources().getString(R.string.remaining_flow);
                String str = "<font color='#9e9e9e'>" + getString(R.string.unknown_label) + "</font>";
                Spanned strFlow = Html.fromHtml(String.format(refresh_flow, "\t" + str));
                mRemaining_flow_tv.setText(strFlow);
            }
        });
    }

    /**
     * Registered by initActivityResult at the end of onCreate. Every launch call in this class
     * goes through it, and its callback handles result codes 1030, 10103 and
     * DeviceNamingActivity's DEVICE_NAME.
     */
    private ActivityResultLauncher<Intent> startActivity = null;

    /**
     * Set when the face manager page opens and cleared in onStart; while it is true, message 1053
     * does not close this page.
     */
    private boolean isGotoFaceManager = false;


    /**
     * A result without data is ignored. Result code 1030 updates the alarm summary, 10103 updates
     * one AI panel event, and any other code is compared with the rename page's DEVICE_NAME code.
     */
    public void initActivityResult() {
        startActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                if (intent != null) {
                    if (result.getResultCode() == 1030) {
                        boolean alarmFlag = intent.getBooleanExtra("intent_alarm_statu", false);
                        mAlarm_setting_status.setText(alarmFlag ?
                                R.string.setting_switch_status_on : R.string.setting_switch_status_off);
                    }
                    if (result.getResultCode() == 10103) {
                        if (intelligent_service_view != null) {
                            // A missing "eventID" becomes -1 and a missing open flag becomes
                            // false; both are passed to the panel unchanged.
                            int eventId = intent.getIntExtra("eventID", -1);
                            boolean openAI = intent.getBooleanExtra("iot_open_flag", false);
                            intelligent_service_view.updateEventState(eventId, openAI);
                        }
                    } else {
                        if (result.getResultCode() == DeviceNamingActivity.Companion.getDEVICE_NAME()) {
                            // The name from the rename page replaces both the field and the title
                            // text; unlike the EventBus path, it is not trimmed.
                            deviceName = intent.getStringExtra("device_name");
                            device_name_tv.setText(deviceName);
                        }
                    }
                }
            }
        });
    }

}
