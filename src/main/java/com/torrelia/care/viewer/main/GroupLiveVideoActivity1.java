package com.torrelia.care.viewer.main;

import app.databinding.GroupLiveVideoBinding;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import care.viewer.adapter.DacInfoAdapter;
import annotation.ActivityAnnotation;
import event.EventMessage;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.shopping.LedTimerManager;
import app.shopping.OldLedTimerManager;
import app.shopping.WhiteLightTimePeriodManager;
import listener.OnItemClickListener;
import viewmodel.MultiLightViewModel;
import presenter.DevicePresenter;

import org.greenrobot.eventbus.EventBus;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.detect.DeviceDetectEntity;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.base.BaseApplication;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.InfraredModeSelectDialog;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.BottomDialog2;
import com.torrelia.framwork.utiles.NotchUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupInfo;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;

import viewer.helper.TwoVideoUiHelper;
import viewer.helper.VideoViewHelperFour;
import viewer.helper.VideoViewHelperOne;
import viewer.helper.VideoViewHelperThree;
import viewer.helper.VideoViewHelperTwo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分组直播页面
 *
 */
@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, OnItemClickListener {

    /**
     * Weak reference is resolved once at construction, so the handler holds the activity directly
     * from then on.
     */
    public static class ActivityHandler extends Handler {
        public GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 activity) {
            WeakReference<GroupLiveVideoActivity1> mActivity = new WeakReference<>(activity);
            this.activity = mActivity.get();
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message 303 is acted on; its obj must be a Boolean, and a null obj throws when
            // unboxed. All other codes are ignored.
            switch (msg.what) {
                case 303:
                    activity.irAuto = (Boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the Timer's background thread, not the UI thread. It reads mDeviceId on every tick,
     * so changing the selected device sends later ticks to the new device's render view.
     */
    public class JoysticSimulateTask extends TimerTask {
        public VRVirtualJoysticDirection direction;

        public JoysticSimulateTask(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        @Override
        public void run() {
            TwoVideoUiHelper twoVideoUiHelper = getCurrentSelectVideo(mDeviceId);
            twoVideoUiHelper.getRenderView().simulatorVirtualJoysticControl(direction);
        }
    }

    ImageView last_image_iv;
    TextView current_quality_tv, land_current_quality_tv;
    ImageButton capture_imgBtn, direction_up_imgBtn, direction_down_imgBtn, record_imgBtn;
    RelativeLayout title_rl, relative_up;
    public boolean fishEyeCamera;// 是否为鱼眼摄像机
    Group fish_zoom_layout;
    ConstraintLayout relative_down, ptz_layout, video_bg_layout;
    public ImageView oneRenderViewBg, twoRenderViewBg, threeRenderViewBg, fourRenderViewBg;
    LiveVideoBottomTabView ptz_imgBtn, dac_imgBtn, mic_imgBtn;
    protected ActivityHandler handler;
    private String mUUID, mGroupName;
    private List<LocalDataGroupBean> mGroupData;
    protected String mDeviceId;
    private VideoStateBean mVideoStateBean;
    public boolean playAudio;
    private GroupInfo mViewModel;

    private View mOne, mTow, mThree, mFour, mScreenAllLl;
    /**
     * 视频播放View
     */
    private ZJMediaRenderView mOneRenderView, mTwoRenderView, mThreeRenderView, mFourRenderView;
    private int mWidth, mHeight;
    private int mMHeight;
    private int mLineWidth;
    private int mRootLayoutWidth, mRootLayoutHeight;
    public int mDisplayWidth, mDisplayHeight;

    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;

    ImageButton weak_close_btn;
    ConstraintLayout weak_alarm_view;
    TextView message_info_tv;
    TextView message_type_tv;
    public int promptType;
    ImageView message_type_iv;
    protected String weakDeviceId;
    protected String pairDeviceId;
    /**
     * Slot indexes are 1-based, matching the cases in getCurrentVideo.
     */
    private final int VIDEOINDEX_1 = 1, VIDEOINDEX_2 = 2, VIDEOINDEX_3 = 3, VIDEOINDEX_4 = 4;
    private LocalDataGroupBean mCreentBean;
    TextView record_capture_prompt_label, land_record_capture_prompt_label, land_record_capture_prompt_look,
            land_record_capture_prompt_share;
    LinearLayout record_capture_prompt_close, record_capture_prompt_share, record_capture_prompt_look;
    LinearLayout record_capture_prompt_layout;
    ImageView land_record_capture_prompt_close;

    private View added_preset_icon;
    private IZJViewerIoT izjViewerIoT;
    private DacInfoAdapter recyclerAdapter;
    private ConstraintLayout land_record_capture_prompt_layout;
    View disable_view;
    LinearLayout back_ll, land_quality_btn_ll;

    public boolean deviceOpenFlag;
    public boolean exit;
    protected long downTime;

    Animation slide_up_in, slide_up_out, slide_up_alpha_in, slide_up_alpha_out, alpha_in, alpha_out;

    // 全屏
    ImageButton fullScreen_imgBtn, light_imgBtn, sound_imgBtn;

    public int lightInterval;

    RelativeLayout dac_layout;
    RecyclerView recycler_view;
    ConstraintLayout bottom_ll;
    RelativeLayout no_dac_view;
    ImageButton infrared_imgBtn;
    View infrared_setting;
    View light_setting;
    public boolean isShared;

    public boolean supportRd;
    public boolean supportIRLed;
    public boolean supportCtrlBulb;
    public boolean supportPtz;
    public boolean supportAttachPTZ;
    public boolean supportMultiLight;

    protected String deviceName;
    LinearLayout device_close_rl;

    public boolean showLandPtz;
    public boolean irAuto = true;

    Button ir_cancel_btn, light_cancel_btn;

    ImageView ir_auto_iv, ir_close_10_iv, light_auto_iv,  light_open_1_iv, light_open_3_iv,
    light_open_6_iv, light_open_10_iv, light_ir_iv;
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;

    LinearLayout mic_layout;
    ImageView landSoundIcon, landscape_record_video, landscape_mic_image,
            land_left_control_down_pressed_iv, land_left_control_left_pressed_iv,
            land_left_control_right_pressed_iv, land_left_control_up_pressed_iv;
    RelativeLayout setting_rl;
    RelativeLayout land_left_rocker_rl;
    RockerView land_left_rocker;
    RockerView rocker_view;
    protected String groupId;
    /**
     * 轮询timer
     */
    private Timer timer = new Timer();
    /**
     * A cancelled TimerTask cannot be scheduled again, so each joystick press creates a new one.
     */
    private JoysticSimulateTask vrPtzTimerTask;

    ImageView control_up_pressed_iv, control_right_pressed_iv, control_left_pressed_iv, control_down_pressed_iv;
    View control_content_layout;
    // 切换画质
    LinearLayout quality_btn_ll;

    private Animation list_fragment_in, list_fragment_out;

    private boolean isPause;
    private long currentSecond;
    private DevicePresenter mPtzStatus;
    SwitchCompat device_switch;

    private boolean mGroupPresetPage;
    RelativeLayout land_screen_rl;

    ZJMediaRenderView hmMediaRenderView;

    /**
     * 鱼眼镜头缩放
     */
    boolean isZoom = true;//能否缩放
    private boolean mIsZoom;

    private boolean mIsStop;
    private PageFunctionModel pageFunctionModel;
    private int mSelectItem;

    /**
     * Auto-hide for the landscape controls. It acts only when the top bar is visible, the screen
     * is landscape and hiddenFucntionFlag is set; otherwise it does nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (relative_up.getVisibility() == View.VISIBLE && orientationStatus == Configuration.ORIENTATION_LANDSCAPE
                    && hiddenFucntionFlag) {
                relative_up.startAnimation(slide_up_out);
                relative_up.setVisibility(View.GONE);
                relative_down.setVisibility(View.GONE);
                land_left_rocker_rl.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 开启timer的标志位
     */
    boolean hiddenFucntionFlag = true;

    Runnable hideRunnable = () -> onHideRunnable();

    boolean recording = false;

    private DeviceDetectEntity deviceDetectEntity;
    private boolean isOnline, isHD, isOldDevice;

    // 设备详细配置信息结构体
    protected DeviceBean deviceInfo;
    private boolean gotoSetting = false;

    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    boolean isZoomed;
    private boolean supportWhiteLamp;
    public boolean apMode;
    public boolean oneStream;
    private GroupLiveVideoBinding mBinding;
    private boolean isRockerViewMove;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    private MultiLightViewModel mMultiLightViewModle;
    private MultiLightTimeView mNew_light_setting;
    int settingMultiLightNum = 0;

    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private InfraredModeSelectDialog infraredModeSelectDialog;

    private BottomDialog2 mLoadingDialog;
    private IZJViewerDevice viewerDevice;
    private TextView mLensButton;
    private LensBean mLensBean;

    private CameraBean mCameraBean;

    private List<HubIoTBean> dacInfoList = new ArrayList<>();

    protected Disposable connectFailDisp;
    private Disposable resampleMp4FileDisposable;
    private List<Observable<Boolean>> multiObservableList = new ArrayList<>();

    /**
     * Receives the result of saving a recording. onNext decides between success and the failure
     * toast. onComplete closes the loading dialog and empties multiObservableList so the next save
     * starts with an empty list.
     */
    private Observer<Boolean> videoResampleObserver = new Observer<Boolean>() {
        @Override
        public void onNext(Boolean result) {
            if (result) {
                onRecordVideoResult();
            } else {
                showToast(R.string.warnning_save_movie_failed);
            }
        }

        @Override
        public void onComplete() {
            dismissDialog();
            multiObservableList.clear();
        }

        @Override
        public void onError(Throwable e) {
            showToast(R.string.warnning_save_movie_failed);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so the running save can be disposed from elsewhere.
            resampleMp4FileDisposable = d;
        }
    };

    /**
     * Cancel the old task first so only one direction repeats at a time. Delay 0 sends the first
     * step at once; a 33 ms period gives about 30 steps per second.
     */
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direction) {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new JoysticSimulateTask(direction);
        timer.schedule(vrPtzTimerTask, 0L, 33L);
    }

    /**
     * Only the task is cancelled; the Timer stays alive for the next press.
     */
    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
    }

    /**
     * mDeviceId is assigned before the empty check, so an empty ID still replaces the current
     * selection before returning.
     */
    private void addedDevice(int index, LocalDataGroupBean localDataGroupBean) {
        mDeviceId = localDataGroupBean.getDeviceID();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        mCreentBean = localDataGroupBean;
        mGroupData.add(localDataGroupBean);
        // An offline device gets the closed overlay and a stopped playing state before its config
        // is loaded.
        if (!DeviceManager.getInstance().isOnline(mDeviceId)) {
            getCurrentVideo(index).setCloseViewVisible(true);
            getCurrentVideo(index).setPlayingState(false);
        }
        loadDeviceConfig(mDeviceId);
        initRockerView();
        setDisableViewVisible(false);
        TwoVideoUiHelper itemView = getCurrentVideo(index);
        itemView.showLocalData(localDataGroupBean);
        itemView.setRenderBackground();
        // In landscape the slot shows the connect-fail view as soon as it is added.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemView.showConnectFailView();
        }
        setShareText();
        if (getCurrentSelectVideo(mDeviceId).isDeviceOnline()) {
            initViews();
        }
        // getCurrentSelectVideo is looked up by mDeviceId, so this assumes the ID just set is one
        // of the bound slots.
        getCurrentSelectVideo(mDeviceId).getRenderView().activateVoice();
        EventBus.getDefault().post(new EventMessage<>(1013));
        setRelativeUI(DeviceManager.getInstance().isOnline(mDeviceId));
        // Multi-light policies are fetched only for devices that are not old and support
        // multi-light.
        if (!isOldDevice && supportMultiLight) {
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getPolicyList();
        }
    }

    private void compareDacInfoList(List<HubIoTBean> list) {
        // 比较器不满足排序约定，使用旧版归并排序以免抛出异常
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // Only the first argument's type decides the result: JACK returns -1, every other type
        // returns 1.
        Collections.sort(list, new Comparator<HubIoTBean>() {
            @Override
            public int compare(HubIoTBean first, HubIoTBean second) {
                int firstType = first.getIoTType().intValue();
                second.getIoTType().intValue();
                // JACK 类型的设备排在前面
                if (firstType == AIIoTTypeEnum.JACK.intValue()) {
                    return -1;
                }
                return 1;
            }
        });
    }

    /**
     * Returns the first slot with a matching policy ID, or null if there is none.
     * mCurrentMultiLightTime must already be loaded, because the loop does not handle a null list.
     */
    private MultilightTimeDataBase getCurrentTimeSlot(int policyId) {
        for (MultilightTimeDataBase timeSlot : mCurrentMultiLightTime) {
            if (timeSlot.getPolicyId() == policyId) {
                return timeSlot;
            }
        }
        return null;
    }

    /**
     * Any index other than 1 to 3, including 0 or a negative value, maps to the fourth slot.
     */
    private TwoVideoUiHelper getCurrentVideo(int index) {
        switch (index) {
            case 1:
                return mVideoUIHelp1;
            case 2:
                return mVideoUIHelp2;
            case 3:
                return mVideoUIHelp3;
            default:
                return mVideoUIHelp4;
        }
    }

    /**
     * One view model is created lazily on the first matching device and reused for the rest.
     * Entries with an empty device ID are skipped.
     */
    private void getDeviceTime() {
        MultiLightViewModel multiLightViewModel = null;
        for (LocalDataGroupBean bean : mGroupData) {
            if (TextUtils.isEmpty(bean.getDeviceID())) {
                continue;
            }
            boolean supportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(mDeviceId);
            boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(bean.getDeviceID());
            if (supportWhiteLamp && !oldDevice) {
                if (multiLightViewModel == null) {
                    multiLightViewModel = new MultiLightViewModel(mDeviceId);
                }
                multiLightViewModel.requestDeviceTime(bean.getDeviceID(), null);
            }
        }
    }

    /**
     * getRealSize gives the full physical display, including system bar areas.
     */
    private int getRealPointX() {
        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.x;
    }

    private int getScreenHeight() {
        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.y;
    }

    /**
     * Every branch returns the current width of video_bg_layout. That width is 0 until the layout
     * has been measured.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getSystemService("window");
        boolean isSpecialModel = PhoneUtils.getInstance().isTargetBrand() && TextUtils.equals(Build.MODEL, "2201123C");
        if (NotchUtils.hasNotch() && !isSpecialModel) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            int notchHeight = NotchUtils.getNotchHeight();
            if (metrics.widthPixels + notchHeight - ZJUtil.dp2px(BaseApplication.getInstance(), 1.0F) <= point.x) {
                return video_bg_layout.getWidth();
            }
            return video_bg_layout.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return video_bg_layout.getWidth();
    }

    /**
     * Always returns 0. A single-stream camera also sets oneStream and hides both quality buttons.
     * A null CameraBean falls through to the multi-stream path.
     */
    private int getStreamIndex() {
        CameraBean cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        if (cameraBean != null) {
            // 如果是一路流参数固定为0.
            if (cameraBean.getStreamCount() == 1) {
                oneStream = true;
                current_quality_tv.setText(getString(R.string.streamer_qulity_label_vga));
                land_current_quality_tv.setText(getString(R.string.streamer_qulity_label_vga));
                quality_btn_ll.setVisibility(View.GONE);
                land_quality_btn_ll.setVisibility(View.GONE);
                return 0;
            }
        }
        // On a multi-stream camera the label is reset to VGA, and the selected slot is told the
        // same, so the UI and stream index agree.
        current_quality_tv.setText(getString(R.string.streamer_qulity_label_vga));
        land_current_quality_tv.setText(getString(R.string.streamer_qulity_label_vga));
        getCurrentSelectVideo(mDeviceId).setStreamIndex(R.string.streamer_qulity_label_vga);
        return 0;
    }

    /**
     * Created once for whatever mDeviceId is at the first call; later changes to mDeviceId do not
     * rebind it.
     */
    private WhiteLightTimePeriodManager getWhiteLightTimePeriodMannage() {
        if (mWhiteLightTimePeriodMannage == null) {
            mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        }
        return mWhiteLightTimePeriodMannage;
    }

    private void hideAllVideoBg() {
        oneRenderViewBg.setVisibility(View.GONE);
        twoRenderViewBg.setVisibility(View.GONE);
        threeRenderViewBg.setVisibility(View.GONE);
        fourRenderViewBg.setVisibility(View.GONE);
    }

    /**
     * The prompt layouts are re-read from the binding on each call, so the fields always point at
     * the current views.
     */
    private void hidePrompt() {
        record_capture_prompt_layout = (LinearLayout) mBinding.recordCapturePromptLayout.getRoot();
        land_record_capture_prompt_layout = mBinding.landRecordCapturePromptLayout.getRoot();
        // The fade-out starts before GONE is set, so the view animates out instead of vanishing.
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }
        if (land_record_capture_prompt_layout != null
                && land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }

    private void initMultiLightView() {
        mNew_light_setting = (MultiLightTimeView) findViewById(R.id.new_light_setting);
        ir_cancel_btn = (Button) findViewById(R.id.ir_cancel_btn);
    }

    /**
     * The DAC list is refreshed before the adapter is built, so the adapter starts with the
     * current dacInfoList.
     */
    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new RecyclerItemTouchCallback());
        recyclerAdapter = new DacInfoAdapter(this, mDeviceId, dacInfoList);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);

        boolean isHubOnline = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();

        // Rd data is loaded only when the device supports it and its hub is connected.
        if (supportRd) {
            if (isHubOnline) {
                recyclerAdapter.loadRdData();
            }
        }

    }

    /**
     * True only when the camera reports exactly one stream.
     */
    private boolean isOneStream() {
        CameraBean cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        return cameraBean.getStreamCount() == 1;
    }
}
