package com.torrelia.care.viewer.main;

import app.databinding.GroupLiveVideoBinding;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import annotation.ActivityAnnotation;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.ui.activity.SelectDeviceActivity;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import care.viewer.adapter.DacInfoAdapter;
import callback.OperationCallback;
import config.ConfigSyncManager;
import devicelist.DeviceListFragment;
import listener.OnItemClickListener;
import viewer.helper.TwoVideoUiHelper;
import viewer.helper.VideoViewHelperFour;
import viewer.helper.VideoViewHelperOne;
import viewer.helper.VideoViewHelperThree;
import viewer.helper.VideoViewHelperTwo;
import viewmodel.MultiLightViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, OnItemClickListener {

    RelativeLayout title_rl;
    ZJMediaRenderView hmMediaRenderView;
    public ImageView oneRenderViewBg, twoRenderViewBg, threeRenderViewBg, fourRenderViewBg;
    protected String mDeviceId;
    protected String groupId;
    public int mDisplayHeight;
    // 全屏显示
    ImageButton fullScreen_imgBtn, sound_imgBtn, capture_imgBtn, record_imgBtn;

    //设备离线遮罩
    LinearLayout device_close_rl;
    // 默认不是旋转放大缩小
    private boolean mIsZoom;

    // 实时质量
    TextView current_quality_tv, land_current_quality_tv;
    // 云台控制
    LiveVideoBottomTabView ptz_imgBtn;
    // 用于新老设备的区分
    private boolean isOldDevice;
    public boolean playAudio;
    public int lightInterval;
    LinearLayout record_capture_prompt_layout;
    private ConstraintLayout land_record_capture_prompt_layout;
    TextView land_record_capture_prompt_label, record_capture_prompt_label;
    protected long downTime;
    public int promptType;
    View light_setting;
    View infrared_setting;
    private MultiLightTimeView mNew_light_setting;
    public boolean isShared;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private MultiLightViewModel mMultiLightViewModle;
    boolean hiddenFucntionFlag;
    private String mUUID;
    private List<LocalDataGroupBean> mGroupData;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    protected ActivityHandler handler;
    private boolean isRockerViewMove;
    Animation alpha_in;
    private LocalDataGroupBean mCreentBean;
    Runnable runnable;
    Runnable hideRunnable;
    ImageView landSoundIcon;
    private GroupLiveVideoBinding mBinding;
    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;
    private DacInfoAdapter recyclerAdapter;
    public boolean irAuto = true;
    /**
     * 1 selects the portrait branches (device-select Activity, portrait prompt layout); other
     * values select the landscape ones.
     */
    public int orientationStatus = 1;

    /**
     * Handler for this screen. Only message 303 is handled: its obj must be a non-null Boolean,
     * because the cast unboxes it into irAuto. Every other what value is ignored.
     */
    public static class ActivityHandler extends Handler {
        public GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 activity) {
            WeakReference<GroupLiveVideoActivity1> mActivity = new WeakReference<>(activity);
            this.activity = mActivity.get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 303:
                    activity.irAuto = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Highlights the slot whose helper type matches mVideoUIHelp: that slot gets dp_2 and a
     * visible background, and the other three get dp_0 and a hidden background. Passing null
     * clears all four. Slots without a render view are left unchanged. All four helpers must be
     * non-null.
     */
    public void setRenderBG(TwoVideoUiHelper mVideoUIHelp) {
        if (mVideoUIHelp instanceof VideoViewHelperOne) {
            if (mVideoUIHelp1.getRenderView() != null) {
                mVideoUIHelp1.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_2));
                oneRenderViewBg.setVisibility(View.VISIBLE);
            }
        } else {
            if (mVideoUIHelp1.getRenderView() != null) {
                mVideoUIHelp1.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_0));
                oneRenderViewBg.setVisibility(View.GONE);
            }
        }
        if (mVideoUIHelp instanceof VideoViewHelperTwo) {
            if (mVideoUIHelp2.getRenderView() != null) {
                mVideoUIHelp2.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_2));
                twoRenderViewBg.setVisibility(View.VISIBLE);
            }
        } else {
            if (mVideoUIHelp2.getRenderView() != null) {
                mVideoUIHelp2.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_0));
                twoRenderViewBg.setVisibility(View.GONE);
            }
        }
        if (mVideoUIHelp instanceof VideoViewHelperThree) {
            if (mVideoUIHelp3.getRenderView() != null) {
                mVideoUIHelp3.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_2));
                threeRenderViewBg.setVisibility(View.VISIBLE);
            }
        } else {
            if (mVideoUIHelp3.getRenderView() != null) {
                mVideoUIHelp3.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_0));
                threeRenderViewBg.setVisibility(View.GONE);
            }
        }
        if (mVideoUIHelp instanceof VideoViewHelperFour) {
            if (mVideoUIHelp4.getRenderView() != null) {
                mVideoUIHelp4.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_2));
                fourRenderViewBg.setVisibility(View.VISIBLE);
            }
        } else {
            if (mVideoUIHelp4.getRenderView() != null) {
                mVideoUIHelp4.setWindowOrientation(getResources().getDimensionPixelSize(R.dimen.dp_0));
                fourRenderViewBg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the selection to deviceID on page currentPage. The page UI is updated before the
     * zoom check, so the highlight still moves while zoomed; everything after that check is
     * skipped during zoom.
     */
    public void setSelectStatus(final int currentPage, final String groupId, final String deviceID) {
        setVideoUIStatus(currentPage);
        if (mIsZoom) {
            return;
        }
        // A rocker move in progress calls stopCtrlPtz when the selection changes to another id or
        // to an empty one. Both callbacks are empty, so a failure is not reported.
        if ((isRockerViewMove && !TextUtils.isEmpty(deviceID) && !deviceID.equals(mDeviceId))
                || isRockerViewMove && TextUtils.isEmpty(deviceID)) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceID).stopCtrlPtz(new IResultCallback() {
                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }
        if (!TextUtils.isEmpty(mDeviceId) && !mDeviceId.equals(deviceID)) {
            resetLandRightReckerUI();
        }
        // groupId and mDeviceId are stored even when deviceID is empty, and before initRockerView,
        // so the rocker is built for the new selection. An empty id then returns, leaving the
        // setting panels as they were.
        this.groupId = groupId;
        this.mDeviceId = deviceID;
        // With an empty id, isOldDevice keeps the value from the previous device.
        if (!TextUtils.isEmpty(mDeviceId)) {
            isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        }
        initRockerView();
        if (TextUtils.isEmpty(deviceID)) {
            return;
        }

        if (!playAudio) {
            TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
            currentSelectVideo.getRenderView().activateVoice();
        }
        TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        loadDeviceConfig(mDeviceId);
        currentSelectVideo.setRenderBackground();
        if (currentSelectVideo.isDeviceOnline()) {
            initViews();
        } else {
            this.showDeviceCloseRl(false);
        }
        TwoVideoUiHelper selectPrintVideo = getCurrentSelectVideo(mDeviceId);
        setStreamIndexUI();
        // hmMediaRenderView is only replaced when it is already non-null; it is never first
        // assigned here.
        if (selectPrintVideo != null && hmMediaRenderView != null) {
            hmMediaRenderView = selectPrintVideo.getRenderView();
            hmMediaRenderView.activateVoice();
        }
        mCreentBean = getCreentBean(currentPage);
        setShareText();
        refreshDACRecyclerView();
        // Setting panels are closed on every switch, so a panel opened for the previous device
        // does not stay on screen.
        if (infrared_setting.getVisibility() == View.VISIBLE) {
            infrared_setting.setVisibility(View.GONE);
        }
        if (light_setting.getVisibility() == View.VISIBLE) {
            light_setting.setVisibility(View.GONE);
        }
        if (mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.setVisibility(View.GONE);
        }
        // The multi-light schedule is loaded only for new devices. For old devices
        // mCurrentMultiLightTime keeps its previous value.
        if (!isOldDevice) {
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
            getLightInterval();
        }
    }

    /**
     * 设置共享
     **/
    public void setShareText() {
        // Shows the owner's user name when shared, or the default label when that name is empty.
        // When not shared, or with no current bean, the label is emptied.
        String h = "";
        if (isShared && mCreentBean != null) {
            String ownerID = mCreentBean.getOwnerID();
            h = ConfigSyncManager.getInstance(this).getUserName(ownerID);
            mBinding.shareByLabel.setText(String.format(getString(R.string.share_by_other_people_label),
                    TextUtils.isEmpty(h) ? getResources().getString(R.string.share_default_people_label) : h));
        } else {
            mBinding.shareByLabel.setText(h);
        }
    }

    public void setStreamIndexUI() {
        // Stream quality is stored per device under the key mDeviceId + "StreamIndex", with a
        // default of 1. Only 2 maps to HD and any other value to VGA, e.g. "cam1StreamIndex" = 2
        // shows HD.
        int streamIndex = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 1);
        int qualityResId = streamIndex == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga;
        land_current_quality_tv.setText(qualityResId);
        current_quality_tv.setText(qualityResId);
        getCurrentSelectVideo(mDeviceId).setStreamIndex(streamIndex == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
    }

    /**
     * 设置截屏提示
     **/
    public void showCapturePrompt() {
        // promptType 2 marks the capture prompt and 1 the record prompt. orientationStatus 1
        // selects the portrait layout; any other value selects the landscape one.
        promptType = 2;
        if (orientationStatus == 1) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);

        }
        // The pending hide is removed before a new one is posted. This keeps only one hide queued,
        // so a repeated prompt stays up for a full 5 s.
        handler.removeCallbacks(this.hideRunnable);
        handler.postDelayed(this.hideRunnable, 5000L);
    }

    /**
     * 设置录像提示
     **/
    public void showRecordPrompt() {
        promptType = 1;
        if (orientationStatus == 1) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }

        handler.removeCallbacks(this.hideRunnable);
        handler.postDelayed(this.hideRunnable, 5000L);
    }

    /**
     * isMute true sets playAudio false and mutes; false does the reverse. Nothing changes when no
     * video is found for the current device.
     */
    public void soundOfforOn(boolean isMute) {
        TwoVideoUiHelper remoteVideo = getCurrentSelectVideo(mDeviceId);
        if (remoteVideo == null) {
            return;
        }
        if (isMute) {
            playAudio = false;
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            if (landSoundIcon != null) {
                landSoundIcon.setImageResource(R.mipmap.land_close_sound_icon);
            }
            getCurrentSelectVideo(mDeviceId).startMuteAudio();
        } else {
            playAudio = true;
            getCurrentSelectVideo(mDeviceId).getRenderView().activateVoice();
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            if (landSoundIcon != null) {
                landSoundIcon.setImageResource(R.mipmap.land_open_sound_icon);
            }
            getCurrentSelectVideo(mDeviceId).stopMuteAudio();
        }
    }

    /**
     * 启动设备列表选择Activity，横屏时显示设备列表Fragment
     **/
    public void startForActivity(int orientation) {
        List<ListDeviceBean> list = screeningDevice();
        // The cast requires screeningDevice to return an ArrayList, otherwise it throws
        // ClassCastException. A null list passes the cast and leads to the toast.
        ArrayList<ListDeviceBean> selectList = (ArrayList<ListDeviceBean>) list;
        if (selectList != null && selectList.size() > 0) {
            if (orientationStatus == 1) {
                Intent intent = new Intent(this, SelectDeviceActivity.class);
                intent.putExtra("uuid", mUUID);
                intent.putExtra("position", orientation);
                intent.putParcelableArrayListExtra("dataList", selectList);
                startActivityForResult(intent, 4000);
            } else {
                deviceListFragmentAnimator(true);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.deviceListLayout.getLayoutParams();
                // Integer arithmetic gives back mDisplayHeight, e.g. 1080 * 3 / 3 = 1080.
                params.width = mDisplayHeight * 3 / 3;
                mBinding.deviceListLayout.setLayoutParams(params);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                DeviceListFragment fragment = new DeviceListFragment();
                fragment.setOnItemClickListener(this);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("dataList", selectList);
                // The fragment gets the uuid of the first group entry that has a non-empty one;
                // with none, the bundle has no uuid. The portrait path uses mUUID instead.
                for (LocalDataGroupBean tempBean : mGroupData) {
                    if (!TextUtils.isEmpty(tempBean.getUuid())) {
                        bundle.putString("uuid", tempBean.getUuid());
                        break;
                    }
                }
                bundle.putInt("position", orientation);
                DeviceListFragment.setBundle(bundle);
                ft.replace(R.id.device_list_fragment, fragment);
                ft.commit();
            }
        } else {
            ToastUtils.showToast(getString(R.string.device_multiscreen_noselect));
        }
    }

    /**
     * Every slot other than the one holding the current device shows the connect-fail view. The
     * selected slot is left as it is.
     */
    public void startVideo() {
        TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        if (currentSelectVideo != mVideoUIHelp1) {
            mVideoUIHelp1.showConnectFailView();
        }
        currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        if (currentSelectVideo != mVideoUIHelp2) {
            mVideoUIHelp2.showConnectFailView();
        }
        currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        if (currentSelectVideo != mVideoUIHelp3) {
            mVideoUIHelp3.showConnectFailView();
        }
        currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        if (currentSelectVideo != mVideoUIHelp4) {
            mVideoUIHelp4.showConnectFailView();
        }
    }

    /**
     * Starts a hold-to-talk session. The controls are disabled, and the press time is kept for the
     * 500 ms check in stopTalk.
     */
    public void statTalk() {
        hiddenFucntionFlag = false;
        sound_imgBtn.setClickable(false);
        ptz_imgBtn.setClickable(false);
        fullScreen_imgBtn.setClickable(false);
        capture_imgBtn.setClickable(false);
        record_imgBtn.setClickable(false);
        downTime = System.currentTimeMillis();

        // The orientation is locked to the current one, portrait while the title bar is visible
        // and landscape otherwise, so the screen does not rotate during talk.
        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        sound_imgBtn.setImageResource(com.torrelia.care.viewer.R.drawable.sound_off_selector);
        landSoundIcon.setImageResource(com.torrelia.care.viewer.R.mipmap.land_close_sound_icon);
        // The speaker is muted while talking; touchUp restores it from playAudio.
        TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        if (currentSelectVideo != null) {
            currentSelectVideo.setSoundState(true);
            // 设置可说话类型
            currentSelectVideo.getRenderView().activateVoice();
            currentSelectVideo.startMuteAudio();
            currentSelectVideo.startTalking();
        }

    }

    public void stopRecordVideo(int reason) {
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).stopRecordingUi();
        }

    }

    public void stopSound() {
        // Mutes only when a device is selected and its "sound_switch" + mDeviceId preference is
        // true; the default is false.
        boolean isPlayMusic = SharedPrefsHelper.getInstance(this).getBooleanOrDefault("sound_switch" + mDeviceId, false);
        if (!TextUtils.isEmpty(mDeviceId) && isPlayMusic) {
            soundOfforOn(true);
        }

    }

    /**
     * 说话按钮弹起
     */
    public void stopTalk() {
        sound_imgBtn.setClickable(true);
        ptz_imgBtn.setClickable(true);
        fullScreen_imgBtn.setClickable(true);
        capture_imgBtn.setClickable(true);
        record_imgBtn.setClickable(true);
        // hiddenFucntionFlag is false only between statTalk and stopTalk.
        hiddenFucntionFlag = true;

        // The orientation lock is released only in portrait; in landscape it stays locked.
        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // A press shorter than 500 ms shows a warning, e.g. down at 1000 and up at 1300 gives 300.
        // Talking is still stopped by touchUp.
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(com.torrelia.care.viewer.R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }

    /**
     * Does nothing without a selected device. Otherwise it restores the mute state from playAudio
     * before stopping talk.
     */
    public void touchUp() {
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (!playAudio) {
            mBinding.bottomLayout.soundImgBtn.setImageResource(R.drawable.sound_off_selector);
            if (landSoundIcon != null) {
                landSoundIcon.setImageResource(com.torrelia.care.viewer.R.mipmap.land_close_sound_icon);
            }
            getCurrentSelectVideo(mDeviceId).startMuteAudio();
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            if (landSoundIcon != null) {
                landSoundIcon.setImageResource(com.torrelia.care.viewer.R.mipmap.land_open_sound_icon);
            }
            getCurrentSelectVideo(mDeviceId).stopMuteAudio();
        }
        getCurrentSelectVideo(mDeviceId).stopTalking();
    }

    /**
     * Both light panels are hidden before the request. The progress dialog is dismissed on success
     * and on failure. Old devices go through oldLedTimerManager, the others through
     * ledTimerManager.
     */
    private void setLightAuto() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        OperationCallback callBack = new OperationCallback() {
            @Override
            public void onSuccess() {
                lightInterval = 104;
                dismissDialog();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO, callBack);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO, callBack);
        }
    }

    public void setLightIR(View view) {
        // The progress dialog is shown before the request, and the request callbacks dismiss it.
        progressDialogs();
        setLightIR();
    }

    private void _lambda$initView$0(View view) {
        landscapeViewAnimate();
    }

    private void _lambda$new$7() {
        hidePrompt();
    }

    private void _lambda$onLongClick$6() {
        statTalk();
    }

    private void _lambda$onMultiLightClick$2(View view) {
        mBuilder.dismiss();
    }

    /**
     * 视频页面，需要监听系统是否开启自动旋转，如果有，设置一个状态后2秒设置视频方向
     */
    public void changeScreen() {
        // After 2000 ms the orientation lock is released, but only when system auto-rotate is on.
        // A missing setting reads as 0 and keeps the lock.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }, 2000);
    }

    public String getCurrentDeviceId() {
        return mDeviceId;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    /**
     * true makes the device list visible and false hides it.
     */
    public void hindDeviceListFragment(boolean isHind) {
        mBinding.deviceListLayout.setVisibility(isHind ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onLongClick(View v) {
        // statTalk runs only from the callback given to requestPermission. false is returned, so
        // the long click is not consumed.
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(com.torrelia.care.viewer.R.string.audio_permission_propmt), () -> _lambda$onLongClick$6());

        return false;
    }

    public void showDeviceCloseRl(boolean isShow) {
        device_close_rl.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showInfraredSetting() {
        alartIrDialog();
    }

    public void showLightSetting(View view) {
        setSelectIrMode();
    }

    /**
     * Drag handling for the DAC list. While an item is in a non-idle state it shows the selected
     * background, and c resets it.
     */
    public class DacItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public void C(RecyclerView.ViewHolder holder, int actionState) {
            // 非空闲状态时显示选中背景
            if (actionState != 0) {
                holder.itemView.findViewById(R.id.container_view)
                        .setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.onSelectedChanged(holder, actionState);
        }

        @Override
        public void c(RecyclerView view, RecyclerView.ViewHolder holder) {
            holder.itemView.findViewById(R.id.container_view)
                    .setBackgroundResource(R.drawable.dac_recycler_item_bg);
            super.clearView(view, holder);
        }

        @Override
        public boolean A(RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            // Moves the dragged item to the target position in the adapter and always accepts the
            // move.
            recyclerAdapter.moveItem(holder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        /**
         * Left empty, so a swipe changes nothing in the list.
         */
        @Override
        public void D(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public int l(RecyclerView view, RecyclerView.ViewHolder holder) {
            return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }

        @Override
        public boolean s() {
            return false;
        }

        @Override
        public boolean t() {
            return false;
        }

        @Override
        public void w(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder holder, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(canvas, view, holder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void x(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder holder, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(canvas, view, holder, dX, dY, actionState, isCurrentlyActive);
        }
    }

}
