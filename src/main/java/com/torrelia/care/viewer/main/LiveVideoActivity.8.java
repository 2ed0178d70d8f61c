package com.torrelia.care.viewer.main;
import android.animation.AnimatorSet;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.framwork.manager.AdManager;
import com.torrelia.framwork.utiles.DecimalFormatUtil;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;

import com.torrelia.care.viewer.utils.AnimatorCallbackAdapter;
import binding.BindActivity;
import di.BindView;
import java.util.concurrent.TimeUnit;

import annotation.ActivityAnnotation;
import logging.AppLogger;

//@Description:摄像头直播界面
@ActivityAnnotation
@BindActivity
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,ZJMediaRenderView.TalkVolumeCallback ,VideoRateLisener , IFailureLisener , IDeviceCfgUpdateListener, IDeviceStatusListener {

    public ChangeVideoZoomView change_video_zoom;
    TextView mLiveVideoLenText;


    @BindView
    TextView double_screen_camera_name;

    @BindView
    TextView camera_name;
    @BindView
    TextView land_camera_name;

    @BindView
    ImageView landscape_mic_image;
    public boolean tempPlayAudio;

    @BindView
    public ZJMediaRenderView hmMediaRenderView;

    @BindView
    RockerView rocker_view;


    public boolean showLandPtz;

    private VideoCallViewModel callViewModel;

    @BindView
    RelativeLayout land_left_rocker_rl;

    ConstraintLayout relative_down;
    @BindView
    RelativeLayout relative_up;

    ImmersionModeFragment immersionModeFragment;

    protected String mDeviceId;
    protected String deviceName;

    /**
     * Starts as portrait. Landscape-only refreshes such as onLandCameraStatusChanged depend on
     * this value.
     */
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Starts in single mode, so onDeviceInfoLoaded switches modes only if the device's mode
     * differs.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();

    private VideoFunctionFragment videoFunctionFragment;

    private SubViewMoveLayout cameraRoot;
    private CameraView cameraView;
    private MicCallTabView cameraSwitchBtn;
    private MicCallTabView micSwitchBtn;
    private ImageView landCameraSwitch;
    private ImageView landMicSwitch;
    private CheckBox landZoomIcon;
    private CheckBox navigation_3d;
    private View position_3d_prompt_layout;
    private View position_3d_prompt_black_layout;

    private Group openCallGroup;
    private Group notOpenCallGroup;

    private DialogHelper formDeviceCallDialog;

    ActivityHandler mHandler;

    @anim.BindAnim
    public
    Animation slide_left_in;
    @anim.BindAnim
    public
    Animation slide_left_out;
    @anim.BindAnim
    public
    Animation slide_right_in;
    @anim.BindAnim
    public
    Animation slide_up_in;

    private boolean canChangePlayMode = false;
    private int isAutoVideoCall;
    private IZJViewerDevice viewerDevice;
    private TextView landCallTimerTv;
    private TextView callTimerTv;
    private View added_preset_icon;


    /**
     * Status codes: 0 means no call, 1 means mic only, 2 means camera only, 3 means both are on, 4
     * means both are off. Any other value falls to default and leaves the UI as it was.
     */
    private void onCallStatusChanged(Integer status) {
        switch (status) {
            case 4:
                // 摄像头和麦克风均关闭
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.GONE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_off),
                        R.drawable.ic_camera_close,
                        R.drawable.live_video_mic_close_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_off),
                        R.drawable.ic_mic_close,R.drawable.live_video_mic_close_bg);

                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                landMicSwitch.setImageResource(R.mipmap.landscape_ic_mic_off);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);

                break;
            case 1:
                // 摄像头关闭，麦克风开启
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.GONE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_off), R.drawable.ic_camera_close,R.drawable.live_video_mic_close_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open,R.drawable.live_video_mic_open_bg);

                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.mipmap.landscape_ic_video_off);
                landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                break;
            case 2:
                // 摄像头开启，麦克风关闭
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.VISIBLE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open,R.drawable.live_video_mic_open_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_off), R.drawable.ic_mic_close,R.drawable.live_video_mic_close_bg);

                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                landMicSwitch.setImageResource(R.mipmap.landscape_ic_mic_off);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                break;
            case 3:
                // 摄像头和麦克风均开启
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.VISIBLE);
                cameraSwitchBtn.updateUI(getString(R.string.text_camera_on), R.drawable.ic_camera_open,R.drawable.live_video_mic_open_bg);
                micSwitchBtn.updateUI(getString(R.string.text_microphone_on), R.drawable.ic_mic_open,R.drawable.live_video_mic_open_bg);
                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(R.drawable.landscape_ic_video_on);
                landMicSwitch.setImageResource(R.drawable.land_hold_talk_press);
                landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
                break;
            // The portrait switch buttons are not updated here; they only become visible again
            // through a call status of 1 to 4, which redraws them.
            case 0:
                // 未开启通话
                notOpenCallGroup.setVisibility(View.VISIBLE);
                openCallGroup.setVisibility(View.GONE);
                cameraRoot.setVisibility(View.GONE);
                landCameraSwitch.setVisibility(View.GONE);
                landMicSwitch.setVisibility(View.GONE);
                landscape_mic_image.setImageResource(R.drawable.land_new_hold_talk_selector);
                break;
            default:
                break;
        }
    }



    /**
     * Writes the same text to the portrait and landscape timers.
     */
    private void updateCallTimerText(String callTimerStr){
        callTimerTv.setText(callTimerStr);
        landCallTimerTv.setText(callTimerStr);
    }

    /**
     * Portrait and landscape timer views are always changed together so both orientations stay in
     * sync.
     */
    private void setCallTimerVisible(Boolean isVisible){
        callTimerTv.setVisibility(isVisible?View.VISIBLE:View.GONE);
        landCallTimerTv.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }


    private void onCallEvent(call.CallEvent event) {
        if (event instanceof call.CallEvent.ImmCallDialogEvent){
            showImmCallDialog();
        }else if(event instanceof call.CallEvent.LandCallPopupEvent){
            landscape_mic_image.setFocusable(true);
            showLandCallPopup();
        } else if (event instanceof call.CallEvent.PreviewEvent){
            boolean start = ((call.CallEvent.PreviewEvent) event).isStart();
            if (start){
                // Returns early so an active preview is not laid out and started a second time.
                if(cameraView.isPreViewing()){
                    return;
                }
                reLayoutCameraView();
                cameraView.startPreView();
            }else {
                cameraView.stopPreView();
            }
        }else if(event instanceof call.CallEvent.AudioStreamEvent){
            call.CallEvent.AudioStreamEvent audioStreamEvent = (call.CallEvent.AudioStreamEvent) event;
            boolean needWrite = audioStreamEvent.isNeedWrite();
            if (needWrite){
                AudioDevice.getInstance().resumeAudioRecordRevStream(audioStreamEvent.getStream());
            }else {
                AudioDevice.getInstance().pauseAudioRecordRevStream();
            }
        }else if(event instanceof call.CallEvent.CallHangUpEvent){
            // Restores the audio flag saved when the receive stream started. If a hang-up arrives
            // without a prior start, tempPlayAudio keeps its default of false.
            playAudio = tempPlayAudio;
            AppLogger.INSTANCE.debug(BaseActivity.TAG, "setVideoStreamUI VideoCallHangUp playAudio:" + playAudio);
            soundOfforOn(true);
        } else if(event instanceof call.CallEvent.RevStreamStartedEvent){
            // A pending one-key alarm is cancelled once the call stream starts, and the auto-call
            // flag is cleared.
            if (videoFunctionFragment!=null){
                videoFunctionFragment.cancelOneKeyAlarm();
            }
            isAutoVideoCall = 0;
            //reset语音开关
            tempPlayAudio = !playAudio;
            playAudio = false;
            AppLogger.INSTANCE.debug(BaseActivity.TAG, "setVideoStreamUI StartRevStreamSuccess playAudio:" + playAudio);
            soundOfforOn(true);
        }else if(event instanceof call.CallEvent.CheckCallDialogEvent){
            checkNeedShowCurrVideoCallDialog(((call.CallEvent.CheckCallDialogEvent) event).getEventBean());
        }else if(event instanceof call.CallEvent.CallTimeoutEvent){
            // Dismisses only a dialog that exists and is showing. The timeout toast is shown
            // either way.
            if (formDeviceCallDialog!=null&&formDeviceCallDialog.isShowing()){
                formDeviceCallDialog.dismiss();
            }
            ToastUtils.show(getString(R.string.curr_video_call_timeout));
        }else if(event instanceof call.CallEvent.HangUpEvent){
            hangUpCurrVideoCall();
        } else if (event instanceof call.CallEvent.MicToggleEvent){
            boolean newStatus =  ((call.CallEvent.MicToggleEvent) event).isOpen();
            if(newStatus){
                ToastUtils.show(getString(R.string.toast_microphone_on_2));
            }else {
                ToastUtils.show(getString(R.string.toast_microphone_off_2));
            }
        } else if(event instanceof call.CallEvent.CameraToggleEvent){
            boolean newStatus =  ((call.CallEvent.CameraToggleEvent) event).isOpen();
            if(newStatus){
                ToastUtils.show(getString(R.string.toast_camera_on_2));
            }else {
                ToastUtils.show(getString(R.string.toast_camera_off_2));
            }
        }else if(event instanceof call.CallEvent.ProgressEvent){
            boolean needShow = ((call.CallEvent.ProgressEvent) event).isShow();
            if (needShow){
                progressDialogs();
            }else {
                dismissDialog();
            }
        }

    }

    public boolean isLandZoomShowing;

    private void onPlayModeSelected(Integer playMode) {
        currentMode = playMode;
        // With scale type 1 the zoom is reset to 1.0, and afterZoomReset runs 1000 ms later on the
        // activity handler.
        if (getScaleType() == 1) {
            change_video_zoom.setZoom(1.0);
            mHandler.postDelayed(() -> afterZoomReset(), 1000L);
        }
        switchPlayMode(playMode);
        // The immersion layout is only rebuilt when returning to single mode.
        if (playMode.intValue() == VideoPlayModeSelector.getSingleModeValue()) {
            setImmersionLayoutView();
        }
        reLayoutCameraViewPassivity();
    }


    private void onLandZoomChecked(CompoundButton buttonView, boolean isChecked) {
        isLandZoomShowing =isChecked;
        landZoomIcon.setChecked(isLandZoomShowing);
        if (isLandZoomShowing) {
            // Opening the zoom panel turns off 3D positioning. The rocker is shown only when
            // landscape PTZ is enabled.
            navigation_3d.setChecked(false);
            land_zoom_layout.setVisibility(View.VISIBLE);
            relative_down.setVisibility(View.GONE);
            land_left_rocker_rl.setVisibility(showLandPtz?View.VISIBLE:View.GONE);
            // Removing the pending runnable first leaves at most one queued, so each check
            // restarts the full 5000 ms delay.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        } else {
            land_zoom_layout.setVisibility(View.GONE);
            relative_down.setVisibility(View.VISIBLE);
        }
    }



    private void dismissPosition3dPrompt(View view) {
        position_3d_prompt_layout.setVisibility(View.GONE);
        position_3d_prompt_black_layout.setVisibility(View.GONE);
        // Persisting true stops the 3D prompt from showing again on later toggles.
        SharedPrefsHelper.getInstance(this).putBoolean("position_3d_prompt", true);
    }

    private void onPosition3dChecked(CompoundButton buttonView, boolean isChecked) {
        hmMediaRenderView.set3DPositionSwitch(isChecked);
        // A device instance is created on every toggle. The camera info may be null, and then no
        // prompt is shown.
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int id = device.getCameraID(true);
        CameraBean info = device.getCamInfo(id);

        // Only bit 0 of the support flags is tested, so a value of 3 qualifies and 2 does not. The
        // prompt appears whether the switch is turned on or off. It appears only until
        // dismissPosition3dPrompt stores the preference as true.
        if (info != null && (info.getSupport3dpositon() & 1) == 1) {
            if (!SharedPrefsHelper.getInstance(this).getBooleanOrDefault("position_3d_prompt", false)) {
                position_3d_prompt_layout.setVisibility(View.VISIBLE);
                position_3d_prompt_black_layout.setVisibility(View.VISIBLE);
            }
        }

        if (isChecked) {
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setElectronicZoom(1.0);
            }
            // Turning 3D positioning on resets electronic zoom to 1.0 and unchecks the zoom icon,
            // so the two modes are not active at the same time.
            landZoomIcon.setChecked(false);
            // The slide animation runs only when the view goes from GONE to visible, so a panel
            // already on screen does not replay it.
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
            }

            relative_down.setVisibility(View.GONE);
            land_zoom_layout.setVisibility(View.GONE);
            if(showLandPtz){
                if(land_left_rocker_rl.getVisibility()==View.VISIBLE){
                    land_left_rocker_rl.startAnimation(slide_left_out);
                }
            }
            land_left_rocker_rl.setVisibility(View.GONE);
            mHandler.removeCallbacks(runnable);

        } else {
            if (relative_up.getVisibility() == View.GONE) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
            }
            if (relative_down.getVisibility() == View.GONE) {
                relative_down.startAnimation(slide_right_in);
            }
            relative_down.setVisibility(View.VISIBLE);
            land_zoom_layout.setVisibility(View.GONE);
            // With PTZ shown, turning 3D positioning off toggles the rocker: it slides in if
            // hidden and is hidden if it was already visible.
            if(showLandPtz){
                if(land_left_rocker_rl.getVisibility()==View.GONE){
                    land_left_rocker_rl.startAnimation(slide_left_in);
                    land_left_rocker_rl.setVisibility(View.VISIBLE);
                }else {
                    land_left_rocker_rl.setVisibility(View.GONE);
                }
            }else {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            // Same restart of the 5000 ms timer as in the zoom handler, and for the same reason.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
        // This runs after landZoomIcon was unchecked above, so the flag ends up equal to the 3D
        // switch state rather than the zoom icon's state.
        isLandZoomShowing =isChecked;
    }


    /**
     * Portrait ignores this status; the landscape controls are refreshed only while in landscape.
     */
    private void onLandCameraStatusChanged(int status) {
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            refreshLandCameraUIStatus(status);
        }
    }


    private void onCruiseStateChanged(boolean isOpenCruise) {
        new StringBuilder().append("isOpenCruise:").append(isOpenCruise);
        if (videoFunctionFragment!=null){
            videoFunctionFragment.setCruiseState(isOpenCruise);
        }
    }


    double currVideoZoomScale;
    /**
     * The Float is widened to double. The label is the formatted number plus "x", so if the
     * formatter yields "2.5" the text is "2.5x".
     */
    private void onLensZoomChanged(Float scale) {
        currVideoZoomScale = scale;
        String s = DecimalFormatUtil.getInstance().formatNumber(currVideoZoomScale);
        ZJLog.d("DeviceZoomValue", "zoomValue:"+s);
        mLiveVideoLenText.setText(s.concat("x"));
        change_video_zoom.setZoom(currVideoZoomScale);
    }

    private static void onAdCloseClick(AnimatorSet mCloseAnimator, View view) {
        // State 2 is recorded before the close animation starts.
        AdManager.Companion.setAdShowState(2);
        mCloseAnimator.start();
    }



    private static void onAdPackUpClick(AnimatorSet animatorSet, AnimatorSet showAnimator, View view) {
        animatorSet.start();
        showAnimator.start();
    }


    public boolean playAudio;


    private static void onAdShowClick(AnimatorSet showAnimator,AnimatorSet mCloseAnimator2, View view) {
        // The show animation starts 220 ms after the close animation, on the adapter's scheduled
        // executor rather than the main thread handler.
        AnimatorCallbackAdapter.getInstance().getExecutor().schedule(showAnimator::start, 220, TimeUnit.MILLISECONDS);
        mCloseAnimator2.start();
        // State 0 is set at once, before the delayed show animation has run.
        AdManager.Companion.setAdShowState(0);
    }

    private void onPresetChanged(int node, PresetModel model) {
        // Node 1 locks PTZ and preset adding and resets zoom to 1.0. Any other node unlocks them.
        if (node == 1) {
            rocker_view.setEnable(false);
            added_preset_icon.setEnabled(false);
            change_video_zoom.setZoom(1.0);
        } else {
            rocker_view.setEnable(true);
            added_preset_icon.setEnabled(true);
            // Float.parseFloat throws on a null or non-numeric focal length. Values below 1 leave
            // the zoom unchanged, for example "2.5" sets 2.5 and "0.8" is ignored.
            if (model != null && Float.parseFloat(model.getFocalLength()) >= 1) {
                change_video_zoom.setZoom(Float.parseFloat(model.getFocalLength()));
                new StringBuilder().append("model.getFocalLength = ").append(model.getFocalLength());
            }
        }
    }

    private void onDeviceInfoLoaded(ActivityResult result) {
        DeviceBean info = viewerDevice.getDeviceInfo();
        // An empty or null name keeps the previous deviceName and labels.
        if (!TextUtils.isEmpty(info.getDeviceName())) {
            deviceName = info.getDeviceName();
            double_screen_camera_name.setText(deviceName);
            camera_name.setText(deviceName);
            land_camera_name.setText(deviceName);
            immersionModeFragment.setDeviceName(deviceName);
        }
        int playMode;
        // The saved per-device mode is used only when mode changes are allowed; otherwise the
        // device default is used. switchPlayMode runs only when the mode actually differs.
        if (canChangePlayMode) {
            playMode = VideoPlayModeSelector.getPlayMode(mDeviceId);
        } else{
            playMode =  VideoPlayModeSelector.getDefaultMode(mDeviceId);
        }
        if (currentMode != playMode) {
            currentMode = playMode;
            switchPlayMode(playMode);
        }
        if (videoFunctionFragment!=null){
            videoFunctionFragment.refreshDeviceState();
        }
    }


    private void onZoomReset() {
        // Single mode is skipped, so its render scale is left untouched.
        if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
            hmMediaRenderView.setZoomScale(true, 1.0);
        }
    }

    private void onMicPermissionGranted() {
        hmMediaRenderView.activateVoice();
        callViewModel.handleAction(call.CallAction.ActivateVoice.INSTANCE);
    }

    private void onMicPressed(View view) {
        // Rapid repeat presses are dropped before any permission check.
        if(checkFastClick()){
            return;
        }
        // Voice is activated only after the audio permission check succeeds.
        checkAudioPermission(() -> onMicPermissionGranted());
    }

    private void onMicReleased() {
        hmMediaRenderView.activateVoice();
        // Release sends DeactivateVoice to the view model. This happens even if the press was
        // dropped or permission was refused.
        callViewModel.handleAction(call.CallAction.DeactivateVoice.INSTANCE);
    }

    private View land_zoom_layout;
}
