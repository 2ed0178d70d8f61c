package com.torrelia.care.viewer.main;
import app.databinding.GroupLiveVideoBinding;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.view.MultiLightTimeView;
import annotation.ActivityAnnotation;
import callback.OperationCallback;
import viewer.helper.TwoVideoUiHelper;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import listener.OnItemClickListener;
import app.packages.DensityUtil;
import viewmodel.MultiLightViewModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 多台设备播放界面
 */
@ActivityAnnotation()
public class GroupLiveVideoActivity1   extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, OnItemClickListener {


    LinearLayout
            quality_btn_ll, device_close_rl;
    SwitchCompat device_switch;
    ImageButton sound_imgBtn, record_imgBtn;
    TextView current_quality_tv;

    RecyclerView recycler_view;

    private boolean mIsStop;
    View disable_view;
    public boolean playAudio;
    boolean recording, hiddenFucntionFlag;
    LinearLayout land_quality_btn_ll;
    TextView land_current_quality_tv;
    ConstraintLayout video_bg_layout;
    RelativeLayout land_left_rocker_rl, no_dac_view;
    ImageView landSoundIcon, landscape_record_video;
    ConstraintLayout relative_down;
    public boolean deviceOpenFlag;
    boolean isZoomed;
    private View mScreenAllLl;

    private IZJViewerDevice viewerDevice;

    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private boolean supportWhiteLamp;
    private GroupLiveVideoBinding mBinding;



    private boolean mIsZoom;

    View light_setting;
    public int lightInterval;
    private MultiLightTimeView mNew_light_setting;
    private BottomDialog2 mLoadingDialog;
    private boolean gotoSetting;
    private int mRootLayoutWidth;
    private int mRootLayoutHeight;
    private int mHeight;
    private int mWidth;
    private int mLineWidth;
    private boolean isOnline;

    protected ActivityHandler handler;
    Runnable runnable;

    private boolean isOldDevice;
    private MultiLightViewModel mMultiLightViewModle;
    //本地多彩动态灯列表
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;

    protected String mDeviceId;

