/*
 * A three-level picker that reads the current sensitivity and an alarm type from the launching
 * intent and checks the matching toggle. A tap on a level records it and returns it at once. Every
 * exit, the back key and back_layout included, goes through backPressed, which returns the value
 * under "sensitivity" with a result code chosen by the alarm type.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class SensitivitySettingActivity extends BaseActivity {

    private RelativeLayout sensitivity_low_layout;
    private RelativeLayout sensitivity_middle_layout;
    private RelativeLayout sensitivity_high_layout;
    private ToggleButton low_toggle;
    private ToggleButton middle_toggle;
    private ToggleButton high_toggle;
    /**
     * Keeps the incoming value when the user leaves without choosing, so the caller gets back what
     * it sent.
     */
    private int sensitivity;
    private String sensitivityAlarmType;

    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("sensitivity", sensitivity);
        // Result code 1010 when the type equals "ebike_alarm", otherwise 1000. Calling equals on
        // the literal means a missing type (null) also yields 1000.
        setResult("ebike_alarm".equals(sensitivityAlarmType) ? 1010 : 1000, intent);
        finish();
    }

    private void initView() {
        low_toggle = findViewById(R.id.low_toggle);
        middle_toggle = findViewById(R.id.middle_toggle);
        high_toggle = findViewById(R.id.high_toggle);

        sensitivity_low_layout = findViewById(R.id.sensitivity_low_layout);
        sensitivity_middle_layout = findViewById(R.id.sensitivity_middle_layout);
        sensitivity_high_layout = findViewById(R.id.sensitivity_high_layout);

        sensitivity_low_layout.setOnClickListener(this);
        sensitivity_middle_layout.setOnClickListener(this);
        sensitivity_high_layout.setOnClickListener(this);

        // Chooses a toggle by threshold. At or above HIGH checks high; at or above MIDDLE but
        // below HIGH checks middle; anything lower checks low, including values below LOW.
        if (sensitivity >= Sensitivity.HIGH.intValue()) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(true);
        } else if (sensitivity >= Sensitivity.MIDDLE.intValue()) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(true);
            high_toggle.setChecked(false);
        } else {
            low_toggle.setChecked(true);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.sensitivity_low_layout) {
            // The toggles are updated to the choice before backPressed finishes the screen.
            low_toggle.setChecked(true);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(false);
            sensitivity = Sensitivity.LOW.intValue();
            backPressed();
        } else if (id == R.id.sensitivity_middle_layout) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(true);
            high_toggle.setChecked(false);
            sensitivity = Sensitivity.MIDDLE.intValue();
            backPressed();
        } else if (id == R.id.sensitivity_high_layout) {
            low_toggle.setChecked(false);
            middle_toggle.setChecked(false);
            high_toggle.setChecked(true);
            sensitivity = Sensitivity.HIGH.intValue();
            backPressed();
        } else if (id == R.id.back_layout) {
            backPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.sensitivity_setting_layout);
        setTitleContent(R.string.alarm_sensitivity_label);
        // Read under the key "4000"; if the key is absent this is null and the result code falls
        // to 1000.
        sensitivityAlarmType = getIntent().getStringExtra("4000");
        // With no extra, the screen starts at LOW and returns LOW if the user backs out.
        sensitivity = getIntent().getIntExtra("sensitivity", Sensitivity.LOW.intValue());
        initView();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called; backPressed sets the result and finishes the screen itself.
        backPressed();
    }
}
