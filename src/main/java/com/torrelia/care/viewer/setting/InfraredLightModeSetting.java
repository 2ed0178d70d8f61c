/*
 * Lets the user pick a camera's infrared mode, either the first option or automatic, and returns
 * the choice to the caller as "ir_mode" with RESULT_OK. The current mode arrives asynchronously
 * through ModeHandler, registered with DeviceManager for the device. Message 303 carries a Boolean
 * that sets irAuto and the two check marks. Both options update the SDK's cached camera info on
 * success, then wait 2 seconds on the handler before closing. onDestroy cancels pending posts and
 * detaches the handler.
 */
package com.torrelia.care.viewer.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.TextHighlighter;

import java.lang.ref.WeakReference;

import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;

import callback.OperationCallback;

import annotation.ActivityAnnotation;

/**
 * 红外灯模式设置
 *
 */
@ActivityAnnotation
public class InfraredLightModeSetting extends BaseActivity {

    /**
     * Check mark for the first option; ir_auto_iv below is the one for auto mode.
     */
    private ImageView ir_close_10_iv;
    private ImageView ir_auto_iv;
    private  String mDeviceId;
    /**
     * Used both for device messages and for the delayed closes, so clearing it in onDestroy also
     * cancels a close that is still pending.
     */
    private Handler mHandler;
    /**
     * Static, so the value outlives this activity. It is reset to false in onCreate and then
     * changes only on message 303.
     */
    private static boolean irAuto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.infrared_light_mode_setting);
        mHandler = new ModeHandler(this);
        setTitleContent(R.string.infrared_light_switch_label);
        mDeviceId = getIntent().getStringExtra("deviceId");
        irAuto = false;

        initView();
    }

    /**
     * Static nested handler whose activity field onDestroy sets to null; after that every message
     * is ignored.
     */
    public static class ModeHandler extends Handler {

        public InfraredLightModeSetting activity;

        public ModeHandler(InfraredLightModeSetting activity) {
            final WeakReference<InfraredLightModeSetting> mLeakActivity = new WeakReference<InfraredLightModeSetting>(activity);
            this.activity = mLeakActivity.get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (activity == null) {
                return;
            }
            // Other message codes are ignored. For 303, msg.obj must be a non-null Boolean or the
            // unboxing cast throws.
            if (msg.what == 303) {
                irAuto = (boolean) msg.obj;
                // true marks the first option (ir_close_10) and false marks auto.
                if (irAuto) {
                    activity.ir_close_10_iv.setImageResource(R.mipmap.select);
                    activity.ir_auto_iv.setImageResource(R.drawable.unselect);
                } else {
                   activity.ir_close_10_iv.setImageResource(R.drawable.unselect);
                   activity.ir_auto_iv.setImageResource(R.mipmap.select);
                }
            }
        }
    }


    private void initView(){
        ir_close_10_iv = (ImageView) findViewById(R.id.ir_close_10_iv);
        findViewById(R.id.ir_close_10).setOnClickListener(v -> closeIRLed10());
        findViewById(R.id.ir_auto).setOnClickListener(v -> autoIRLed());
        ir_auto_iv = findViewById(R.id.ir_auto_iv);

        TextView textView16 = findViewById(R.id.textView16);
        TextView textView17 = findViewById(R.id.textView17);
        float textSize16 = textView16.getTextSize();
        float textSize17 = textView17.getTextSize();
        TextHighlighter.highlight(textView16, textSize16);
        TextHighlighter.highlight(textView17, textSize17);

        // Relies on onCreate creating mHandler before calling initView.
        DeviceManager.getInstance().registerHandler(mDeviceId, mHandler);
    }


    /**
     * 关闭红外灯
     */
    public void  closeIRLed10() {
        // The progress dialog stays until the delayed close or a failure.
        progressDialogs();
        OperationCallback operationCallback = new OperationCallback() {
            @Override
            public void onSuccess() {
                // Updates only the SDK's local cached camera info to FULLCOLOR; the device-side
                // change is left to the timer manager's execute.
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().setCurIRWorkMode(IRModeEnum.FULLCOLOR.intValue());
                // After 2000 ms the dialog closes and the screen returns "IRLed10". The delay is
                // posted on mHandler, so onDestroy drops it if the screen dies first.
                mHandler.postDelayed(() -> {
                    dismissDialog();
                    backPressed("IRLed10");
                }, 2000);


            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        // Old and new devices use different timer managers, but both report through the same
        // callback.
        if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {
            OldLedTimerManager ledTimerManager = new OldLedTimerManager(mDeviceId);
            ledTimerManager.execute(operationCallback);
        } else {
            LedTimerManager ledTimerManager = new LedTimerManager(mDeviceId);
            ledTimerManager.execute(operationCallback);
        }
    }

    /***
     * 切换自动模式
     */
    public void autoIRLed() {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(IRModeEnum.AUTO, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Records AUTO in the cache, then resets the TIME_DNSET_1 and TIME_DNSET_2
                // policies with a null third argument. Nothing waits on these calls, and the close
                // below is timed rather than tied to them.
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().setCurIRWorkMode(IRModeEnum.AUTO.intValue());
                DeviceManager.getInstance().setPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().setPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);

                mHandler.postDelayed(() -> {
                    dismissDialog();
                    backPressed("autoIR");
                }, 2000);


            }

            @Override
            public void onError(int code) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    /**
     * Every exit goes through here except appBackgroudFinish, so the caller always gets RESULT_OK
     * with an "ir_mode" string.
     */
    private void backPressed(String str){
        Intent intent = new Intent();
        intent.putExtra("ir_mode", str);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.back_layout) {
            // Reports the mode implied by irAuto. If no message 303 arrived, irAuto is still false
            // from onCreate and "autoIR" is returned.
            backPressed(irAuto ? "IRLed10" : "autoIR");
        }
    }

    @Override
    public void onBackPressed() {
        backPressed(irAuto ? "IRLed10" : "autoIR");
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending delayed closes and messages; the next line detaches the activity so any
        // later message returns early.
        mHandler.removeCallbacksAndMessages(null);
        ((ModeHandler) mHandler).activity = null;

    }
}
