package com.torrelia.care.viewer.main;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import care.viewer.adapter.DacInfoAdapter;
import io.reactivex.Observer;
import io.reactivex.Observable;
import androidx.annotation.NonNull;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupInfo;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;

import app.databinding.GroupLiveVideoBinding;
import app.databinding.LightSettingBinding;
import app.databinding.LiveVideoLandControlBinding;
import dialog.MultiLightTimeListener;
import annotation.ActivityAnnotation;
import event.EventMessage;
import factory.ViewModelFactory;
import viewer.helper.TwoVideoUiHelper;
import viewer.helper.VideoViewHelperFour;
import viewer.helper.VideoViewHelperOne;
import viewer.helper.VideoViewHelperThree;
import viewer.helper.VideoViewHelperTwo;
import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;
import org.greenrobot.eventbus.ThreadMode;

import presenter.DevicePresenter;
import org.greenrobot.eventbus.Subscribe;
import viewmodel.MultiLightViewModel;

@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, OnItemClickListener {
    public boolean apMode, fishEyeCamera, exit;
    public int lightInterval;
    protected String mDeviceId, groupId, pairDeviceId, weakDeviceId, deviceName;
    ConstraintLayout weak_alarm_view;
    ImageView message_type_iv;
    TextView message_type_tv;
    TextView message_info_tv;
    ImageView control_left_pressed_iv, control_right_pressed_iv, control_up_pressed_iv,
            control_down_pressed_iv;
    ImageView land_left_control_left_pressed_iv, land_left_control_right_pressed_iv, land_left_control_up_pressed_iv,
            land_left_control_down_pressed_iv;
    RockerView rocker_view, land_left_rocker;
    private boolean isOldDevice, isRockerViewMove;
    private GroupLiveVideoBinding mBinding;
    private GroupInfo mViewModel;
    private String mGroupName;
    private String mUUID;
    private List<LocalDataGroupBean> mGroupData;
    private LocalDataGroupBean mCreentBean;
    private VideoStateBean mVideoStateBean;
    private DevicePresenter mPtzStatus;
    protected ActivityHandler handler;
    Runnable runnable;
    private Animation list_fragment_in, list_fragment_out;
    private DacInfoAdapter recyclerAdapter;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;
    private List<Observable<Boolean>> multiObservableList;
    private MultiLightViewModel mMultiLightViewModle;
    private Observer<Boolean> videoResampleObserver;

    /**
     * The exit flag is raised before the four video helpers are released. Each helper is released
     * without a null check, so all four must already exist when this runs.
     */
    public void exit() {
        ZJLog.i(TAG, "exit LiveVideoActivity");
        exit = true;
        mVideoUIHelp1.release();
        mVideoUIHelp2.release();
        mVideoUIHelp3.release();
        mVideoUIHelp4.release();
        finish();
    }


    /**
     * Animates only when the list's visibility actually changes, so repeated calls with the same
     * value don't replay the animation.
     */
    public void deviceListFragmentAnimator(boolean isShow) {
        if (isShow) {
            if (mBinding.deviceListLayout.getVisibility() != View.VISIBLE) {
                mBinding.deviceListLayout.startAnimation(list_fragment_in);
                hindDeviceListFragment(isShow);
            }
        } else {
            if (mBinding.deviceListLayout.getVisibility() != View.GONE) {
                mBinding.deviceListLayout.startAnimation(list_fragment_out);
                hindDeviceListFragment(isShow);
            }
        }
    }

    /**
     * 根据选择序号获取对应的实体bean
     *
     * @param selectNum
     */
    public LocalDataGroupBean getCreentBean(int selectNum) {
        // Returns the first bean whose select number matches. Returns null when the group data is
        // not loaded or no bean matches.
        if (mGroupData != null) {
            for (LocalDataGroupBean bean : mGroupData) {
                Log.e("getCreentbean", "bean.getSelectNum()===" + bean.getSelectNum() + "  index===" + selectNum);
                if (bean.getSelectNum() == selectNum) {
                    return bean;
                }
            }

        }
        return null;
    }

    public TwoVideoUiHelper getCurrentSelectVideo(String deviceid) {
        // An empty id yields null. A non-empty id that matches none of the first three helpers
        // always yields the fourth helper.
        if (!TextUtils.isEmpty(deviceid)) {
            if (deviceid.equals(mVideoUIHelp1.getDeviceId())) {
                return mVideoUIHelp1;
            } else {
                if (deviceid.equals(mVideoUIHelp2.getDeviceId())) {
                    return mVideoUIHelp2;
                } else {
                    if (deviceid.equals(mVideoUIHelp3.getDeviceId())) {
                        return mVideoUIHelp3;
                    } else {
                        return mVideoUIHelp4;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取灯光时段设置
     */
    public void getLightInterval() {
        // Old devices keep this setting as an IR light mode on the device record. Newer ones read
        // it from the white-light time-period manager. The light icon is refreshed either way.
        if (!isOldDevice) {
            this.lightInterval = getWhiteLightTimePeriodMannage().getLightTimeInterval(mDeviceId);
        } else {
            this.lightInterval = DeviceManager.getInstance().getIrLightMode(mDeviceId);
        }
        selectLightImgButIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(EventMessage event) {
        switch (event.getEventId()) {
            case 1052:
                refreshDACRecyclerView();
                break;

            case 1053:
                exit();
                break;
            case 1031:
                dismissDialog();
                // The adapter refresh is skipped when no device is selected or the device supports
                // hub IoT.
                if (!TextUtils.isEmpty(mDeviceId) && !DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId)) {
                    recyclerAdapter.refresh();
                }
                break;
            case 1067:
                EventBean eventBean = (EventBean) event.getData();
                // Alarms from ignored devices return straight out of the handler.
                if (DeviceManager.getInstance().isIgnored(eventBean.getDeviceId())) {
                    return;
                }
                // Only one alarm is shown at a time. While the view is visible, later alarms are
                // dropped and weakDeviceId and pairDeviceId keep the first alarm's values.
                if (weak_alarm_view.getVisibility() == View.GONE) {
                    weakDeviceId = eventBean.getDeviceId();
                    pairDeviceId = PushHandler.getInstance().getPairDeviceId(weakDeviceId, eventBean.getIoTId());
                    // The device on screen uses its cached name. Any other device's name is looked
                    // up.
                    String deviceName = weakDeviceId.equals(mDeviceId) ? this.deviceName : DeviceManager.getInstance().getDeviceName(weakDeviceId);
                    showWeakAlarm(eventBean, weakDeviceId, deviceName, message_type_iv, message_type_tv, message_info_tv);
                    weak_alarm_view.setVisibility(View.VISIBLE);
                    com.torrelia.care.viewer.utils.AlarmSoundPlayer.getInstance().play();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 对录制的视频按码流进行重采样，结果交给 videoResampleObserver
     **/

    public void handleVideoReSample(String oldFile) {
        // With no helper for the current device (empty id), the result is reported at once and
        // nothing is resampled.
        if (getCurrentSelectVideo(mDeviceId) == null) {
            onRecordVideoResult();
            return;
        }
        // The stream index of the current view decides both whether resampling is needed and which
        // stream is resampled.
        int indexs = getCurrentSelectVideo(mDeviceId).getRenderView().getStreamIndex();
        boolean needResample = VideoResampleHelper.INSTANCE.needsResample(mDeviceId, indexs);
        if (DeviceAbilityTools.INSTANCE.hasMultipleCamera(mDeviceId)) {
            // Each call adds one pending resample. Only when the list holds exactly two are they
            // zipped, so both results reach handleResampleResults in one pass.
            multiObservableList.add(VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, oldFile, indexs));
            if (multiObservableList.size() == 2) {
                // The progress dialog follows needResample of the call that completes the pair,
                // not the first call.
                if (needResample) {
                    progressDialogs();
                }
                Observable.zip(multiObservableList, objects -> handleResampleResults(objects))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(videoResampleObserver);
            }
        } else {
            // Single-camera path: one resample, with the dialog shown only when needed. The result
            // goes to the same observer as the paired path.
            if (needResample) {
                progressDialogs();
            }
            VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, oldFile, indexs).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(videoResampleObserver);
        }
    }


    public String initDeviceid() {
        // Picks the bean with the smallest select number, starting the search from 5. For example,
        // select numbers 3, 1 and 2 pick 1. mGroupData must be non-null. If it is empty, or every
        // number is above 5, getCreentBean(5) may return null and getGroupID then fails.
        int num = 5;
        for (LocalDataGroupBean bean : mGroupData) {
            if (bean.getSelectNum() < num) {
                num = bean.getSelectNum();
            }

            // Every device in the group starts with its sound switch off and stream index 0. The
            // keys are "sound_switch" + id and id + "StreamIndex".
            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                SharedPrefsHelper.getInstance(this).putBoolean(new StringBuilder("sound_switch").append(bean.getDeviceID()).toString(), false);
            }
            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                SharedPrefsHelper.getInstance(this).putInt(new StringBuilder(bean.getDeviceID()).append("StreamIndex").toString(), 0);
            }
        }
        mCreentBean = getCreentBean(num);
        groupId = mCreentBean.getGroupID();
        // A bean without a name shows the default new-device name.
        mBinding.deviceNameText.setText(TextUtils.isEmpty(mCreentBean.getDeviceName()) ? getString(com.torrelia.care.viewer.R.string.default_new_device_name) : mCreentBean.getDeviceName());
        return mCreentBean.getDeviceID();
    }

    /**
     * 初始化摇杆view控件
     */
    public void initRockerView() {
        LightSettingBinding lightSettingBinding = mBinding.lightSettingBinding;
        rocker_view = lightSettingBinding.rockerView;
        control_left_pressed_iv = lightSettingBinding.leftPressedIcon;
        control_right_pressed_iv = lightSettingBinding.rightPressedIcon;
        control_up_pressed_iv = lightSettingBinding.upPressedIcon;
        control_down_pressed_iv = lightSettingBinding.downPressedIcon;
        rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // Portrait rocker: each direction lights only its own pressed icon. Fish-eye cameras drive
        // the virtual joystick, with up and down mapped to ScalePlus and ScaleSub. Other cameras
        // get a PTZ start in the same direction. isRockerViewMove stays true until onFinish.
        rocker_view.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void direction(RockerView.Direction direction) {
                isRockerViewMove = true;
                switch (direction) {
                    case DIRECTION_LEFT:
                        control_left_pressed_iv.setVisibility(View.VISIBLE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 7, null);
                        }
                        break;
                    case DIRECTION_RIGHT:
                        control_right_pressed_iv.setVisibility(View.VISIBLE);
                        control_left_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                        }
                        break;
                    case DIRECTION_UP:
                        control_up_pressed_iv.setVisibility(View.VISIBLE);
                        control_left_pressed_iv.setVisibility(View.GONE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 7, null);
                        }
                        break;
                    case DIRECTION_DOWN:
                        control_down_pressed_iv.setVisibility(View.VISIBLE);
                        control_left_pressed_iv.setVisibility(View.GONE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScaleSub);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 7, null);
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFinish() {// 移动松开
                isRockerViewMove = false;
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);
                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(null);
                }
            }

            @Override
            public void onStart() {
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);
            }
        });

        LiveVideoLandControlBinding landControlBinding = mBinding.landControlBinding;
        land_left_rocker = landControlBinding.rockerView;
        // In landscape, the binding's settingsIcon, volumeIcon, recordIcon and rightIcon serve as
        // the left, right, up and down pressed indicators.
        land_left_control_left_pressed_iv = landControlBinding.settingsIcon;
        land_left_control_right_pressed_iv = landControlBinding.volumeIcon;
        land_left_control_up_pressed_iv = landControlBinding.recordIcon;
        land_left_control_down_pressed_iv = landControlBinding.rightIcon;
        land_left_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        land_left_rocker.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void direction(RockerView.Direction direction) {
                isRockerViewMove = true;
                switch (direction) {
                    case DIRECTION_LEFT:
                        land_left_control_left_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 7, null);
                        break;
                    case DIRECTION_RIGHT:
                        land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                        break;
                    case DIRECTION_UP:
                        land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 7, null);
                        break;
                    case DIRECTION_DOWN:
                        land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 7, null);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFinish() {// 移动松开
                // The runnable is held off while this rocker is in use, since onStart removes it.
                // It runs 5000 ms after release. handler and runnable must be set before the
                // rocker is first touched.
                handler.postDelayed(runnable, 5000L);
                isRockerViewMove = false;
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(null);
                }
            }

            @Override
            public void onStart() {
                handler.removeCallbacks(runnable);
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
            }
        });


    }


    /**
     * 初始化数据与绑定
     */
    public void initValue() {
        // The intent must carry "uuid", since the group data is looked up by it.
        mUUID = getIntent().getStringExtra("uuid");
        mGroupName = getIntent().getStringExtra("groupName");
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(GroupInfo.class);
        mGroupData = mViewModel.getGroupData(mUUID);
        mPtzStatus = new DevicePresenter();
        mBinding.setGroupInfo(mViewModel);
        mBinding.setActivity(this);
        mVideoStateBean = new VideoStateBean();
        mBinding.setVideoState(mVideoStateBean);
        mBinding.lightSettingBinding.setPresenter(mPtzStatus);
        mBinding.landControlBinding.setPresenter(mPtzStatus);
        mBinding.landControlBinding.setActivity(this);
        mBinding.toolbarBinding.setDeviceId(mDeviceId);
        mBinding.toolbarBinding.setGroupInfo(mViewModel);
        mBinding.moreScreenBinding.setActivity(this);
        mBinding.fullscreenBinding.setActivity(this);
        // mDeviceId comes from initDeviceid, which needs mGroupData and mBinding. Everything below
        // that uses mDeviceId (old-device check, multi-light model, time dialog) must stay after
        // this line.
        mDeviceId = initDeviceid();
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        mBinding.setActivity(this);
        mBinding.setGroupInfo(mViewModel);
        mBinding.micBinding.setActivity(this);
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        NotificationManager.getInstance().setWeakNotice(true);
        // Old devices get no multi-light model, so mMultiLightViewModle and mCurrentMultiLightTime
        // stay null for them.
        if (!isOldDevice) {
            this.getWhiteLightTimePeriodMannage();
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getTimeList();
        }
        // The time dialog is built once. Later calls keep the first dialog and the device id it
        // was built with.
        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);
            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new MultiLightTimeListener() {
                @Override
                public void onSelected(@NonNull String time) {
                    // Picking a time sets a fixed interval value and applies it through
                    // setSelectIrMode. Cancelling changes nothing.
                    lightInterval = 108;
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
