/*
 * Lets the user pick the days of the week for an alarm and stores them as one bit mask in
 * weekFlag. initView reads the starting mask, the origin code and the device id from the launching
 * Intent, then unchecks the day toggles whose bits are clear. Each tap on a day row goes through
 * onClick to setCheck, which flips that toggle and adds or removes the matching bit. The save
 * button in rightClick either returns the mask to the caller or, when the origin code is 10000,
 * first writes it to the device's album settings through setBussInfo.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.hm.HmSdk;
import com.hm.bean.AlbumBusModelInfo;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.network.JsonSerializer;

import androidx.annotation.NonNull;

public class AlarmDateActivity extends BaseActivity {
    ToggleButton mon_toggle;
    ToggleButton tue_toggle;
    ToggleButton wed_toggle;
    ToggleButton thu_toggle;
    ToggleButton fri_toggle;
    ToggleButton sat_toggle;
    ToggleButton sun_toggle;

    /**
     * Day bit mask: Monday 1, Tuesday 2, Wednesday 4, Thursday 8, Friday 16, Saturday 32, Sunday
     * 64; Monday plus Friday gives 17, and 0 means no day chosen.
     */
    int weekFlag;
    private String mDeviceId = "";
    /**
     * Origin code from the Intent; only 10000 makes saving push the mask to the device.
     */
    private int mFrom = 0;

    private void initView() {
        sun_toggle = findViewById(R.id.sun_toggle);
        mon_toggle = findViewById(R.id.mon_toggle);
        tue_toggle = findViewById(R.id.tue_toggle);
        wed_toggle = findViewById(R.id.wed_toggle);
        thu_toggle = findViewById(R.id.thu_toggle);
        fri_toggle = findViewById(R.id.fri_toggle);
        sat_toggle = findViewById(R.id.sat_toggle);

        findViewById(R.id.sun_layout).setOnClickListener(this);
        findViewById(R.id.mon_layout).setOnClickListener(this);
        findViewById(R.id.tue_layout).setOnClickListener(this);
        findViewById(R.id.wed_layout).setOnClickListener(this);
        findViewById(R.id.thu_layout).setOnClickListener(this);
        findViewById(R.id.fri_layout).setOnClickListener(this);
        findViewById(R.id.sat_layout).setOnClickListener(this);
        View mFeedbackBtn = findViewById(R.id.option_layout);
        if (mFeedbackBtn != null){
            mFeedbackBtn.setOnClickListener(this);
        }
        // The extras must be read before checkContent runs, because it draws the toggles from this
        // starting mask.
        weekFlag = getIntent().getIntExtra("weekFlag", 0);
        mFrom = getIntent().getIntExtra("from_where", 0);
        mDeviceId = getIntent().getStringExtra("deviceId");
        checkContent(weekFlag);
    }


    /**
     * Pushes the chosen mask to the device and ends with result code 9104 only if the write
     * succeeds; if the device has no album ability bean, it just closes the progress dialog and
     * stays open.
     */
    private void setBussInfo(int flag) {
        progressDialogs();
        AlbumBusModelInfo albumBusModelInfo = new AlbumBusModelInfo().setDid(mDeviceId);
        InnerIoTBean innerIoTBean = HmSdk.Companion.getDeviceAbility().getDeviceAbility(mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM);
        if (innerIoTBean != null) {
            // Uses the device's stored album JSON when there is any, so that only the week field
            // changes and the other settings are sent back as they were.
            albumBusModelInfo = !TextUtils.isEmpty(innerIoTBean.getBuss()) ? JsonSerializer.fromJson(innerIoTBean.getBuss(), AlbumBusModelInfo.class) : albumBusModelInfo;
            // Only the first timer policy gets the new days, written as the decimal text of the
            // mask; a mask of 17 is sent as "17".
            albumBusModelInfo.getPhotoProperties().getTimerPolicys().get(0).setWeek(String.valueOf(flag));
            HmSdk.Companion.getDeviceAbility().setAlbumBussInfo(mDeviceId, AIIoTTypeEnum.AIIOT_TYPE_ALBUM.intValue(), 0L, albumBusModelInfo, new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    showToast("设置失败!");
                    dismissDialog();
                }

                @Override
                public void onSuccess() {
                    dismissDialog();
                    Intent intent = new Intent();
                    intent.putExtra("weekFlag", flag);
                    // Success returns a different result code from the local save path, which uses
                    // RESULT_OK.
                    setResult(9104, intent);
                    finish();
                }
            });
        } else {
            dismissDialog();
        }
    }

    /**
     * Only ever unchecks: a toggle whose bit is clear in flags is set off, and a toggle whose bit
     * is set is left as it already is.
     */
    public void checkContent(int flags) {
        // Resets the field from the Intent again, so calling this method later discards any taps
        // made since the screen opened.
        weekFlag = getIntent().getIntExtra("weekFlag", 0);
        if (!((flags & 0x1) != 0)) {
            mon_toggle.setChecked(false);
        }
        if (!((flags & 0x2) != 0)) {
            tue_toggle.setChecked(false);
        }
        if (!((flags & 0x4) != 0)) {
            wed_toggle.setChecked(false);
        }
        if (!((flags & 0x8) != 0)) {
            thu_toggle.setChecked(false);
        }
        if (!((flags & 0x10) != 0)) {
            fri_toggle.setChecked(false);
        }
        if (!((flags & 0x20) != 0)) {
            sat_toggle.setChecked(false);
        }
        if (!((flags & 0x40) != 0)) {
            sun_toggle.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The values passed here must match the bits tested in checkContent, or the mask and the
        // toggles drift apart.
        if (id == R.id.mon_layout) {
            setCheck(mon_toggle, 1);
        }
        if (id == R.id.tue_layout) {
            setCheck(tue_toggle, 2);
        }
        if (id == R.id.wed_layout) {
            setCheck(wed_toggle, 4);
        }
        if (id == R.id.thu_layout) {
            setCheck(thu_toggle, 8);
        }
        if (id == R.id.fri_layout) {
            setCheck(fri_toggle, 16);
        }
        if (id == R.id.sat_layout) {
            setCheck(sat_toggle, 32);
        }
        if (id == R.id.sun_layout) {
            setCheck(sun_toggle, 64);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.alarmdatesetting);
        setRightText(R.string.save_btn);
        setTitleContent(R.string.alarm_setting_cell_select_date);
        initView();
    }


    @Override
    public void rightClick(@NonNull View v) {
        // An empty mask is refused with a centred warning, and the screen stays open.
        if (weekFlag == 0) {
            Toast toast = Toast.makeText(this, R.string.no_weekly_flag_warning_tips, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        if (mFrom == 10000) {
            setBussInfo(weekFlag);
        } else {
            Intent intent = new Intent();
            intent.putExtra("weekFlag", weekFlag);
            setResult(RESULT_OK, intent);
            finish();
        }

    }


    /**
     * Adds or subtracts the day's bit depending on the toggle's current state, so the mask stays
     * right only while each toggle matches its bit; with 5 (Monday and Wednesday) and an unchecked
     * Tuesday, a tap gives 7.
     */
    public void setCheck(ToggleButton toggle, int weekDay) {
        if (toggle.isChecked()) {
            toggle.setChecked(false);
            weekFlag -= weekDay;
        } else {
            toggle.setChecked(true);
            weekFlag += weekDay;
        }
    }

}
