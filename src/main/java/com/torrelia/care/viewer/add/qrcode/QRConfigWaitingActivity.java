/*
 * Waits for a device, whose id comes in the "deviceId" extra, to become usable after QR Wi-Fi
 * configuration. A java.util.Timer polls DeviceManager every 3 seconds starting immediately, and a
 * 90-second timeout is posted on a main-looper handler; each of the two outcomes cancels the
 * timer. A CANUSE or ONLINE status returns the user to the main screen. On timeout the progress
 * views are hidden and a failure group with a retry button appears, and retry reopens
 * QRAddMainActivity in Wi-Fi setup mode.
 */
package com.torrelia.care.viewer.add.qrcode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.manager.DeviceManager;

import java.util.Timer;
import java.util.TimerTask;

public class QRConfigWaitingActivity extends BaseActivity {
    private TextView percentage_text_tv;
    private Group connect_failed_group;
    private TextView wait_desc_tv;
    private Button retry_btn;
    private AnimationDrawable animation;
    private ImageView search_wifi_iv;
    private String mDeviceId;
    private Timer timer = new Timer();
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the Timer's own thread, not the UI thread. On a usable or online status it cancels
     * itself and the timer so no more polls run, then leaves for the main screen. A cancelled
     * Timer cannot schedule again, and this instance finishes here.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            int deviceStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
            if (deviceStatus == DeviceStatusEnum.CANUSE.intValue() || deviceStatus == DeviceStatusEnum.ONLINE.intValue()) {
                timerTask.cancel();
                timer.cancel();
                backToMainActivity();
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        userCancel();
    }

    private void initView() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        percentage_text_tv = findViewById(R.id.percentage_text_tv);
        connect_failed_group = findViewById(R.id.connect_failed_group);
        wait_desc_tv = findViewById(R.id.wait_desc_tv);
        search_wifi_iv = findViewById(R.id.search_wifi_iv);
        retry_btn = findViewById(R.id.retry_btn);
        retry_btn.setOnClickListener(this);
        findViewById(R.id.select_other_tv).setVisibility(View.GONE);
        percentage_text_tv.setVisibility(View.VISIBLE);
        percentage_text_tv.setText(R.string.client_ap_setting_connect_ipc_loading_wait_tips1);
        startAnimation();
        // A 90-second window with 3-second polling allows roughly 30 status checks before the
        // failure state is shown.
        handler.postDelayed(TimeoutRunnable, 90000);
        timer.schedule(timerTask, 0, 3000);
    }

    private void startAnimation() {
        animation = (AnimationDrawable) search_wifi_iv.getBackground();
        search_wifi_iv.setVisibility(View.VISIBLE);
        animation.start();
    }

    private void stopAnimation() {
        // Posting the stop to the main looper runs it on the UI thread, whichever thread calls
        // this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                animation.stop();
            }
        });
    }

    private void userCancel() {
        backToMainActivity();
        finish();
    }

    /**
     * The timeout leaves the activity open in a failed state instead of finishing it. Polling
     * stops first, so a late online status cannot navigate away from the failure screen.
     */
    Runnable TimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ZJLog.e(TAG, "qrcode set wifi time out!");
            timerTask.cancel();
            timer.cancel();
            stopAnimation();
            search_wifi_iv.setVisibility(View.GONE);
            wait_desc_tv.setVisibility(View.GONE);
            findViewById(R.id.linear).setVisibility(View.GONE);
            percentage_text_tv.setVisibility(View.GONE);
            connect_failed_group.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_watting);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onResume(this);
    }

    @Override
    public void onDestroy() {
        // Both are cleared before super.onDestroy so neither runs after destruction; cancelling an
        // already-cancelled Timer has no effect.
        handler.removeCallbacks(TimeoutRunnable);
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn || view.getId() == R.id.back_layout) {
            userCancel();
        } else if (view.getId() == R.id.retry_btn) {
            Intent intent = new Intent(this, QRAddMainActivity.class);
            // Retry reopens the main QR screen in Wi-Fi setup mode for the same device id, with
            // the type fixed to "wifi_device".
            intent.putExtra("qr_setwifi", true);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("device_type", "wifi_device");
            startActivity(intent);
            finish();
        }
    }
}
