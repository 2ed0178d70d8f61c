/*
 * Lets the user choose a 50 Hz or 60 Hz scan frequency and returns it as a "scan_frequency" result
 * extra. onCreate reads the current value from the intent, and initView marks the matching toggle.
 * onClick stores the tapped choice before backPressed sets RESULT_OK and finishes. The back row
 * and the back key return the value unchanged.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class ScanFrequencySetting extends BaseActivity {

    private ToggleButton frequency_50hz_toggle, frequency_60hz_toggle;
    private RelativeLayout frequency_50hz_layout, frequency_60hz_layout;
    /**
     * Starts as the intent's "scan_frequency", 50 when the extra is absent, and is returned as is
     * on back.
     */
    private int frequency; 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false,R.layout.scan_frequency_setting);
        setTitleContent(R.string.camera_scan_frequency_label);
        frequency = getIntent().getIntExtra("scan_frequency", 50);
        initView();
    }

    private void initView(){
        frequency_50hz_toggle = (ToggleButton)findViewById(R.id.frequency_50hz_toggle);
        frequency_60hz_toggle = (ToggleButton)findViewById(R.id.frequency_60hz_toggle);
        frequency_50hz_layout = (RelativeLayout)findViewById(R.id.frequency_50hz_layout);
        frequency_60hz_layout = (RelativeLayout)findViewById(R.id.frequency_60hz_layout);

        frequency_50hz_layout.setOnClickListener(this);
        frequency_60hz_layout.setOnClickListener(this);
        // Any value other than 60 shows 50 Hz as selected; for example an incoming 55 checks the
        // 50 Hz toggle, yet frequency stays 55 and is returned if the user backs out.
        if(frequency==60) {
            frequency_50hz_toggle.setChecked(false);
            frequency_60hz_toggle.setChecked(true);
        }else{
            frequency_50hz_toggle.setChecked(true);
            frequency_60hz_toggle.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                backPressed();
                break;
            case R.id.frequency_50hz_layout:
                frequency_50hz_toggle.setChecked(true);
                frequency_60hz_toggle.setChecked(false);
                // The field is set before backPressed so the result carries the tapped choice.
                frequency = 50;
                backPressed();
                break;
            case R.id.frequency_60hz_layout:
                frequency_50hz_toggle.setChecked(false);
                frequency_60hz_toggle.setChecked(true);
                frequency = 60;
                backPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    /**
     * Shared exit for the row taps, the back row and the system back key.
     */
    private void backPressed() {
        Intent i = new Intent();
        i.putExtra("scan_frequency", frequency);
        setResult(RESULT_OK, i);
        finish();
    }
}