    private IZJViewerIoT izjViewerIoT;
    private List<HubIoTBean> dacInfoList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        TwoVideoUiHelper twoVideoUiHelper = getCurrentSelectVideo(mDeviceId);
        // When no helper is found for the id, deviceOpenFlag keeps its previous value.
        if (twoVideoUiHelper != null) {
            deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo()
                    .isCameraOpenFlag();
        }
        if (deviceOpenFlag) {
            // Orientation is locked to portrait only while the camera is open. Otherwise rotation
            // is left to the system.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (twoVideoUiHelper != null) {
                twoVideoUiHelper.refreshOnlineState(DeviceManager.getInstance().getOnlineState(mDeviceId));
                twoVideoUiHelper.getRenderView().startMute();
                if (!TextUtils.isEmpty(mDeviceId)) {
                    // Sound comes back on only if the per-device "sound_switch" preference was
                    // saved as true. The default is muted.
                    if (SharedPrefsHelper.getInstance(this).getBooleanOrDefault("sound_switch" + mDeviceId, false)) {
                        soundOfforOn(true);
                    }
                }
            }
        } else {
            if (twoVideoUiHelper != null) {
                twoVideoUiHelper.refreshOnlineState(true);
                if (device_close_rl.getVisibility() == View.VISIBLE) {
                    device_close_rl.setVisibility(View.GONE);
                }
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }
        Log.e("deviceOpenFlag", deviceOpenFlag + "");
        ActivityStateManager.onActivityResumed(this);
        if (!TextUtils.isEmpty(mDeviceId)) {
            // The disabled overlay stays visible unless the device is both online and open.
            if (getCurrentSelectVideo(mDeviceId).isDeviceOnline() && deviceOpenFlag) {
                setDisableViewVisible(false);
            } else {
                setDisableViewVisible(true);
            }
        }
        Log.e(TAG, "onResume");
    }


    @Override
    public void onStart() {
        Log.e(TAG, "onStart");
        super.onStart();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (PhoneUtils.getInstance().isOppo()) {
            setOrientationPortrait();
        }
        // The preference stores the stream as a 1-based number, and 0 means it was never saved.
        // Subtracting 1 makes an unset value -1, so the saved stream is skipped. A stored 1
        // becomes index 0 with the HD label, and a stored 2 becomes index 1 with the VGA label.
        int streamIndex = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 0) - 1;
        if (streamIndex >= 0) {
            if (getCurrentSelectVideo(mDeviceId) != null) {
                getCurrentSelectVideo(mDeviceId).switchStreamIndex(streamIndex);
                getCurrentSelectVideo(mDeviceId).setLayoutSize((streamIndex == 0) ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
            }
            land_current_quality_tv.setText((streamIndex == 0) ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        }
        if (playAudio) {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
        }
        getLightInterval();
        TwoVideoUiHelper twoVideoUiHelper = getCurrentSelectVideo(mDeviceId);
        // For an offline device this returns before the camera flag is read and before mIsStop is
        // cleared. The pending resume handling then waits for a later onStart.
        if (twoVideoUiHelper != null && !twoVideoUiHelper.isDeviceOnline()) {
            twoVideoUiHelper.setCloseViewVisible(true);
            return;
        }
        boolean isCameraOpenFlag = viewerDevice.getCamInfo().isCameraOpenFlag();
        // The multi-light list is reloaded only once after returning from settings, and only for
        // devices with a white lamp.
        if (gotoSetting && supportWhiteLamp) {
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
            gotoSetting = false;
        }
        if (isCameraOpenFlag) {
            // mIsStop is set only in onStop, so this branch runs just when coming back from the
            // background, not on first start.
            if (mIsStop) {
                mIsStop = false;
                if (twoVideoUiHelper != null) {
                    twoVideoUiHelper.setLoadingVisible(true);
                    twoVideoUiHelper.showConnectFailView();
                }
            }
        } else {
            if (mIsStop) {
                mIsStop = false;
                if (twoVideoUiHelper != null) {
                    twoVideoUiHelper.setCameraOpenState(true);
                    twoVideoUiHelper.findViewByName("coloseView").setBackgroundResource(R.drawable.close_select_shape);
                }
            }
        }

    }


    @Override
    public void onStop() {
        Log.e(TAG, "onStop");
        super.onStop();
        // onStart uses this flag to tell a return from the background apart from a first launch.
        mIsStop = true;
        if (recording) {
            // An active recording is stopped when the activity leaves the screen, so it does not
            // go on in the background.
            stopRecordVideo(1);
        }
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).stopStreamIfIdle();
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 可以根据多个不同按扭定义不同的ID，然后做不同的事情.这个在做重复定义时有用
        int viewid = v.getId();
        // This stops a scrolling parent from taking the gesture while the mic button is held. The
        // MOVE branch gives the gesture back only when hiddenFucntionFlag is set.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // 5.Ontoch 下有Action_DOWN,ACTION_POINTER_DOWN，ACTION_MOVE，ACTION_POINTER_UP ，ACTION_UP

        try {
            // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and
            // ACTION_POINTER_UP match for any finger.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    if (viewid == R.id.landscape_mic_image) {
                        // This cancels the delayed runnable while the finger is down. UP and
                        // CANCEL post it again 5000 ms after release.
                        handler.removeCallbacks(runnable);

                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (viewid == R.id.landscape_mic_image) {
                        if (hiddenFucntionFlag) {
                            // Let the parent intercept touch events again.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    break;
                case MotionEvent.ACTION_UP:
                    if (viewid == R.id.landscape_mic_image) {
                        handler.postDelayed(runnable, 5000);
                        if (!hiddenFucntionFlag) {
                            stopTalk();
                        }
                    }
                    break;
                // CANCEL is handled like UP, so talking still stops when a parent takes over the
                // gesture.
                case MotionEvent.ACTION_CANCEL:
                    if (viewid == R.id.landscape_mic_image) {
                        handler.postDelayed(runnable, 5000);
                        if (!hiddenFucntionFlag) {
                            stopTalk();
                        }
                    }
                    break;
            }

        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException consumes the event. Normally false is returned, so the
            // view's own click and long-click handling still runs.
            return true;
        }
        return false;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Sizes read before the first layout are 0, so the values are taken on the first focus
            // gain and kept after that. Example at density 3: a 1000x600 px layout has a 6 px
            // line, giving a quadrant of 497x297 px, because (1000-6)/2 = 497 and (600-6)/2 = 297.
            if (mRootLayoutHeight <= 0) {
                mRootLayoutHeight = video_bg_layout.getHeight();
                mRootLayoutWidth = video_bg_layout.getWidth();
                mLineWidth = DensityUtil.dp2px(BaseApplication.getInstance(), 2);
                mHeight = (int) ((video_bg_layout.getHeight() - mLineWidth) / 2.0f);
                mWidth = (int) ((video_bg_layout.getWidth() - mLineWidth) / 2.0f);
            }
        }
    }



    public void openColoseDevice(int openIndex) {
        // The switch is unchecked before the new listener is attached, so this reset never
        // triggers the new DeviceSwitchListener.
        device_switch.setChecked(false);
        device_switch.setOnCheckedChangeListener(new DeviceSwitchListener(this, openIndex));
    }


    public void openLight1(View view) {

        mLoadingDialog.showLoading(this);
        if (isOldDevice) {
            light_setting.setVisibility(View.GONE);
        } else {
            mNew_light_setting.setVisibility(View.GONE);
        }
        OperationCallback mOperationCallback = new OperationCallback() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissLoading();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissLoading();
                // lightInterval is set only after the device confirms. 100, 101, 102 and 103 stand
                // for 1, 3, 6 and 10 here.
                lightInterval = 100;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(1, mOperationCallback);
        } else {
            ledTimerManager.openLight(1, mOperationCallback);
        }

    }


    public void openLight3(View view) {
        mLoadingDialog.showLoading(this);
        if (isOldDevice) {
            light_setting.setVisibility(View.GONE);
        } else {
            mNew_light_setting.setVisibility(View.GONE);
        }
        OperationCallback mOperationCallback = new OperationCallback() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissLoading();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissLoading();
                lightInterval = 101;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(3, mOperationCallback);
        } else {
            ledTimerManager.openLight(3, mOperationCallback);
        }
    }

    public void openLight6(View view) {
        mLoadingDialog.showLoading(this);
        // This hides light_setting even on newer devices, unlike openLight1 and openLight3, which
        // choose between the two panels.
        light_setting.setVisibility(View.GONE);
        OperationCallback mOperationCallback = new OperationCallback() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissLoading();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissLoading();
                lightInterval = 102;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(6, mOperationCallback);
        } else {
            ledTimerManager.openLight(6, mOperationCallback);
        }
    }

    public void openLight10(View view) {
        mLoadingDialog.showLoading(this);
        light_setting.setVisibility(View.GONE);
        OperationCallback mOperationCallback = new OperationCallback() {
            @Override
            public void onFail() {
                mLoadingDialog.dismissLoading();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                mLoadingDialog.dismissLoading();
                lightInterval = 103;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(10, mOperationCallback);
        } else {
            ledTimerManager.openLight(10, mOperationCallback);
        }
    }


    public void refreshDACRecyclerView() {
        List<HubIoTBean> list = izjViewerIoT.getIoTHubInfo().getIoTList();
        // A null or empty SDK list leaves dacInfoList as it was and shows only the empty view.
        if (list != null && list.size() > 0) {
            dacInfoList.clear();
            dacInfoList.addAll(list);
            Iterator<HubIoTBean> iterator = dacInfoList.iterator();
            while (iterator.hasNext()) {
                HubIoTBean mBean = iterator.next();
                // The iterator's remove is used because removing from dacInfoList inside a
                // for-each would throw ConcurrentModificationException. MOTION and INNER_DOORBELL
                // entries are left out of the list.
                if (mBean.getIoTType() == AIIoTTypeEnum.MOTION || mBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    iterator.remove();
                }
            }
            if (dacInfoList.size() > 0) {
                compareDacInfoList(dacInfoList);
                no_dac_view.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                no_dac_view.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        } else {
            no_dac_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);

        }
    }

    //全屏播放
    public void screenAll(View view) {
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // This read defaults to 1 rather than 0, so an unset preference shows the VGA label here.
        // Only a stored 2 selects the HD label in this method.
        int subtitle = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 1);
        land_current_quality_tv.setText(subtitle == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        getCurrentSelectVideo(mDeviceId).setStreamIndex(subtitle == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        current_quality_tv.setText(subtitle == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        int deviceIndex = getCurrentSelectVideo(mDeviceId).getDeviceIndex();
        boolean islandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!isOnline) {
            setRenderBG(getCurrentVideo(deviceIndex));
            // This read uses getInt with no default, unlike the reads above that use
            // getIntOrDefault.
            if (SharedPrefsHelper.getInstance(this).getInt(mDeviceId + "StreamIndex") == 2) {
                setDeviceStreamUI(2);
            }
            if (!islandscape&&!isOneStream()) {
                quality_btn_ll.setVisibility(View.VISIBLE);
            }
        } else {
            setImageColor(view, deviceIndex, isZoomed);
        }
        View relativeLayout = null;
        ConstraintLayout.LayoutParams layoutParams = null;
        float left = 0;
        float right = 0;
        float bottom = 0;
        float top = 0;
        //第一个
        if (deviceIndex == 1) {
            relativeLayout = mBinding.firstVideoLayout.getRoot();
            layoutParams = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (isZoomed) {
                quality_btn_ll.setVisibility(View.GONE);

                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    // The time overlay is 12 in the four-tile grid and 24 when one tile fills the
                    // screen.
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(12);
                }
                left = 0;
                top = 0;
                right = 1;
                bottom = 1;
            } else {
                videoZoomUIHind(true, false, false, false);
                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(24);
                }
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
            }
            //第二个
        } else if (deviceIndex == 2) {
            relativeLayout = mBinding.secondVideoLayout.getRoot();
            layoutParams = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (isZoomed) {
                quality_btn_ll.setVisibility(View.GONE);


                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(12);
                }
                // In grid mode each tile gets a 1dp margin on the two edges that face its
                // neighbours. Tile 1 uses right and bottom, 2 uses left and bottom, 3 uses top and
                // right, and 4 uses left and top. Two neighbouring margins add up to the 2dp
                // divider used for mLineWidth.
                left = 1;
                top = 0;
                right = 0;
                bottom = 1;
            } else {
                videoZoomUIHind(false, true, false, false);
                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(24);
                }
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
            }
            //第三个
        } else if (deviceIndex == 3) {
            relativeLayout = mBinding.thirdVideoLayout.getRoot();
            layoutParams = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (isZoomed) {
                quality_btn_ll.setVisibility(View.GONE);


                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(12);
                }
                left = 0;
                top = 1;
                right = 1;
                bottom = 0;
            } else {
                videoZoomUIHind(false, false, true, false);
                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(24);
                }
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
            }
            //第四个
        } else if (deviceIndex == 4) {
            relativeLayout = mBinding.fourthVideoLayout.getRoot();
            layoutParams = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (isZoomed) {
                quality_btn_ll.setVisibility(View.GONE);


                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(12);
                }
                left = 1;
                top = 1;
                right = 0;
                bottom = 0;
            } else {
                videoZoomUIHind(false, false, false, true);
                if (getCurrentVideo(deviceIndex).getRenderView() != null) {
                    getCurrentVideo(deviceIndex).getRenderView().changeTimeOSDSize(24);
                }
                left = 0;
                top = 0;
                right = 0;
                bottom = 0;
            }
        }
        // isZoomed still holds the state before this tap. True means one tile was full screen and
        // the grid is being restored. Restoring the grid always switches to stream 1 and saves 1,
        // so the next onStart reapplies it.
        if (isZoomed) {
            videoZoomUIHind(true, true, true, true);
            getCurrentSelectVideo(mDeviceId).switchStreamIndex(1);
            SharedPrefsHelper.getInstance(this).putValueById(mDeviceId + "StreamIndex", 1);
            setRenderBG(getCurrentVideo(deviceIndex));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT&&!isOneStream()) {
            quality_btn_ll.setVisibility(View.VISIBLE);
        }
        // Going full screen hides the other backgrounds and clears all four margins, so the chosen
        // tile fills video_bg_layout.
        if (!isZoomed) {
            hideAllVideoBg();
            layoutParams.rightMargin = DensityUtil.dp2px(this, 0);
            layoutParams.bottomMargin = DensityUtil.dp2px(this, 0);
            layoutParams.leftMargin = DensityUtil.dp2px(this, 0);
            layoutParams.topMargin = DensityUtil.dp2px(this, 0);
            relativeLayout.setLayoutParams(layoutParams);
            mBinding.zoomIcon.setImageResource(R.mipmap.comeback_fourscreen);
            mBinding.landscapeControlLayout.landZoomIcon.setImageResource(R.mipmap.comeback_fourscreen);
            mIsZoom = true;
        } else {
            layoutParams.rightMargin = DensityUtil.dp2px(this, right);
            layoutParams.bottomMargin = DensityUtil.dp2px(this, bottom);
            layoutParams.leftMargin = DensityUtil.dp2px(this, left);
            layoutParams.topMargin = DensityUtil.dp2px(this, top);
            relativeLayout.setLayoutParams(layoutParams);

            mBinding.zoomIcon.setImageResource(R.drawable.multiscreen_comeout);
            mBinding.landscapeControlLayout.landZoomIcon.setImageResource(R.drawable.multiscreen_comeout);
            mIsZoom = false;
        }
        // The flag is flipped only after all layout work is done, so every branch above reads the
        // old state. mIsZoom holds the new state instead.
        isZoomed = !isZoomed;
        video_bg_layout.requestLayout();

    }

    public void setDisableViewVisible(boolean visible) {
        // With no device id the overlay is always shown.
        if (TextUtils.isEmpty(mDeviceId)) {
            if (disable_view != null) {
                disable_view.setVisibility(View.VISIBLE);
            }
            return;
        }
        TwoVideoUiHelper twoVideoUiHelper = getCurrentSelectVideo(mDeviceId);
        if (twoVideoUiHelper != null) {
            boolean flag = twoVideoUiHelper.isMediaBusy();
            boolean online = twoVideoUiHelper.isDeviceOnline();
            boolean cameraOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo()
                    .isCameraOpenFlag();
            // The SDK is queried before the null check for the view. The check only guards the
            // visibility change.
            if (disable_view == null) {
                return;
            }
            // A busy media state, an offline device or a closed camera always show the overlay,
            // whatever the argument says. The argument decides only when none of these apply.
            if (flag || (!online || !cameraOpenFlag)) {
                disable_view.setVisibility(View.VISIBLE);
            } else {
                disable_view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

    }


    public void setLightAuto(View view) {
        progressDialogs();
        setLightAuto();
    }


    public void setRecordUI(boolean recording) {
        this.recording = recording;
        if (recording) {
            record_imgBtn.setImageResource(R.drawable.recording_on_select);
            landscape_record_video.setImageResource(R.mipmap.land_record_video_on);
        } else {
            record_imgBtn.setImageResource(R.drawable.recording_off_selector);
            landscape_record_video.setImageResource(R.mipmap.land_record_video_off);

        }
    }


    public void setRelativeUI(boolean isOnline) {
        // screenAll reads this stored state to decide between restoring the render background and
        // recolouring the button.
        this.isOnline = isOnline;
        if (isOnline) {
            land_quality_btn_ll.setVisibility(View.VISIBLE);
            mScreenAllLl.setVisibility(View.VISIBLE);;
        } else {
            land_quality_btn_ll.setVisibility(View.GONE);
            relative_down.setVisibility(View.GONE);
            land_left_rocker_rl.setVisibility(View.GONE);
            mScreenAllLl.setVisibility(View.GONE);;
        }
    }

}
