/*
 * An on/off picker. It reads the boolean "iot_open_flag" from the intent (false when absent),
 * checks the matching toggle, and returns RESULT_OK with the flag under the same key whether the
 * user picks an option or goes back.
 */
package com.torrelia.care.viewer.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class SwitchSelectionActivity extends BaseActivity {

    private RelativeLayout open_layout;
    private ToggleButton open_toggle;
    private RelativeLayout close_layout;
    private ToggleButton close_toggle;
    /**
     * Starts false and is overwritten in onCreate from the intent before initView reads it.
     */
    private boolean humanTraceFlag = false;

    private void backPressed() {
        Intent intent = new Intent();
        intent.putExtra("iot_open_flag", humanTraceFlag);
        // RESULT_OK is sent on every exit, so a back press returns the unchanged flag just like a
        // choice.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initView() {
        open_toggle = findViewById(R.id.open_toggle);
        close_toggle = findViewById(R.id.close_toggle);
        open_layout = findViewById(R.id.open_layout);
        close_layout = findViewById(R.id.close_layout);

        open_layout.setOnClickListener(this);
        close_layout.setOnClickListener(this);

        // Exactly one of the two toggles is checked, matching the flag.
        if (humanTraceFlag) {
            open_toggle.setChecked(true);
            close_toggle.setChecked(false);
        } else {
            open_toggle.setChecked(false);
            close_toggle.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // There is no super.onClick call here, so back_btn is handled only by the branch below.
        int id = v.getId();
        if (id == R.id.close_layout) {
            open_toggle.setChecked(false);
            close_toggle.setChecked(true);
            humanTraceFlag = false;
            backPressed();
        } else if (id == R.id.open_layout) {
            open_toggle.setChecked(true);
            close_toggle.setChecked(false);
            humanTraceFlag = true;
            backPressed();
        } else if (id == R.id.back_btn) {
            backPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.switch_selection_main);
        setTitleContent(R.string.human_trace_label);
        humanTraceFlag = getIntent().getBooleanExtra("iot_open_flag", false);
        initView();
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through backPressed so the caller still gets a result.
        backPressed();
    }
}
