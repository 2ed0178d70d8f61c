package com.torrelia.care.viewer.main;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import annotation.ActivityAnnotation;
import app.databinding.GroupLiveVideoBinding;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.manager.SoundManager;
import com.torrelia.framwork.utiles.DoubleClickUtils;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.ui.GroupInfo;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import callback.OperationCallback;
import java.util.List;
import listener.OnItemClickListener;
import org.litepal.LitePal;
import viewer.helper.TwoVideoUiHelper;
import viewer.helper.VideoViewHelperFour;
import viewer.helper.VideoViewHelperOne;
import viewer.helper.VideoViewHelperThree;
import viewer.helper.VideoViewHelperTwo;

@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, OnItemClickListener {
    public boolean irAuto = true;
    ConstraintLayout ptz_layout;
    LinearLayout quality_btn_ll;
    RelativeLayout land_screen_rl;
    RelativeLayout relative_up;
    RelativeLayout land_left_rocker_rl;
    TextView land_current_quality_tv;
    ConstraintLayout relative_down;
    ConstraintLayout video_bg_layout;
    TextView current_quality_tv;
    ImageButton direction_up_imgBtn;
    ImageButton direction_down_imgBtn;

    ImageButton light_imgBtn;
    LiveVideoBottomTabView mic_imgBtn;
    LinearLayout mic_layout;
    LiveVideoBottomTabView ptz_imgBtn;
    RelativeLayout dac_layout;
    LiveVideoBottomTabView dac_imgBtn;
    ImageView landscape_mic_image; // 横屏对讲控制按钮
    View control_content_layout;
    private boolean supportWhiteLamp;
    View light_setting;
    private MultiLightTimeView mNew_light_setting;

    boolean isZoom;
    Animation slide_up_in;

    private View mOne;
    private View mTow;
    private View mThree;
    private View mFour;
    private int mLineWidth;
    private ZJMediaRenderView mOneRenderView;
    private ZJMediaRenderView mTwoRenderView;
    private ZJMediaRenderView mThreeRenderView;
    private ZJMediaRenderView mFourRenderView;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;
    private IZJViewerDevice viewerDevice;
    private boolean isOldDevice;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private LensBean mLensBean;
    private TextView mLensButton;
    private DeviceDetectEntity deviceDetectEntity;
    private CameraBean mCameraBean;
    public boolean showLandPtz;
    /**
     * 1 is the starting value; setLansOritention sets 2 for landscape.
     */
    public int orientationStatus = 1;
    /**
     * Light mode code: 100 to 103 pick icons, 104 is auto, 105 is IR, and 108 is the timed
     * full-colour policy.
     */
    public int lightInterval;
    private View added_preset_icon;

    private int mSelectItem;
    private String mUUID;
    protected String mDeviceId;
    private GroupInfo mViewModel;
    private boolean mGroupPresetPage;
    private GroupLiveVideoBinding mBinding;
    protected ActivityHandler handler;
    Runnable runnable;

    /**
     * irAuto is cleared only after the device accepts the mode. On success, null is then saved for
     * both TIME_DNSET policies.
     */
    private void applyIrMode(IRModeEnum irmode) {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irmode, new IResultCallback() {

            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = false;
                DeviceManager.getInstance().savePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().savePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    /**
     * Returns false as soon as one element is false or is not a Boolean, null included. An empty
     * array gives true.
     */
    private static Boolean isAllTrue(Object[] args) throws Exception {
        boolean b = true;
        for (Object o : args)
            if (o instanceof Boolean) {
                if (!(boolean) o) {
                    b = false;
                    break;
                }
            } else {
                return false;
            }
        return b;
    }

    public class JoysticTouchListener implements View.OnTouchListener {
        public VRVirtualJoysticDirection DirectionType;

        public JoysticTouchListener(VRVirtualJoysticDirection type) {
            DirectionType = type;

        }

        /**
         * ACTION_DOWN starts the move and ACTION_UP stops it. Returning false leaves the event
         * unconsumed, so the view's own touch handling still runs.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    VirtualJoysticControlStart(DirectionType);
                    break;
                case MotionEvent.ACTION_UP:
                    VirtualJoysticControlStop();
                    break;
            }
            return false;
        }
    }

    /**
     * Starts the time-slot screen before the dialog is dismissed.
     */
    private void onMultiLightConfirm(MultilightTimeDataBase multilightTimeDataBase, View view) {
        startTimeSlotActivity(multilightTimeDataBase, true);
        mBuilder.dismiss();

    }

    /**
     * Splits the container into four equal cells, leaving one divider line between them on each
     * axis. For example, a 1080 x 600 container with mLineWidth 10 gives cells of (1080 - 10) / 2
     * = 535 wide and (600 - 10) / 2 = 295 high.
     */
    private void layoutRenderViews() {
        int mThreeTwo = video_bg_layout.getWidth();
        int poor = video_bg_layout.getHeight();
        int volume = (int) ((mThreeTwo - mLineWidth) / 2f);
        int sum = (int) ((poor - mLineWidth) / 2f);
        setOnLayout(volume, sum);
    }

    /**
     * isZoom true records that all four tiles are shown again.
     */
    private void showAllVideoViews() {
        mFour.setVisibility(View.VISIBLE);
        mThree.setVisibility(View.VISIBLE);
        mTow.setVisibility(View.VISIBLE);
        mOne.setVisibility(View.VISIBLE);

        if (null != mOneRenderView) {
            mOneRenderView.setVisibility(View.VISIBLE);
        }
        if (null != mTwoRenderView) {
            mTwoRenderView.setVisibility(View.VISIBLE);
        }

        if (null != mThreeRenderView) {
            mThreeRenderView.setVisibility(View.VISIBLE);
        }
        if (null != mFourRenderView) {
            mFourRenderView.setVisibility(View.VISIBLE);
        }
        isZoom = true;
    }

    /**
     * The button is disabled until the switch reports back, and both callbacks enable it again.
     * mLensBean moves to the next lens before the switch result arrives.
     */
    private void onLensButtonClick(LensManager lensManager, View v) {
        mLensButton.setEnabled(false);
        if ((mLensBean = lensManager.findNextLens(mLensBean)) != null) {
            lensManager.switchLens(mLensBean, new IResultCallback() {
                @Override
                public void onSuccess() {
                    if (mLensBean != null) {
                        mLensButton.setText(mLensBean.getLensName().concat("x"));
                    }
                    mLensButton.setEnabled(true);
                }

                @Override
                public void onError(int errorCode) {
                    ZJLog.d("switchCamLens", " errorCode = " + errorCode);
                    ToastUtils.showToast(R.string.lens_switch_faild);
                    mLensButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * The lens button appears only when a current lens is known and the device has dual lenses.
     * Its label is the lens name followed by "x".
     */
    private void lensDevice(CameraBean cameraBean) {
        mLensButton = mBinding.liveVideoLayout.lensButton;
        LensManager lensManager = LensManager.getInstance().loadDevice(mDeviceId);
        mLensBean = lensManager.findCurrentLens();
        if (mLensBean != null && lensManager.isDualLens()) {
            mLensButton.setVisibility(View.VISIBLE);
            mLensButton.setText(String.valueOf(mLensBean.getLensName()).concat("x"));
        } else {
            mLensButton.setVisibility(View.GONE);
        }
        mLensButton.setOnClickListener(v -> onLensButtonClick(lensManager, v));
    }

    private void onRecordVideoResult() {
        if (null != getCurrentSelectVideo(mDeviceId)) {
            getCurrentSelectVideo(mDeviceId).stopRecordingUi();
        }
        showRecordPrompt();
    }

    /**
     * Plays only when DoubleClickUtils.isFastClick() returns true; otherwise the too-often toast
     * is shown. Both callbacks dismiss the progress dialog.
     */
    private void oneKeyAlarm() {
        if (DoubleClickUtils.isFastClick()) {
            ZJLog.i("playDeviceSound", "soundName : " + SoundManager.getInstance().getSoundName(mDeviceId));
            progressDialogs();
            viewerDevice.playSound("", new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZJLog.i("playDeviceSound", "设备提示音试听成功");
                    dismissDialog();
                }

                @Override
                public void onError(int errorCode) {
                    ZJLog.i("playDeviceSound", "设备提示音试听失败 Error = " + errorCode);
                    dismissDialog();
                }
            });
        } else {
            KdToast.showToastCenter(this, getString(R.string.click_too_often_warn));
        }
    }

    /**
     * Cancels the pending auto-hide first, so it cannot hide the bars again right after this
     * reset. The slide-in plays only when the top bar was actually hidden.
     */
    private void resetLandRightReckerUI() {
        handler.removeCallbacks(runnable);
        relative_down.setVisibility(View.GONE);
        land_left_rocker_rl.setVisibility(View.GONE);
        if (relative_up.getVisibility() == View.GONE) {
            relative_up.startAnimation(slide_up_in);
            relative_up.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Drops every device already saved in the local group for mUUID. contains and remove go
     * through ListDeviceBean.equals, so a bean with only the device ID set has to count as equal
     * to the full bean. The removals happen on the list that getDevices returns, not on a copy
     * made here.
     */
    private List<ListDeviceBean> screeningDevice() {
        List<LocalDataGroupBean> localDataGroupBeen = LitePal.where("uuid = ? ", mUUID).find(LocalDataGroupBean.class);
        List<ListDeviceBean> deviceBeans = mViewModel.getDevices();
        for (LocalDataGroupBean localData :
                localDataGroupBeen) {
            ListDeviceBean deviceBean = new ListDeviceBean();
            deviceBean.setDeviceID(localData.getDeviceID());
            if (deviceBeans.contains(deviceBean)) {
                deviceBeans.remove(deviceBean);
            }
        }
        return deviceBeans;
    }

    /**
     * The light button is disabled only when the device supports energy modes and is currently in
     * super-low-energy mode. lightInterval 100 to 103 each pick an icon; any other value keeps the
     * current image.
     */
    private void selectLightImgButIcon() {
        if (supportWhiteLamp) {
            EnergyInfoBean energyInfoBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
            light_imgBtn.setEnabled(!energyInfoBean.isSupportModeAbility() ||
                    energyInfoBean.getCurModelId() != EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue());

            int resourceId = -1;
            switch (lightInterval) {
                case 100:
                    resourceId = R.drawable.light_one;
                    break;
                case 101:
                    resourceId = R.drawable.light_three;
                    break;
                case 102:
                    resourceId = R.drawable.light_six;
                    break;

                case 103:
                    resourceId = R.drawable.light_ten;
                    break;
            }
            if (-1 != resourceId) {
                light_imgBtn.setImageResource(resourceId);
            }
        }
    }

    /**
     * Does nothing while the PTZ tab is hidden. mSelectItem 1 marks PTZ as the selected tab. The
     * preset icon needs all four conditions and is never hidden here.
     */
    private void selectPtz() {
        if (ptz_imgBtn.getVisibility() != View.GONE) {
            ptz_layout.setVisibility(View.VISIBLE);
            mic_layout.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);

            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            mSelectItem = 1;
            boolean isShaned = DeviceManager.getInstance().isDeviceShared(mDeviceId);
            if (
                    mGroupPresetPage
                            && !isShaned
                            && PropertiesManager.getInstance(GroupLiveVideoActivity1.this).isPresetSupported()
                            && DeviceAbilityTools.INSTANCE.isSupportPreset(this, mDeviceId)
            ) {
                added_preset_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * streamIndex 1 means HD: the label shows HD, the helper switches to index 0, and 2 is stored
     * under "<deviceId>StreamIndex". Any other value means VGA: index 1, and 1 is stored. The
     * helper is used without a null check, so a helper for mDeviceId must exist.
     */
    private void setDeviceStreamUI(int streamIndex) {
        TwoVideoUiHelper currentVideoUIHelp = getCurrentSelectVideo(mDeviceId);
        land_current_quality_tv.setText(streamIndex == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        currentVideoUIHelp.setStreamIndex(streamIndex == 1 ? R.string.streamer_qulity_label_hd
                : R.string.streamer_qulity_label_vga);
        current_quality_tv.setText(streamIndex == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        //改变显示
        currentVideoUIHelp.switchStreamIndex(streamIndex == 1 ? 0 : 1);
        SharedPrefsHelper.getInstance(GroupLiveVideoActivity1.this).
                putInt(mDeviceId + "StreamIndex", streamIndex == 1 ? 2 : 1);
    }

    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener(new JoysticTouchListener(VRVirtualJoysticDirection.Up));
        direction_down_imgBtn.setOnTouchListener(new JoysticTouchListener(VRVirtualJoysticDirection.Down));
    }

    /**
     * isShow true applies the selected drawables to the online and close views; false applies the
     * plain colours.
     */
    private void setImageColor(View button, int view, boolean isShow) {
        getCurrentVideo(view).findViewByName("online").setBackgroundResource(!isShow ?
                R.color.sixty_transparent : R.drawable.device_select_shape);
        getCurrentVideo(view).findViewByName("coloseView").setBackgroundResource(!isShow ?
                R.color.color_343434 : R.drawable.close_select_shape);

    }

    /**
     * lightInterval selects the action: 104 is auto, 105 is IR, and 108 is the timed multi-light
     * policy, which needs the dialog to exist. The progress dialog is shown before the branch, so
     * each path that finishes has to dismiss it.
     */
    private void setIrMode() {
        progressDialogs();
        if (lightInterval == 104) {
            setLightAuto();
        } else if (lightInterval == 105) {
            setLightIR();
        } else if (multiLightTimeSelectDialog != null && lightInterval == 108) {
            mNew_light_setting.setVisibility(View.GONE);
            String companyId = viewerDevice.getDeviceInfo().getCompanyId();
            boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
            // && binds tighter than ||, so full colour means mode 1, or mode 0 together with that
            // exact company ID on a device that is not old. This local isOldDevice hides the field
            // of the same name.
            boolean fullColor = mCameraBean.getFullColorMode() == 1 ||
                    mCameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId)
                            && !isOldDevice;
            if (fullColor)
                multiLightTimeSelectDialog.savePolicyTime(true, new IResultCallback() {

                    @Override
                    public void onSuccess() {
                        lightInterval = 108;
                        selectLightImgButIcon();
                        dismissDialog();
                    }

                    @Override
                    public void onError(int errorCode) {
                        dismissDialog();
                        showToast(R.string.warnning_request_failed);
                    }
                });

        } else {
            dismissDialog();
            mNew_light_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to full-screen landscape: orientationStatus 2, with the overlay bars hidden after
     * 5000 ms by runnable. mDeviceId and deviceDetectEntity are filled in lazily, because the
     * talk-button check below needs both.
     */
    private void setLansOritention() {
        quality_btn_ll.setVisibility(View.GONE);
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding.titleBar.setVisibility(View.GONE);
        ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) video_bg_layout.getLayoutParams();
        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        video_bg_layout.setLayoutParams(linearParams);
        orientationStatus = 2;
        land_screen_rl.setVisibility(View.VISIBLE);
        relative_up.setVisibility(View.VISIBLE);
        relative_down.setVisibility(View.VISIBLE);
        land_left_rocker_rl.setVisibility(showLandPtz ? View.VISIBLE : View.GONE);
        handler.postDelayed(runnable, 5000);
        setRenderViewOrientation(mVideoUIHelp1);
        setRenderViewOrientation(mVideoUIHelp2);
        setRenderViewOrientation(mVideoUIHelp3);
        setRenderViewOrientation(mVideoUIHelp4);
        setOrientationChange(2);
        if (TextUtils.isEmpty(mDeviceId)) mDeviceId = getCurrentDeviceId();
        if (deviceDetectEntity == null) deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
        VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().
                newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
        // The landscape talk button shows only with a buzzer and a voice ability above
        // NOT_SUPPORT. Otherwise the portrait mic tab is hidden as well.
        if (deviceDetectEntity.isSupportBuzzer() && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
            landscape_mic_image.setVisibility(View.VISIBLE);
        } else {
            mic_imgBtn.setVisibility(View.GONE);
            landscape_mic_image.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets AUTO_NOLAMP through whichever manager matches isOldDevice. lightInterval becomes 105
     * only after success.
     */
    private void setLightIR() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = 105;
                dismissDialog();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, callback);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, callback);
        }
    }

    /**
     * Lays the four tiles out as a two-by-two grid. The first argument becomes every tile's width
     * and the second its height, whatever the parameter names say. Each tile is pinned to its own
     * corner of video_bg_layout. Render views that are still null are skipped, but all four tile
     * views must exist.
     */
    private void setOnLayout(int currenHeight, int currentWidth) {
        if (null != mOneRenderView) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
            params.width = currenHeight;
            params.height = currentWidth;
            mOneRenderView.setLayoutParam(params);
        }
        if (null != mTwoRenderView) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
            params.width = currenHeight;
            params.height = currentWidth;
            mTwoRenderView.setLayoutParam(params);
        }
        if (null != mThreeRenderView) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
            params.width = currenHeight;
            params.height = currentWidth;
            mThreeRenderView.setLayoutParam(params);
        }
        if (null != mFourRenderView) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
            params.width = currenHeight;
            params.height = currentWidth;
            mFourRenderView.setLayoutParam(params);
        }

        // Each ConstraintSet is cloned from the layout after the previous applyTo, so the earlier
        // tiles' constraints carry into the next set. clear() drops the tile's old constraints
        // first, so stale anchors from another layout cannot pull it off its corner.
        ConstraintSet oneConstraintSet = new ConstraintSet();
        oneConstraintSet.clone(video_bg_layout);
        oneConstraintSet.clear(mOne.getId());
        oneConstraintSet.connect(mOne.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        oneConstraintSet.connect(mOne.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        oneConstraintSet.constrainWidth(mOne.getId(), currenHeight);
        oneConstraintSet.constrainHeight(mOne.getId(), currentWidth);
        oneConstraintSet.applyTo(video_bg_layout);
        ConstraintSet twoConstraintSet = new ConstraintSet();
        twoConstraintSet.clone(video_bg_layout);
        twoConstraintSet.clear(mTow.getId());
        twoConstraintSet.connect(mTow.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        twoConstraintSet.connect(mTow.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        twoConstraintSet.constrainWidth(mTow.getId(), currenHeight);
        twoConstraintSet.constrainHeight(mTow.getId(), currentWidth);
        twoConstraintSet.applyTo(video_bg_layout);
        ConstraintSet threeConstraintSet = new ConstraintSet();
        threeConstraintSet.clone(video_bg_layout);
        threeConstraintSet.clear(mThree.getId());
        threeConstraintSet.connect(mThree.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        threeConstraintSet.connect(mThree.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        threeConstraintSet.constrainWidth(mThree.getId(), currenHeight);
        threeConstraintSet.constrainHeight(mThree.getId(), currentWidth);
        threeConstraintSet.applyTo(video_bg_layout);
        ConstraintSet fourConstraintSet = new ConstraintSet();
        fourConstraintSet.clone(video_bg_layout);
        fourConstraintSet.clear(mFour.getId());
        fourConstraintSet.connect(mFour.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        fourConstraintSet.connect(mFour.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        fourConstraintSet.constrainWidth(mFour.getId(), currenHeight);
        fourConstraintSet.constrainHeight(mFour.getId(), currentWidth);
        fourConstraintSet.applyTo(video_bg_layout);

    }

}
