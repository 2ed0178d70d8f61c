/*
 * Shows three alert-frequency rows and returns a value to the caller as a "push_interval" result
 * extra. initView makes only the row layouts click targets. onClick checks the tapped row's
 * toggle, clears the other two and finishes through backPressed with RESULT_OK. The back row and
 * the system back key take the same path, while appBackgroudFinish closes the screen without
 * setting a result.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class PushIntervalSettingActivity extends BaseActivity {
    private ToggleButton interval_high_toggle,interval_middle_toggle,interval_low_toggle;
    private RelativeLayout interval_high_layout,interval_middle_layout,interval_low_layout;
    /**
     * Sent back under "push_interval" by backPressed.
     */
    private int mInterval;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.push_interval_setting_layout);
        setTitleContent(R.string.motion_detection_alert_Freq);
        initView();
    }

    private void initView() {
        interval_high_toggle = (ToggleButton)findViewById(R.id.interval_high_toggle);
        interval_middle_toggle = (ToggleButton)findViewById(R.id.interval_middle_toggle);
        interval_low_toggle = (ToggleButton)findViewById(R.id.interval_low_toggle);
        interval_high_layout = (RelativeLayout)findViewById(R.id.interval_high_layout);
        interval_middle_layout = (RelativeLayout)findViewById(R.id.interval_middle_layout);
        interval_low_layout = (RelativeLayout)findViewById(R.id.interval_low_layout);

        // Listeners sit on the row layouts, so a tap anywhere on a row selects it; the toggles
        // only display the choice.
        interval_high_layout.setOnClickListener(this);
        interval_middle_layout.setOnClickListener(this);
        interval_low_layout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void appBackgroudFinish() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no interval
        // extra.
        finish();
    }

    private void backPressed() {
        Intent i = new Intent();
        i.putExtra("push_interval", mInterval);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                backPressed();
                break;
            case R.id.interval_high_layout:
                // Each row case checks one toggle and clears the other two, keeping exactly one
                // on, then returns at once.
                interval_high_toggle.setChecked(true);
                interval_middle_toggle.setChecked(false);
                interval_low_toggle.setChecked(false);
                backPressed();
                break;
            case R.id.interval_middle_layout:
                interval_high_toggle.setChecked(false);
                interval_middle_toggle.setChecked(true);
                interval_low_toggle.setChecked(false);
                backPressed();
                break;
            case R.id.interval_low_layout:
                interval_high_toggle.setChecked(false);
                interval_middle_toggle.setChecked(false);
                interval_low_toggle.setChecked(true);
                backPressed();
                break;
            default:
                break;
        }

    }
}
