package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.timeLine.TimerLineActivity;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.shopping.WhiteLightTimePeriodManager;
import app.url.WebUrls;
import call.CallAction;
import call.CallFlags;

import anim.BindAnimation;
import annotation.ActivityAnnotation;
import di.BindView;
import marker.ActivityMarker;

@ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener
        , IDeviceCfgUpdateListener, IDeviceStatusListener {

    protected String mDeviceId;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private CameraBean mCameraBean;
    protected String weakDeviceId;
    protected String pairDeviceId;
    private TextView live_direction_recovery_view;

    @BindView
    LinearLayout back_ll;
    @BindView
    LinearLayout land_quality_btn_ll;
    @BindView
    LinearLayout double_screen_back_ll;
    @BindView
    ImageButton sound_imgBtn;
    @BindView
    ImageButton record_imgBtn;
    @BindView
    ImageButton capture_imgBtn;
    @BindView
    ImageButton fullScreen_imgBtn;
    LiveVideoBottomTabView mic_imgBtn;
    LiveVideoBottomTabView play_back_btn;
    LiveVideoBottomTabView dac_imgBtn;
    LiveVideoBottomTabView ptz_imgBtn;
    LiveVideoBottomTabView dunction_imgBtn;
    TextView land_record_capture_prompt_share;
    TextView land_record_capture_prompt_look;
    @BindView
    ImageView land_record_capture_prompt_close;
    ConstraintLayout land_record_capture_prompt_layout;
    @BindView
    LinearLayout record_capture_prompt_share;
    @BindView
    LinearLayout record_capture_prompt_look;
    @BindView
    LinearLayout record_capture_prompt_close;
    @BindView
    ConstraintLayout weak_alarm_view;
    @BindView
    ImageButton weak_close_btn;
    @BindAnimation
    public Animation slide_up_alpha_out;
    @BindView
    LinearLayout quality_btn_ll;
    @BindView
    LinearLayout infrared_setting;
    @BindView
    Button ir_cancel_btn;
    @BindView
    RelativeLayout dac_layout;
    @BindView
    RelativeLayout no_dac_view;
    @BindView
    View light_setting;
    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindAnimation
    public Animation alpha_out;
    @BindView
    View control_content_layout;
    @BindView
    View disable_view;
    @BindView
    ImageView landscape_record_video;
    @BindView
    ImageView landscape_mic_image;
    private View video_ic_buzzer_layout;
    private View middle_control_layout;
    private View ptz_ability_layout;
    private View live_video_setting_iv;
    private VideoCallViewModel callViewModel;
    private View double_screen_live_video_setting_iv;
    private AppCompatTextView electronic_zoom_icon;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    protected int lightInterval;
    private boolean isTimer;
    boolean recording = false;
    boolean gotoSetting = false;
    /**
     * 设备名称
     */
    protected String deviceName;
    private boolean isHD;
    private boolean isStream16to18;
    public boolean apMode;
    public boolean exit;
    private View land_video_ic_buzzer_layout;
    protected int promptType;
    private View added_preset_icon;
    public boolean fishEyeCamera;
    public ChangeVideoZoomView change_video_zoom;
    /**
     * This is the last zoom scale, reapplied when the zoom view reopens on cameras with zoom bit
     * 1.
     */
    double currVideoZoomScale;
    private PresetFragment presetFragment;
    public boolean onStop;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private VideoFunctionFragment videoFunctionFragment;
    private boolean hasMultipleCamera;
    private VideoPlayModeSelector videoPlayModeSelector;
    private boolean isClickPreset;
    private PopupWindow landCallPop;
    private ImageView landSoundIcon;
    ActivityHandler mHandler;
    private boolean isGotoTimerLine = false;
    /**
     * This runnable is posted on mHandler to hide the record or capture prompt, and it is removed
     * when the prompt is closed by hand.
     */
    Runnable hideRunnable;

    /**
     * One handler serves both the portrait and landscape controls, so paired ids share a branch.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // The base class handles the click first, then this screen dispatches on the view id.
        super.onClick(v);
        int id = v.getId();
        // Any click except the two play-mode buttons brings back the middle control bar. Those two
        // are left out so the mode selector opens without restoring it.
        if (id != R.id.video_paly_mode_iv && id != R.id.play_mode_select && middle_control_layout.getVisibility() == View.GONE) {
            middle_control_layout.setVisibility(View.VISIBLE);
        }
        if (id == R.id.back_ll || id == R.id.double_screen_back_ll) {
            exit();
        } else if (id == R.id.live_video_setting_iv || id == R.id.double_screen_live_video_setting_iv) {
            gotoSetting();
        } else if (id == R.id.sound_imgBtn || id == R.id.landSoundIcon) {
            soundOfforOn();
        } else if (id == R.id.video_ic_buzzer_layout || id == R.id.land_video_ic_buzzer_layout || id == R.id.land_video_ic_buzzer_countdown) {
            // The one-key alarm is ignored until the function fragment exists.
            if (videoFunctionFragment != null) {
                videoFunctionFragment.handleOneKeyAlarm(this);
            }
        } else if (id == R.id.record_imgBtn || id == R.id.landscape_record_video) {//视频录制
            // The recording flag decides whether the same button starts or stops a recording.
            if (recording) {
                stopRecordVideo();
            } else {
                startRecordVideo();
            }
        } else if (id == R.id.capture_imgBtn || id == R.id.landscape_cap_img) {//截图
            captureImage();
        } else if (id == R.id.fullScreen_imgBtn) {//全屏
            // The orientation is requested before changeScreen so the layout switch matches the
            // new orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            changeScreen();
        } else if (id == R.id.custom_time_period_iv) {
            if (isTimer && multiLightTimeSelectDialog != null) {
                multiLightTimeSelectDialog.createDialog();
            } else {
                // With no timer, or no dialog yet, the interval is forced to 108 before the IR
                // mode is applied.
                lightInterval = 108;
                setSelectIrMode();
            }
        } else if (id == R.id.land_back_ll) {//横屏返回
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        } else if (id == R.id.quality_btn_ll || id == R.id.land_quality_btn_ll) {//质量
            // The quality toggle flips isHD, blocks input through disable_view while the stream
            // switches, and stores 1 for HD or 0 otherwise. The key is the device id followed by
            // "one_video_stream", so device "abc" uses "abcone_video_stream".
            isHD = !isHD;
            disable_view.setVisibility(View.VISIBLE);
            setVideoStreamUI(false, isHD);
            SharedPrefsHelper.getInstance(this).putInt(mDeviceId + "one_video_stream", isHD ? 1 : 0);
        } else if (id == R.id.record_capture_prompt_look || id == R.id.land_record_capture_prompt_look) {  //查看录制图片、视频
            // Only promptType 1 (recording) and 2 (capture) open the list. Any other value opens
            // nothing but still hides the landscape prompt.
            if (promptType == 1) {//录像
                startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 1));
            } else if (promptType == 2) {//截图
                startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 2));
            }
            // The fade only runs when the prompt is visible, so a hidden prompt is not animated
            // again.
            if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                land_record_capture_prompt_layout.startAnimation(alpha_out);
                land_record_capture_prompt_layout.setVisibility(View.GONE);
            }
        } else if (id == R.id.record_capture_prompt_share || id == R.id.land_record_capture_prompt_share) {//分享图片
            onRecordCaptureShare();
        } else if (id == R.id.new_light_ok_btn) {
            setIrMode();
        } else if (id == R.id.record_capture_prompt_close || id == R.id.land_record_capture_prompt_close) {//取消提示
            // The pending auto-hide is removed first so it cannot fire again after the prompt is
            // closed by hand.
            mHandler.removeCallbacks(hideRunnable);
            hidePrompt();
        } else if (id == R.id.ptz_imgBtn) {
            // Each tab click clears the preset flag. Only added_preset_icon sets it, and the
            // function tab leaves it unchanged.
            isClickPreset = false;
            clickPtzBtn();
            isShowSlidingView(true);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
        } else if (id == R.id.mic_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(true);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(true);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.dac_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.VISIBLE);
            ptz_ability_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(true);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.dunction_imgBtn) {
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setFunctionFragment(true);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(true);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        } else if (id == R.id.play_back_btn) {
            // The stream and audio are released before the timeline screen starts. A fisheye
            // stream is stopped, and the audio device is destroyed only while a call holds it.
            isGotoTimerLine = true;
            if (fishEyeCamera) {
                hmMediaRenderView.stopStream();
            }
            if (CallFlags.isAudioInUse()) {
                AudioDevice.getInstance().destroyAudio();
            }
            Intent intent = new Intent(this, TimerLineActivity.class);
            intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(mDeviceId));
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("from_live_video", fishEyeCamera);
            intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(mDeviceId));
            intent.putExtra("time_line_mode", 0x3eb);
            intent.putExtra("isfisheyecamera", DeviceManager.getInstance().isFishEyeCamera(mDeviceId));
            startActivity(intent);
        } else if (id == R.id.no_dac_view) {
            // In AP mode the store page is not opened and only a tip is shown.
            if (apMode) {
                showToast(R.string.ap_mode_not_visit_dac_detail_tips);
            } else {
                Intent intent = new Intent(this, ShowWebViewActivity.class);
                intent.putExtra("web_url", String.format(WebUrls.buildIoTSuitUrl(), ZJUtil.getCurLanguage()));
                intent.putExtra("title", getString(R.string.tabbar_store_title));
                startActivity(intent);
            }
        } else if (id == R.id.light_setting) {
            light_setting.setVisibility(View.GONE);
        } else if (id == R.id.infrared_setting) {
            infrared_setting.setVisibility(View.GONE);
        } else if (id == R.id.light_cancel_btn) {
            light_setting.setVisibility(View.GONE);
        } else if (id == R.id.new_light_cancel_btn) {
            // Cancel discards the edited interval and reloads the one kept by the time-period
            // manager for this device.
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else if (id == R.id.ir_cancel_btn) {
            infrared_setting.setVisibility(View.GONE);
        } else if (id == R.id.weak_alarm_view) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
            // mDeviceId must be non-null here because equals is called on it. A live view opens
            // unless mDeviceId matches pairDeviceId. With no pair id it opens only when mDeviceId
            // is empty or differs from weakDeviceId. For example, mDeviceId "A", empty pair and
            // weak "B" opens "B", while weak "A" shows the toast instead.
            if (!mDeviceId.equals(pairDeviceId) && (!TextUtils.isEmpty(pairDeviceId) || TextUtils.isEmpty(mDeviceId) || !mDeviceId.equals(weakDeviceId))) {
                Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
                intent.putExtra("state", -1);
                // A non-empty pairDeviceId wins over weakDeviceId as the device to open.
                intent.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intent);
                // The flag is set before the stream stops, so code that checks onStop sees the
                // stop as deliberate.
                onStop = true;
                hmMediaRenderView.stopStream();
            } else {
                showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
            }
        } else if (id == R.id.weak_close_btn) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
        } else if (id == R.id.electronic_zoom_icon) {
            // Zoom is only shown once both the render view and the zoom view exist.
            if (hmMediaRenderView != null && change_video_zoom != null) {
                change_video_zoom.setVisibility(View.VISIBLE);
                setChangeVideoZoom();
                // Bit 1 (value 2) of the zoom ability gates restoring the last scale. An ability
                // of 3 restores it, while 1 leaves the zoom view at its default.
                if ((mCameraBean.getZoomAbility() & 1 << 1) == 1 << 1) {
                    change_video_zoom.setZoom(currVideoZoomScale);
                }
            }
        } else if (id == R.id.live_direction_recovery_view) {
            if (presetFragment != null) {
                presetFragment.correctPosition();
            }
        } else if (id == R.id.added_preset_icon) {
            isClickPreset = true;
            showPresetFragment(true);
        } else if (id == R.id.video_paly_mode_iv || id == R.id.play_mode_select) {
            // The selector is created once and reused, and the callback is set again on every
            // show. The last argument is true only for a single-camera device whose stream is not
            // isStream16to18.
            if (videoPlayModeSelector == null) {
                videoPlayModeSelector = new VideoPlayModeSelector();
            }
            videoPlayModeSelector.show(this, mDeviceId, !hasMultipleCamera && !isStream16to18);
            videoPlayModeSelector.setModeCallback(currentMode -> onVideoPlayModeSelected(currentMode));
        } else if (id == R.id.landscape_mic_image) {
            // The landscape mic toggles: it dismisses the call popup when shown, otherwise it asks
            // the view model to open a call.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            } else {
                callViewModel.handleAction(CallAction.OpenCall.INSTANCE);
            }
        }
    }

}
