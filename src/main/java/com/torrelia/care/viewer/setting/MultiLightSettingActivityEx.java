/*
 * Sets a device's night light behaviour: fixed light-on hours, automatic, infra-red only, or a
 * custom time period. The SDK says whether the device is old, and that flag picks the layout, the
 * views and which of the two timer managers exists. A choice passes a network and double-click
 * guard, shows a progress dialog and goes to the matching manager with an OperationCallback. On
 * success, lightInterval is stored and setSuccess returns it under "light_interval" with result
 * code 1001, then closes the screen. onCreate must set mDeviceId, viewerDevice, isOldDevice,
 * lightInterval and a manager before initView, because initView and showLightSetting read all of
 * them.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotation.ActivityAnnotation;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.DoubleClickUtils;
import com.torrelia.framwork.view.MultiLightTimeView;

import java.util.ArrayList;

import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import app.shopping.WhiteLightTimePeriodManager;
import dialog.MultiLightTimeListener;
import callback.OperationCallback;
import viewmodel.MultiLightViewModel;

@ActivityAnnotation()
public class MultiLightSettingActivityEx extends BaseActivity {
    private int isRequestNum = 0;
    /**
     * The current selection: a WhiteLightTimePeriodManager constant, or 108 once a custom period
     * is picked. showLightSetting draws the ticks from it and setResult returns it.
     */
    private int lightInterval;
    /**
     * Filled only on the new-device path. updateMultiLight returns false while it is null.
     */
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    private String mDeviceId;
    private DialogHelper mLoadingDialog;
    private PropertiesManager mPropertiesManager;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private IZJViewerDevice viewerDevice;
    private ImageView light_open_1_iv;
    private ImageView light_open_3_iv;
    private ImageView light_open_6_iv;
    private ImageView light_open_10_iv;
    private ImageView light_auto_iv;
    private ImageView light_ir_iv;
    private ImageView new_light_auto_iv;
    private ImageView new_light_ir_iv;
    private ImageView custom_time_period_iv;
    private TextView custom_time_period_content;
    /**
     * onCreate creates only one of the two managers, depending on isOldDevice. The other stays
     * null, so every call site branches on the same flag.
     */
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private boolean isOldDevice;
    /**
     * Created only for new devices. On old devices it stays null, and showLightSetting checks for
     * that.
     */
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;

    private MultiLightViewModel mMultiLightViewModle;
    private MultiLightTimeView new_multi_light_setting;

    private void initView() {
        View old_view = findViewById(R.id.old_multi_light_setting);
        new_multi_light_setting = findViewById(R.id.new_multi_light_setting);

        // The old rows get listeners even when the old layout is hidden for new devices.
        old_view.findViewById(R.id.view4).setOnClickListener(this);
        old_view.findViewById(R.id.view3).setOnClickListener(this);
        old_view.findViewById(R.id.view2).setOnClickListener(this);
        old_view.findViewById(R.id.view1).setOnClickListener(this);

        if (isOldDevice) {
            old_view.setVisibility(View.VISIBLE);
        } else {
            old_view.setVisibility(View.GONE);
            // New devices hand timing to MultiLightTimeView. Its result callback stores the
            // interval, writes the result and closes the screen without going through setSuccess.
            new_multi_light_setting.init(this, mDeviceId);
            new_multi_light_setting.setVisibility(View.VISIBLE);
            new_multi_light_setting.setOnResultCallback(interval -> {
                lightInterval = interval;
                setResult();
                finish();
            });
        }

        if (isOldDevice) {
            light_auto_iv = findViewById(R.id.light_auto_iv);
            light_ir_iv = findViewById(R.id.light_ir_iv);
        } else {
            // The dialog is built only once. Its selection callback sets lightInterval to 108,
            // which showLightSetting maps to the custom-period tick, then returns that value and
            // closes.
            if (multiLightTimeSelectDialog == null) {
                multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId);
                multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new MultiLightTimeListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onTimeSelected(@NonNull String timePeriod) {
                        lightInterval = 108;
                        custom_time_period_content.setText(timePeriod);
                        showLightSetting();
                        setSuccess();
                    }
                });

            }
            // Any saved period text from the dialog prefills the custom label, but only when the
            // period is offered and the text is not empty.
            String currentString = multiLightTimeSelectDialog.getCurrentString();

            custom_time_period_content = findViewById(R.id.custom_time_period_content);
            CameraBean cameraBean = viewerDevice.getCamInfo();
            boolean isShow = false;
            String companyId = viewerDevice.getDeviceInfo().getCompanyId();

            // The custom time period is only offered for this company's devices without full color mode
            if (cameraBean.getFullColorMode() != 1 && "0000213ed0cdb8bc".equals(companyId)) {
                isShow = true;
            }
            if (isShow) {
                if (!TextUtils.isEmpty(currentString)) {
                    custom_time_period_content.setText(currentString);
                }
            } else {
                // Where the custom period is not offered, the label shows a full-colour night tip
                // instead of a period.
                custom_time_period_content.setText(getString(R.string.full_color_night_tips));
            }

            View white_light_on_time_group = findViewById(R.id.white_light_on_time_group);
            // The on-time group is hidden only when energy info exists and its mode is not
            // LONG_TELEGRAM_MODE. Null energy info leaves the group visible.
            if (!isShow) {
                EnergyInfoBean energyInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
                if (energyInfo != null) {
                    if (energyInfo.getCurModelId() != EnergyModeEnum.LONG_TELEGRAM_MODE.intValue()) {
                        white_light_on_time_group.setVisibility(View.GONE);
                    }
                }
            }

            // Loads the saved time slots that updateMultiLight scans.
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getCurrentMultiLightTime();
        }

        // These views are looked up for both device types, because showLightSetting may use them
        // either way.
        light_open_1_iv = findViewById(R.id.light_open_1_iv);
        light_open_3_iv = findViewById(R.id.light_open_3_iv);
        light_open_6_iv = findViewById(R.id.light_open_6_iv);
        light_open_10_iv = findViewById(R.id.light_open_10_iv);
        new_light_auto_iv = findViewById(R.id.new_light_auto_iv);
        custom_time_period_iv = findViewById(R.id.custom_time_period_iv);
        new_light_ir_iv = findViewById(R.id.new_light_ir_iv);

        // Draws the first ticks from the lightInterval that onCreate read.
        showLightSetting();
    }

    /**
     * Disables the title bar's right button and greys its text.
     */
    private void isMultiLightUpdate() {
        setRightBtnEnable(false);
        setRightTextColor(R.color.navigation_uncheck_color);
    }

    /**
     * Returns true only when the device is connected, the connection is Wi-Fi and the tap is not a
     * double click. For example, mobile data alone fails the Wi-Fi check, shows the network-error
     * toast and returns false. A double click returns false with no message.
     */
    private boolean isNetWorkAndDoubleClick() {
        if (!NetworkUtils.isNetworkConnected() || !NetworkUtils.isWifiConnected()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.root_controller_network_error_label), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (DoubleClickUtils.isDoubleClick())
            return false;
        return true;
    }

    /**
     * Expects the progress dialog to be showing already, because the public wrapper opens it. On
     * success it records LIGHT_AUTO and closes the screen with the result. On failure it keeps the
     * screen open so the user can retry.
     */
    private void setLightAuto() {
        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = WhiteLightTimePeriodManager.LIGHT_AUTO;
                dismissDialog();
                setSuccess();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.setLightMode(IRModeEnum.AUTO, operationCallback);
        } else {
            ledTimerManager.setLightMode(IRModeEnum.AUTO, operationCallback);
        }
    }

    /**
     * Same flow as setLightAuto, but it sends AUTO_NOLAMP and records LIGHT_IR on success.
     */
    private void setLightIR() {
        // 调用设置接口
        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = WhiteLightTimePeriodManager.LIGHT_IR;
                dismissDialog();
                setSuccess();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };

        if (isOldDevice) {
            oldLedTimerManager.setLightMode(IRModeEnum.AUTO_NOLAMP, operationCallback);
        } else {
            ledTimerManager.setLightMode(IRModeEnum.AUTO_NOLAMP, operationCallback);
        }
    }

    /**
     * Only stores the result and leaves the screen open. Callers decide when to finish.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("light_interval", lightInterval);
        setResult(1001, intent);
    }


    /**
     * The shared success path: dismiss the progress dialog, write the current lightInterval and
     * close the screen.
     */
    private void setSuccess() {
        dismissDialog();
        setResult();
        finish();
    }

    /**
     * Clears the ticks of whichever layout is in use, then ticks one row. An open custom time in
     * the dialog wins over lightInterval and returns early. For example, a new device with
     * LIGHT_AUTO and an open custom time shows only the custom tick. Values that match no case
     * leave every row unticked.
     */
    private void showLightSetting() {
        if (isOldDevice) {
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
        } else {
            new_light_auto_iv.setImageResource(R.drawable.unselect);
            new_light_ir_iv.setImageResource(R.drawable.unselect);
            custom_time_period_iv.setImageResource(R.drawable.unselect);
        }

        if (multiLightTimeSelectDialog != null) {
            if (multiLightTimeSelectDialog.isOpenTime()) {
                custom_time_period_iv.setImageResource(R.mipmap.select);
                return;
            }
        }


        switch (lightInterval) {
            case WhiteLightTimePeriodManager.LIGHT_ONE_HOUR:
                light_open_1_iv.setImageResource(R.mipmap.select);
                break;

            case WhiteLightTimePeriodManager.LIGHT_THREE_HOURS:
                light_open_3_iv.setImageResource(R.mipmap.select);
                break;

            case WhiteLightTimePeriodManager.LIGHT_SIX_HOURS:
                light_open_6_iv.setImageResource(R.mipmap.select);
                break;

            case WhiteLightTimePeriodManager.LIGHT_TEN_HOURS:
                light_open_10_iv.setImageResource(R.mipmap.select);
                break;

            case WhiteLightTimePeriodManager.LIGHT_AUTO:
                if (isOldDevice) {
                    light_auto_iv.setImageResource(R.mipmap.select);
                } else {
                    new_light_auto_iv.setImageResource(R.mipmap.select);
                }
                break;

            case WhiteLightTimePeriodManager.LIGHT_IR:
                if (isOldDevice) {
                    light_ir_iv.setImageResource(R.mipmap.select);
                } else {
                    new_light_ir_iv.setImageResource(R.mipmap.select);
                }
                break;

            // This is the value the custom-period dialog callback stores.
            case 108:
                custom_time_period_iv.setImageResource(R.mipmap.select);
                break;
        }
    }

    /**
     * The time slot travels inside a nested Bundle under "bundle", with the edit flag beside it.
     * Request code 2020 marks the reply.
     */
    private void startTimeSlotActivity(MultilightTimeDataBase multiLightTime, boolean isEdit) {
        Intent intent = new Intent(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MultiLight", multiLightTime);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit", isEdit);
        startActivityForResult(intent, 2020);
    }

    /**
     * Returns true if any saved slot has its open flag set and the view model reports that it
     * contains the current time. A null or empty list gives false. The loop does not stop early,
     * but the result is the same.
     */
    private boolean updateMultiLight() {
        if (mCurrentMultiLightTime == null) {
            return false;
        }
        boolean isUpdate = false;
        for (MultilightTimeDataBase multiLightTime : mCurrentMultiLightTime) {
            if (multiLightTime.isOpenFlag() && mMultiLightViewModle.isContainCurrenTime(multiLightTime)) {
                isUpdate = true;
            }
        }
        return isUpdate;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The rows map to hours in order: view1 to 1, view2 to 3, view3 to 6 and view4 to 10.
        // view5 and view6 map to auto and infra-red. option_layout does nothing here.
        switch (v.getId()) {
            case R.id.option_layout:
                break;
            case R.id.view1:
                openLight1(v);
                break;
            case R.id.view2:
                openLight3(v);
                break;
            case R.id.view3:
                openLight6(v);
                break;
            case R.id.view4:
                openLight10(v);
                break;
            case R.id.view5:
                setLightAuto(v);
                break;
            case R.id.view6:
                setLightIR(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPropertiesManager = PropertiesManager.Companion.getInstance(this);

        // The loading dialog helper is fetched only for a logged-in user. Otherwise the field
        // stays null.
        if (mPropertiesManager.isLoggedIn()) {
            mLoadingDialog = DialogHelper.getInstance();
        }
        mDeviceId = getIntent().getStringExtra("deviceId");
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);

        setContentView(false, R.layout.multi_light_setting_layout);
        setTitleContent(R.string.double_light_mode);
        // The manager is also kept in a field so that onDestroy can release it.
        WhiteLightTimePeriodManager whiteLightTimePeriodManager = mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        // The starting selection comes from DeviceManager's white light mode on old devices, and
        // from the period manager on new ones.
        if (isOldDevice) {
            lightInterval = DeviceManager.getInstance().getWhiteLightMode(mDeviceId);
        } else {
            lightInterval = whiteLightTimePeriodManager.getLightInterval(mDeviceId);
        }
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        // Runs last, because initView needs every value set above.
        initView();
    }

    /**
     * Runs setSuccess, which dismisses the dialog, writes the current lightInterval as the result
     * and calls finish. It then releases the period manager obtained in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setSuccess();
        mWhiteLightTimePeriodMannage.release();
    }

    /**
     * Sends a one-hour light time. Success records LIGHT_ONE_HOUR, and setSuccess dismisses the
     * progress dialog and closes. Failure dismisses it, shows a toast and stays open.
     */
    public void openLight1(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();


        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = WhiteLightTimePeriodManager.LIGHT_ONE_HOUR;
                setSuccess();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightTime(1, operationCallback);
        } else {
            ledTimerManager.setLightTime(1, operationCallback);
        }

    }

    /**
     * Same flow as openLight1, but it sends 10 hours and records LIGHT_TEN_HOURS.
     */
    public void openLight10(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = WhiteLightTimePeriodManager.LIGHT_TEN_HOURS;
                setSuccess();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightTime(10, operationCallback);
        } else {
            ledTimerManager.setLightTime(10, operationCallback);
        }

    }

    /**
     * Same flow as openLight1, but it sends 3 hours and records LIGHT_THREE_HOURS.
     */
    public void openLight3(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();

        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = WhiteLightTimePeriodManager.LIGHT_THREE_HOURS;
                setSuccess();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightTime(3, operationCallback);
        } else {
            ledTimerManager.setLightTime(3, operationCallback);
        }

    }

    /**
     * Same flow as openLight1, but it sends 6 hours and records LIGHT_SIX_HOURS.
     */
    public void openLight6(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();

        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = WhiteLightTimePeriodManager.LIGHT_SIX_HOURS;
                setSuccess();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightTime(6, operationCallback);
        } else {
            ledTimerManager.setLightTime(6, operationCallback);
        }
    }

    /**
     * Saves the new-device time view. initView registers that view's result callback, which closes
     * the screen, only for new devices.
     */
    @Override
    public void rightClick(@NonNull View v) {
        super.rightClick(v);
        if (new_multi_light_setting != null) {
            new_multi_light_setting.save();
        }
    }

    /**
     * The public wrappers add the network and double-click guard and open the progress dialog
     * before the private setter sends the mode.
     */
    public void setLightAuto(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        setLightAuto();
    }

    public void setLightIR(View v) {
        if (!isNetWorkAndDoubleClick()) {
            return;
        }
        progressDialogs();
        setLightIR();
    }

    /**
     * This hook only closes the screen here.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
