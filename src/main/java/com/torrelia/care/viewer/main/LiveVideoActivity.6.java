package com.torrelia.care.viewer.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.utils.AnimatorCallbackAdapter;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DecimalFormatUtil;
import com.torrelia.framwork.utiles.DeviceUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import androidx.core.content.ContextCompat;
import annotation.ActivityAnnotation;
import di.BindView;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import marker.PageMarker;

@PageMarker
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity
    implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
    ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
    VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener
{
    @BindView
    TextView awaken_device_tv;
    private View mHuman_region_title_rl;
    @BindView
    View disable_view;
    @BindView
    ConstraintLayout ptz_layout;
    @BindView
    public ZJMediaRenderView hmMediaRenderView;
    @BindView
    ProgressBar loading_progressbar;
    @BindView
    LinearLayout quality_btn_ll;
    @BindView
    RelativeLayout double_screen_title_rl;
    @BindView
    RelativeLayout title_rl;

    @BindView
    ImageButton light_imgBtn;
    @BindView
    ImageButton infrared_imgBtn;
    private CheckBox landZoomIcon;
    public ChangeVideoZoomView change_video_zoom;
    double currVideoZoomScale;
    private AppCompatTextView electronic_zoom_icon;
    TextView mLiveVideoLenText;
    private RecyclerView liveAdRv;
    private ImageView livePackUpIv;
    private ImageView liveAdPopupCloseIv;
    private ConstraintLayout liveAdPopupCL;
    private AppCompatImageView load_video_img_icon;
    private RelativeLayout.LayoutParams video_bg_params;
    int currentMode = VideoPlayModeSelector.getSingleModeValue();
    private boolean isLowPower = false;
    private IRModeEnum irMode = IRModeEnum.AUTO;
    private AwakeAbilityEnum awakeAbility;


    private void initMonitorTimePeriodEvent() {
        mLiveVideoLenText = (TextView) findViewById(R.id.live_video_len_text);
        electronic_zoom_icon = findViewById(R.id.electronic_zoom_icon);
        electronic_zoom_icon.setOnClickListener(this);
        electronic_zoom_icon.setEnabled(false);
        change_video_zoom = findViewById(R.id.change_video_zoom);
        // Capability 2 with zoom-ability bit 2 gets a slider from 1 to the device's own maximum
        // zoom. This branch is tested before the button-driven bit 1 branch, so a device reporting
        // both bits gets the slider.
        if (DeviceManager.getInstance().getZoomCapability(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 2) == 2) {
            change_video_zoom.setZoomInfo(1, DeviceManager.getInstance().getMaxZoom(mDeviceId), true);
        } else if (DeviceManager.getInstance().getZoomCapability(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 1) == 1) {
            // zoom is driven by holding the zoom buttons
            change_video_zoom.setZoomInfo(0, 0, false);
            change_video_zoom.setZoomBtnTouchListener(new ZoomInTouchListener(), new ZoomOutTouchListener());
        } else if (mCameraBean != null) {
            // Rectify-capable cameras always get a fixed 1 to 3 range, whatever getMaxZoom
            // reports.
            if (mCameraBean.supportRectifyAbility()) {
                change_video_zoom.setZoomInfo(1, 3, true);
            } else if (mCameraBean.getMaxZoom() > 1) {
                change_video_zoom.setZoomInfo(1, mCameraBean.getMaxZoom(), true);
            }
        }
    }

    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener;

    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener;

    private CameraBean mCameraBean;
    private List<LensBean> mLensList;
    private PageFunctionModel pageFunctionModel;

    protected String mDeviceId;
    protected int mDisplayWidth;
    private boolean isLandSupportZoom = false;
    public boolean supportIRLed;
    public boolean supportWhiteLamp;

    private void initHumanRegionUI() {
        mHuman_region_title_rl = title_rl;
        setVideoHeight();
        // Rectify cameras zoom through the bottom GL renderer instead of pinch gestures.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            hmMediaRenderView.enableGestureZoom(false);
            hmMediaRenderView.setZoomUseBottomGLRenderer(true);
        } else if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).isZoomDevice()) {
            if (mCameraBean != null && ((mCameraBean.getSupport3dpositon() & 0x02) == 0x02)) {
                hmMediaRenderView.enableGestureZoom(true);
            } else if (mCameraBean != null && ((mCameraBean.getSupport3dpositon() & 0x02) != 0x02)) {
                hmMediaRenderView.enableGestureZoom(true);
            }
            // This check runs after the support3dposition branches so that zoom capability 1
            // always turns gesture zoom off, even if they turned it on.
            if (DeviceManager.getInstance().getZoomCapability(mDeviceId) == 1) {
                hmMediaRenderView.enableGestureZoom(false);
            }
        }

        if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            if (NativeMedia.hasThreeStream) {
                // The video height is derived from the display width and cast to int, which
                // truncates. At 1080 px wide, three streams give 1080 * 0.84375 = 911.25, so 911
                // px. Otherwise it is 1080 * 1.128 = 1218.24, so 1218 px.
                video_bg_params.height = (int) (mDisplayWidth * 0.84375);
            } else {
                video_bg_params.height = (int) (mDisplayWidth * 1.128);
            }
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
        } else if (currentMode != VideoPlayModeSelector.getSingleModeValue()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
        } else {
            // In single mode, rectify ability 1 shows the human-region title instead of the
            // double-screen title.
            if (ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility() == 1) {
                double_screen_title_rl.setVisibility(View.GONE);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
            } else {
                double_screen_title_rl.setVisibility(View.VISIBLE);
                mHuman_region_title_rl.setVisibility(View.GONE);
            }
            hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
        }

    }

    private void initLoadingVideoUI() {
        int status = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
        // Only a sleeping device is treated specially. Every other status starts the video
        // straight away with an empty tag.
        if (status == DeviceStatusEnum.SLEEP.intValue()) {
            // For remote wake, starting the video is also what wakes the device, so the wake text
            // is shown while the wait dialog runs.
            if (awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE) {
                awaken_device_tv.setText(R.string.text_wake_device);
                // The tag records which wake path was taken for this view; it is empty when the
                // device was not asleep.
                awaken_device_tv.setTag("REMOTE_AWAKE");
                showWaitDlg();
                lowPowerStartVideo();
            } else if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
                // the device can only be woken locally: show the sleeping state
                isLowPower = false;
                // A locally woken device is not started. Quality selection is disabled and greyed,
                // and the sleep overlay stays up until the device wakes.
                quality_btn_ll.setClickable(false);
                quality_btn_ll.setBackgroundColor(ContextCompat.getColor(LiveVideoActivity.this, R.color.color_555555));
                disable_view.setVisibility(View.VISIBLE);
                awaken_device_tv.setVisibility(View.VISIBLE);
                loading_progressbar.setVisibility(View.GONE);
                load_video_img_icon.setVisibility(View.VISIBLE);
                awaken_device_tv.setText(R.string.live_video_sleeping);
                awaken_device_tv.setTag("LOCAL_AWAKE");
            } else {
                showWaitDlg();
                lowPowerStartVideo();
            }
        } else {
            awaken_device_tv.setTag("");
            showWaitDlg();
            lowPowerStartVideo();
        }
    }

    private void initIrLed() {
        if (pageFunctionModel.getLiveVideo().getIrLedBtn()) {
            // The white lamp takes precedence: when it is supported, the infrared button is hidden
            // even if infrared is also supported.
            if (supportWhiteLamp) {
                light_imgBtn.setVisibility(View.VISIBLE);
                infrared_imgBtn.setVisibility(View.GONE);
                getLightInterval();
            } else {
                light_imgBtn.setVisibility(View.GONE);
                if (supportIRLed) {
                    infrared_imgBtn.setVisibility(View.VISIBLE);
                    // The IR mode is read only when the infrared button is shown; otherwise irMode
                    // keeps its AUTO default.
                    irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
                }
            }
        } else {
            light_imgBtn.setVisibility(View.GONE);
            infrared_imgBtn.setVisibility(View.GONE);
        }

    }

    /**
     * The ad pager slides in from nearly off-screen to 0. At 1080 px wide with a 35 dp dimension
     * of 105 px, it starts at 975. At the same time the popup shrinks and fades to nothing.
     */
    private void initLiveAdShowAnim() {
        int transXValue = (int) (DeviceUtils.getScreenWidth()
            - getResources().getDimension(R.dimen.dp_35));
        ObjectAnimator popupPagerShowAnimator = ObjectAnimator.ofFloat(liveAdRv, "translationX", transXValue, 0);
        ObjectAnimator packUpShowAnimator =
            ObjectAnimator.ofFloat(livePackUpIv, "translationX", getResources().getDimension(R.dimen.dp_54), 0);
        ObjectAnimator scaleXCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleX", 1, 0);
        ObjectAnimator scaleYCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleY", 1, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleY", 1, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "alpha", 1, 0);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "alpha", 1, 0);
        AnimatorSet popupPagerShowSet = new AnimatorSet();
        popupPagerShowSet.playTogether(popupPagerShowAnimator, packUpShowAnimator);
        popupPagerShowSet.setDuration(300);
        popupPagerShowSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                // Views are made visible at animation start so the slide is seen from its first
                // frame.
                liveAdRv.setVisibility(View.VISIBLE);
                livePackUpIv.setVisibility(View.VISIBLE);
            }
        });
        AnimatorSet popupCLCloseSet = new AnimatorSet();
        popupCLCloseSet.playTogether(scaleXCloseAnimator, scaleYCloseAnimator,
            scaleXAnimator, scaleYAnimator, alphaAnimator, alpha2Animator);
        popupCLCloseSet.setDuration(300);
        popupCLCloseSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // INVISIBLE rather than GONE, so the popup keeps its layout space while the pager
                // is shown.
                liveAdPopupCL.setVisibility(View.INVISIBLE);
                liveAdPopupCloseIv.setVisibility(View.GONE);
            }
        });
        // The animator sets are built once and reused on every click.
        liveAdPopupCL.setOnClickListener(v -> onLiveAdPopupClick(popupPagerShowSet, popupCLCloseSet, v));
    }

    /**
     * This is the reverse of the show animation: the pager slides out and the popup grows back.
     */
    private void initLiveAdPackUpAnim() {
        int transXValue = (int) (DeviceUtils.getScreenWidth()
            - getResources().getDimension(R.dimen.dp_35));
        ObjectAnimator popupPagerShowAnimator = ObjectAnimator.ofFloat(liveAdRv, "translationX", 0, transXValue);
        ObjectAnimator packUpShowAnimator =
            ObjectAnimator.ofFloat(livePackUpIv, "translationX", 0, getResources().getDimension(R.dimen.dp_54));
        ObjectAnimator scaleXCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleX", 0, 1);
        ObjectAnimator scaleYCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleY", 0, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleY", 0, 1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "alpha", 0, 1);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "alpha", 0, 1);
        AnimatorSet popupPagerCloseSet = new AnimatorSet();
        popupPagerCloseSet.playTogether(popupPagerShowAnimator, packUpShowAnimator);
        popupPagerCloseSet.setDuration(300);
        popupPagerCloseSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                liveAdRv.setVisibility(View.GONE);
                livePackUpIv.setVisibility(View.GONE);
                // The rocker view is resized only once the pager has finished and is GONE, so the
                // layout no longer includes it.
                rockerViewReSize();
            }
        });
        AnimatorSet popupCLShowSet = new AnimatorSet();
        popupCLShowSet.playTogether(scaleXCloseAnimator, scaleYCloseAnimator,
            scaleXAnimator, scaleYAnimator, alphaAnimator, alpha2Animator);
        popupCLShowSet.setDuration(300);
        // The 220 ms delay lets the popup start reappearing before the 300 ms slide-out finishes.
        popupCLShowSet.setStartDelay(220);
        popupCLShowSet.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                liveAdPopupCL.setVisibility(View.VISIBLE);
                liveAdPopupCloseIv.setVisibility(View.VISIBLE);
            }
        });

        livePackUpIv.setOnClickListener(view -> onLivePackUpClick(popupPagerCloseSet, popupCLShowSet, view));
    }

    /**
     * Closing hides the popup and its close icon as GONE, so they release their layout space,
     * unlike the pack-up path.
     */
    private void initLiveAdCloseAnim() {
        ObjectAnimator scaleXCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleX", 1, 0);
        ObjectAnimator scaleYCloseAnimator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "scaleY", 1, 0);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "scaleY", 1, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(liveAdPopupCL, "alpha", 1, 0);
        ObjectAnimator alpha2Animator = ObjectAnimator.ofFloat(liveAdPopupCloseIv, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXCloseAnimator, scaleYCloseAnimator,
            scaleXAnimator, scaleYAnimator, alphaAnimator, alpha2Animator);
        set.setDuration(300);
        set.addListener(new AnimatorCallbackAdapter() {

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                liveAdPopupCL.setVisibility(View.GONE);
                liveAdPopupCloseIv.setVisibility(View.GONE);
            }
        });
        liveAdPopupCloseIv.setOnClickListener(v -> onLiveAdCloseClick(set, v));
    }

    public static class ActivityHandler extends Handler {
        public LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes: 200 means the photo was saved, 400 means saving failed, and 303
            // carries the infrared auto flag. Any other code is ignored.
            switch (msg.what) {
                // photo saved
                case 200:
                    activity.showCapturePrompt();
                    // The immersion fragment is notified only when it exists.
                    if (activity.immersionModeFragment != null) {
                        activity.immersionModeFragment.onPhotoSaved();
                    }
                    break;
                // saving the photo failed
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                // infrared auto mode changed
                case 303:
                    // For 303, msg.obj must be a non-null Boolean, or the cast and unboxing throw.
                    activity.irAuto = (boolean) msg.obj;
                    break;
            }
        }
    }

    private void initLensView(boolean isOrientationChanged) {
        mLensList = mCameraBean.getLensList();
        int zoomCapacity = DeviceManager.getInstance().getZoomCapability(mDeviceId);
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            checkShowZoomIcon();
        } else if (zoomCapacity == 2) {
            hmMediaRenderView.enableGestureZoom(true);
            if (ptz_layout.getVisibility() == View.VISIBLE) {
                checkShowZoomIcon();
            }
        } else if (zoomCapacity == 1) {
            isShowSlidingView(true);
            hmMediaRenderView.enableGestureZoom(false);
        } else {
            isShowSlidingView(false);
        }
        if (mLensList != null) {
            // The lenses are sorted in place by compareLensId so that index 0 is the first lens in
            // that order.
            Collections.sort(mLensList, (o1, o2) -> compareLensId(o1, o2));
            // The lens zoom text appears only for zoom-ability bits 0x02 or 0x04.
            if ((mCameraBean.getZoomAbility() & 0x02) == 0x02 || (mCameraBean.getZoomAbility() & 0x04) == 0x04) {
                if (mLiveVideoLenText != null) {
                    mLiveVideoLenText.setVisibility(View.VISIBLE);
                    int camId = mLensList.get(0).getLensId();
                    ZJLog.e(TAG, "initLensView: cameraBean.getCurLensId():" + mCameraBean.getCurLensId());
                    // After a rotation, the zoom the user already had is restored instead of
                    // re-reading the device.
                    if (isOrientationChanged) {
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else if (mCameraBean.getCurLensId() == camId) {
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else {
                        change_video_zoom.setZoom(mCameraBean.getCurZoom());
                    }
                    String formatNumber = DecimalFormatUtil.getInstance().formatNumber(currVideoZoomScale);
                    if (mLiveVideoLenText != null) {
                        mLiveVideoLenText.setText(formatNumber.concat("x"));
                    }
                    if (hmMediaRenderView != null) {
                        hmMediaRenderView.setDeviceZoomCallback(zoom -> onDeviceZoomChanged(zoom));
                    }
                }
            }
        }

        // Listener precedence is rectify, then capability 2, then capability 1. Capability 2 gets
        // a fresh DeviceZoomListener on each call.
        ChangeVideoZoomView.ChangeVideoZoomListener videoZoomListener = null;
        if (mCameraBean.supportRectifyAbility()) {
            videoZoomListener = fishEyeZoomListener;
        } else if (zoomCapacity == 2) {
            videoZoomListener = new DeviceZoomListener();
        } else if (zoomCapacity == 1) {
            videoZoomListener = changCamZoomListener;
        }

        // When no listener is chosen, or the chosen field is still null, the previously set
        // listener stays in place.
        if (videoZoomListener != null) {
            change_video_zoom.setChangeVideoZoomListener(videoZoomListener);
        }
        landZoomIcon.setVisibility(isLandSupportZoom ? View.VISIBLE : View.GONE);
    }
}
