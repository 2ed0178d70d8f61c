package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import annotation.ActivityAnnotation;
import app.databinding.GroupLiveVideoBinding;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;
import viewer.helper.VideoViewHelperFour;
import viewer.helper.VideoViewHelperOne;
import viewer.helper.VideoViewHelperThree;
import viewer.helper.VideoViewHelperTwo;
import listener.OnItemClickListener;

/**
 * Live view for a device group with up to four video slots. It also carries the PTZ, mic, DAC,
 * light and IR panels, plus the landscape control overlay.
 */
@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, OnItemClickListener {
    RelativeLayout title_rl, setting_rl, land_screen_rl, no_dac_view, dac_layout;
    LinearLayout back_ll, quality_btn_ll, land_quality_btn_ll, device_close_rl, mic_layout, record_capture_prompt_layout, record_capture_prompt_look, record_capture_prompt_share, record_capture_prompt_close;
    RecyclerView recycler_view;
    ConstraintLayout video_bg_layout, relative_down, bottom_ll,
            ptz_layout, weak_alarm_view;
    private ConstraintLayout land_record_capture_prompt_layout;
    Group fish_zoom_layout;
    RelativeLayout relative_up, land_left_rocker_rl;
    SwitchCompat device_switch;
    RockerView rocker_view;
    View disable_view, control_content_layout, infrared_setting, light_setting;
    private View mScreenAllLl;
    ImageButton direction_up_imgBtn, direction_down_imgBtn,  record_imgBtn, fullScreen_imgBtn, sound_imgBtn,
            capture_imgBtn, weak_close_btn;
    ImageView landSoundIcon, landscape_record_video, light_open_1_iv, light_open_3_iv, light_open_6_iv,
            light_open_10_iv, light_auto_iv, ir_auto_iv, light_ir_iv, ir_close_10_iv, land_record_capture_prompt_close, landscape_mic_image;
    Button light_cancel_btn, ir_cancel_btn;
    TextView current_quality_tv, land_current_quality_tv, record_capture_prompt_label,
            land_record_capture_prompt_label, land_record_capture_prompt_look, land_record_capture_prompt_share,message_type_tv,message_info_tv;
    private TextView mLensButton;
    ImageView message_type_iv;
    protected ActivityHandler handler;
    ImageButton light_imgBtn, infrared_imgBtn;
    private GroupLiveVideoBinding mBinding;
    LiveVideoBottomTabView ptz_imgBtn, mic_imgBtn, dac_imgBtn;
    Animation slide_up_in, slide_up_out, alpha_in, alpha_out, slide_up_alpha_in, slide_up_alpha_out;
    private Animation list_fragment_in, list_fragment_out;
    protected String mDeviceId;
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    Runnable runnable;
    private int mSelectItem, mMHeight;
    private boolean mGroupPresetPage;
    private String mGroupName;
    private ZJMediaRenderView mTwoRenderView, mOneRenderView, mThreeRenderView, mFourRenderView;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;
    private boolean supportWhiteLamp;
    public boolean showLandPtz;
    public boolean supportRd;
    private View mOne, mTow, mThree, mFour;

    public int mDisplayWidth, mDisplayHeight;
    private PageFunctionModel pageFunctionModel;
    public boolean fishEyeCamera;
    public boolean supportPtz, supportAttachPTZ, supportIRLed, isShared, apMode;
    public ImageView oneRenderViewBg, twoRenderViewBg, threeRenderViewBg, fourRenderViewBg;
    private DeviceDetectEntity deviceDetectEntity;
    private View added_preset_icon;

    /**
     * Binds every view from mBinding, creates the four slot helpers and then starts video. The
     * helpers must exist before the current-video lookups that follow.
     */
    public void initView() {
        // Display size is read once here. A later rotation does not update mDisplayWidth or
        // mDisplayHeight in this method.
        mGroupPresetPage = PropertiesManager.getInstance(this).isGroupPresetPage();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;
        no_dac_view = mBinding.dacBinding.getRoot().findViewById(R.id.no_dac_view);
        recycler_view = mBinding.dacBinding.getRoot().findViewById(R.id.recycler_view);
        sound_imgBtn = mBinding.bottomBarBinding.soundButton;
        sound_imgBtn.setOnClickListener(this);
        landSoundIcon = mBinding.landControl.speakerIcon;
        ptz_layout = (ConstraintLayout) mBinding.ptzBinding.getRoot();
        mic_layout = (LinearLayout) mBinding.micBinding.getRoot();

        // The duplex intercom prompt inside the mic panel is never shown on this screen.
        mic_layout.findViewById(R.id.duplexing_device_intercomb_prompt).setVisibility(View.GONE);
        dac_layout = mBinding.dacBinding.getRoot();
        ptz_imgBtn = mBinding.ptzTab;
        mic_imgBtn = mBinding.micTab;
        dac_imgBtn = mBinding.dacTab;
        fullScreen_imgBtn = mBinding.bottomBarBinding.fullScreenButton;
        fullScreen_imgBtn.setOnClickListener(this);
        capture_imgBtn = mBinding.bottomBarBinding.captureButton;
        capture_imgBtn.setOnClickListener(this);
        disable_view = mBinding.disableView;
        device_close_rl = mBinding.deviceCloseLayout;
        device_switch = mBinding.deviceSwitch;
        weak_alarm_view = mBinding.messageInfoBinding.weakAlarmLayout;
        weak_close_btn = mBinding.messageInfoBinding.weakCloseButton;
        control_content_layout = mBinding.controlContent;
        weak_close_btn.setOnClickListener(this);
        quality_btn_ll = mBinding.qualityButtons;
        land_quality_btn_ll = mBinding.landControl.qualityContainer;
        quality_btn_ll.setOnClickListener(this);
        weak_alarm_view.setOnClickListener(this);
        land_record_capture_prompt_layout = mBinding.landRecordPrompt.getRoot();
        land_record_capture_prompt_look = mBinding.landRecordPrompt.getRoot().findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = mBinding.landRecordPrompt.getRoot().findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = mBinding.landRecordPrompt.getRoot().findViewById(R.id.land_record_capture_prompt_close);
        added_preset_icon = mBinding.presetIcon;
        added_preset_icon.setOnClickListener(this);
        land_record_capture_prompt_look.setOnClickListener(this);
        land_record_capture_prompt_share.setOnClickListener(this);
        land_record_capture_prompt_close.setOnClickListener(this);
        record_imgBtn = mBinding.bottomBarBinding.recordButton;
        record_imgBtn.setOnClickListener(this);
        title_rl = mBinding.titleLayout;
        relative_up = mBinding.landControl.topPanel;
        relative_down = mBinding.landControl.overlayLayout;
        video_bg_layout = mBinding.videoBgLayout;
        mBinding.groupTitle.setText(mGroupName);
        mBinding.micBinding.micButton.setOnLongClickListener(this);
        mBinding.micBinding.micButton.setOnTouchListener(this);
        light_imgBtn = mBinding.bottomBarBinding.lightButton;
        landscape_record_video = mBinding.landControl.upArrow;
        record_capture_prompt_label = mBinding.recordPrompt.recordPromptLabel;
        land_record_capture_prompt_label = mBinding.landRecordPrompt.getRoot().findViewById(R.id.land_record_capture_prompt_label);
        record_capture_prompt_layout = mBinding.recordPrompt.getRoot().findViewById(R.id.record_capture_prompt_layout);
        land_record_capture_prompt_layout = mBinding.landRecordPrompt.getRoot();
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        list_fragment_in = AnimationUtils.loadAnimation(this, R.anim.list_fragment_in);
        list_fragment_out = AnimationUtils.loadAnimation(this, R.anim.list_fragment_out);
        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
        relative_up = mBinding.landControl.topPanel;
        mScreenAllLl = mBinding.landControl.bottomPanel;
        mScreenAllLl.setVisibility(View.VISIBLE);
        mScreenAllLl.setOnClickListener(this);
         relative_down = mBinding.landControl.overlayLayout;
         land_screen_rl = mBinding.landControl.audioPanel;
         bottom_ll = mBinding.bottomLayout;
        fish_zoom_layout = mBinding.ptzBinding.fishZoomLayout;
        land_left_rocker_rl = mBinding.landControl.controlPanel;
        landscape_mic_image = mBinding.landControl.rightArrow;
        infrared_imgBtn = mBinding.bottomBarBinding.infraredButton;
        infrared_setting = mBinding.irBinding.getRoot();
        ir_close_10_iv = mBinding.irBinding.irClose10Iv;
        ir_auto_iv = mBinding.irBinding.irAutoIv;
        light_setting = mBinding.lightBinding.containerLayout;
        rocker_view = mBinding.ptzBinding.rockerView;
        setting_rl = mBinding.settingLayout;
        direction_up_imgBtn = mBinding.ptzBinding.directionUp;
        direction_down_imgBtn = mBinding.ptzBinding.directionDown;
        light_open_1_iv = mBinding.lightBinding.selectIv;
        light_open_3_iv = mBinding.lightBinding.rowIconA;
        light_open_6_iv = mBinding.lightBinding.rowIconB;
        light_open_10_iv = mBinding.lightBinding.checkIv;
        light_auto_iv = mBinding.lightBinding.iconIv;
        light_ir_iv= mBinding.lightBinding.statusIv;
        light_cancel_btn = mBinding.lightBinding.actionButton;
        message_type_iv= mBinding.messageInfoBinding.messageTypeIv;
        message_type_tv= mBinding.messageInfoBinding.messageTypeTv;
        message_info_tv= mBinding.messageInfoBinding.messageInfoTv;
        light_cancel_btn.setOnClickListener(this);
        light_imgBtn = mBinding.bottomBarBinding.lightButton;
        oneRenderViewBg = mBinding.oneBinding.background;
        twoRenderViewBg = mBinding.twoBinding.background;
        threeRenderViewBg = mBinding.threeBinding.background;
        fourRenderViewBg = mBinding.fourBinding.background;
        // Taps on the video area go to handleOverlayClick with the tapped view.
        mBinding.videoBgLayout.setOnClickListener(view -> handleOverlayClick(view));
        mBinding.landControl.getRoot().findViewById(R.id.landscape_cap_img).setOnClickListener(this);
        landscape_mic_image.setOnTouchListener(this);
        landscape_mic_image.setOnLongClickListener(this);

        landscape_record_video.setOnClickListener(this);
        landSoundIcon.setOnClickListener(this);
        mBinding.landControl.container.setOnClickListener(this);
        mBinding.landControl.qualityContainer.setOnClickListener(this);
       record_capture_prompt_look= mBinding.recordPrompt.recordPromptLook;
       record_capture_prompt_look.setOnClickListener(this);
       record_capture_prompt_share= mBinding.recordPrompt.recordPromptShare;
       record_capture_prompt_share.setOnClickListener(this);
        record_capture_prompt_close= mBinding.recordPrompt.recordPromptClose;
        record_capture_prompt_close.setOnClickListener(this);
        land_current_quality_tv=mBinding.landControl.timeText;
        current_quality_tv= mBinding.currentQualityText;
        ir_cancel_btn=mBinding.irBinding.irCancelButton;
        mLensButton=mBinding.ptzBinding.lensButton;
        back_ll= mBinding.backLayout;
        back_ll.setOnClickListener(this);
        ir_cancel_btn.setOnClickListener(this);
        // Each helper is bound to its slot index 1 to 4 and its own included layout. They are
        // built before the stream and selection lookups below.
        mVideoUIHelp1 = new VideoViewHelperOne(this, getCreentBean(1), mBinding.oneBinding);
        mVideoUIHelp2 = new VideoViewHelperTwo(this, getCreentBean(2), mBinding.twoBinding);
        mVideoUIHelp3 = new VideoViewHelperThree(this, getCreentBean(3), mBinding.threeBinding);
        mVideoUIHelp4 = new VideoViewHelperFour(this, getCreentBean(4), mBinding.fourBinding);
        getStreamIndex();
        // An offline device only gets its "online" view highlighted. The capability-driven
        // visibility in initViews is skipped, so tabs and buttons keep their layout defaults until
        // initViews runs.
        if (!getCurrentSelectVideo(mDeviceId).isDeviceOnline()) {
            getCurrentSelectVideo(mDeviceId).findViewByName("online").setBackgroundResource(R.drawable.device_select_shape);
        } else {
            initViews();
        }
        if (!TextUtils.isEmpty(mDeviceId)) {
          getCurrentSelectVideo(mDeviceId).setRenderBackground();
        }
        initRockerView();
        initRecyclerView();
        getCurrentSelectVideo(mDeviceId).showConnectFailView();
        startVideo();
        // Voice is activated on only one slot, the first of 1 to 4 that has a render view.
        if (mVideoUIHelp1.getRenderView() != null) {
            mVideoUIHelp1.getRenderView().activateVoice();
        } else if (mVideoUIHelp2.getRenderView() != null) {
            mVideoUIHelp2.getRenderView().activateVoice();
        } else if (mVideoUIHelp3.getRenderView() != null) {
            mVideoUIHelp3.getRenderView().activateVoice();
        } else if (mVideoUIHelp4.getRenderView() != null) {
            mVideoUIHelp4.getRenderView().activateVoice();
        }
        // This is the layout-params height, not a measured one. A layout constant such as
        // MATCH_PARENT or WRAP_CONTENT comes back as a negative value.
        mMHeight = video_bg_layout.getLayoutParams().height;
        mOne = mBinding.oneBinding.getRoot();
        mTow = mBinding.twoBinding.getRoot();
        mThree = mBinding.threeBinding.getRoot();
        mFour = mBinding.fourBinding.getRoot();
        mOneRenderView = getCurrentVideo(1).getRenderView();
        mTwoRenderView = getCurrentVideo(2).getRenderView();
        mThreeRenderView = getCurrentVideo(3).getRenderView();
        mFourRenderView = getCurrentVideo(4).getRenderView();
        initMultiLightView();
        getDeviceTime();
    }

    /**
     * Sets tab and button visibility from the capability flags. Those flags must be set before
     * this runs.
     */
    public void initViews() {
        if (fishEyeCamera) {
            back_ll.setBackgroundResource(R.color.trans);
            setting_rl.setBackgroundResource(R.color.trans);
            fish_zoom_layout.setVisibility(View.VISIBLE);
            setDirectionTouchListener();
            rocker_view.setAreaBackground(getResources().getDrawable(R.drawable.rocker_area_bg_fish));
        } else {
            fish_zoom_layout.setVisibility(View.GONE);
            rocker_view.setAreaBackground(getResources().getDrawable(R.drawable.rocker_area_bg));
        }
        // Without either kind of PTZ, a fisheye camera still keeps the PTZ tab, because its zoom
        // group is shown above. Other cameras lose the PTZ tab, panel and preset icon, and show
        // the mic panel instead.
        if (!supportPtz && !supportAttachPTZ) {
            if (fishEyeCamera) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                // mDeviceId can still be empty here, so fall back to the current device before any
                // SDK lookup uses the id.
                if (TextUtils.isEmpty(mDeviceId)) {
                    mDeviceId = getCurrentDeviceId();
                }
                // deviceDetectEntity is fetched only once, for whatever mDeviceId holds at that
                // moment. Later calls reuse it even if mDeviceId has changed since.
                if (deviceDetectEntity == null) {
                    deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
                }
                VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
                // Any voice-play ability above NOT_SUPPORT counts as support, but the buzzer flag
                // is required as well. If either check fails, both the mic tab and its panel are
                // hidden.
                if (deviceDetectEntity.isSupportBuzzer() && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                    mic_layout.setVisibility(View.VISIBLE);
                } else {
                    mic_imgBtn.setVisibility(View.GONE);
                    mic_layout.setVisibility(View.GONE);
                }
                mic_imgBtn.setSelectedStatus(true);
            }
        } else {
            ptz_imgBtn.setVisibility(View.VISIBLE);
        }

        // The DAC tab needs all four conditions: not AP mode, not shared, Rd support and the
        // IoT-suit flag. pageFunctionModel must be set before initViews is called, or this line
        // throws.
        if (!apMode && !isShared && supportRd && pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.VISIBLE);
            // Keep the DAC panel open only when item 3 was the selected tab. Any other selection
            // falls back to the PTZ tab.
            if (mSelectItem == 3) {
                dac_layout.setVisibility(View.VISIBLE);
            } else {
                selectPtz();
            }
        } else {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
            selectPtz();
        }

        // The bottom bar is hidden only when none of the four capabilities is present. One is
        // enough to keep it.
        if (!supportPtz && !supportRd && !fishEyeCamera && !supportAttachPTZ) {
            bottom_ll.setVisibility(View.GONE);
        } else {
            bottom_ll.setVisibility(View.VISIBLE);
        }

        // White lamp takes precedence over the IR LED, so the light and infrared buttons are never
        // visible together.
        if (supportWhiteLamp) {
            light_imgBtn.setVisibility(View.VISIBLE);
            infrared_imgBtn.setVisibility(View.GONE);
            getLightInterval();
        } else {
            light_imgBtn.setVisibility(View.GONE);
            if (supportIRLed) {
                infrared_imgBtn.setVisibility(View.VISIBLE);
            } else {
                infrared_imgBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void itemClick(View view, LocalDataGroupBean bean, int position) {
        // The list is collapsed first. A null bean therefore only closes the list and changes
        // nothing else.
        deviceListFragmentAnimator(false);
        if (bean != null) {
            Intent mIntent =  new Intent();
            mIntent.putExtra("position", position);
            mIntent.putExtra("bean", bean);
            // Calls onActivityResult directly with request 4000 and result 3000, so a pick from
            // the list goes through the same path as a returned result with those codes. The
            // "position" and "bean" extra keys have to match what that path reads.
            onActivityResult(4000, 3000, mIntent);
        }
    }

    /**
     * Toggles the landscape control overlays.
     */
    public void landscapeViewAnimate() {
        // Does nothing in portrait. orientationStatus is only ever set to landscape on the show
        // path.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The visibility of the lower overlay decides whether this call shows or hides the
            // controls. If the overlay stayed hidden because the camera is off or the device is
            // unavailable, the next call takes the show branch again instead of hiding the top
            // panel.
            if (relative_down.getVisibility() == View.GONE) {
                boolean on = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
                boolean isIntercomSupport = DeviceManager.getInstance().isDeviceAvailable(mDeviceId);
                if (relative_up.getVisibility() == View.GONE) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                }
                // The lower overlay only appears when the camera is open and the device is
                // available. The top panel slides in regardless.
                if (relative_down.getVisibility() == View.GONE && on && isIntercomSupport) {
                    relative_down.setVisibility(View.VISIBLE);
                    land_left_rocker_rl.setVisibility(showLandPtz ? View.VISIBLE : View.GONE);
                }
                // Schedule runnable 5000 ms (5 s) after the controls are shown.
                handler.postDelayed(runnable, 5000);
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                if (relative_up.getVisibility() == View.VISIBLE) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                }
                if (relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.setVisibility(View.GONE);
                    land_left_rocker_rl.setVisibility(View.GONE);
                }
                // Drop the pending runnable so it cannot fire after the controls have already been
                // hidden by hand.
                handler.removeCallbacks(runnable);
            }
        }
    }
}
