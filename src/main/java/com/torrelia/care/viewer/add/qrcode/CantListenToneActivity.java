/*
 * Shows a help screen for when the user cannot hear the prompt tone, changing its tip texts and
 * the "select another way" link to suit the "device_type" extra. Any other device type keeps the
 * layout's default texts and a visible link.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;
import com.torrelia.care.viewer.main.base.BaseActivity;

public class CantListenToneActivity extends BaseActivity {
    private String mDeviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the extra is absent. The checks below call equals on the literals, so
        // null simply falls through to the defaults.
        mDeviceType = getIntent().getStringExtra("device_type");
        setContentView(false, R.layout.cant_liten_prompt_tone);
        setTitleContent(R.string.root_sidebar_help_btn);
        initView();
    }

    private void initView() {
        TextView mHelpTitle = findViewById(R.id.textView18);
        TextView mHelpTips1 = findViewById(R.id.textView21);
        TextView mHelpTips2 = findViewById(R.id.textView23);
        TextView mHelpTips3 = findViewById(R.id.textView29);
        TextView mHelpTips4 = findViewById(R.id.textView37);
        TextView selectOtherWayTv = findViewById(R.id.select_other_tv);
        selectOtherWayTv.setOnClickListener(this::selectOtherWay);
        // 4G devices get their own third and fourth tips, and the link to other add methods is
        // hidden.
        if ("4g_device".equals(mDeviceType)) {
            mHelpTips3.setText(getResources().getString(R.string.camera_connected_failed_tips3));
            mHelpTips4.setText(getResources().getString(R.string.camera_connected_failed_tips4));
            selectOtherWayTv.setVisibility(View.GONE);
        } else if ("Visual_doorbell_device".equals(mDeviceType)) {
            mHelpTitle.setText(R.string.hlep_no_prompts);
            mHelpTips1.setText(R.string.not_hear_ok_detail_tips1);
            mHelpTips2.setText(R.string.not_hear_ok_detail_tips2);
            mHelpTips3.setText(R.string.not_hear_ok_detail_tips3);
            mHelpTips4.setVisibility(View.GONE);
            selectOtherWayTv.setVisibility(View.GONE);

        }
    }

    /**
     * Bound to the link's click. It opens device-type selection without finishing this screen, so
     * Back returns here.
     */
    public void selectOtherWay(View view) {
        startActivity(new Intent(this, AddSelectDeviceTypeActivity1.class));
    }
}
