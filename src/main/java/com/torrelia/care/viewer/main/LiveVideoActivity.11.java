package com.torrelia.care.viewer.main;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import annotation.PageAnnotation;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DeviceUtils;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import callback.OperationCallback;
import annotation.ActivityAnnotation;
import di.BindView;
import kotlin.Pair;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import logging.AppLogger;

@PageAnnotation
@ActivityAnnotation
// 直播页面
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener,
        IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
    protected String mDeviceId;
    private boolean zoomDevice;
    /**
     * Starts in single-view mode. setVideoHeight uses the rectify layout only while this stays
     * single.
     */
    int currentMode = VideoPlayModeSelector.getSingleModeValue();

    @BindView
    LinearLayout mic_layout;
    ConstraintLayout double_call_layout;
    LiveVideoBottomTabView mic_imgBtn;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    /**
     * Light mode value. 100 to 105 map to the options marked in setSelectIrMode.
     */
    protected int lightInterval;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    RelativeLayout title_rl;
    @BindView
    TextView current_quality_tv;

    @BindView
    TextView land_current_quality_tv;

    @BindView
    LinearLayout quality_btn_ll;

    @BindView
    ImageButton fullScreen_imgBtn;

    private RvsVideoManager rvsVideoManager;
    @BindView
    LinearLayout back_ll;
    @BindView
    RelativeLayout video_bg_rl;
    @BindView
    View bottom_view;
    ConstraintLayout bottom_ll;
    ConstraintLayout relative_down;
    @BindView
    RelativeLayout relative_up;
    @BindView
    RelativeLayout land_screen_rl;
    @BindView
    RelativeLayout land_left_rocker_rl;
    private boolean isSupportRvsVideo; // 是否支持Rvs音视频
    private CheckBox navigation_3d, move_position_3D;
    private View navigation_3d_view;
    private CameraBean mCameraBean; // 当前的摄像头实体类

    private View land_zoom_layout;
    private View setting_rl;

    @BindView
    View light_setting;
    @BindView
    ImageView light_auto_iv, light_ir_iv, light_open_1_iv, light_open_3_iv, light_open_6_iv, light_open_10_iv;

    private MultiLightTimeView mNew_light_setting; // 新的灯的ui

    private PopupWindow landCallPop;
    private AppCompatTextView electronic_zoom_icon;
    public boolean fishEyeCamera;// 是否鱼眼设备
    /**
     * Base for the video heights in setVideoHeight and the square fisheye height.
     */
    protected int mDisplayWidth;
    private RelativeLayout.LayoutParams title_params;
    private RelativeLayout.LayoutParams video_bg_params;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private boolean isOldDevice;
    private DeviceTypeEnum deviceType;
    public boolean isLandZoomShowing; //横屏直播界面是否显示了包含电子变焦的一层布局
    public boolean oneStream, playAudio; // oneStream: 是否单码流
    private boolean isDoubleScreenPlay; // true为存在分割画面
    public ChangeVideoZoomView change_video_zoom;
    private TextView vertical_land_network_speed;
    ImmersionModeFragment immersionModeFragment;
    private ConstraintLayout vertical_device_status;
    private boolean hasMultipleCamera;

    private void setIrMode() {
            progressDialogs();
            // 104 and 105 are the auto and IR choices, matching the marks set in setSelectIrMode.
            // Any other value only closes the progress dialog.
            if (lightInterval == 104) {
                // The white-lamp timer policy is deleted first, and the mode is switched only from
                // its success callback. A failed delete leaves lightInterval and the device mode
                // unchanged.
                ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(
                        DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                setLightAuto();
                            }

                            @Override
                            public void onError(int error) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }
                        });
            } else if (lightInterval == 105) {
                ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(
                        DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                setLightIR();
                            }

                            @Override
                            public void onError(int error) {
                                dismissDialog();
                                showToast(R.string.warnning_request_failed);
                            }
                        });
            } else {
                dismissDialog();
            }
    }

    private void setLightAuto() {
        // Both light panels are hidden before the request. lightInterval changes only on success.
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        OperationCallback callback =
                new OperationCallback() {

                    @Override
                    public void onFail() {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        lightInterval = 104;
                        immersionModeFragment.setLightModeIcon(R.drawable.ic_lighton_selector);
                        dismissDialog();
                    }
                };
        // Old and new devices share the same callback; only the manager differs.
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO, callback);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO, callback);
        }
    }

    private void setLightIR() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        OperationCallback callback =
                new OperationCallback() {

                    @Override
                    public void onFail() {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }

                    @Override
                    public void onSuccess() {
                        lightInterval = 105;
                        immersionModeFragment.setLightModeIcon(R.drawable.ic_lighton_selector);
                        dismissDialog();
                    }
                };
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, callback);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, callback);
        }
    }

    private void setMicTabLayoutVisibility(boolean tag) {
        // With RVS support the two-way call layout replaces the mic layout. Without it the mic
        // layout follows the mic button's visibility. false hides both.
        if (tag) {
            if (isSupportRvsVideo) {
                mic_layout.setVisibility(View.GONE);
                double_call_layout.setVisibility(View.VISIBLE);
            } else {
                mic_layout.setVisibility(
                        mic_imgBtn.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                double_call_layout.setVisibility(View.GONE);
            }
        } else {
            mic_layout.setVisibility(View.GONE);
            double_call_layout.setVisibility(View.GONE);
        }

    }



    private void setOrientationPortrait() {
        // Any exception stops the remaining steps and is only logged, so views after the failing
        // step keep their landscape state.
        try {
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            }
            if (zoomDevice) {
                navigation_3d.setChecked(false);
                navigation_3d.setEnabled(false);
                navigation_3d_view.setClickable(true);
            }
            vertical_device_status.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS brings the status bar back.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // title_rl is looked up again here instead of using the bound field.
            title_rl = findViewById(R.id.title_rl);
            if (title_rl != null) {
                if (isDoubleScreenPlay) {
                    showDoubleScreenTitle();
                } else if (fishEyeCamera) {
                  setFishEyeCameraTitle();
                }
            }
            if (double_screen_title_rl != null && !fishEyeCamera) {
                double_screen_title_rl.setVisibility(View.VISIBLE);
            }

            // Picture doorbells get neither the fullscreen button nor the quality selector. The
            // selector also stays hidden on single-stream devices.
            if (deviceType != DeviceTypeEnum.PICTURE_DOORBELL) {
                if (fullScreen_imgBtn != null) {
                    fullScreen_imgBtn.setVisibility(View.VISIBLE);
                }
                if (!oneStream && quality_btn_ll != null) {
                    quality_btn_ll.setVisibility(View.VISIBLE);
                }
            }
            bottom_ll.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.VISIBLE);


            if (fishEyeCamera) {
                StatusBarUtil.getInstance(this).setLightStatusBar(true).apply();
                getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
                if (title_rl != null) {
                    title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
                    title_params.topMargin = ScreenUtils.getStatusBarHeight(this);
                    title_rl.setLayoutParams(title_params);
                    title_rl.setBackgroundResource(R.color.fish_camera_title_color);
                }
                if (video_bg_params != null) {
                    video_bg_params.height = mDisplayWidth;
                    // The square video is no longer placed below another view, and the back and
                    // setting areas over it are made transparent.
                    video_bg_params.removeRule(RelativeLayout.BELOW);
                    back_ll.setBackgroundResource(R.color.trans);
                    if (setting_rl != null) {
                        setting_rl.setBackgroundResource(R.color.trans);
                    }
                }
            } else {
                if (isDoubleScreenPlay) {
                    initHumanRegionUI();
                } else {
                    setVideoHeight();
                }
                // The zoom icon is checked only for a nonzero AI type or rectify ability.
                if ((DeviceManager.getInstance().getAiType(mDeviceId) != 0 || mCameraBean.supportRectifyAbility())) {
                    checkShowZoomIcon();
                }

                if (change_video_zoom != null) {
                    change_video_zoom.restoreZoom();
                }
            }

            // This runs after both branches have changed the height or rules, so either change
            // reaches the view.
            if (video_bg_params != null) {
                video_bg_rl.setLayoutParams(video_bg_params);
            }
            if (land_screen_rl != null) {
                land_screen_rl.setVisibility(View.GONE);
            }

            if (relative_up != null) {
                relative_up.setVisibility(View.GONE);
            }
            if (relative_down != null) {
                relative_down.setVisibility(View.GONE);
            }

            // Landscape-only layers are hidden and the zoom flag is reset, so the next landscape
            // switch starts with the zoom layer closed.
            isLandZoomShowing = false;
            if (land_left_rocker_rl != null) {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            if (land_zoom_layout != null) {
                land_zoom_layout.setVisibility(View.GONE);
            }

            if (vertical_land_network_speed != null) {
                vertical_land_network_speed.setVisibility(View.VISIBLE);
            }

            if (hasMultipleCamera) {
                move_position_3D.setEnabled(false);
                hmMediaRenderView.showLand3DPosition(false);
            }

            // Gestures are off in portrait, the VR mode goes back to SideHemisphereCamber and the
            // render camera id is reset.
            hmMediaRenderView.setSupportGestureDetector(false);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereCamber);
            hmMediaRenderView.resetGLRenderCamId();

        } catch (Exception e) {
            ZJLog.d("LiveVideoActivity", "setOrientationPortrait failed e = " + e.getMessage());
        }
    }



    private void setRvsVideoParam() {
        // Push parameters are sent only when RVS audio and video are supported.
        if (isSupportRvsVideo) {
            Pair<Integer, Integer> pair = rvsVideoManager.getResolutionRatio();
            ZJViewerSdk.getInstance().getStreamInstance().setPushVideoParam(pair.getFirst(), pair.getSecond(),
                    rvsVideoManager.getDecAbilityEnum());
        }
    }

    private void setSelectIrMode() {
        if (!isOldDevice) {
            ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval);
            // Newer devices show MultiLightTimeView instead of the fixed list.
            mNew_light_setting.showLightSetting(this, mDeviceId, 0);
        } else {
            // Older devices use the fixed list. All six marks are cleared, then 100 to 105 select
            // the 1, 3, 6 and 10 options, auto and IR. Other values leave none selected.
            light_setting.setVisibility(View.VISIBLE);
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
            switch (lightInterval) {
                case 100:
                    light_open_1_iv.setImageResource(R.mipmap.select);
                    break;
                case 101:
                    light_open_3_iv.setImageResource(R.mipmap.select);
                    break;
                case 102:
                    light_open_6_iv.setImageResource(R.mipmap.select);
                    break;
                case 103:
                    light_open_10_iv.setImageResource(R.mipmap.select);
                    break;
                case 104:
                    light_auto_iv.setImageResource(R.mipmap.select);
                    break;
                case 105:
                    light_ir_iv.setImageResource(R.mipmap.select);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * This only changes video_bg_params, so the caller must pass them to setLayoutParams before
     * the height shows. Branches are checked in order, so rectify-capable cameras in single mode
     * win over the version and device-type checks.
     */
    private void setVideoHeight() {
        if (video_bg_params != null) {
            String version = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo()
                    .getDeviceVersion();
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()
                    && currentMode == VideoPlayModeSelector.getSingleModeValue()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(false);
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.CENTER_CROP);
                if (DeviceUtils.isLargeScreen()) {
                    video_bg_params.height = mDisplayWidth;
                } else {
                    // Heights are fractions of mDisplayWidth, truncated by the int cast. With a
                    // width of 1080 this gives 864 here, 626 for "BL-" versions, 810 for picture
                    // doorbells and 606 otherwise.
                    video_bg_params.height = (int) (mDisplayWidth * 0.8f);
                }
            } else if (!TextUtils.isEmpty(version) && version.contains("BL-")) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.58);
            } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.75);
            } else {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.562);
            }
        }

    }

    /**
     * The portrait and landscape labels always show the same quality.
     */
    private void setVideoStreamUI(boolean isOnly, boolean isNeedSd) {
        current_quality_tv.setText(
                isNeedSd ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
        land_current_quality_tv.setText(
                !isNeedSd ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        // On single-stream devices only the labels change. Otherwise index 1 selects the SD stream
        // and 0 the HD stream.
        if (!isOnly) {
            hmMediaRenderView.switchStream(isNeedSd ? 1 : 0);
            AppLogger.INSTANCE.log(BaseActivity.TAG, "setVideoStreamUI playAudio:" + playAudio);
        }
    }

    /**
     * 设置电子变焦图标位置
     *
     * @param currentMode
     */
    private void setZoomIconLayout(int currentMode) {
        final ConstraintLayout container = (ConstraintLayout) electronic_zoom_icon.getParent();
        // Large screens keep their current constraints.
        if (!DeviceUtils.isLargeScreen()) {
            if (currentMode == VideoPlayModeSelector.getDoubleModeValue()) {
                if (electronic_zoom_icon != null && !mCameraBean.supportRectifyAbility()) {
                    electronic_zoom_icon.setVisibility(View.VISIBLE);
                    ConstraintSet set1 = new ConstraintSet();
                    // Each set clones the container as it is after the previous applyTo, so set2
                    // keeps set1's constraints. Double mode stacks the zoom icon above the preset
                    // icon, both right of the rocker view, and only for cameras without rectify
                    // ability.
                    set1.clone(container);
                    set1.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    set1.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.BOTTOM, R.id.added_preset_icon, ConstraintSet.TOP);
                    set1.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                    set1.connect(R.id.electronic_zoom_icon,
                            ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set1.applyTo(container);

                    ConstraintSet set2 = new ConstraintSet();
                    set2.clone(container);
                    set2.connect(R.id.added_preset_icon,
                            ConstraintSet.TOP, R.id.electronic_zoom_icon, ConstraintSet.BOTTOM);
                    set2.connect(R.id.added_preset_icon,
                            ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set2.connect(R.id.added_preset_icon,
                            ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                    set2.connect(R.id.added_preset_icon,
                            ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    set2.applyTo(container);
                }
            } else {
                // In other modes the zoom icon is pinned to the top and the preset icon is centred
                // vertically. connect only adds constraints, so any not set here stay as cloned.
                ConstraintSet set1 = new ConstraintSet();
                set1.clone(container);
                set1.connect(R.id.electronic_zoom_icon,
                        ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set1.connect(R.id.electronic_zoom_icon,
                        ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                set1.connect(R.id.electronic_zoom_icon,
                        ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set1.applyTo(container);

                ConstraintSet set2 = new ConstraintSet();
                set2.clone(container);
                set2.connect(R.id.added_preset_icon,
                        ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set2.connect(R.id.added_preset_icon,
                        ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                set2.connect(R.id.added_preset_icon,
                        ConstraintSet.START, R.id.rocker_view, ConstraintSet.END);
                set2.connect(R.id.added_preset_icon,
                        ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                set2.applyTo(container);
            }
        }
    }

}
