/*
 * Lets the user view and change a device's date, time and time zone. onCreate reads the device id
 * and mode from the intent, sets up the views, loads a time zone list whose format depends on
 * StringUtils.isNewDevice, then asks DeviceManager for the device's current setting; that callback
 * fills the auto-sync switch, date, time and zone label. Picking a zone opens
 * TimeZoneListActivity, and its result updates the shared fields synctime_zone (older devices) or
 * timezoneArea (new devices). Save sends syncflag, the manual date-time string, those fields and
 * the 24-hour flag through DeviceManager.setTimeSetting, and the page closes on success.
 */
package com.torrelia.care.viewer.setting;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog.PersianCaldroidDialog;
import com.google.gson.Gson;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.carepro.resourcesmodule.LocaleAssetReader;
import com.torrelia.framwork.bean.TimeZoneBean;
import com.torrelia.framwork.bean.TimeZoneModel;
import com.torrelia.framwork.bean.TimeZoneModelItem;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.DateTimePicker;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StringUtils;

import app.url.IntentKeys;

import dialog.DeviceReadyCallback;
import dialog.DeviceTimeZoneCallback;
import dialog.DialogCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import annotation.ActivityAnnotation;

import org.jetbrains.annotations.NotNull;

@ActivityAnnotation
public class TimeZoneSettingActivity extends BaseActivity {
    private String groupId;
    private String mDeviceId;
    private DeviceTypeEnum mDeviceType;
    private String addDeviceType;
    private boolean apMode;
    private List<TimeZoneBean> timeZonelist = new ArrayList<TimeZoneBean>();
    /**
     * Whether the device should sync time automatically; set from the device's reply and the
     * switch, and sent unchanged on save.
     */
    private boolean syncflag = false;
    /**
     * Zone offset in seconds, filled for older devices from a list entry's raw offset divided by
     * 1000.
     */
    private int synctime_zone;
    /**
     * Zone area id used for new devices, set from the picker result, the bundled list or the
     * fallback area.
     */
    private String timezoneArea;
    private TextView timeZone;
    private TextView set_time;
    private TextView set_date;
    private DateTimePicker date_select;
    private RelativeLayout auto_sync_rl;
    private SwitchCompat timesetting_switch;
    private LinearLayout linlayout_showDate;
    private RelativeLayout linlayout_settimezone;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Bundled zone list, loaded only for new devices; it stays null otherwise, so the lookup in
     * getTimeZone finds nothing for older devices.
     */
    private TimeZoneModel timeZoneModelItems;
    private SwitchCompat use_24_hour_system_sc;
    private boolean supportOSD;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(false, R.layout.date_time_setting);
        setTitleContent(R.string.setting_date_time_setting_label);
        setRightText(R.string.save_btn);
        groupId = getIntent().getStringExtra("groupId");
        addDeviceType = getIntent().getStringExtra("add_device_type");
        mDeviceId = getIntent().getStringExtra("deviceId");
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        date_select = new DateTimePicker(TimeZoneSettingActivity.this);
        initView();
        // Older devices use the ScreenUtils list and new devices the JSON list from
        // LocaleAssetReader, so later lookups must use the same branch.
        if (!StringUtils.isNewDevice(mDeviceId)) {
            timeZonelist = ScreenUtils.getTimeZoneList(this);
        } else {
            timeZoneModelItems = getTimeZoneModels();
        }
        // Runs after initView, because the callback writes into the views and reads supportOSD,
        // which initView sets.
        getDeviceTimeSetting();
    }

    private void getDeviceTimeSetting() {
        // get device information
        getTimeZone();
    }

    /**
     * initialize view
     */
    private void initView() {
        timeZone = (TextView) findViewById(R.id.set_timezone);
        set_time = (TextView) findViewById(R.id.set_time);
        set_date = (TextView) findViewById(R.id.set_date);
        use_24_hour_system_sc = (SwitchCompat) findViewById(R.id.use_hour_system_sc);
        View use_hour_system_sc_layout = findViewById(R.id.use_hour_system_sc_layout);
        findViewById(R.id.linlayout_setdate).setOnClickListener(this);
        findViewById(R.id.linlayout_settimes).setOnClickListener(this);
        auto_sync_rl = findViewById(R.id.auto_sync_rl);
        // Device type picks the doorbell layout here and the direct save path in onClick.
        mDeviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        linlayout_settimezone = (RelativeLayout)findViewById(R.id.linlayout_settimezone);
            linlayout_settimezone.setOnClickListener(this);
        linlayout_showDate = findViewById(R.id.linlayout_showDate);
        timesetting_switch = (SwitchCompat) findViewById(R.id.timesetting_switch);
        // In AP mode only the manual date and time rows stay visible; the zone row, sync switch
        // and 24-hour row are hidden.
        if (apMode) {
            use_hour_system_sc_layout.setVisibility(View.GONE);
            linlayout_settimezone.setVisibility(View.GONE);
            auto_sync_rl.setVisibility(View.GONE);
            use_hour_system_sc_layout.setVisibility(View.GONE);
            linlayout_showDate.setVisibility(View.VISIBLE);
        } else if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType) {
            auto_sync_rl.setVisibility(View.GONE);
            use_hour_system_sc_layout.setVisibility(View.VISIBLE);
            // A time mode of 0 is shown as the 24-hour switch turned on, and the switch state is
            // sent back on save.
            boolean useTimeMode24 = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getTimeMode() == 0;
            use_24_hour_system_sc.setChecked(useTimeMode24);
        } else {
            use_hour_system_sc_layout.setVisibility(View.GONE);
        }
        // Also fires when getTimeZone calls setChecked and the state changes, so syncflag follows
        // the switch. On shows the zone row and hides manual date entry; off does the reverse.
        timesetting_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    linlayout_showDate.setVisibility(View.GONE);
                        linlayout_settimezone.setVisibility(View.VISIBLE);
                    syncflag = true;
                } else {

                    TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -150.0f, 0.0f);
                    animation.setDuration(500);
                    linlayout_showDate.setVisibility(View.VISIBLE);
                        linlayout_settimezone.setVisibility(View.GONE);
                    syncflag = false;
                }
            }
        });
        // Binds the picker to the date and time labels and fills them with the picker's current
        // values until the device reply overwrites them.
        date_select.bindViews(set_date, set_time);
        date_select.updateDate();
        date_select.updateTime();
        findViewById(R.id.right_text).setOnClickListener(this);
        supportOSD = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportOSD();
        // Without OSD support the sync switch is hidden and only the zone row is shown;
        // getTimeZone then forces syncflag to true.
        if (!supportOSD) {
            auto_sync_rl.setVisibility(View.GONE);
                linlayout_settimezone.setVisibility(View.VISIBLE);
            linlayout_showDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Changing the zone first asks for confirmation; on OK the list page opens, flagged for
        // new devices so it returns the matching result extras.
        if (id == R.id.linlayout_settimezone) {
            final BottomDialog2 dialog = BottomDialog2.getInstance();
            dialog.showLayoutWithCallback(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    Intent intent = new Intent(TimeZoneSettingActivity.this, TimeZoneListActivity.class);
                    if (StringUtils.isNewDevice(mDeviceId))
                        intent.putExtra(IntentKeys.intentIsNewDevice, true);
                    startActivityForResult(intent, 0x3e8);
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.setTitle(getString(R.string.alert_title));
            dialog.setContent(getString(R.string.switch_time_zone_waring));
            dialog.setLeftText(getString(R.string.cancel_btn));
            dialog.setRightText(getString(R.string.ok_btn));
            dialog.setLeftTextColor(R.color.theme_color);
            dialog.setRightTextColor(R.color.theme_color);
        } else if (id == R.id.linlayout_setdate) {
            // Persian-calendar locales use the Persian date dialog; others use dialog id 0 from
            // onCreateDialog.
            if (BaseApplication.getInstance().isPersiaDate()) {
                //如果是波斯语，使用波斯日历设置
                showPersianDatePickerDialog(date_select);
            } else {
                showDialog(0);
            }
        } else if (id == R.id.linlayout_settimes) {
            showDialog(1);
        } else if (id == R.id.right_text) {
            // Saving with sync on is blocked while the zone label still shows the placeholder
            // text, meaning no zone was picked or matched.
            if (timesetting_switch.isChecked() && getString(R.string.time_zone_select_label).equals(timeZone.getText().toString())) {
                Toast.makeText(TimeZoneSettingActivity.this, R.string.warnning_select_time_zone_alert, Toast.LENGTH_SHORT).show();
            } else {
                progressDialogs();
                String s = date_select.getDate();
                // Builds the manual time as the picker date, a space, then the time label text; a
                // null date gives an empty string.
                String concat = s == null ? "" : s.concat(" ").concat(set_time.getText().toString());
                ZJLog.d("setTimeSetting", "syncflag = " + syncflag + "  concat = " + concat
                        + " synctime_zone = " + synctime_zone + " timezoneArea = " + timezoneArea);
                // Doorbells save directly; other types call prepareDevice first and save in
                // onReady, and releaseDevice in onDestroy pairs with it.
                if (DeviceTypeEnum.PICTURE_DOORBELL == mDeviceType) {
                    //doorBell
                    setDeviceTimeZone(concat);
                } else {
                    DeviceManager.getInstance().prepareDevice(mDeviceId, new DeviceReadyCallback() {
                        @Override
                        public void onReady() {
                            setDeviceTimeZone(concat);
                        }
                    });
                }

            }
        }
    }

    private void setDeviceTimeZone(String concat) {
        // The progress dialog from onClick is dismissed in both callbacks. On success the page
        // closes 200 ms later through the main-thread handler.
        DeviceManager.getInstance().setTimeSetting(mDeviceId, syncflag, concat, synctime_zone, timezoneArea,use_24_hour_system_sc.isChecked(),new IResultCallback() {
            @Override
            public void onError(int error) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                dismissDialog();
                showToast(R.string.warnning_save_successfully);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);

            }
        });

    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Ids 0 and 1 match the showDialog calls in onClick; both pickers start from the
        // DateTimePicker's fields and report back to its listeners, and the time picker uses
        // 24-hour mode.
        switch (id) {
            case 0:
                // 日期选择器
                return new DatePickerDialog(TimeZoneSettingActivity.this, date_select.dateSetListener, date_select.year, date_select.month,
                        date_select.day);
            case 1:
                // 时间选择器
                return new TimePickerDialog(TimeZoneSettingActivity.this, date_select.timeSetListener, date_select.hour, date_select.minute, true);
            default:
                return null;
        }
    }

    @Override
    public void rightClick(@NonNull View v) {
        super.rightClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().releaseDevice(mDeviceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name for the tracking calls, which must match the onPageStart name in onResume.
        ActivityStateManager.onPageEnd("\u65e5\u671f\u4e0e\u65f6\u95f4");
        ActivityStateManager.onPause(TimeZoneSettingActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onPageStart("\u65e5\u671f\u4e0e\u65f6\u95f4");
        ActivityStateManager.onResume(TimeZoneSettingActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (!StringUtils.isNewDevice(mDeviceId)) {
                timeZone.setText(data.getStringExtra("timezone_name"));
                // The offset extra must be a decimal integer string, or parseInt throws; for
                // example "28800000" becomes 28800.
                synctime_zone = Integer.parseInt(data.getStringExtra("timezone_rawOffset")) / 1000;
            } else {
                // New devices return an area id instead of an offset, so synctime_zone keeps the
                // value the device reported.
                timezoneArea = data.getStringExtra("timezone_area");
                timeZone.setText(data.getStringExtra("timezone_name"));
            }
        }
    }

    private void getTimeZone() {
        //find device time zone from device ID
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo();
        // The progress dialog is closed in both onResult and onError.
        progressDialogs();


        DeviceManager.getInstance().getDeviceTimeZone(TimeZoneSettingActivity.this, mDeviceId,
                new DeviceTimeZoneCallback() {
                    @Override
                    public void onResult(boolean autoSync, int syncTimeZone, @NotNull String date, @NotNull String time, @NotNull String timeZoneResult, String dstArea, String dstZone) {
                        dismissDialog();
                        ZJLog.d("getTimeSetting", "autoSync = " + autoSync + " syncTimeZone = " + syncTimeZone + " date = " + date
                                + " time = " + time + "  timeZoneResult = " + timeZoneResult + " dstArea= " + dstArea + " dstZone = " + dstZone);

                        synctime_zone = syncTimeZone;
                        // Without OSD support the device is always treated as auto-syncing,
                        // whatever it reports.
                        syncflag = supportOSD ? autoSync : true;//不支持OSD时传true
                        // AP mode always shows manual date entry and turns sync off, overriding
                        // the device's value.
                        if (apMode) {//手机局域网链接
                            auto_sync_rl.setVisibility(View.GONE);
                            linlayout_showDate.setVisibility(View.VISIBLE);
                            timesetting_switch.setChecked(false);
                            syncflag = false;
                        } else if (!syncflag) {
                            linlayout_showDate.setVisibility(View.VISIBLE);
                            timesetting_switch.setChecked(false);
                        } else {
                            if (!supportOSD) {
                                auto_sync_rl.setVisibility(View.GONE);
                                linlayout_settimezone.setVisibility(View.VISIBLE);
                                linlayout_showDate.setVisibility(View.GONE);
                            } else {
                                linlayout_showDate.setVisibility(View.GONE);
                                timesetting_switch.setChecked(true);
                            }
                        }
                        // If the device reports an empty area or zone, a fixed fallback pair is
                        // used, and only this path also stores the area in timezoneArea.
                        if (TextUtils.isEmpty(dstArea) || TextUtils.isEmpty(dstZone)) {
                            dstArea = "Asia/Shanghai";
                            timezoneArea = dstArea;
                            dstZone = "CST-8";
                        }
                        TimeZoneModelItem timeZoneModelItem = new TimeZoneModelItem(dstArea, "", dstZone);

                        // Matches the reported area and zone against the bundled list; false for
                        // older devices, whose list field is null.
                        boolean isInContains = timeZoneModelItems != null && timeZoneModelItems.contains(timeZoneModelItem);
                        String dataStr = date;
                        // The device date is converted with the yyyy-MM-dd pattern into a Persian
                        // date for display only; the picker keeps its own value.
                        if (BaseApplication.getInstance().isPersiaDate()) {
                            //语言是波斯语，时间使用波斯历
                            dataStr = DateConverter.getPersianDateFormat(date, "yyyy-MM-dd");
                        }
                        set_date.setText(dataStr);
                        set_time.setText(time);
                        // With sync off the zone label comes from the phone's zone via
                        // getTimeSetting; with sync on it comes from the device's zone.
                        if (!syncflag) {
                            getTimeSetting();
                        } else {
                            // If the item is not in the list, the device's zone text is shown as
                            // given; if found, the list entry's name and area replace it.
                            if (!isInContains) {
                                timeZone.setText(timeZoneResult);
                            } else {
                                int indexOf = timeZoneModelItems.indexOf(timeZoneModelItem);
                                if (indexOf != -1) {
                                    TimeZoneModelItem model = timeZoneModelItems.get(indexOf);
                                    timezoneArea = model.getArea();
                                    timeZone.setText(model.getName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        KdToast.showFaildToast(R.string.warnning_request_failed);
                    dismissDialog();
                    }
                }

        );
    }

    private void getTimeSetting() {
        // Fills the zone label and the matching saved field from the phone's default TimeZone,
        // used when the device is not syncing.
        String timezoneDisplayName;
        TimeZone defaultZone = TimeZone.getDefault();
        if (StringUtils.isNewDevice(mDeviceId)) {
            LocaleAssetReader reader = LocaleAssetReader.getSharedInstance();
            String data = reader.readTimezoneList(this);
            TimeZoneModel timeZoneModel = new Gson().fromJson(data, TimeZoneModel.class);
            String id = defaultZone.getID();
            TimeZoneModelItem timeZoneModelItem = new TimeZoneModelItem();
            timeZoneModelItem.setArea(id);
            // Looks up the phone zone id as an area in the bundled list; if it is not found, the
            // label and timezoneArea are left as they were.
            int indexOf = timeZoneModel.indexOf(timeZoneModelItem);
            if (indexOf != -1) {
                TimeZoneModelItem model = timeZoneModel.get(indexOf);
                timezoneArea = model.getArea();
                if (model.getTimezone() != null && model.getName() != null) {
                    ZJLog.d("getTimeSetting", "tiemzone = " + model.getName());
                }
                this.timeZone.setText(model.getName());
            }
        } else {
            List<TimeZoneBean> zoneList = ScreenUtils.getTimeZoneList(TimeZoneSettingActivity.this);
            final TimeZoneBean timeZoneBean = new TimeZoneBean();
            // Short display names have "+0" replaced by "+", e.g. "GMT+08:00" becomes "GMT+8:00",
            // so they can match the list's time text.
            timezoneDisplayName = defaultZone.getDisplayName(false, TimeZone.SHORT);
            if (timezoneDisplayName.contains("+0")) {
                timezoneDisplayName = timezoneDisplayName.replace("+0", "+");
            }
            timeZoneBean.setId(defaultZone.getID());
            timeZoneBean.setTime(timezoneDisplayName);
            // The lookup uses the bean's equality with the id and time text set; on a match the
            // raw offset is turned into seconds as in onActivityResult.
            int i = zoneList.indexOf(timeZoneBean);
            if (i != -1) {
                TimeZoneBean matchedBean = zoneList.get(i);
                synctime_zone = Integer.parseInt(matchedBean.getRawoffset()) / 1000;
                ZJLog.d("getTimeSetting", "tiemzone = " + matchedBean.getName()
                        + "//synctime_zone:" + synctime_zone);
                timeZone.setText(matchedBean.getName());
            }
        }
    }

    /**
     * Opens the Persian calendar at the picker's current Persian date and forwards the chosen date
     * to the picker's Persian listener, which updates the bound labels.
     */
    private void showPersianDatePickerDialog(final DateTimePicker picker) {

        PersianCaldroidDialog dialog = new PersianCaldroidDialog();
        dialog.setOnDateSetListener(new PersianCaldroidDialog.OnDateSetListener() {
            @Override
            public void onDateSet(PersianCaldroidDialog caldroidDialog, PersianDate date) {
                picker.persianDateSetListener.onDateSet(caldroidDialog, date);
                caldroidDialog.dismiss();
            }
        });
        dialog.setSelectedDate(picker.persianDate);
        dialog.show(getSupportFragmentManager(), PersianCaldroidDialog.class.getName());
    }

    /**
     * Parses the bundled JSON zone list with Gson; getTimeSetting reads the same list again on its
     * own.
     */
    private TimeZoneModel getTimeZoneModels() {
        LocaleAssetReader reader = LocaleAssetReader.getSharedInstance();
        String data = reader.readTimezoneList(this);
        Gson gson = new Gson();
        return gson.fromJson(data, TimeZoneModel.class);
    }

}
