/*
 * Sends the chosen SSID and password to a device and shows progress until the result arrives.
 * onCreate runs initView and then setWiFi, which reads the extras set by
 * ApConfigGetWiFiListActivity, starts the search animation and calls changeWiFi. On success, or
 * straight away for devices the SDK marks as old, the screen stops the animation, waits two
 * seconds, returns to the main screen and closes. A failure on a device that is not old swaps the
 * progress views for a failure group whose retry button opens NetWorkInfoActivity. Back and the
 * back button also return to the main screen.
 */
package com.torrelia.care.viewer.add.ap;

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
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.setting.NetWorkInfoActivity;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.manager.ActivityStateManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import annotation.ActivityAnnotation;

@ActivityAnnotation
public class ApConfigWaitingActivity extends BaseActivity {
    private String mDeviceId;
    private String mGroupId;
    private String ssid;
    private String pwd;
    private TextView percentage_text_tv;
    private Button retry_btn;
    private Group connect_failed_group;
    /**
     * Main-looper handler for the delayed return after success. onDestroy clears its pending
     * callbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private TextView wait_desc_tv;
    private ImageView search_wifi_iv;
    private AnimationDrawable animation;

    private void initView() {

        percentage_text_tv = (TextView) findViewById(R.id.percentage_text_tv);
        retry_btn = (Button) findViewById(R.id.retry_btn);
        connect_failed_group = (Group) findViewById(R.id.connect_failed_group);
        wait_desc_tv = (TextView) findViewById(R.id.wait_desc_tv);
        search_wifi_iv = (ImageView) findViewById(R.id.search_wifi_iv) ;
        retry_btn.setOnClickListener(this);
        // The cast requires the icon's background in the layout to be an AnimationDrawable.
        animation = (AnimationDrawable) search_wifi_iv.getBackground();

        findViewById(R.id.select_other_tv).setVisibility(View.GONE);
        percentage_text_tv.setVisibility(View.VISIBLE);
        percentage_text_tv.setText(R.string.client_ap_setting_connect_ipc_loading_wait_tips1);
    }

    private void setWiFi() {

        // These keys match the extras that the list screen's connect button puts in the intent.
        mDeviceId = getIntent().getStringExtra("deviceId");
        mGroupId = getIntent().getStringExtra("groupId");
        ssid = getIntent().getStringExtra("ssid");
        pwd = getIntent().getStringExtra("wifi_pwd");
        ZJLog.i(TAG, "onCreate: deviceId=" + mDeviceId + ",ssid:" + ssid);

        startAnimation();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).changeWiFi(ssid, pwd, new IResultCallback() {
            @Override
            public void onError(int code) {
                // Errors from old devices are ignored, since those devices are treated as
                // successful below.
                if(!ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)){
                    stopAnimation();
                    search_wifi_iv.setVisibility(View.GONE);
                    wait_desc_tv.setVisibility(View.GONE);
                    findViewById(R.id.linear).setVisibility(View.GONE);
                    percentage_text_tv.setVisibility(View.GONE);
                    // The failure group, which holds the retry button, replaces the animation, the
                    // wait text and the progress views.
                    connect_failed_group.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onSuccess() {
                setWiFiSuccess();
            }
        });
        /**
         * 旧机型直接认为成功
         */
        if(ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)){
            setWiFiSuccess();
        }

    }

    private void setWiFiSuccess() {
        stopAnimation();
        // Waits 2000 ms after stopping the animation before going back to the main screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backToMainActivity();
                finish();
            }
        }, 2000);
    }

    private void startAnimation()
    {
        search_wifi_iv.setVisibility(View.VISIBLE);
        animation.start();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.ap_setting_watting);
        setTitleContent(R.string.client_ap_setting_connect_ipc_loading_title);
        initView();
        setWiFi();
    }

    @Override
    public void onDestroy() {
        // Removes the pending delayed return so it cannot run after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Goes back to the main screen after the default Back handling.
        userCancel();
    }

    private void userCancel() {
        backToMainActivity();
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int v_id = v.getId();
        if (v_id == R.id.back_btn) {
            userCancel();
        } else if (v_id == R.id.retry_btn) {
            // Retry leaves the connect flow for the network info screen, passing the device and
            // group ids, and closes this screen.
            Intent intent = new Intent(this, NetWorkInfoActivity.class);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent event) {
        String deviceId = event.getDeviceId();
        // Events for other devices are dropped. For this device the state is only logged.
        if(!mDeviceId.equals(deviceId))
            return;
        int state = event.getDeviceState();

        ZJLog.i(TAG, "setWiFi: onDeviceStateEvent deviceId=" + mDeviceId + ",state:" + state);


    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is registered with ActivityStateManager only while in the foreground, and
        // onPause unregisters it.
        ActivityStateManager.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.unregister(this);
    }

    private void stopAnimation()
    {
        animation.stop();
    }
    @Override
    public void appBackgroudFinish() {
        finish();
    }
}
