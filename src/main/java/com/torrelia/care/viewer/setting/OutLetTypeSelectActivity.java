/*
 * Offers three smart-outlet type rows (base, light and fan), each with a toggle, and returns
 * outletType to the caller when back is pressed. Each row registers this activity as its click
 * listener, and onClick reads only the clicked view's id.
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

/**
 * 智能插座方式类型选择
 */
public class OutLetTypeSelectActivity extends BaseActivity {
    private RelativeLayout base_type_layout;
    private RelativeLayout light_type_layout;
    private RelativeLayout fan_type_layout;
    private ToggleButton base_type_toggle;
    private ToggleButton light_type_toggle;
    private ToggleButton fan_type_toggle;
    /**
     * Sent back as the result extra; as an int field it holds 0 until assigned.
     */
    private int outletType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.outlet_type_select_layout);
        initView();
    }

    @Override
    public void onBackPressed() {
        // Back always finishes with RESULT_OK rather than the default cancel result, so the caller
        // always receives the extra.
        backPressed();
    }

    private void backPressed() {
        Intent intent = new Intent();
        // The key contains a trailing space, so the caller must read it with that exact string.
        intent.putExtra("outlet_type ", outletType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void initView() {
        base_type_toggle = findViewById(R.id.base_type_toggle);
        light_type_toggle = findViewById(R.id.light_type_toggle);
        fan_type_toggle = findViewById(R.id.fan_type_toggle);
        base_type_layout = findViewById(R.id.base_type_layout);
        light_type_layout = findViewById(R.id.light_type_layout);
        fan_type_layout = findViewById(R.id.fan_type_layout);
        // Passing this requires BaseActivity to be a View.OnClickListener, and the onClick
        // override below serves it.
        base_type_layout.setOnClickListener(this);
        light_type_layout.setOnClickListener(this);
        fan_type_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
