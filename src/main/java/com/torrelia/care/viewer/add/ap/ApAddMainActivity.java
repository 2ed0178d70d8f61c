/*
 * Keeps Next usable only while the check box is ticked: the check box listener switches both its
 * enabled state and its background, and a Next click opens ApAddSelectWiFiActivity and closes this
 * screen.
 */
package com.torrelia.care.viewer.add.ap;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

/**
 * First step of adding a camera through its own hotspot: the user confirms the camera is reset
 * and waiting (the check box), then goes on to choose the Wi-Fi network it should join.
 */
public class ApAddMainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private Button next_btn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_main);
        setTitleContent(R.string.client_ap_setting_default_password_title);
        CheckBox checkbox = findViewById(R.id.checkbox);
        next_btn = findViewById(R.id.next_btn);
        TextView textView2 = findViewById(R.id.textView2);
        next_btn.setOnClickListener(this);
        // The listener only reacts to later changes, so the button starts out matching the check
        // box's current state.
        next_btn.setEnabled(checkbox.isChecked());
        checkbox.setOnCheckedChangeListener(this);
        textView2.setText(Html.fromHtml(getString(R.string.ap_setting_wifi_tips2)));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        next_btn.setEnabled(isChecked);
        // The gray background marks the disabled state, so the enabled state and the look change
        // together here.
        next_btn.setBackgroundResource(isChecked ? R.drawable.care_btn_selector : R.drawable.care_btn_gray_selector);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.next_btn) {
            startActivity(new Intent(this, ApAddSelectWiFiActivity.class));
            // Closing this step means Back from the Wi-Fi choice does not come back here.
            finish();
        }
    }
}
