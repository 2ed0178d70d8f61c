package com.torrelia.care.viewer.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import annotation.ActivityAnnotation;
import di.BindView;

import call.CallAction;

import kotlin.Pair;
import kotlin.Unit;

import marker.ActivityMarker;

@ActivityMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    /**
     * Static, so the value is shared by every instance of this activity.
     */
    private static boolean isPlayVideo = false;

    @BindView
    RelativeLayout dac_layout;
    @BindView
    LinearLayout mic_layout;
    @BindView
    ImageView landscape_mic_image;
    @BindView
    ConstraintLayout ptz_layout;

    private CameraBean mCameraBean;

    /* 呼叫相关的控件*/
    ConstraintLayout double_call_layout;
    private Group notOpenCallGroup;
    private MicCallTabView voiceCallBtn;
    private MicCallTabView videoCallBtn;
    private Group openCallGroup;
    private MicCallTabView hangUpBtn;
    private MicCallTabView cameraSwitchBtn;
    private ImageView landCameraSwitch;
    private MicCallTabView micSwitchBtn;
    private ImageView landMicSwitch;
    private TextView callTimerTv;
    private TextView landCallTimerTv;
    protected String mDeviceId;
    private int isAutoVideoCall;
    private ImageView landSoundIcon;
    LiveVideoBottomTabView dunction_imgBtn;
    private View added_preset_icon;
    LiveVideoBottomTabView dac_imgBtn;
    LiveVideoBottomTabView play_back_btn;
    LiveVideoBottomTabView mic_imgBtn;
    LiveVideoBottomTabView ptz_imgBtn;
    ImmersionModeFragment immersionModeFragment;
    @BindView
    ImageButton sound_imgBtn;
    /**
     * Starts as single mode until initDoubleVideoPlay picks the device's mode.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    private boolean canChangePlayMode = false;
    private RvsVideoManager rvsVideoManager;
    private VideoCallViewModel callViewModel;
    private PageFunctionModel pageFunctionModel;

    public boolean apMode;
    public boolean isShared;
    public boolean playAudio;
    public boolean fishEyeCamera;
    public boolean supportPtz;
    public boolean supportAttachPTZ;
    public boolean supportRd;
    public boolean supportBuzzer;

    private CameraView cameraView;
    private SubViewMoveLayout cameraRoot;

    private boolean isNvrSubDevice;

    public View.OnClickListener voiceClickListener;
    public View.OnClickListener videoCallClickListener;
    public View.OnClickListener hangUpClickListener;
    public View.OnClickListener micSwitchClickListener;
    public View.OnClickListener cameraSwitchClickListener;

    /**
     * Needs immersionModeFragment, rvsVideoManager and the click listener fields set first. Each
     * listener is passed by its current value, so a listener assigned after this method never
     * reaches the buttons.
     */
    private void initCallLayout() {
        callViewModel = new ViewModelProvider(this).get(VideoCallViewModel.class);
        getLifecycle().addObserver(callViewModel);
        callViewModel.handleAction(new CallAction.StartCall(mDeviceId, isAutoVideoCall, playAudio));
        // The fragment and this screen share one VideoCallViewModel scoped to the activity, so
        // both see the same call state.
        immersionModeFragment.setViewModel(callViewModel);
        double_call_layout = findViewById(R.id.double_call_layout);
        notOpenCallGroup = findViewById(R.id.notOpenCallGroup);
        voiceCallBtn = findViewById(R.id.voiceCallBtn);
        voiceCallBtn.setOnClickListener(voiceClickListener);
        videoCallBtn = findViewById(R.id.videoCallBtn);
        videoCallBtn.setOnClickListener(videoCallClickListener);
        openCallGroup = findViewById(R.id.openCallGroup);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        hangUpBtn.setOnClickListener(hangUpClickListener);
        cameraSwitchBtn = findViewById(R.id.cameraSwitchBtn);
        cameraSwitchBtn.setOnClickListener(cameraSwitchClickListener);
        landCameraSwitch = findViewById(R.id.landCameraSwitch);
        // The portrait and landscape camera-switch controls share one listener, as do the two mic
        // switches below.
        landCameraSwitch.setOnClickListener(cameraSwitchClickListener);
        micSwitchBtn = findViewById(R.id.micSwitchBtn);
        micSwitchBtn.setOnClickListener(micSwitchClickListener);
        landMicSwitch = findViewById(R.id.landMicSwitch);
        landMicSwitch.setOnClickListener(micSwitchClickListener);

        callTimerTv = findViewById(R.id.callTimerTv);
        landCallTimerTv = findViewById(R.id.landCallTimerTv);

        cameraView = findViewById(R.id.cameraView);
        cameraRoot = findViewById(R.id.cameraRoot);

        Pair<Integer, Integer> screenSetting = rvsVideoManager.getResolutionRatio();

        cameraView.initData(mDeviceId, CameraUtils.INSTANCE.getFrontCameraId(), false,
                screenSetting.getFirst(), screenSetting.getSecond(),
                rvsVideoManager.getDecAbilityEnum());

        initCallObserver();
    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
     */
    private void initCallObserver() {
        callViewModel.observeCallType(this, this::onCallTypeChanged);
        callViewModel.observeCallTime(this, this::onCallTimeChanged);
        callViewModel.observeShowCallingTime(this, this::onShowCallingTimeChanged);
        callViewModel.collectEvents(this::onCallEvent);
    }


    /**
     * Reads double_call_layout, so initCallLayout must run before this.
     */
    private void initDeviceView() {
        if (supportPtz || supportAttachPTZ) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            // PTZ is selected only if no other tab is already selected, so an earlier choice is
            // kept. An attached PTZ alone shows the button but never selects it.
            if (supportPtz && !mic_imgBtn.isSelectStatus() && !dac_imgBtn.isSelectStatus() && !dunction_imgBtn.isSelectStatus()) {
                ptz_imgBtn.setSelectedStatus(true);
            }
        } else {
            if (fishEyeCamera) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
                ptz_imgBtn.setSelectedStatus(true);
                mic_imgBtn.setSelectedStatus(false);
                dac_imgBtn.setSelectedStatus(false);
                dunction_imgBtn.setSelectedStatus(false);
                play_back_btn.setSelectedStatus(false);
            } else {
                // 非鱼眼摄像头
                added_preset_icon.setVisibility(View.GONE);
                // No voice playback and no buzzer removes the mic controls entirely.
                if (mCameraBean.getVoicePlayAbility().intValue() == VoicePlayAbilityEnum.NOT_SUPPORT.intValue() && !supportBuzzer) {
                    mic_imgBtn.setVisibility(View.GONE);
                    mic_layout.setVisibility(View.GONE);
                    landscape_mic_image.setVisibility(View.GONE);
                } else if (mCameraBean.getVoicePlayAbility().intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                    mic_layout.setVisibility(View.VISIBLE);
                    landscape_mic_image.setVisibility(View.VISIBLE);
                } else {
                    double_call_layout.setVisibility(View.GONE);
                    setMicTabLayoutVisibility(true);
                    landscape_mic_image.setVisibility(View.INVISIBLE);
                }

                // Rectify ability overrides the mic choice made above: the PTZ tab is selected and
                // the mic tab panel is hidden.
                if (mCameraBean.supportRectifyAbility()) {
                    ptz_imgBtn.setVisibility(View.VISIBLE);
                    ptz_layout.setVisibility(View.VISIBLE);
                    setMicTabLayoutVisibility(false);
                    mic_imgBtn.setSelectedStatus(false);
                    ptz_imgBtn.setSelectedStatus(true);
                } else {
                    ptz_imgBtn.setVisibility(View.GONE);
                    ptz_layout.setVisibility(View.GONE);
                    mic_imgBtn.setSelectedStatus(true);
                    setMicTabLayoutVisibility(true);
                }

            }

            // With neither PTZ nor mic shown, the function tab becomes the fallback selection. The
            // fisheye branch always shows PTZ, so this only fires for other cameras.
            if (ptz_imgBtn.getVisibility() == View.GONE && mic_imgBtn.getVisibility() == View.GONE) {
                setFunctionFragment(true);
                dunction_imgBtn.setSelectedStatus(true);
            }
        }
        // The dac tab shows only for a non-AP, unshared device with Rd support in an IoT suit. The
        // else branch does not make dac_layout visible again.
        if (apMode || isShared || !supportRd || !pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
        } else {
            dac_imgBtn.setVisibility(View.VISIBLE);
        }
        if (apMode && !DeviceAbilityTools.INSTANCE.isSupportTFCard(mDeviceId)) {
            play_back_btn.setVisibility(View.GONE);
        }
        //不支持回放
        if(isNvrSubDevice) {
            if(!DeviceAbilityTools.INSTANCE.isSupportCloud(mDeviceId) &&
                    !DeviceAbilityTools.INSTANCE.isNVRSubSupportCard(mDeviceId)){
                play_back_btn.setVisibility(View.GONE);
            }
        }
        initIrLed();
        // Sound controls in both orientations follow the device's microphone support.
        boolean micSupport = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isSupportMicrophone();
        sound_imgBtn.setVisibility(micSupport ? View.VISIBLE : View.GONE);
        landSoundIcon.setVisibility(micSupport ? View.VISIBLE : View.GONE);
    }

    private void initDoubleVideoPlay() {
        // The stored per-device mode is used only when switching is allowed. Otherwise the device
        // default applies.
        if (canChangePlayMode) {
            currentMode = VideoPlayModeSelector.getPlayMode(mDeviceId);
        } else {
            currentMode = VideoPlayModeSelector.getDefaultMode(mDeviceId);
        }
        // Must run before initCallLayout, which hands the view model to this fragment.
        immersionModeFragment = (ImmersionModeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.immersion_mode_fragment);
        // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        immersionModeFragment.setCallTypeListener((Integer callType) -> {onImmersionCallTypeChanged(callType);
            return Unit.INSTANCE;});
        // Any mode other than immersion counts as playing video.
        isPlayVideo = (currentMode != VideoPlayModeSelector.getImmersionModeValue());
        selectMode(currentMode);
    }

}
