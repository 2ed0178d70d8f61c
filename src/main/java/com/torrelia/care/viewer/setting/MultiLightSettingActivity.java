/*
 * Lets the user pick one of three infra-red modes for a camera and returns the choice to the
 * caller. onCreate reads the starting mode from the int extra "ir_mode", falling back to AUTO. It
 * then calls initView, which wires the three rows and ticks the row that matches irMode. Tapping a
 * row only updates irMode and the tick images. Tapping option_layout sends irMode back under
 * "ir_mode" with result code 1000 and closes the screen.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import annotation.ActivityAnnotation;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

@ActivityAnnotation()
public class MultiLightSettingActivity extends BaseActivity {
    /**
     * Holds the current selection, and this value is what gets returned. onCreate overwrites it
     * before initView runs, so the AUTO default only shows if the field is read earlier.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;

    private RelativeLayout infra_red_mode_rl;
    private RelativeLayout full_color_mode_rl;
    private RelativeLayout auto_mode_rl;
    private ImageView infra_red_tick_iv;
    private ImageView full_color_tick_iv;
    private ImageView auto_tick_iv;


    private void initView() {
        infra_red_mode_rl = findViewById(R.id.infra_red_mode_rl);
        full_color_mode_rl = findViewById(R.id.full_color_mode_rl);
        auto_mode_rl = findViewById(R.id.auto_mode_rl);
        infra_red_tick_iv = findViewById(R.id.infra_red_tick_iv);
        full_color_tick_iv = findViewById(R.id.full_color_tick_iv);
        auto_tick_iv = findViewById(R.id.auto_tick_iv);

        // The activity itself is the listener, so every row tap lands in onClick below.
        infra_red_mode_rl.setOnClickListener(this);
        full_color_mode_rl.setOnClickListener(this);
        auto_mode_rl.setOnClickListener(this);

        // Exactly one tick shows the select image. The infra-red row maps to AUTO_NOLAMP, not to a
        // mode named after infra-red. Any value other than AUTO_NOLAMP or FULLCOLOR, AUTO
        // included, falls to the else branch and ticks the auto row.
        if (irMode == IRModeEnum.AUTO_NOLAMP) {
            infra_red_tick_iv.setImageResource(R.mipmap.select);
            full_color_tick_iv.setImageResource(R.drawable.unselect);
            auto_tick_iv.setImageResource(R.drawable.unselect);
        } else if (irMode == IRModeEnum.FULLCOLOR) {
            infra_red_tick_iv.setImageResource(R.drawable.unselect);
            full_color_tick_iv.setImageResource(R.mipmap.select);
            auto_tick_iv.setImageResource(R.drawable.unselect);
        } else {
            infra_red_tick_iv.setImageResource(R.drawable.unselect);
            full_color_tick_iv.setImageResource(R.drawable.unselect);
            auto_tick_iv.setImageResource(R.mipmap.select);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Confirms the choice. If no row was tapped, the mode that came in (or AUTO) is
            // returned unchanged.
            case R.id.option_layout:
                Intent intent = new Intent();
                intent.putExtra("ir_mode", irMode);
                setResult(1000, intent);
                finish();
                break;
            // Row taps change only local state and ticks. Nothing is reported until option_layout
            // is tapped.
            case R.id.infra_red_mode_rl:
                irMode = IRModeEnum.AUTO_NOLAMP;
                infra_red_tick_iv.setImageResource(R.mipmap.select);
                full_color_tick_iv.setImageResource(R.drawable.unselect);
                auto_tick_iv.setImageResource(R.drawable.unselect);
                break;
            case R.id.full_color_mode_rl:
                irMode = IRModeEnum.FULLCOLOR;
                infra_red_tick_iv.setImageResource(R.drawable.unselect);
                full_color_tick_iv.setImageResource(R.mipmap.select);
                auto_tick_iv.setImageResource(R.drawable.unselect);
                break;
            case R.id.auto_mode_rl:
                irMode = IRModeEnum.AUTO;
                infra_red_tick_iv.setImageResource(R.drawable.unselect);
                full_color_tick_iv.setImageResource(R.drawable.unselect);
                auto_tick_iv.setImageResource(R.mipmap.select);
                break;
        }
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.multi_light_mode_main);
        setTitleContent(R.string.double_light_mode);
        // The mode arrives as an int and is mapped back to the enum. This has to run before
        // initView, because initView draws the ticks from irMode.
        irMode = IRModeEnum.vauleOfInt(getIntent().getIntExtra("ir_mode", IRModeEnum.AUTO.intValue()));
        initView();
    }
}
