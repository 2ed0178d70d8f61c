/*
 * Lets the user choose an alarm recording duration of 0, 15, 30 or 45 seconds. onCreate reads the
 * current value from the Intent, and initView ticks the matching toggle. Tapping any row ticks
 * that option, stores its seconds and closes the screen at once through backPressed. The system
 * back key and the back layout return the current value the same way, with RESULT_OK under the
 * "alarm_duration" extra.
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
public class AlarmDurationSetting extends BaseActivity {
    /**
     * Seconds of recording; the value returned to the caller on every exit except a background
     * finish.
     */
    private int duration;
    private ToggleButton duration_0s_toggle, duration_15s_toggle, duration_30s_toggle, duration_45s_toggle;
    private RelativeLayout duration_0s_layout, duration_15s_layout, duration_30s_layout, duration_45s_layout;

    /**
     * Always returns RESULT_OK with the current duration, even when nothing was changed.
     */
    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("alarm_duration", duration);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        duration_0s_toggle = findViewById(R.id.duration_0s_toggle);
        duration_15s_toggle = findViewById(R.id.duration_15s_toggle);
        duration_30s_toggle = findViewById(R.id.duration_30s_toggle);
        duration_45s_toggle = findViewById(R.id.duration_45s_toggle);
        duration_0s_layout = findViewById(R.id.duration_0s_layout);
        duration_15s_layout = findViewById(R.id.duration_15s_layout);
        duration_30s_layout = findViewById(R.id.duration_30s_layout);
        duration_45s_layout = findViewById(R.id.duration_45s_layout);
        duration_0s_layout.setOnClickListener(this);
        duration_15s_layout.setOnClickListener(this);
        duration_30s_layout.setOnClickListener(this);
        duration_45s_layout.setOnClickListener(this);

        // A duration other than 0, 15, 30 or 45 matches no case, so no toggle is changed here;
        // that value is still sent back unchanged if the user leaves without picking.
        switch (duration) {
            case 0:
                duration_0s_toggle.setChecked(true);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                break;
            case 15:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(true);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                break;
            case 30:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(true);
                duration_45s_toggle.setChecked(false);
                break;
            case 45:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.alarm_duration_setting);
        setTitleContent(R.string.alarm_record_duration_label);
        // Reads the value before initView, because initView's switch depends on it.
        this.duration = getIntent().getIntExtra("alarm_duration", 0);
        initView();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back layout clicks reach this switch as well as the base class's onClick, and here
            // they return the current duration as a result.
            case R.id.back_layout:
                backPressed();
                break;
            case R.id.duration_0s_layout:
                duration_0s_toggle.setChecked(true);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                // Picking a row both records the seconds and finishes, so there is no separate
                // save step; choosing 30 returns 30 right away.
                duration = 0;
                backPressed();
                break;
            case R.id.duration_15s_layout:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(true);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(false);
                duration = 15;
                backPressed();

                break;
            case R.id.duration_30s_layout:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(true);
                duration_45s_toggle.setChecked(false);
                duration = 30;
                backPressed();

                break;
            case R.id.duration_45s_layout:
                duration_0s_toggle.setChecked(false);
                duration_15s_toggle.setChecked(false);
                duration_30s_toggle.setChecked(false);
                duration_45s_toggle.setChecked(true);
                duration = 45;
                backPressed();
                break;
        }

    }

}
