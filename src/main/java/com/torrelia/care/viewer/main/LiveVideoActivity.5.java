package com.torrelia.care.viewer.main;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import app.packages.DensityUtil;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.torrelia.care.ext.ViewExt;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.view.RockerView;

import annotation.ActivityAnnotation;
import di.BindView;
import exposed.Exposed;
import marker.ScreenMarker;

/**
 * Live video screen. It handles clicks, touches and long clicks itself and receives the viewer SDK
 * callbacks for the first video frame, talk volume, video rate, failures, config updates and
 * device status. Most view fields are assigned in initFindVeiws, so they stay null until it has
 * run.
 */
@ScreenMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity
    implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
    ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    @Exposed
    public Animation alpha_in;
    @Exposed
    public Animation alpha_out;
    @BindView
    TextView awaken_device_tv;
    @BindView
    LinearLayout back_ll;
    private ImageView batteryCharingIv;
    private BatteryView batteryView3;
    ConstraintLayout bottom_ll;
    @BindView
    View bottom_view;
    @BindView
    TextView camera_name;
    @BindView
    ImageButton capture_imgBtn;
    private CheckBox change_inner_video_mode;
    @BindView
    LinearLayout connect_fail_view;
    @BindView
    View control_content_layout;
    @BindView
    ImageView control_down_pressed_iv;
    @BindView
    ImageView control_left_pressed_iv;
    @BindView
    ImageView control_right_pressed_iv;
    @BindView
    ImageView control_up_pressed_iv;
    @BindView
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    @BindView
    RelativeLayout dac_layout;
    @BindView
    TextView decoder_tv;
    @BindView
    LinearLayout device_close_rl;
    @BindView
    SwitchCompat device_switch;
    @BindView
    ImageButton direction_down_imgBtn;
    @BindView
    ImageButton direction_up_imgBtn;
    @BindView
    View disable_view;
    @BindView
    LinearLayout double_screen_back_ll;
    @BindView
    TextView double_screen_camera_name;
    private View double_screen_live_video_setting_iv;
    @BindView
    RelativeLayout double_screen_title_rl;
    LiveVideoBottomTabView dunction_imgBtn;
    private AppCompatTextView duplexing_device_intercomb_prompt;
    @BindView
    Group fish_zoom_layout;
    @BindView
    ImageButton fullScreen_imgBtn;
    @BindView
    ImageButton infrared_imgBtn;
    @BindView
    LinearLayout infrared_setting;
    @BindView
    ImageView ir_auto_iv;
    @BindView
    Button ir_cancel_btn;
    @BindView
    ImageView ir_close_10_iv;
    private boolean isOldDevice;
    private boolean isTimer;
    private ImageView landSoundIcon;
    private CheckBox landZoomIcon;
    private View land_big_zoom;
    @BindView
    TextView land_camera_name;
    @BindView
    TextView land_current_quality_tv;
    private View land_device_status;
    @BindView
    ImageView land_left_control_down_pressed_iv;
    @BindView
    ImageView land_left_control_left_pressed_iv;
    @BindView
    ImageView land_left_control_right_pressed_iv;
    @BindView
    ImageView land_left_control_up_pressed_iv;
    @BindView
    RockerView land_left_rocker;
    @BindView
    RelativeLayout land_left_rocker_rl;
    private TextView land_network_speed;
    @BindView
    LinearLayout land_quality_btn_ll;
    @BindView
    ImageView land_record_capture_prompt_close;
    @BindView
    TextView land_record_capture_prompt_label;
    ConstraintLayout land_record_capture_prompt_layout;
    TextView land_record_capture_prompt_look;
    TextView land_record_capture_prompt_share;
    @BindView
    RelativeLayout land_screen_rl;
    private View land_small_zoom;
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private View land_video_ic_buzzer_layout;
    private View land_zoom_layout;
    @BindView
    ImageView landscape_mic_image;
    @BindView
    ImageView landscape_record_video;
    @BindView
    ImageView last_image_iv;
    @BindView
    ImageView light_auto_iv;
    @BindView
    ImageButton light_imgBtn;
    @BindView
    ImageView light_ir_iv;
    @BindView
    ImageView light_open_10_iv;
    @BindView
    ImageView light_open_1_iv;
    @BindView
    ImageView light_open_3_iv;
    @BindView
    ImageView light_open_6_iv;
    @BindView
    View light_setting;
    private View live_video_setting_iv;
    private AppCompatImageView load_video_img_icon;
    @BindView
    ProgressBar loading_progressbar;
    @BindView
    View loading_video_layout;
    private CameraBean mCameraBean;
    protected String mDeviceId;
    private MultiLightTimeView mNew_light_setting;
    @BindView
    TextView message_info_tv;
    @BindView
    ImageView message_type_iv;
    @BindView
    TextView message_type_tv;
    @BindView
    ImageView mic_image;
    LiveVideoBottomTabView mic_imgBtn;
    @BindView
    LinearLayout mic_layout;
    private View middle_control_layout;
    private CheckBox move_position_3D;
    private CheckBox navigation_3d;
    private View navigation_3d_view;
    private ImageView net_icon;
    private TextView network_type;
    @BindView
    RelativeLayout no_dac_view;
    @BindView
    TextView open_device_tv;
    LiveVideoBottomTabView play_back_btn;
    private View position_3d_prompt_black_layout;

    /**
     * Looks up every view, loads the animations, wires the inline listeners and decides isTimer.
     * It must run after the content view is set, because findViewById returns null before that.
     * viewerDevice, mDeviceId, mCameraBean and isDuplex must already be set, since they are read
     * here. Only duplexing_device_intercomb_prompt is null-checked, so every other view that is
     * used right after lookup must exist in the layout.
     */
    private void initFindVeiws() {
        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        double_screen_back_ll = (LinearLayout) findViewById(R.id.double_screen_back_ll);
        ViewExt.applyStyle(back_ll);
        ViewExt.applyStyle(double_screen_back_ll);
        middle_control_layout = findViewById(R.id.middle_control_layout);
        quality_btn_ll = (LinearLayout) findViewById(R.id.quality_btn_ll);
        land_quality_btn_ll = (LinearLayout) findViewById(R.id.land_quality_btn_ll);
        record_capture_prompt_layout = (LinearLayout) findViewById(R.id.record_capture_prompt_layout);
        recordCapturePromptLayoutParent = (ViewGroup) findViewById(R.id.video_status_layout);
        record_capture_prompt_look = (LinearLayout) findViewById(R.id.record_capture_prompt_look);
        record_capture_prompt_share = (LinearLayout) findViewById(R.id.record_capture_prompt_share);
        record_capture_prompt_close = (LinearLayout) findViewById(R.id.record_capture_prompt_close);
        land_record_capture_prompt_layout = (ConstraintLayout) findViewById(R.id.land_record_capture_prompt_layout);
        land_record_capture_prompt_look = (TextView) findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = (TextView) findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = (ImageView) findViewById(R.id.land_record_capture_prompt_close);
        device_close_rl = (LinearLayout) findViewById(R.id.device_close_rl);
        mic_layout = (LinearLayout) findViewById(R.id.mic_layout);
        bottom_ll = (ConstraintLayout) findViewById(R.id.bottom_ll);
        bottom_view = findViewById(R.id.bottom_view);
        connect_fail_view = (LinearLayout) findViewById(R.id.connect_fail_view);
        relative_up = (RelativeLayout) findViewById(R.id.relative_up);
        relative_down = (ConstraintLayout) findViewById(R.id.relative_down);
        title_rl = (RelativeLayout) findViewById(R.id.title_rl);
        double_screen_title_rl = (RelativeLayout) findViewById(R.id.double_screen_title_rl);
        setting_rl = findViewById(R.id.setting_rl);
        live_video_setting_iv = findViewById(R.id.live_video_setting_iv);
        double_screen_live_video_setting_iv = findViewById(R.id.double_screen_live_video_setting_iv);
        land_screen_rl = (RelativeLayout) findViewById(R.id.land_screen_rl);
        dac_layout = (RelativeLayout) findViewById(R.id.dac_layout);
        control_content_layout = findViewById(R.id.control_content_layout);
        preset_bit_favorites = findViewById(R.id.preset_bit_favorites);
        land_left_rocker_rl = (RelativeLayout) findViewById(R.id.land_left_rocker_rl);
        recording_rl = (RelativeLayout) findViewById(R.id.recording_rl);
        no_dac_view = (RelativeLayout) findViewById(R.id.no_dac_view);
        mic_image = (ImageView) findViewById(R.id.mic_image);
        duplexing_device_intercomb_prompt = (AppCompatTextView) findViewById(R.id.duplexing_device_intercomb_prompt);
        // The duplex prompt is optional in the layout. Its visibility is decided once here from
        // isDuplex, so a later change to isDuplex will not update it on its own.
        if (duplexing_device_intercomb_prompt != null) {
            duplexing_device_intercomb_prompt.setVisibility(isDuplex ? View.VISIBLE : View.GONE);
        }
        video_ic_buzzer_layout = findViewById(R.id.video_ic_buzzer_layout);
        video_ic_buzzer_iv = (AppCompatImageView) findViewById(R.id.video_ic_buzzer_iv);
        video_ic_buzzer_tv = (AppCompatTextView) findViewById(R.id.video_ic_buzzer_tv);
        land_video_ic_buzzer_layout = findViewById(R.id.land_video_ic_buzzer_layout);
        land_video_ic_buzzer_countdown = (AppCompatTextView) findViewById(R.id.land_video_ic_buzzer_countdown);
        control_up_pressed_iv = (ImageView) findViewById(R.id.control_up_pressed_iv);
        control_left_pressed_iv = (ImageView) findViewById(R.id.control_left_pressed_iv);
        control_down_pressed_iv = (ImageView) findViewById(R.id.control_down_pressed_iv);
        control_right_pressed_iv = (ImageView) findViewById(R.id.control_right_pressed_iv);

        land_left_control_up_pressed_iv = (ImageView) findViewById(R.id.land_left_control_up_pressed_iv);
        land_left_control_left_pressed_iv = (ImageView) findViewById(R.id.land_left_control_left_pressed_iv);
        land_left_control_down_pressed_iv = (ImageView) findViewById(R.id.land_left_control_down_pressed_iv);
        land_left_control_right_pressed_iv = (ImageView) findViewById(R.id.land_left_control_right_pressed_iv);

        last_image_iv = (ImageView) findViewById(R.id.last_image_iv);
        ir_close_10_iv = (ImageView) findViewById(R.id.ir_close_10_iv);
        ir_auto_iv = (ImageView) findViewById(R.id.ir_auto_iv);
        light_open_1_iv = (ImageView) findViewById(R.id.light_open_1_iv);
        light_open_3_iv = (ImageView) findViewById(R.id.light_open_3_iv);
        light_open_6_iv = (ImageView) findViewById(R.id.light_open_6_iv);
        light_open_10_iv = (ImageView) findViewById(R.id.light_open_10_iv);
        light_auto_iv = (ImageView) findViewById(R.id.light_auto_iv);
        light_ir_iv = (ImageView) findViewById(R.id.light_ir_iv);
        mNew_light_setting = (MultiLightTimeView) findViewById(R.id.new_light_setting);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        // viewerDevice.getDeviceInfo() is dereferenced directly, so the device info must be
        // available before this method runs.
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        // The old-device check runs even when mCameraBean is null. Its result only matters for the
        // mode 0 case.
        boolean isOld = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // isTimer is true when full color mode is 1. It is also true when the mode is 0, the
        // company id equals this exact string, and the SDK does not report the device as old.
        // Example: mode 0, matching id, isOld false gives true. The same with isOld true gives
        // false. Mode 2 gives false whatever the id. A null mCameraBean always gives false.
        if (mCameraBean != null
            && (mCameraBean.getFullColorMode() == 1 || (mCameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId) && !isOld))) {
            isTimer = true;
        } else {
            isTimer = false;
        }
        message_type_iv = (ImageView) findViewById(R.id.message_type_iv);

        landscape_mic_image = (ImageView) findViewById(R.id.landscape_mic_image);
        landscape_record_video = (ImageView) findViewById(R.id.landscape_record_video);

        sound_imgBtn = (ImageButton) findViewById(R.id.sound_imgBtn);
        fullScreen_imgBtn = (ImageButton) findViewById(R.id.fullScreen_imgBtn);
        record_imgBtn = (ImageButton) findViewById(R.id.record_imgBtn);
        capture_imgBtn = (ImageButton) findViewById(R.id.capture_imgBtn);
        ptz_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.ptz_imgBtn);
        mic_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.mic_imgBtn);
        dunction_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.dunction_imgBtn);
        dac_imgBtn = (LiveVideoBottomTabView) findViewById(R.id.dac_imgBtn);
        play_back_btn = (LiveVideoBottomTabView) findViewById(R.id.play_back_btn);
        direction_up_imgBtn = (ImageButton) findViewById(R.id.direction_up_imgBtn);
        direction_down_imgBtn = (ImageButton) findViewById(R.id.direction_down_imgBtn);
        infrared_imgBtn = (ImageButton) findViewById(R.id.infrared_imgBtn);
        light_imgBtn = (ImageButton) findViewById(R.id.light_imgBtn);
        weak_close_btn = (ImageButton) findViewById(R.id.weak_close_btn);
        disable_view = findViewById(R.id.disable_view);
        loading_progressbar = (ProgressBar) findViewById(R.id.loading_progressbar);

        rocker_view = (RockerView) findViewById(R.id.rocker_view);
        land_left_rocker = (RockerView) findViewById(R.id.land_left_rocker);
        camera_name = (TextView) findViewById(R.id.camera_name);
        double_screen_camera_name = (TextView) findViewById(R.id.double_screen_camera_name);
        land_camera_name = (TextView) findViewById(R.id.land_camera_name);
        current_quality_tv = (TextView) findViewById(R.id.current_quality_tv);
        land_current_quality_tv = (TextView) findViewById(R.id.land_current_quality_tv);
        recording_time_tv = (TextView) findViewById(R.id.recording_time_tv);
        record_capture_prompt_label = (TextView) findViewById(R.id.record_capture_prompt_label);
        land_record_capture_prompt_label = (TextView) findViewById(R.id.land_record_capture_prompt_label);
        open_device_tv = (TextView) findViewById(R.id.open_device_tv);
        decoder_tv = (TextView) findViewById(R.id.decoder_tv);
        load_video_img_icon = (AppCompatImageView) findViewById(R.id.load_video_img_icon);
        awaken_device_tv = findViewById(R.id.awaken_device_tv);
        loading_video_layout = findViewById(R.id.loading_video_layout);
        message_type_tv = (TextView) findViewById(R.id.message_type_tv);
        message_info_tv = (TextView) findViewById(R.id.message_info_tv);
        device_switch = (SwitchCompat) findViewById(R.id.device_switch);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        sound_progress = (ProgressBar) findViewById(R.id.sound_progress);
        ptz_layout = (ConstraintLayout) findViewById(R.id.ptz_layout);
        weak_alarm_view = (ConstraintLayout) findViewById(R.id.weak_alarm_view);
        infrared_setting = (LinearLayout) findViewById(R.id.infrared_setting);
        light_setting = findViewById(R.id.light_setting);
        fish_zoom_layout = (Group) findViewById(R.id.fish_zoom_layout);
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        slide_left_in = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        slide_left_out = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
        slide_right_in = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
        slide_right_out = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
        ir_cancel_btn = (Button) findViewById(R.id.ir_cancel_btn);
        setImmersionLayoutView();
        land_network_speed = findViewById(R.id.land_network_speed);

        // 云台横屏状态
        land_device_status = findViewById(R.id.land_visual_doorbell_status);
        // The landscape and portrait status containers use the same child ids (batteryView3,
        // net_icon and so on). Each lookup is scoped to its own container because an activity-wide
        // findViewById returns the first match in the hierarchy, which would bind both sets of
        // fields to one container.
        batteryView3 = land_device_status.findViewById(R.id.batteryView3);
        batteryCharingIv = land_device_status.findViewById(R.id.batteryCharingIv);
        wifi_signal_iv = land_device_status.findViewById(R.id.wifi_signal_iv);
        net_icon = land_device_status.findViewById(R.id.net_icon);
        network_type = land_device_status.findViewById(R.id.network_type);
        traffic_and_signals = land_device_status.findViewById(R.id.traffic_and_signals);

        vertical_land_network_speed = (TextView) findViewById(R.id.vertical_land_network_speed);
        // 预览页面，电量、网络信号布局
        vertical_device_status = findViewById(R.id.vertical_device_status);
        // The cast requires vertical_device_status to sit directly in a RelativeLayout; any other
        // parent throws ClassCastException. The top margin is given as 5 dp and converted to
        // pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vertical_device_status.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(this, 5.0F);
        // The params are reassigned so the changed margin triggers a new layout pass.
        vertical_device_status.setLayoutParams(layoutParams);
        // These lookups are scoped to vertical_device_status for the same duplicate-id reason as
        // the landscape container above.
        vertical_batteryView3 = vertical_device_status.findViewById(R.id.batteryView3);
        vertical_batteryCharingIv = vertical_device_status.findViewById(R.id.batteryCharingIv);
        vertical_wifi_signal_iv = vertical_device_status.findViewById(R.id.wifi_signal_iv);
        vertical_net_icon = vertical_device_status.findViewById(R.id.net_icon);
        vertical_network_type = vertical_device_status.findViewById(R.id.network_type);
        vertical_traffic_and_signals = vertical_device_status.findViewById(R.id.traffic_and_signals);

        // This button is not kept in a field. Its click reaches onClick on this activity, which
        // must recognise the id.
        findViewById(R.id.light_cancel_btn).setOnClickListener(this);

        land_zoom_layout = findViewById(R.id.land_zoom_layout);
        landZoomIcon = (CheckBox) findViewById(R.id.landZoomIcon);
        // The listener fires only on a change of checked state. The zoom layout's starting
        // visibility therefore comes from the layout file, not from this code.
        landZoomIcon.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            land_zoom_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        land_small_zoom = findViewById(R.id.land_small_zoom);
        land_big_zoom = findViewById(R.id.land_big_zoom);
        // 3d位置移动速度提示面板
        position_3d_prompt_layout = findViewById(R.id.position_3d_prompt_layout);
        position_3d_prompt_black_layout = findViewById(R.id.position_3d_prompt_black_layout);

        change_inner_video_mode = (CheckBox) findViewById(R.id.change_inner_video_mode);
        // Every toggle is sent to the device right away: checked selects video model 2 and
        // unchecked selects 0. The box does not read back the device's current model.
        change_inner_video_mode.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            viewerDevice.setVideoModel(isChecked ? 2 : 0);
        });
        move_position_3D = (CheckBox) findViewById(R.id.move_position_3D);
        // The speed panel and its dark backdrop are always shown or hidden together.
        move_position_3D.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            position_3d_prompt_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            position_3d_prompt_black_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        landSoundIcon = (ImageView) findViewById(R.id.landSoundIcon);
        landSoundIcon.setOnClickListener(this);
        navigation_3d = (CheckBox) findViewById(R.id.navigation_3d);
        navigation_3d_view = findViewById(R.id.navigation_3d_view);

        // 3d位置移动速度提示面板，面板消失监听事件
        position_3d_prompt_black_layout.setOnClickListener(view -> {
            position_3d_prompt_layout.setVisibility(View.GONE);
            position_3d_prompt_black_layout.setVisibility(View.GONE);
            move_position_3D.setChecked(false);
        });

        // 初始化设备状态
        refrenshDeviceStatus();

        // Shows the 3D navigation view only while the box is checked; its starting visibility
        // comes from the layout file.
        navigation_3d.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            navigation_3d_view.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        // 视频呼叫图标按钮
        initCallLayout();
    }
}
