/*
 * Offers three choices for an IoT switch: no change, on, or off. Each maps to an
 * IoTSwitchStatusEnum int value held in openFlag. onCreate reads the current flag along with the
 * IoT id and type from the intent, and initView checks the matching toggle. Tapping a row checks
 * only that row, sets openFlag and calls saveConfig. saveConfig returns the flag together with the
 * unchanged id and type, then closes the screen.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.constant.IoTSwitchStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class DACSwitchActivity extends BaseActivity {

    private RelativeLayout switch_no_change_rl;
    private RelativeLayout switch_on_rl;
    private RelativeLayout switch_off_rl;
    private ToggleButton switch_no_change_toggle;
    private ToggleButton switch_on_toggle;
    private ToggleButton switch_off_toggle;

    /**
     * Defaults to CLOSE when the caller passes no "iot_open_flag" extra.
     */
    private int openFlag;
    /**
     * dacId and dacType are never changed here. They are echoed back so the caller can tell which
     * IoT the flag belongs to, and both are -1 when the extra is missing.
     */
    private long dacId;
    private int dacType;
    private int sceneId;

    private String deviceId;
    private boolean isDeviceSetting;

    private void initView() {
        switch_no_change_toggle = (ToggleButton) findViewById(R.id.switch_no_change_toggle);
        switch_on_toggle = (ToggleButton) findViewById(R.id.switch_on_toggle);
        switch_off_toggle = (ToggleButton) findViewById(R.id.switch_off_toggle);
        switch_no_change_rl = (RelativeLayout) findViewById(R.id.switch_no_change_rl);
        switch_on_rl = (RelativeLayout) findViewById(R.id.switch_on_rl);
        switch_off_rl = (RelativeLayout) findViewById(R.id.switch_off_rl);
        switch_no_change_rl.setOnClickListener(this);
        switch_on_rl.setOnClickListener(this);
        switch_off_rl.setOnClickListener(this);
        // NOTENABLE selects "no change" and OPEN selects "on". Every other value, including CLOSE
        // or an unknown number, checks "off".
        if (openFlag == IoTSwitchStatusEnum.NOTENABLE.intValue()) {
            switch_no_change_toggle.setChecked(true);
            switch_on_toggle.setChecked(false);
            switch_off_toggle.setChecked(false);
        } else {
            if (openFlag == IoTSwitchStatusEnum.OPEN.intValue()) {
                switch_no_change_toggle.setChecked(false);
                switch_on_toggle.setChecked(true);
                switch_off_toggle.setChecked(false);
            } else {
                switch_no_change_toggle.setChecked(false);
                switch_on_toggle.setChecked(false);
                switch_off_toggle.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // Each row checks its own toggle and clears the other two, so exactly one stays
            // checked. It then saves and closes at once, with no separate confirm step.
            case R.id.switch_no_change_rl:
                switch_no_change_toggle.setChecked(true);
                switch_on_toggle.setChecked(false);
                switch_off_toggle.setChecked(false);
                openFlag = IoTSwitchStatusEnum.NOTENABLE.intValue();
                saveConfig();
                break;
            case R.id.switch_on_rl:
                switch_no_change_toggle.setChecked(false);
                switch_on_toggle.setChecked(true);
                switch_off_toggle.setChecked(false);
                openFlag = IoTSwitchStatusEnum.OPEN.intValue();
                saveConfig();
                break;
            case R.id.switch_off_rl:
                switch_no_change_toggle.setChecked(false);
                switch_on_toggle.setChecked(false);
                switch_off_toggle.setChecked(true);
                openFlag = IoTSwitchStatusEnum.CLOSE.intValue();
                saveConfig();
                break;
            default:
                break;
        }
    }

    /**
     * The result carries the chosen flag with the device id and type, along with RESULT_OK.
     */
    private void saveConfig() {
        // These keys match the ones onCreate reads, so the result can be fed back in unchanged.
        Intent intent = new Intent();
        intent.putExtra("iot_open_flag", openFlag);
        intent.putExtra("iot_id", dacId);
        intent.putExtra("iot_type", dacType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED and no flag.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.sensor_switch_setting_layout);
        setTitleContent(R.string.scheduled_record_controller_span_switcher);
        deviceId = getIntent().getStringExtra("deviceId");
        openFlag = getIntent().getIntExtra("iot_open_flag", IoTSwitchStatusEnum.CLOSE.intValue());
        dacId = getIntent().getLongExtra("iot_id", -1l);
        dacType = getIntent().getIntExtra("iot_type", -1);
        isDeviceSetting = getIntent().getBooleanExtra("intent_is_device_setting", false);
        initView();
    }

}
