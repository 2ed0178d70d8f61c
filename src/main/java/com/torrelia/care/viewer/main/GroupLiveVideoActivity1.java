/*
 * Runs a four-tile live view for a device group. Each tile is driven by one of four
 * TwoVideoUiHelper instances, and mDeviceId names the selected device that the page's controls act
 * on: PTZ rocker or fisheye joystick, talk, sound, recording, capture, stream quality, IR and
 * white-light modes, and the IoT accessory list. onCreate runs initValue, loadDeviceConfig and
 * initView in that order, because initView builds the helpers from mGroupData and reads capability
 * flags that loadDeviceConfig sets. Choosing a tile goes through setSelectStatus, which reloads
 * device config and controls for the new id, while screenAll and videoZoomUIHind enlarge one tile
 * or return to the grid. Rotation goes through setLansOritention or setOrientationPortrait, which
 * resize the tiles from sizes cached in onWindowFocusChanged, and delayed runnables on handler
 * drive auto-hide, prompt hiding and orientation unlocking.
 */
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
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk;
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
import android.view.MotionEvent;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintSet;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.PropertiesManager;
import com.torrelia.framwork.manager.SoundManager;
import com.torrelia.framwork.utiles.DoubleClickUtils;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import callback.OperationCallback;
import org.litepal.LitePal;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import android.util.Log;
import androidx.lifecycle.ViewModelProviders;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.utils.VideoResampleHelper;
import app.databinding.LightSettingBinding;
import app.databinding.LiveVideoLandControlBinding;
import dialog.MultiLightTimeListener;
import factory.ViewModelFactory;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.view.animation.AnimationUtils;
import android.Manifest;
import android.app.AlertDialog;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.setting.NewDeviceSettingActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.utiles.DialogHelper;
import app.url.WebUrls;
import pagefunction.PageFunctionProvider;
import permission.PermissionCallback;
import app.packages.DensityUtil;
import java.util.Iterator;
import android.graphics.Canvas;
import androidx.fragment.app.FragmentTransaction;
import com.torrelia.grouping.ui.activity.SelectDeviceActivity;
import config.ConfigSyncManager;
import devicelist.DeviceListFragment;

/**
 * 分组直播页面
 *
 */
@ActivityAnnotation
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, OnItemClickListener {

    /**
     * Handler created on the main thread in onCreate and shared by the page for its delayed
     * runnables: landscape auto-hide, prompt hiding, rotation unlock and the connect-fail view
     * after opening a camera. Its only message case, what 303, stores the Boolean carried in
     * msg.obj into irAuto, and any other message is ignored. A 303 message must carry a Boolean,
     * because the cast fails on any other object.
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
                    activity.irAuto = (Boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * TimerTask that replays one virtual-joystick direction on the selected tile's render view.
     * VirtualJoysticControlStart schedules it every 33 ms, so holding a fisheye control keeps
     * moving the picture. run executes on the Timer's background thread, not the UI thread, and
     * looks up the selected tile again on every tick, so a change of selection redirects later
     * ticks. mDeviceId must stay non-empty while it is scheduled, since getCurrentSelectVideo
     * returns null for an empty id.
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
    /**
     * Created in onCreate before initValue, because the rocker listeners, the prompts and the
     * landscape panels post to it.
     */
    protected ActivityHandler handler;
    private String mUUID, mGroupName;
    /**
     * Group members loaded for mUUID in initValue; addedDevice appends to it. Each bean's
     * selectNum places it in tile 1 to 4, and getCreentBean searches this list by that number.
     */
    private List<LocalDataGroupBean> mGroupData;
    /**
     * Id of the selected tile's device, which most controls act on. It becomes null when that
     * device is removed (onDeviceStateEvent) or empty after an empty tile is chosen, and many
     * methods return early in those cases.
     */
    protected String mDeviceId;
    private VideoStateBean mVideoStateBean;
    public boolean playAudio;
    private GroupInfo mViewModel;

    /**
     * Root views of the four tile bindings, read near the end of initView; the layout code moves
     * and sizes these containers, not the bindings.
     */
    private View mOne, mTow, mThree, mFour, mScreenAllLl;
    /**
     * 视频播放View
     */
    private ZJMediaRenderView mOneRenderView, mTwoRenderView, mThreeRenderView, mFourRenderView;
    /**
     * Size of one grid tile in portrait, from onWindowFocusChanged: half of video_bg_layout's
     * width and height after the seam mLineWidth is taken off.
     */
    private int mWidth, mHeight;
    /**
     * Portrait height of video_bg_layout as declared in its layout params, read in initView and
     * put back whenever the page leaves landscape.
     */
    private int mMHeight;
    /**
     * Seam between tiles, 2 dp converted to pixels in onWindowFocusChanged; the grid subtracts it
     * once from each dimension before halving.
     */
    private int mLineWidth;
    /**
     * Full portrait size of the video area, cached once; an enlarged tile takes this size in
     * portrait.
     */
    private int mRootLayoutWidth, mRootLayoutHeight;
    /**
     * Window size from the display metrics at initView time; startForActivity sizes the landscape
     * device list from mDisplayHeight.
     */
    public int mDisplayWidth, mDisplayHeight;

    private VideoViewHelperOne mVideoUIHelp1;
    private VideoViewHelperTwo mVideoUIHelp2;
    private VideoViewHelperThree mVideoUIHelp3;
    private VideoViewHelperFour mVideoUIHelp4;

    ImageButton weak_close_btn;
    ConstraintLayout weak_alarm_view;
    TextView message_info_tv;
    TextView message_type_tv;
    /**
     * 1 after a recording prompt and 2 after a capture prompt; the prompt's look button opens
     * VideoListActivity with this value as its type.
     */
    public int promptType;
    ImageView message_type_iv;
    /**
     * Device of the weak alarm banner currently shown; pairDeviceId, when set, is opened instead
     * by a tap on the banner.
     */
    protected String weakDeviceId;
    protected String pairDeviceId;
    private final int VIDEOINDEX_1 = 1, VIDEOINDEX_2 = 2, VIDEOINDEX_3 = 3, VIDEOINDEX_4 = 4;
    /**
     * Group bean of the selected tile, set by initDeviceid, addedDevice and setSelectStatus;
     * setShareText reads its owner id.
     */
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

    /**
     * Open state of the selected camera as read in onResume; it decides the orientation lock and
     * the disable_view state there.
     */
    public boolean deviceOpenFlag;
    public boolean exit;
    /**
     * Time of the last talk start; stopTalk compares against it for the 500 ms minimum.
     */
    protected long downTime;

    Animation slide_up_in, slide_up_out, slide_up_alpha_in, slide_up_alpha_out, alpha_in, alpha_out;

    // 全屏
    ImageButton fullScreen_imgBtn, light_imgBtn, sound_imgBtn;

    /**
     * Current light mode as a code. In this file 100, 101, 102 and 103 follow setLightTime with 1,
     * 3, 6 and 10, 104 is IR mode AUTO, 105 is AUTO_NOLAMP and 108 is the multi-light time policy.
     */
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

    /**
     * Whether the landscape rocker may show: true for PTZ, attached PTZ or fisheye devices, set in
     * loadDeviceConfig.
     */
    public boolean showLandPtz;
    /**
     * Written by the IR actions and by handler message 303.
     */
    public boolean irAuto = true;

    Button ir_cancel_btn, light_cancel_btn;

    ImageView ir_auto_iv, ir_close_10_iv, light_auto_iv,  light_open_1_iv, light_open_3_iv,
    light_open_6_iv, light_open_10_iv, light_ir_iv;
    /**
     * Tracks the screen orientation with Configuration values, 1 for portrait and 2 for landscape;
     * several methods write the literal 1 or 2, and setRenderViewOrientation reads it.
     */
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
     * Current repeating joystick task, if any; cancelled before each new start and in onDestroy.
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

    /**
     * Read once in initView from PropertiesManager; selectPtz shows the preset icon only when it
     * is true.
     */
    private boolean mGroupPresetPage;
    RelativeLayout land_screen_rl;

    ZJMediaRenderView hmMediaRenderView;

    /**
     * 鱼眼镜头缩放
     */
    boolean isZoom = true;//能否缩放
    /**
     * True while one tile fills the video area, set in screenAll; setSelectStatus only resets the
     * other tiles while it is true.
     */
    private boolean mIsZoom;

    /**
     * Set in onStop so the next onStart can tell a return from the background and refresh the
     * tile's loading or closed state.
     */
    private boolean mIsStop;
    private PageFunctionModel pageFunctionModel;
    /**
     * Bottom tab last chosen: 1 PTZ, 2 mic, 3 IoT list. initViews reopens the IoT panel when it is
     * 3 and the tab is still offered.
     */
    private int mSelectItem;

    /**
     * Auto-hide for the landscape controls, posted 5 s after they are shown or after the landscape
     * rocker or mic is released. It hides only when still in landscape, the top panel is visible
     * and no talk is active (hiddenFucntionFlag true).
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

    /**
     * Hides the record or capture prompt; the show*Prompt methods post it 5 s later, and the close
     * buttons and rotation remove it first.
     */
    Runnable hideRunnable = () -> _lambda$new$7();

    /**
     * Recording state of the selected tile, written only through setRecordUI; the record buttons
     * and onStop read it.
     */
    boolean recording = false;

    private DeviceDetectEntity deviceDetectEntity;
    /**
     * isOnline is set by setRelativeUI and read by screenAll; isHD is flipped by each quality tap;
     * isOldDevice picks the old or new light protocol and LED manager.
     */
    private boolean isOnline, isHD, isOldDevice;

    // 设备详细配置信息结构体
    protected DeviceBean deviceInfo;
    /**
     * Set when the settings screen is opened; onStart then rebuilds the multi-light data once and
     * clears it.
     */
    private boolean gotoSetting = false;

    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    /**
     * True when a tile is enlarged. screenAll flips it only at its end, after using the old value
     * to choose between the two layouts, and the orientation code reads it to size the enlarged
     * tile.
     */
    boolean isZoomed;
    private boolean supportWhiteLamp;
    public boolean apMode;
    /**
     * Set when the camera reports a single stream; the quality buttons stay hidden for such
     * devices.
     */
    public boolean oneStream;
    private GroupLiveVideoBinding mBinding;
    private boolean isRockerViewMove;
    /**
     * Multi-light time slots of the selected new-protocol device; getCurrentTimeSlot searches it
     * for the two time slot buttons.
     */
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

    /**
     * Backing list handed to DacInfoAdapter; refreshDACRecyclerView refills it in place so the
     * adapter keeps referring to the same list.
     */
    private List<HubIoTBean> dacInfoList = new ArrayList<>();

    protected Disposable connectFailDisp;
    private Disposable resampleMp4FileDisposable;
    /**
     * Pending resample observables for a two-camera recording; handleVideoReSample zips them once
     * two are present.
     */
    private List<Observable<Boolean>> multiObservableList = new ArrayList<>();

    /**
     * Observer shared by every resample. A true result ends the recording UI and shows the saved
     * prompt, and false only toasts. Completion and error both dismiss the loading dialog and
     * clear multiObservableList, so the next two-camera recording counts its results from zero.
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
            dismissDialog();
            multiObservableList.clear();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so onDestroy can dispose a resample that is still running.
            resampleMp4FileDisposable = d;
        }
    };

    /**
     * Starts or restarts the repeating joystick simulation. Any earlier task is cancelled first,
     * so only one direction runs at a time. The new task runs at once and then every 33 ms, about
     * 30 times a second. Timer.schedule throws IllegalStateException once onDestroy has cancelled
     * the timer.
     */
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direction) {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new JoysticSimulateTask(direction);
        timer.schedule(vrPtzTimerTask, 0L, 33L);
    }

    /**
     * Stops the repeating simulation; vrPtzTimerTask keeps pointing at the cancelled task until
     * the next start replaces it.
     */
    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
    }

    /**
     * Puts a newly picked device into tile index, reached from SelectDeviceActivity or the
     * landscape device list through onActivityResult. It makes the device the selected one first,
     * so loadDeviceConfig, initRockerView and every later lookup act on it. A bean with no device
     * id returns at once, though mDeviceId has already taken that empty value.
     */
    private void addedDevice(int index, LocalDataGroupBean localDataGroupBean) {
        mDeviceId = localDataGroupBean.getDeviceID();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        mCreentBean = localDataGroupBean;
        mGroupData.add(localDataGroupBean);
        // Offline devices show the tile's closed view and a stopped state before any config is
        // loaded.
        if (!DeviceManager.getInstance().isOnline(mDeviceId)) {
            getCurrentVideo(index).setCloseViewVisible(true);
            getCurrentVideo(index).setPlayingState(false);
        }
        // isOldDevice must be known before loadDeviceConfig, which creates the old or the new LED
        // timer manager from it.
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        loadDeviceConfig(mDeviceId);
        initRockerView();
        setDisableViewVisible(false);
        TwoVideoUiHelper itemView = getCurrentVideo(index);
        itemView.showLocalData(localDataGroupBean);
        itemView.setRenderBackground();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemView.showConnectFailView();
        }
        setShareText();
        if (getCurrentSelectVideo(mDeviceId).isDeviceOnline()) {
            initViews();
        }
        getCurrentSelectVideo(mDeviceId).getRenderView().activateVoice();
        // Posts event 1013 to EventBus for other subscribers; handleEventOnMainThread here has no
        // case for it.
        EventBus.getDefault().post(new EventMessage<>(1013));
        setRelativeUI(DeviceManager.getInstance().isOnline(mDeviceId));
        // Only new-protocol multi-light devices get a fresh view model and time slot list.
        if (!isOldDevice && supportMultiLight) {
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getCurrentMultiLightTime();
        }
    }

    /**
     * Collections.sort is stable, so the comparator only moves JACK items to the front and keeps
     * the hub's order inside each group. Example: [A, JACK1, B, JACK2] becomes [JACK1, JACK2, A,
     * B].
     */
    private void compareDacInfoList(List<HubIoTBean> list) {
        // 使用旧版归并排序
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // JACK entries sort before every other type; entries of the same kind compare equal.
        Collections.sort(list, new Comparator<HubIoTBean>() {
            @Override
            public int compare(HubIoTBean first, HubIoTBean second) {
                int firstType = first.getIoTType().intValue();
                int secondType = second.getIoTType().intValue();
                boolean firstJack = firstType == AIIoTTypeEnum.JACK.intValue();
                boolean secondJack = secondType == AIIoTTypeEnum.JACK.intValue();
                // JACK 类型的设备排在前面
                if (firstJack == secondJack) {
                    return 0;
                }
                return firstJack ? -1 : 1;
            }
        });
    }

    /**
     * Linear search of mCurrentMultiLightTime for the slot with the given policy id, giving null
     * when none matches. The list is only filled for new-protocol devices, so it must be set
     * before the time slot buttons call this.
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
     * Maps a tile number to its helper; any value other than 1, 2 or 3, including 0 or 5, gives
     * tile four.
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
     * Requests the device clock for every group member that has a white lamp and uses the new
     * protocol. One MultiLightViewModel, created at the first match and bound to mDeviceId, sends
     * each request with the member's own id. The callback is null, so results are not awaited
     * here.
     */
    private void getDeviceTime() {
        MultiLightViewModel multiLightViewModel = null;
        for (LocalDataGroupBean bean : mGroupData) {
            if (TextUtils.isEmpty(bean.getDeviceID())) {
                continue;
            }
            boolean supportWhiteLamp = DeviceAbilityTools.INSTANCE.isSupportWhiteLamp(bean.getDeviceID());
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
     * Physical display width in pixels from getRealSize, which includes system bar areas; used as
     * the full width when a tile is enlarged in landscape.
     */
    private int getRealPointX() {
        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.x;
    }

    /**
     * Physical display height in pixels from getRealSize; used as the height of the enlarged tile
     * and of the landscape grid.
     */
    private int getScreenHeight() {
        Display defaultDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        return point.y;
    }

    /**
     * Every path returns video_bg_layout's current width, which is 0 until that view has been laid
     * out.
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getSystemService("window");
        // isSpecialModel is one vendor and model combination that takes the non-notch path.
        boolean isSpecialModel = PhoneUtils.getInstance().isXiaomi() && TextUtils.equals(Build.MODEL, "2201123C");
        if (NotchUtils.hasNotch() && !isSpecialModel) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            int notchHeight = NotchUtils.getNotchHeight();
            if (metrics.widthPixels + notchHeight - ZJUtil.dp2px(BaseApplication.getInstance(), 1) <= point.x) {
                return video_bg_layout.getWidth();
            }
            return video_bg_layout.getWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return video_bg_layout.getWidth();
    }

    /**
     * Sets the quality labels for the selected device and returns 0. A single-stream camera sets
     * oneStream and hides both quality buttons, since there is no second stream to switch to. Any
     * other camera, or a null camera info, gets the VGA label and the matching tile label.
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
        current_quality_tv.setText(getString(R.string.streamer_qulity_label_vga));
        land_current_quality_tv.setText(getString(R.string.streamer_qulity_label_vga));
        getCurrentSelectVideo(mDeviceId).setStreamIndex(R.string.streamer_qulity_label_vga);
        return 0;
    }

    /**
     * Created on first use for the mDeviceId of that moment. Later calls return the same manager
     * even after the selection changes, which is why getLightInterval passes the id explicitly.
     */
    private WhiteLightTimePeriodManager getWhiteLightTimePeriodMannage() {
        if (mWhiteLightTimePeriodMannage == null) {
            mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        }
        return mWhiteLightTimePeriodMannage;
    }

    /**
     * Hides the selection backgrounds of all four tiles; screenAll calls it when one tile is
     * enlarged.
     */
    private void hideAllVideoBg() {
        oneRenderViewBg.setVisibility(View.GONE);
        twoRenderViewBg.setVisibility(View.GONE);
        threeRenderViewBg.setVisibility(View.GONE);
        fourRenderViewBg.setVisibility(View.GONE);
    }

    /**
     * Reads both prompt layouts from the binding again before hiding, then fades out whichever is
     * visible. The null checks let it run before the bindings are filled.
     */
    private void hidePrompt() {
        record_capture_prompt_layout = mBinding.recordCapturePromptLayout.getRoot();
        land_record_capture_prompt_layout = mBinding.landRecordCapturePromptLayout.getRoot();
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

    /**
     * Looks up the new-protocol light view and the IR cancel button by id; it needs the content
     * view set in onCreate.
     */
    private void initMultiLightView() {
        mNew_light_setting = (MultiLightTimeView) findViewById(R.id.new_light_setting);
        ir_cancel_btn = (Button) findViewById(R.id.ir_cancel_btn);
    }

    /**
     * Fills dacInfoList, then builds a new adapter, a three-column vertical grid and a drag helper
     * each time it runs: once in initView and again on every tap of the IoT tab. Remote device
     * data loads only when the device supports the IoT hub and the hub reports that it is
     * connected.
     */
    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DacItemTouchCallback());
        recyclerAdapter = new DacInfoAdapter(this, mDeviceId, dacInfoList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);

        boolean isHubOnline = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();

        if (supportRd) {
            if (isHubOnline) {
                recyclerAdapter.loadRdData();
            }
        }

    }

    /**
     * True when the camera reports exactly one stream; getCamInfo must not return null here.
     */
    private boolean isOneStream() {
        CameraBean cameraBean = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        return cameraBean.getStreamCount() == 1;
    }

    /**
     * Sends the day or night mode picked in InfraredModeSelectDialog, with the loading dialog
     * shown during the call. On success it clears irAuto and disables the TIME_DNSET_1 and
     * TIME_DNSET_2 policies for the device; an error only toasts.
     */
    private void applyIrMode(IRModeEnum irmode) {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irmode, new IResultCallback() {

            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = false;
                DeviceManager.getInstance().disablePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().disablePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    /**
     * Zip combiner for two-camera resampling: true only when every element is a Boolean true. It
     * stops at the first false, gives false for any element that is not a Boolean, and gives true
     * for an empty array.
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

    /**
     * Binds one joystick direction to a held fisheye button; setDirectionTouchListener creates one
     * per button.
     */
    public class JoysticTouchListener implements View.OnTouchListener {
        public VRVirtualJoysticDirection DirectionType;

        public JoysticTouchListener(VRVirtualJoysticDirection type) {
            DirectionType = type;

        }

        /**
         * ACTION_DOWN starts the move and ACTION_UP or ACTION_CANCEL stops it. Returning false leaves the event
         * unconsumed, so the view's own touch handling still runs.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    VirtualJoysticControlStart(DirectionType);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    VirtualJoysticControlStop();
                    break;
            }
            return false;
        }
    }

    /**
     * Edit action of the time slot dialog: opens TimeSlotSettingActivity in edit mode for that
     * slot, then closes the dialog that onMultiLightClick opened.
     */
    private void onMultiLightConfirm(MultilightTimeDataBase multilightTimeDataBase, View view) {
        startTimeSlotActivity(multilightTimeDataBase, true);
        mBuilder.dismiss();

    }

    /**
     * Lays out the 2x2 grid from video_bg_layout's current size, so after a rotation it runs
     * through post, once the new size is known. Example: 2340 x 1080 px with a 6 px seam gives
     * tiles of 1167 x 537.
     */
    private void layoutRenderViews() {
        int mThreeTwo = video_bg_layout.getWidth();
        int poor = video_bg_layout.getHeight();
        int volume = (int) ((mThreeTwo - mLineWidth) / 2f);
        int sum = (int) ((poor - mLineWidth) / 2f);
        setOnLayout(volume, sum);
    }

    /**
     * Undoes the hiding done by videoZoomUIHind: all four containers and render views become
     * visible, and isZoom returns to true so the next enlarge can run.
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
     * Switches the device to the next lens. The button stays disabled until the switch answers,
     * which blocks repeated taps during the call. On success its label becomes the lens name
     * followed by x; an error toasts and enables the button again.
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
     * Shows the lens button only for dual-lens devices that report a current lens, labelled with
     * the lens name plus x. The click handler captures the LensManager created here, so it stays
     * bound to this device until lensDevice runs again.
     */
    private void lensDevice(CameraBean cameraBean) {
        mLensButton = mBinding.liveVideoLayout.lensButton;
        LensManager lensManager = LensManager.obtain().loadDevice(mDeviceId);
        mLensBean = lensManager.findCurrentLens();
        if (mLensBean != null && lensManager.isDualLens()) {
            mLensButton.setVisibility(View.VISIBLE);
            mLensButton.setText(String.valueOf(mLensBean.getLensName()).concat("x"));
        } else {
            mLensButton.setVisibility(View.GONE);
        }
        mLensButton.setOnClickListener(v -> onLensButtonClick(lensManager, v));
    }

    /**
     * Ends the recording UI on the selected tile, if there is one, and shows the saved-video
     * prompt. Reached from a successful resample, or directly when no tile is selected.
     */
    private void onRecordVideoResult() {
        if (null != getCurrentSelectVideo(mDeviceId)) {
            getCurrentSelectVideo(mDeviceId).stopRecordingUi();
        }
        showRecordPrompt();
    }

    /**
     * Plays the device sound with the loading dialog shown. When DoubleClickUtils.isFastClick
     * returns true the request goes out; otherwise only a too-often toast appears. Success and
     * error both just log and dismiss the dialog.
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
     * Returns the landscape controls to a neutral state when the selection moves to another
     * device: it cancels the pending auto-hide, hides the bottom panel and the rocker, and slides
     * the top panel in if it was hidden.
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
     * Returns the user's devices not yet in this group. Every device id stored locally for mUUID
     * is removed from the view model's list. Removal compares a ListDeviceBean holding only that
     * id, so an entry goes only if equals matches on the device id. The list returned is the
     * getDevices list, changed in place.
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
     * Updates the light button for white-lamp devices. The button is disabled only when the device
     * supports energy modes and its current mode is the super low energy mode. Codes 100 to 103
     * pick an icon; any other code, such as 104 or 108, keeps the current one.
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
     * Shows the PTZ panel and marks the PTZ tab, but only when that tab is not GONE; otherwise
     * nothing changes. The preset icon appears only on the group preset page for a device that is
     * not shared, with preset support both in properties and in the device's abilities. This
     * method never hides it.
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
     * Applies a quality choice. streamIndex 1 means HD: HD label, switchStreamIndex(0) and a
     * stored 2. Any other value means VGA: switchStreamIndex(1) and a stored 1. The quality button
     * passes the stored value back in, so taps alternate: a stored 1 gives HD and stores 2, a
     * stored 2 gives VGA and stores 1.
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

    /**
     * Binds the fisheye up and down buttons to the joystick simulation while they are pressed.
     */
    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener(new JoysticTouchListener(VRVirtualJoysticDirection.Up));
        direction_down_imgBtn.setOnTouchListener(new JoysticTouchListener(VRVirtualJoysticDirection.Down));
    }

    /**
     * Colours the tile's online and closed overlays: isShow true gives the selection shapes, false
     * the plain backgrounds. screenAll passes isZoomed as it stood before the toggle.
     */
    private void setImageColor(View button, int view, boolean isShow) {
        getCurrentVideo(view).findViewByName("online").setBackgroundResource(!isShow ?
                R.color.sixty_transparent : R.drawable.device_select_shape);
        getCurrentVideo(view).findViewByName("coloseView").setBackgroundResource(!isShow ?
                R.color.color_343434 : R.drawable.close_select_shape);

    }

    /**
     * Confirm action of the new light view, acting on the code in lightInterval: 104 applies auto,
     * 105 applies IR, and 108 saves the multi-light policy. The loading dialog is shown first, and
     * each branch dismisses it itself, either directly or in a callback.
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
            else
                dismissDialog();

        } else {
            dismissDialog();
            mNew_light_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the page to landscape. It sets full-screen window flags, hides the title, stretches
     * the video area over the whole window, shows the control panels and posts a 5 s auto-hide.
     * Each tile's render view gets the new orientation, then setOrientationChange sizes the tiles.
     * The landscape mic icon needs a buzzer and a voice play ability above NOT_SUPPORT; otherwise
     * the portrait mic tab is hidden too.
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
        mBinding.titleLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams linearParams = video_bg_layout.getLayoutParams();
        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        video_bg_layout.setLayoutParams(linearParams);
        // 2 equals Configuration.ORIENTATION_LANDSCAPE; it must be set before
        // setRenderViewOrientation, which reads it.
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
        if (deviceDetectEntity.isSupportBuzzer() && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
            landscape_mic_image.setVisibility(View.VISIBLE);
        } else {
            mic_imgBtn.setVisibility(View.GONE);
            landscape_mic_image.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the lamp to the AUTO_NOLAMP mode through the LED manager for the device's protocol;
     * success records code 105. The caller shows the loading dialog, and both callbacks dismiss
     * it.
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
            oldLedTimerManager.setLightMode(IRModeEnum.AUTO_NOLAMP, callback);
        } else {
            ledTimerManager.setLightMode(IRModeEnum.AUTO_NOLAMP, callback);
        }
    }

    /**
     * Sizes the four render views and pins the four containers to the corners of video_bg_layout.
     * The first argument is each tile's width and the second its height. Each ConstraintSet is
     * cloned from the layout after the previous apply, so the four changes build on each other.
     * Example: 1080 x 606 px with a 6 px seam gives 537 x 300 tiles, leaving 6 px between
     * neighbours.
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

    /**
     * Sizes the tiles again after a rotation. An enlarged tile fills the real screen in landscape,
     * passed in setViewEnlarge's height-then-width order, or the cached root size in portrait. The
     * grid uses layoutRenderViews after layout in landscape, or the cached portrait tile size.
     */
    private void setOrientationChange(int orientationStatus) {
        if (isZoomed) {
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                int width = getRealPointX();
                int height = getScreenHeight();
                setViewEnlarge(height, width);
            } else {
                setViewEnlarge(mRootLayoutHeight, mRootLayoutWidth);
            }
        } else {
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                video_bg_layout.post(this::layoutRenderViews);
            } else {
                setOnLayout(mWidth, mHeight);
            }
        }
    }

    /**
     * Undoes landscape. It clears the full-screen flags, restores the title and the declared
     * portrait height, hides the landscape panels, and shows the bottom tab bar only for PTZ, IoT
     * hub or fisheye devices. The quality button returns only when a tile is enlarged and the
     * camera has more than one stream.
     */
    private void setOrientationPortrait() {
        if (isZoomed) {
            if (!isOneStream())
                quality_btn_ll.setVisibility(View.VISIBLE);
        }
        deviceListFragmentAnimator(false);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBinding.titleLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_bg_layout
                .getLayoutParams();
        layoutParams.height = mMHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        video_bg_layout.setLayoutParams(layoutParams);
        fullScreen_imgBtn.setVisibility(View.VISIBLE);
        if (supportPtz || supportRd) {
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            if (fishEyeCamera) {
                bottom_ll.setVisibility(View.VISIBLE);
            } else {
                bottom_ll.setVisibility(View.GONE);
            }
        }
        video_bg_layout.setLayoutParams(layoutParams);
        orientationStatus = Configuration.ORIENTATION_PORTRAIT;
        land_screen_rl.setVisibility(View.GONE);
        relative_up.setVisibility(View.GONE);
        relative_down.setVisibility(View.GONE);
        land_left_rocker_rl.setVisibility(View.GONE);
        setRenderViewOrientation(mVideoUIHelp1);
        setRenderViewOrientation(mVideoUIHelp2);
        setRenderViewOrientation(mVideoUIHelp3);
        setRenderViewOrientation(mVideoUIHelp4);
        setOrientationChange(orientationStatus);

    }


    /**
     * Skips empty tiles; otherwise passes the current orientationStatus to the render view, so
     * orientationStatus must be updated before this runs.
     */
    private void setRenderViewOrientation(TwoVideoUiHelper helper) {
        if (TextUtils.isEmpty(helper.getDeviceId())) {
            return;
        }
        if (helper.getRenderView() != null) {
            //变成相同方向
            helper.getRenderView().orientationChanged(orientationStatus, true);
        }
    }

    /**
     * Opens the light options. New-protocol devices get the multi-light view bound to the device,
     * and nothing else changes here. Old devices get the classic list: every row is reset to
     * unselected, then the row matching lightInterval (100 to 105) is marked, while 108 or any
     * other code marks none.
     */
    private void setSelectIrMode() {
        boolean isOld = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        if (!isOld) {
            ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval + " mDeviceId = " + mDeviceId);
            mNew_light_setting.bindDevice(this, mDeviceId, 0);
            return;
        }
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
        }
    }

    /**
     * Resets every tile except the selected one (1 to 4): its per-tile state, its overlays, a
     * plain online background and a hidden selection background. A value outside 1 to 4 resets all
     * four.
     */
    private void setVideoUIStatus(int selsectPosition) {
        if (selsectPosition != 1) {
            mVideoUIHelp1.resetVideoOneState();
            mVideoUIHelp1.setViewVisible(false, -1);
            mVideoUIHelp1.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            oneRenderViewBg.setVisibility(View.GONE);
        }
        if (selsectPosition != 2) {
            mVideoUIHelp2.resetVideoTwoState();
            mVideoUIHelp2.setViewVisible(false, -1);
            mVideoUIHelp2.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            twoRenderViewBg.setVisibility(View.GONE);
        }
        if (selsectPosition != 3) {
            mVideoUIHelp3.resetVideoThreeState();
            mVideoUIHelp3.setViewVisible(false, -1);
            mVideoUIHelp3.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            threeRenderViewBg.setVisibility(View.GONE);
        }
        if (selsectPosition != 4) {
            mVideoUIHelp4.resetVideoFourState();
            mVideoUIHelp4.setViewVisible(false, -1);
            mVideoUIHelp4.findViewByName("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            fourRenderViewBg.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the selected tile's container and render view to the given size, telling the tiles
     * apart by helper class. The parameter order is height, then width. A null helper, as for an
     * empty mDeviceId, matches no branch and changes nothing.
     */
    private void setViewEnlarge(int height, int width) {
        TwoVideoUiHelper helper = getCurrentSelectVideo(mDeviceId);
        if (helper instanceof VideoViewHelperOne) {
            ViewGroup.LayoutParams layoutParams = mOne.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mOne.setLayoutParams(layoutParams);
            if (mOneRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mOneRenderView.setLayoutParam(layoutParamss);
            }
        } else if (helper instanceof VideoViewHelperTwo) {
            ViewGroup.LayoutParams layoutParams = mTow.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mTow.setLayoutParams(layoutParams);
            if (mTwoRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mTwoRenderView.setLayoutParam(layoutParamss);
            }

        } else if (helper instanceof VideoViewHelperThree) {
            ViewGroup.LayoutParams layoutParams = mThree.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mThree.setLayoutParams(layoutParams);
            if (mThreeRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mThreeRenderView.setLayoutParam(layoutParamss);
            }
        } else if (helper instanceof VideoViewHelperFour) {
            ViewGroup.LayoutParams layoutParams = mFour.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mFour.setLayoutParams(layoutParams);
            if (mFourRenderView != null) {
                RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
                layoutParamss.width = width;
                layoutParamss.height = height;
                mFourRenderView.setLayoutParam(layoutParamss);
            }
        }
    }

    /**
     * Sets the view's width to half the given value, rounded to nearest: 1081 gives 540.5 + 0.5 =
     * 541.
     */
    private void setViewWidth(View view, int weight) {
        ViewGroup.LayoutParams param = view.getLayoutParams();
        float widtht = (weight * 1.0f / 2) + 0.5f;
        param.width = (int) widtht;
        view.setLayoutParams(param);
    }

    /**
     * Starts local recording on the selected tile; the recording flag and icons change only
     * through setRecordUI.
     */
    private void startRecordVideo() {
        TwoVideoUiHelper helper = getCurrentSelectVideo(mDeviceId);
        if (helper != null) {
            helper.startLocalRecord();
        }
    }

    /**
     * Opens the time slot editor for one multi-light slot, passed in a Bundle under MultiLight,
     * with request code 2020, the same code the settings screen uses.
     */
    private void startTimeSlotActivity(MultilightTimeDataBase selectedRemindBean, boolean v) {
        Intent intent = new Intent(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MultiLight", selectedRemindBean);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit", v);
        startActivityForResult(intent, 2020);
    }

    /**
     * Toggles between one enlarged tile and the grid, with the four booleans marking the tile to
     * keep; nothing happens while the camera is switched off. When no tile is enlarged and isZoom
     * is true, only the marked tiles stay visible and take the full size (the screen in landscape,
     * the cached root in portrait), and isZoom becomes false. Otherwise, if isZoom is false, all
     * tiles return after 100 ms and the grid is laid out again.
     */
    private void videoZoomUIHind(boolean one, boolean two, boolean three, boolean four) {
        boolean isOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        if (!isOpenFlag) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(500);
        int width = getScreenWidth();
        int height = getScreenHeight();

        if (!isZoomed && isZoom) {
            if (orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {
                height = mRootLayoutHeight;
                width = mRootLayoutWidth;
            }
            mFour.setVisibility(four ? View.VISIBLE : View.GONE);
            mThree.setVisibility(three ? View.VISIBLE : View.GONE);
            mTow.setVisibility(two ? View.VISIBLE : View.GONE);
            mOne.setVisibility(one ? View.VISIBLE : View.GONE);
            if (mOneRenderView != null) {
                mOneRenderView.setVisibility(one ? View.VISIBLE : View.INVISIBLE);
            }
            if (mTwoRenderView != null) {
                mTwoRenderView.setVisibility(two ? View.VISIBLE : View.INVISIBLE);
            }
            if (mThreeRenderView != null) {
                mThreeRenderView.setVisibility(three ? View.VISIBLE : View.INVISIBLE);
            }
            if (mFourRenderView != null) {
                mFourRenderView.setVisibility(four ? View.VISIBLE : View.INVISIBLE);
            }

            if (one) {
                ViewGroup.LayoutParams layoutParams = mOne.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mOne.setLayoutParams(layoutParams);
                if (mOneRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mOneRenderView.setLayoutParam(layoutParamss);
                }
            }

            if (two) {
                ViewGroup.LayoutParams layoutParams = mTow.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mTow.setLayoutParams(layoutParams);
                if (mTwoRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mTwoRenderView.setLayoutParam(layoutParamss);
                }
            }
            if (three) {
                ViewGroup.LayoutParams layoutParams = mThree.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mThree.setLayoutParams(layoutParams);
                if (mThreeRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mThreeRenderView.setLayoutParam(layoutParamss);
                }
            }
            if (four) {
                ViewGroup.LayoutParams layoutParams = mFour.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mFour.setLayoutParams(layoutParams);
                if (mFourRenderView != null) {
                    RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
                    layoutParamss.width = width;
                    layoutParamss.height = height;
                    mFourRenderView.setLayoutParam(layoutParamss);
                }
            }
            isZoom = false;
        } else if (!isZoom) {
            handler.postDelayed(this::showAllVideoViews, 100);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                setOnLayout((int) ((width - mLineWidth) / 2.0f), (int) ((height - mLineWidth) / 2.0f));
            } else {
                setOnLayout(mWidth, mHeight);
            }
        }
        // The window flags and the video area size then follow orientationStatus, whichever branch
        // ran above.
        ViewGroup.LayoutParams layoutParams = video_bg_layout.getLayoutParams();
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {//由横屏变到竖屏
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            layoutParams.height = mMHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(0x00000200);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        video_bg_layout.setLayoutParams(layoutParams);
        // Marked tiles lose any background resource set on their render view.
        if (one && mOneRenderView != null) {
            mOneRenderView.setBackgroundResource(0);
        }
        if (two && mTwoRenderView != null) {
            mTwoRenderView.setBackgroundResource(0);
        }
        if (three && mThreeRenderView != null) {
            mThreeRenderView.setBackgroundResource(0);
        }
        if (four && mFourRenderView != null) {
            mFourRenderView.setBackgroundResource(0);
        }
    }

    /**
     * Opens the day/night dialog unless one is already showing; each new dialog passes its choice
     * to applyIrMode.
     */
    public void alartIrDialog() {
        if (infraredModeSelectDialog != null && infraredModeSelectDialog.isDialogShowing()) {

        } else {
            //昼夜模式
            infraredModeSelectDialog = new InfraredModeSelectDialog(GroupLiveVideoActivity1.this, mDeviceId, irme -> {
                this.applyIrMode(irme);
            });
            infraredModeSelectDialog.showDialog();
        }
    }

    /**
     * Sets IR mode AUTO. On success irAuto becomes false and the two TIME_DNSET policies are
     * deleted, whereas applyIrMode only disables them.
     */
    public void autoIRLed(View view) {
        GroupLiveVideoActivity1.this.progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(IRModeEnum.AUTO, new IResultCallback() {
            @Override
            public void onError(final int errorNum) {
                GroupLiveVideoActivity1.this.dismissDialog();
                GroupLiveVideoActivity1.this.showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                GroupLiveVideoActivity1.this.dismissDialog();
                irAuto = false;
                DeviceManager.getInstance().deletePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().deletePolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
            }
        });

    }


    /**
     * Turns the selected camera on. It hides the closed banner, shows loading, then sends
     * setCameraOpenFlag(true). On success it records the flag in the cached camera info, opens the
     * tile's stream, toasts twice, and 3 s later shows the connect-fail view, unlocks orientation
     * and hides disable_view. The helper is captured when the call starts, so a later change of
     * selection does not redirect the callbacks.
     */
    public void changeDeviceOpenFlag(int mButtonWhich) {
        showDeviceCloseRl(false);
        TwoVideoUiHelper video = getCurrentSelectVideo(mDeviceId);
        video.setCameraOpenState(false);
        video.setLoadingVisible(true);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCameraOpenFlag(true, new IResultCallback() {

            private void showConnectFailed(TwoVideoUiHelper video) {
                video.showConnectFailView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                disable_view.setVisibility(View.GONE);
            }

            @Override
            public void onError(int errorNum) {
                video.refreshOnlineState(true);
                ToastUtils.show("失败");
            }

            @Override
            public void onSuccess() {
                if (deviceInfo != null) {
                    viewerDevice.getCamInfo().setCameraOpenFlag(true);
                }
                viewerDevice.getCamInfo().setCameraOpenFlag(true);
                video.openCamera();
                showToast(R.string.open_device_show_tips);
                showToast(R.string.warnning_save_successfully);
                handler.postDelayed(() -> showConnectFailed(video), 3000);
                dismissDialog();
            }
        });
    }

    /**
     * Runs the LED manager's execute for the device's protocol; success sets irAuto to true. Both
     * callbacks dismiss the dialog opened at the start.
     */
    public void closeIRLed10(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        OperationCallback callback = new OperationCallback() {

            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = true;
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.execute(callback);
        } else {
            ledTimerManager.execute(callback);
        }
    }

    /**
     * Sets exit, releases all four tile helpers and finishes. Used by the back button, the back
     * key in portrait and event 1053.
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
     * Slides the landscape device list in or out, animating only when the visibility would
     * actually change, so a repeated call does nothing.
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
        // Returns the first group bean whose selectNum equals the tile number, or null when none
        // matches or mGroupData is null; each bean checked is logged.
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

    /**
     * Finds the tile helper for a device id by comparing tiles 1 to 3 in order; any non-empty id
     * not found there gives tile four, whatever device that tile holds. A null or empty id gives
     * null.
     */
    public TwoVideoUiHelper getCurrentSelectVideo(String deviceid) {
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
        // New-protocol devices read the code from WhiteLightTimePeriodManager and old ones from
        // DeviceManager's white light mode; the light button icon is refreshed afterwards.
        if (!isOldDevice) {
            this.lightInterval = getWhiteLightTimePeriodMannage().getLightInterval(mDeviceId);
        } else {
            this.lightInterval = DeviceManager.getInstance().getWhiteLightMode(mDeviceId);
        }
        selectLightImgButIcon();
    }

    /**
     * EventBus handler on the main thread. 1052 reloads the IoT list, 1053 exits, 1031 dismisses
     * the dialog and refreshes the adapter for devices without IoT hub support, and 1067 shows a
     * weak alarm banner. An alarm is shown only while the banner is hidden, so a second one
     * arriving meanwhile is dropped; alarms from ignored devices are skipped.
     */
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
                if (!TextUtils.isEmpty(mDeviceId) && !DeviceAbilityTools.INSTANCE.isSupportHubIot(mDeviceId)) {
                    recyclerAdapter.refresh();
                }
                break;
            case 1067:
                EventBean eventBean = (EventBean) event.getData();
                if (DeviceManager.getInstance().isIgnored(eventBean.getDeviceId())) {
                    return;
                }
                if (weak_alarm_view.getVisibility() == View.GONE) {
                    weakDeviceId = eventBean.getDeviceId();
                    // The paired device id lets a tap on the banner open the paired camera
                    // instead; see the weak_alarm_view click.
                    pairDeviceId = PushHandler.getInstance().getPairDeviceId(weakDeviceId, eventBean.getIoTId());
                    // The selected device uses the name already cached; other devices are looked
                    // up by id.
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

    /** Fills the weak-alarm banner: the alarm's kind, and the device (its id when it has no name) and time. */
    private void showWeakAlarm(EventBean eventBean, String deviceId, String deviceName, ImageView typeIv,
                               TextView typeTv, TextView infoTv) {
        typeTv.setText(com.torrelia.care.viewer.utils.EventTypeHelper.getName(eventBean.getEventId()));
        infoTv.setText((TextUtils.isEmpty(deviceName) ? deviceId : deviceName) + " " + eventBean.getCreateTime());
    }

    /**
     * 对录制的视频按码流进行重采样，结果交给 videoResampleObserver
     **/

    public void handleVideoReSample(String oldFile) {
        // Called with a finished recording file. Without a selected tile it just finishes the
        // recording UI. needsResample only decides whether the loading dialog shows; the resample
        // itself always runs on the computation scheduler and reports to videoResampleObserver on
        // the main thread.
        if (getCurrentSelectVideo(mDeviceId) == null) {
            onRecordVideoResult();
            return;
        }
        int indexs = getCurrentSelectVideo(mDeviceId).getRenderView().getStreamIndex();
        boolean needResample = VideoResampleHelper.INSTANCE.needsResample(mDeviceId, indexs);
        if (DeviceAbilityTools.INSTANCE.hasMultipleCamera(mDeviceId)) {
            // Each call adds one pending resample. Only when the list holds exactly two are they
            // zipped, so both results reach isAllTrue in one pass.
            multiObservableList.add(VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, oldFile, indexs));
            if (multiObservableList.size() == 2) {
                if (needResample) {
                    progressDialogs();
                }
                // zip pairs the first item of each source; the clear in videoResampleObserver then
                // resets the count for the next pair.
                Observable.zip(multiObservableList, objects -> isAllTrue(objects))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(videoResampleObserver);
            }
        } else {
            if (needResample) {
                progressDialogs();
            }
            VideoResampleHelper.INSTANCE.resampleAsync(mDeviceId, oldFile, indexs).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(videoResampleObserver);
        }
    }


    /**
     * Picks the starting tile: the smallest selectNum below 5 in the group, so members in tiles 3
     * and 2 give tile 2. While scanning, it clears each device's sound_switch flag and sets its
     * StreamIndex to 0, so onStart treats the stream as never chosen. mGroupData must hold a bean
     * with that selectNum, because the result is dereferenced. It also sets groupId and the name
     * label, using a default for an empty name.
     */
    public String initDeviceid() {
        int num = 5;
        for (LocalDataGroupBean bean : mGroupData) {
            if (bean.getSelectNum() < num) {
                num = bean.getSelectNum();
            }

            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                SharedPrefsHelper.getInstance(this).putBoolean(new StringBuilder("sound_switch").append(bean.getDeviceID()).toString(), false);
            }
            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                SharedPrefsHelper.getInstance(this).putInt(new StringBuilder(bean.getDeviceID()).append("StreamIndex").toString(), 0);
            }
        }
        mCreentBean = getCreentBean(num);
        groupId = mCreentBean.getGroupID();
        mBinding.deviceNameText.setText(TextUtils.isEmpty(mCreentBean.getDeviceName()) ? getString(com.torrelia.care.viewer.R.string.default_new_device_name) : mCreentBean.getDeviceName());
        return mCreentBean.getDeviceID();
    }

    /**
     * 初始化摇杆view控件
     */
    public void initRockerView() {
        // Binds both rockers to the current device: the portrait one from the light setting
        // binding and the landscape one from the land control binding. Each direction shows only
        // its own pressed icon. It either starts the simulated joystick (fisheye: left, right, up
        // as ScalePlus, down as ScaleSub) or starts PTZ on mDeviceId with the arguments 360 and 7.
        // onFinish stops whichever was started. The listeners read mDeviceId and fishEyeCamera
        // when they fire, not when they are set.
        LightSettingBinding lightSettingBinding = mBinding.lightSettingBinding;
        rocker_view = lightSettingBinding.rockerView;
        control_left_pressed_iv = lightSettingBinding.leftPressedIcon;
        control_right_pressed_iv = lightSettingBinding.rightPressedIcon;
        control_up_pressed_iv = lightSettingBinding.upPressedIcon;
        control_down_pressed_iv = lightSettingBinding.downPressedIcon;
        rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker_view.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnShakeListener() {
            @Override
            public void direction(RockerView.Direction direction) {
                // isRockerViewMove lets setSelectStatus stop PTZ on the old device when the
                // selection changes during a move.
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
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 7, null);
                        }
                        break;
                    case DIRECTION_RIGHT:
                        land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                        }
                        break;
                    case DIRECTION_UP:
                        land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 7, null);
                        }
                        break;
                    case DIRECTION_DOWN:
                        land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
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
                // Only the landscape rocker touches the auto-hide: onStart cancels it, and release
                // posts it again for 5 s.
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
        // Loads the group data and wires the bindings before any device config is read. mDeviceId
        // is still unset when the toolbar first receives it; initDeviceid then picks the starting
        // device and the toolbar gets it again. The multi-light dialog is created once; choosing a
        // time there sets code 108 and reopens the light options.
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
        mDeviceId = initDeviceid();
        mBinding.toolbarBinding.setDeviceId(mDeviceId);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        mBinding.setActivity(this);
        mBinding.setGroupInfo(mViewModel);
        mBinding.micBinding.setActivity(this);
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        // Weak-alarm notices are turned on for this page and turned off again in onDestroy.
        NotificationManager.getInstance().setWeakNotice(true);
        if (!isOldDevice) {
            this.getWhiteLightTimePeriodMannage();
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getCurrentMultiLightTime();
        }
        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);
            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new MultiLightTimeListener() {
                @Override
                public void onSelected(@NonNull String time) {
                    lightInterval = 108;
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Binds views and listeners, builds the four tile helpers from getCreentBean(1) to
     * getCreentBean(4), and starts the tiles. The helpers must exist before getStreamIndex,
     * startVideo or any getCurrentSelectVideo call below. Voice is activated on the first tile
     * that has a render view. The tile containers and render views are read into fields last,
     * after the helpers are built.
     */
    public void initView() {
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
        ptz_layout = mBinding.ptzBinding.getRoot();
        mic_layout = (LinearLayout) mBinding.micBinding.getRoot();

        mic_layout.findViewById(R.id.duplexing_device_intercomb_prompt).setVisibility(View.GONE);
        dac_layout = mBinding.dacBinding.getRoot();
        ptz_imgBtn = mBinding.ptzTab;
        mic_imgBtn = mBinding.micTab;
        dac_imgBtn = mBinding.dacTab;
        ptz_imgBtn.setOnClickListener(this);
        mic_imgBtn.setOnClickListener(this);
        dac_imgBtn.setOnClickListener(this);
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
        infrared_imgBtn.setOnClickListener(this);
        infrared_setting.setOnClickListener(this);
        ir_close_10_iv = mBinding.irBinding.irClose10Iv;
        ir_auto_iv = mBinding.irBinding.irAutoIv;
        light_setting = mBinding.lightBinding.containerLayout;
        light_setting.setOnClickListener(this);
        rocker_view = mBinding.ptzBinding.rockerView;
        setting_rl = mBinding.settingLayout;
        setting_rl.setOnClickListener(this);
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
        // Taps on the video area go to _lambda$initView$0 with the tapped view.
        mBinding.videoBgLayout.setOnClickListener(view -> _lambda$initView$0(view));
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
        // A tile with no group member gets a null bean here.
        mVideoUIHelp1 = new VideoViewHelperOne(this, getCreentBean(1), mBinding.oneBinding);
        mVideoUIHelp2 = new VideoViewHelperTwo(this, getCreentBean(2), mBinding.twoBinding);
        mVideoUIHelp3 = new VideoViewHelperThree(this, getCreentBean(3), mBinding.threeBinding);
        mVideoUIHelp4 = new VideoViewHelperFour(this, getCreentBean(4), mBinding.fourBinding);
        getStreamIndex();
        // An offline selected device only gets the selection frame; initViews, which needs the
        // capability flags, runs only for an online one.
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
        if (mVideoUIHelp1.getRenderView() != null) {
            mVideoUIHelp1.getRenderView().activateVoice();
        } else if (mVideoUIHelp2.getRenderView() != null) {
            mVideoUIHelp2.getRenderView().activateVoice();
        } else if (mVideoUIHelp3.getRenderView() != null) {
            mVideoUIHelp3.getRenderView().activateVoice();
        } else if (mVideoUIHelp4.getRenderView() != null) {
            mVideoUIHelp4.getRenderView().activateVoice();
        }
        // This is the declared height from the layout params, not the measured one;
        // setOrientationPortrait puts it back.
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
     * Shows the controls the selected device supports, using flags set in loadDeviceConfig.
     * Fisheye cameras get the zoom group and joystick buttons. A device with no PTZ, attached PTZ
     * or fisheye hides the PTZ tab and shows the mic panel, or hides the mic too without a buzzer
     * and voice play ability. The IoT tab needs non-AP mode, an unshared device, hub support and
     * the IoT suit page function. White-lamp devices show the light button and hide IR; others
     * show IR only with IR LED support.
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
        if (!supportPtz && !supportAttachPTZ) {
            if (fishEyeCamera) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mDeviceId)) {
                    mDeviceId = getCurrentDeviceId();
                }
                if (deviceDetectEntity == null) {
                    deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
                }
                VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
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

        if (!apMode && !isShared && supportRd && pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.VISIBLE);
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

        if (!supportPtz && !supportRd && !fishEyeCamera && !supportAttachPTZ) {
            bottom_ll.setVisibility(View.GONE);
        } else {
            bottom_ll.setVisibility(View.VISIBLE);
        }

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

    /**
     * Pick from the landscape device list: closes the list and reuses the SelectDeviceActivity
     * result path by calling onActivityResult with request 4000 and result 3000.
     */
    @Override
    public void itemClick(View view, LocalDataGroupBean bean, int position) {
        deviceListFragmentAnimator(false);
        if (bean != null) {
            Intent mIntent =  new Intent();
            mIntent.putExtra("position", position);
            mIntent.putExtra("bean", bean);
            onActivityResult(4000, 3000, mIntent);
        }
    }

    /**
     * A tap on the video area in landscape toggles the overlay controls; portrait taps do nothing.
     * Showing is chosen when the bottom panel is hidden: the top panel slides in, while the bottom
     * panel and rocker appear only for an open camera on an online device, and a 5 s auto-hide is
     * posted. Hiding removes the pending auto-hide.
     */
    public void landscapeViewAnimate() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (relative_down.getVisibility() == View.GONE) {
                boolean on = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
                boolean isIntercomSupport = DeviceManager.getInstance().isDeviceOnline(mDeviceId);
                if (relative_up.getVisibility() == View.GONE) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                }
                if (relative_down.getVisibility() == View.GONE && on && isIntercomSupport) {
                    relative_down.setVisibility(View.VISIBLE);
                    land_left_rocker_rl.setVisibility(showLandPtz ? View.VISIBLE : View.GONE);
                }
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
                handler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Refreshes everything cached for the selected device: device and IoT instances, camera info,
     * fisheye and shared flags, the name label, the lens button and the capability flags. It reads
     * mDeviceId rather than its argument, so callers set that field before calling.
     */
    public void loadDeviceConfig(String deviceId) {
        IZJViewerSdk sdk = ZJViewerSdk.getInstance();
        viewerDevice = sdk.newDeviceInstance(mDeviceId);
        mCameraBean = viewerDevice.getCamInfo();
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        isShared = DeviceManager.getInstance().isSharedDevice(mDeviceId);
        deviceInfo = viewerDevice.getDeviceInfo();
        deviceName = deviceInfo.getDeviceName();
        mBinding.deviceNameText.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = getString(R.string.default_new_device_name);
        }
        izjViewerIoT = sdk.newIoTInstance(mDeviceId);
        lensDevice(mCameraBean);
        DeviceAbilityTools deviceAbilityTools = DeviceAbilityTools.INSTANCE;
        supportRd = deviceAbilityTools.isSupportHubIot(mDeviceId);
        supportIRLed = deviceAbilityTools.isSupportIRLed(mDeviceId);
        supportWhiteLamp = deviceAbilityTools.isSupportWhiteLamp(mDeviceId);
        supportPtz = mCameraBean.isSupportPtz();
        // showLandPtz decides whether the landscape rocker may appear in setLansOritention and
        // landscapeViewAnimate.
        showLandPtz = supportPtz || supportAttachPTZ || fishEyeCamera ;
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // 新旧灯协议判断
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        deviceDetectEntity = DeviceDetectEntity.getInstance(mDeviceId);
        mBinding.controlLayout.hiddenView.setVisibility(View.GONE);
    }

    /**
     * Handles two kinds of result, and ignores a null intent. Request 4000 with result 3000
     * carries a picked device and its tile position into addedDevice. Any result code of 2020
     * refreshes the light code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 4000 && resultCode == 3000) {
            int position = data.getIntExtra("position", 0);
            LocalDataGroupBean bean = (LocalDataGroupBean) data.getSerializableExtra("bean");
            addedDevice(position, bean);
        } else if (resultCode == 2020) {
            getLightInterval();
        }
    }

    /**
     * Dispatches every click that has this activity as its listener, by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //云台
            case R.id.ptz_imgBtn:
                selectPtz();
                break;
            //喊话
            case R.id.mic_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                dac_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);
                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(true);
                dac_imgBtn.setSelectedStatus(false);
                mSelectItem = 2;
                break;
            //IOT
            case R.id.dac_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);
                dac_layout.setVisibility(View.VISIBLE);
                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(false);
                dac_imgBtn.setSelectedStatus(true);
                initRecyclerView();
                mSelectItem = 3;
                break;
            //声音
            case R.id.sound_imgBtn:
            case R.id.landSoundIcon:
                // sound_switch holds the state before the tap: false unmutes through
                // soundOfforOn(false) and stores true, while true mutes and stores false. A stored
                // true therefore means sound is playing.
                boolean soundOFF = SharedPrefsHelper.getInstance(this).getBooleanOrDefault("sound_switch" + mDeviceId, false);
                soundOfforOn(soundOFF);
                SharedPrefsHelper.getInstance(this).putBoolean("sound_switch" + mDeviceId, !soundOFF);
                break;
            //截图
            case R.id.capture_imgBtn:
            case R.id.landscape_cap_img:
                if (TextUtils.isEmpty(mDeviceId)) return;
                getCurrentSelectVideo(mDeviceId).savePhotoToFile();
                break;
            //录像
            case R.id.record_imgBtn:    //portrait
            case R.id.landscape_record_video:    //landscape
                // stopRecordVideo only ends the tile's recording UI; the recording flag changes
                // through setRecordUI.
                if (recording) {
                    stopRecordVideo(0);
                } else {
                    startRecordVideo();
                }
                break;
            //全屏播放
            case R.id.fullScreen_imgBtn:
                // touchUp restores audio and ends any talk before the rotation.
                touchUp();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                changeScreen();
                break;
            case R.id.land_back_ll:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // 1 is Configuration.ORIENTATION_PORTRAIT.
                orientationStatus = 1;
                changeScreen();
                break;
            case R.id.back_ll:// 返回
                exit();
                break;
            case R.id.screen_all:
            case R.id.screen_all_ll:
                screenAll(null);
                break;
            case R.id.infrared_imgBtn:
                showInfraredSetting();
                break;
            case R.id.video_ic_buzzer_layout: //一键鸣笛
                oneKeyAlarm();
                break;
            case R.id.infrared_setting:
                infrared_setting.setVisibility(View.GONE);
                break;
            case R.id.ir_cancel_btn:
                infrared_setting.setVisibility(View.GONE);
                break;
            case R.id.quality_btn_ll:/*分辨率*/
            case R.id.land_quality_btn_ll:
                if (TextUtils.isEmpty(mDeviceId)) return;
                // The default 1 and a stored 0 (the reset from initDeviceid) both pass 1, so the
                // first tap selects HD.
                int sIndex = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 1);
                setDeviceStreamUI(sIndex == 0 ? 1 : sIndex);
                isHD = !isHD;
                break;
            case R.id.light_setting:
                light_setting.setVisibility(View.GONE);
                break;
            case R.id.light_cancel_btn:
                light_setting.setVisibility(View.GONE);
                break;
            case R.id.no_dac_view:
                if (apMode) {
                    showToast(R.string.ap_mode_not_visit_dac_detail_tips);
                    return;
                }
                Intent intent = new Intent(this, ShowWebViewActivity.class);
                intent.putExtra("web_url", WebUrls.buildIoTSuitUrl());
                intent.putExtra("title", getString(R.string.root_sidebar_store_label));
                startActivity(intent);
                break;
            case R.id.setting_rl:
                if (TextUtils.isEmpty(mDeviceId)) {
                    ToastUtils.show(R.string.please_added_device);
                    return;
                }
                // gotoSetting makes onStart rebuild the multi-light data after the settings screen
                // returns.
                gotoSetting = true;
                Intent intentSetting = new Intent(this, NewDeviceSettingActivity.class);
                intentSetting.putExtra("groupId", groupId);
                intentSetting.putExtra("deviceId", mDeviceId);
                intentSetting.putExtra("ap_mode", apMode);
                intentSetting.putExtra("from_live_video", true);
                startActivityForResult(intentSetting, 2020);
                break;
            case R.id.time_slot_1:// 多时段第一时段
                MultilightTimeDataBase multilightTimeDataBaseOne = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
                if (multilightTimeDataBaseOne != null) {
                    onMultiLightClick(multilightTimeDataBaseOne);
                }
                break;
            case R.id.time_slot_2:// 多时段第二时段
                MultilightTimeDataBase multilightTimeDataBaseTwo = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
                if (multilightTimeDataBaseTwo != null) {
                    onMultiLightClick(multilightTimeDataBaseTwo);
                }
                break;
            // 完成
            case R.id.new_light_ok_btn:
                setIrMode();
                break;
            case R.id.new_light_cancel_btn:
                mNew_light_setting.setVisibility(View.GONE);
                // Cancel restores the saved code, and 104 is shown as 108 when the multi-light
                // dialog exists.
                lightInterval = getWhiteLightTimePeriodMannage().getLightInterval(mDeviceId);
                if (lightInterval == 104 && multiLightTimeSelectDialog != null) {
                    lightInterval = 108;
                }
                break;
            case R.id.weak_alarm_view:
                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }
                // A banner for the selected device itself with no paired camera only toasts
                // instead of opening the push video screen.
                if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId) && TextUtils.isEmpty(pairDeviceId)) {
                    showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
                    return;
                }
                Intent intentVideo = new Intent(this, PushRealTimeVideoActivity.class);
                intentVideo.putExtra("state", -1);
                // A paired camera is opened in preference to the device that raised the alarm.
                intentVideo.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intentVideo);
                break;
            case R.id.weak_close_btn:
                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }
                break;
            case R.id.record_capture_prompt_close:
            case R.id.land_record_capture_prompt_close:
                // Removing hideRunnable first stops a delayed hide from running after the manual
                // close.
                handler.removeCallbacks(hideRunnable);
                hidePrompt();
                break;
            case R.id.record_capture_prompt_look:
            case R.id.land_record_capture_prompt_look:
                if (promptType == 1) {
                    startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 1));
                } else if (promptType == 2) {
                    startActivity(new Intent(this, VideoListActivity.class).putExtra("type", 2));
                }
                if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                    land_record_capture_prompt_layout.startAnimation(alpha_out);
                    land_record_capture_prompt_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.record_capture_prompt_share:
            case R.id.land_record_capture_prompt_share:
                if (TextUtils.isEmpty(mDeviceId)) return;
                // Storage permission is asked for only on API levels 23 to 28; other levels save
                // straight away.
                if (Build.VERSION.SDK_INT <= 28 && Build.VERSION.SDK_INT >= 23) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.no_device_storage_limit_savingvideos), new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            getCurrentSelectVideo(mDeviceId).saveToAlbum();
                        }
                    });
                } else {
                    getCurrentSelectVideo(mDeviceId).saveToAlbum();
                }
                break;
            default:
                break;
        }
    }

    /**
     * On rotation, any visible prompt is hidden and its pending hide removed, then the layout
     * switches according to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handler.removeCallbacks(hideRunnable);
        hidePrompt();
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {// 切换成竖屏
            setOrientationPortrait();
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 切换成横屏
            setLansOritention();
        }
    }

    /**
     * The no-title feature must be requested before super.onCreate and setContentView. handler and
     * the binding are created before initValue, because later steps post to handler and fill the
     * binding. pageFunctionModel must be set before initView, whose call to initViews reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new ActivityHandler(this);
        mLoadingDialog = BottomDialog2.getInstance();
        mBinding = DataBindingUtil.setContentView(this, R.layout.group_live_video_main);
        pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
        initValue();
        loadDeviceConfig(mDeviceId);
        initView();
        setShareText();
        Log.e(TAG, "onCreate");
    }

    /**
     * Cancels the joystick task and the Timer, which cannot schedule again afterwards, disposes
     * the connect-fail and resample subscriptions and turns weak notices off.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (connectFailDisp != null) {
            connectFailDisp.dispose();
        }
        if (resampleMp4FileDisposable != null && !resampleMp4FileDisposable.isDisposed()) {
            resampleMp4FileDisposable.dispose();
        }
        NotificationManager.getInstance().setWeakNotice(false);
    }

    /**
     * State 0 for a device on this page empties its tile. If it was the selected device, mDeviceId
     * becomes null and disable_view is shown, so the controls that check for an empty id stop
     * acting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent event) {
        if (event == null) {
            return;
        }
        if (event.getDeviceState() == 0) {
            TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(event.getDeviceId());
            if (currentSelectVideo == null) {
                return;
            }
            getCreentBean(currentSelectVideo.getDeviceIndex());
            currentSelectVideo.showLocalData(null);
            currentSelectVideo.setPlayingState(true);
            if (event.getDeviceId() != null && event.getDeviceId().equals(mDeviceId)) {
                mDeviceId = null;
                currentSelectVideo.setViewVisible(true, R.id.added_device_img);
                setDisableViewVisible(true);
            }
        }
    }

    /**
     * Back in landscape rotates to portrait instead of leaving, and 2 s later orientation is
     * unlocked again if system auto-rotate is on. Back in portrait exits the page. Both cases
     * consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // 系统开启自动旋转时，延时恢复为跟随传感器方向
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    }
                }, 2000);
                return true;
            } else {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a bottom sheet for one time slot with edit and cancel actions; the dialog is kept in
     * mBuilder so both actions can dismiss it.
     */
    public void onMultiLightClick(final MultilightTimeDataBase dataBase) {
        View multiLightView = LayoutInflater.from(this).inflate(R.layout.multi_light_item_dialog, null);
        mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        window.setContentView(multiLightView);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        multiLightView.findViewById(R.id.edit_multi_light).setOnClickListener(v -> onMultiLightConfirm(dataBase, v));
        multiLightView.findViewById(R.id.cancel).setOnClickListener(v -> _lambda$onMultiLightClick$2(v));
    }

    @Override
    public void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
        ActivityStateManager.onActivityPaused(this);
    }

    /**
     * Does nothing without a selected device. With the camera open, it locks portrait, refreshes
     * the tile from the online state and mutes it, and mutes again through soundOfforOn when
     * sound_switch is stored true. With the camera closed, it refreshes the tile as online, hides
     * the closed banner and unlocks orientation. disable_view then shows unless the device is both
     * online and open.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        TwoVideoUiHelper twoVideoUiHelper = getCurrentSelectVideo(mDeviceId);
        if (twoVideoUiHelper != null) {
            deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo()
                    .isCameraOpenFlag();
        }
        if (deviceOpenFlag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (twoVideoUiHelper != null) {
                twoVideoUiHelper.refreshOnlineState(DeviceManager.getInstance().isDeviceOnline(mDeviceId));
                twoVideoUiHelper.getRenderView().startMute();
                if (!TextUtils.isEmpty(mDeviceId)) {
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
            if (getCurrentSelectVideo(mDeviceId).isDeviceOnline() && deviceOpenFlag) {
                setDisableViewVisible(false);
            } else {
                setDisableViewVisible(true);
            }
        }
        Log.e(TAG, "onResume");
    }


    /**
     * Restores per-device state on each start: the stream from the preference, the sound icons
     * from playAudio and the light code.
     */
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
        // The preference stores 2 for HD and 1 for VGA, and 0 means it was never saved, so the
        // saved stream is skipped. A stored 2 becomes index 0 with the HD label, a stored 1 index
        // 1 with the VGA label.
        int streamIndex = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 0);
        streamIndex = streamIndex > 0 ? 2 - streamIndex : -1;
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
        // An offline device stops here with its closed view; the camera open checks below need an
        // online device.
        if (twoVideoUiHelper != null && !twoVideoUiHelper.isDeviceOnline()) {
            twoVideoUiHelper.setCloseViewVisible(true);
            return;
        }
        // viewerDevice is set by loadDeviceConfig and must exist here.
        boolean isCameraOpenFlag = viewerDevice.getCamInfo().isCameraOpenFlag();
        if (gotoSetting && supportWhiteLamp) {
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getCurrentMultiLightTime();
            gotoSetting = false;
        }
        // mIsStop, set in onStop, marks a return from the background: an open camera shows loading
        // and the connect-fail view again, and a closed one shows its closed state.
        if (isCameraOpenFlag) {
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


    /**
     * Marks the stop for onStart, ends the recording UI if recording, and asks the selected tile
     * to stop its stream if idle.
     */
    @Override
    public void onStop() {
        Log.e(TAG, "onStop");
        super.onStop();
        mIsStop = true;
        if (recording) {
            stopRecordVideo(1);
        }
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).stopStreamIfIdle();
        }
    }


    /**
     * Touch handler for the portrait mic button and the landscape mic image. Returning false
     * leaves the long click, which starts talking, to the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 可以根据多个不同按扭定义不同的ID，然后做不同的事情.这个在做重复定义时有用
        int viewid = v.getId();
        // The parent is asked not to intercept, so a held talk button keeps its gesture.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // 5.Ontoch 下有Action_DOWN,ACTION_POINTER_DOWN，ACTION_MOVE，ACTION_POINTER_UP ，ACTION_UP

        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    if (viewid == R.id.landscape_mic_image) {
                        handler.removeCallbacks(runnable);

                    }
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (viewid == R.id.landscape_mic_image) {
                        // While talking (hiddenFucntionFlag false) the parent stays blocked;
                        // before talk starts, a move hands the gesture back.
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
                        // Releasing the landscape mic posts the 5 s auto-hide again and ends the
                        // talk if it had started.
                        handler.postDelayed(runnable, 5000);
                        if (!hiddenFucntionFlag) {
                            stopTalk();
                        }
                    } else if (v == mBinding.micBinding.micButton && !hiddenFucntionFlag) {
                        stopTalk();
                    }
                    break;
                // CANCEL is handled like UP for the landscape button, so talking still stops when a
                // parent takes over the gesture.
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
            return true;
        }
        return false;
    }


    /**
     * Caches the portrait grid sizes at the first focus gain where video_bg_layout has been
     * measured; a height still at 0 is tried again at the next focus. Example: 1080 x 606 px with
     * 2 dp at density 3 (6 px) gives tiles of 537 x 300.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (mRootLayoutHeight <= 0) {
                mRootLayoutHeight = video_bg_layout.getHeight();
                mRootLayoutWidth = video_bg_layout.getWidth();
                mLineWidth = DensityUtil.dp2px(BaseApplication.getInstance(), 2);
                mHeight = (int) ((video_bg_layout.getHeight() - mLineWidth) / 2.0f);
                mWidth = (int) ((video_bg_layout.getWidth() - mLineWidth) / 2.0f);
            }
        }
    }



    /**
     * The switch is unchecked before the new listener is attached, so that change is not delivered
     * to it.
     */
    public void openColoseDevice(int openIndex) {
        device_switch.setChecked(false);
        device_switch.setOnCheckedChangeListener(new DeviceSwitchListener(this, openIndex));
    }


    /**
     * Sets the lamp with setLightTime(1) on the manager for the device's protocol; success records
     * code 100. openLight3, openLight6 and openLight10 follow the same pattern with 3, 6 and 10
     * and codes 101, 102 and 103, using the bottom loading dialog rather than progressDialogs.
     */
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
                lightInterval = 100;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightTime(1, mOperationCallback);
        } else {
            ledTimerManager.setLightTime(1, mOperationCallback);
        }

    }


    /**
     * Same as openLight1 with setLightTime(3) and code 101; it hides the old list or the new view
     * according to the protocol.
     */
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
            oldLedTimerManager.setLightTime(3, mOperationCallback);
        } else {
            ledTimerManager.setLightTime(3, mOperationCallback);
        }
    }

    /**
     * Same pattern with setLightTime(6) and code 102, but it hides only the old light list,
     * whatever the protocol.
     */
    public void openLight6(View view) {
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
                lightInterval = 102;
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setLightTime(6, mOperationCallback);
        } else {
            ledTimerManager.setLightTime(6, mOperationCallback);
        }
    }

    /**
     * Same pattern with setLightTime(10) and code 103, hiding only the old light list.
     */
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
            oldLedTimerManager.setLightTime(10, mOperationCallback);
        } else {
            ledTimerManager.setLightTime(10, mOperationCallback);
        }
    }


    /**
     * Refills dacInfoList from the hub's IoT list, dropping MOTION and INNER_DOORBELL entries,
     * then sorts JACK entries first. The placeholder shows when the hub list is null or empty or
     * when nothing is left after filtering. izjViewerIoT must have been set by loadDeviceConfig.
     */
    public void refreshDACRecyclerView() {
        List<HubIoTBean> list = izjViewerIoT.getIoTHubInfo().getIoTList();
        if (list != null && list.size() > 0) {
            dacInfoList.clear();
            dacInfoList.addAll(list);
            Iterator<HubIoTBean> iterator = dacInfoList.iterator();
            while (iterator.hasNext()) {
                HubIoTBean mBean = iterator.next();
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
        // Toggles the selected tile between the full area and the 2x2 grid. It uses isZoomed from
        // before the call to decide and flips it at the end. It first applies the stored stream
        // label, 2 for HD and anything else VGA. Enlarging shows one tile through videoZoomUIHind,
        // a time OSD of size 24 and zero margins. Returning gives size 12, 1 dp margins on the
        // sides facing the other tiles, all four tiles, the VGA stream stored as 1 and the
        // selection background.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        int subtitle = SharedPrefsHelper.getInstance(this).getIntOrDefault(mDeviceId + "StreamIndex", 1);
        land_current_quality_tv.setText(subtitle == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        getCurrentSelectVideo(mDeviceId).setStreamIndex(subtitle == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        current_quality_tv.setText(subtitle == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        int deviceIndex = getCurrentSelectVideo(mDeviceId).getDeviceIndex();
        boolean islandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // isOnline is the flag last set by setRelativeUI, not a fresh query.
        if (!isOnline) {
            setRenderBG(getCurrentVideo(deviceIndex));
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
        if (isZoomed) {
            videoZoomUIHind(true, true, true, true);
            getCurrentSelectVideo(mDeviceId).switchStreamIndex(1);
            SharedPrefsHelper.getInstance(this).putValue(mDeviceId + "StreamIndex", 1);
            setRenderBG(getCurrentVideo(deviceIndex));
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT&&!isOneStream()) {
            quality_btn_ll.setVisibility(View.VISIBLE);
        }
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
        isZoomed = !isZoomed;
        video_bg_layout.requestLayout();

    }

    /**
     * Controls the overlay that blocks the controls. Without a selected device it is always shown.
     * A busy, offline or closed device keeps it shown whatever visible says; only an idle, online,
     * open device follows the argument.
     */
    public void setDisableViewVisible(boolean visible) {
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
            if (disable_view == null) {
                return;
            }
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


    /**
     * Only place that updates the recording flag and both record icons; the record buttons read
     * the flag to choose between start and stop.
     */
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


    /**
     * Stores isOnline and shows the landscape quality and full-screen controls only for an online
     * device; offline also hides the landscape bottom panel and rocker.
     */
    public void setRelativeUI(boolean isOnline) {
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

    /**
     * Marks the given tile as selected. Its render window gets the dp_2 value and its background
     * shows, while the other three get dp_0 and hidden backgrounds. Tiles without a render view
     * are left unchanged. Tiles are matched by helper class, so a null argument unmarks all four.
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
     * Runs when a tile is chosen. The other tiles are reset first, and while one tile is enlarged
     * (mIsZoom) nothing else happens. A PTZ move in progress is stopped on the old mDeviceId, and
     * the landscape controls are reset, before mDeviceId and groupId take the new values. An empty
     * deviceID ends after the rockers are rebound; otherwise device config, tabs, stream label,
     * share text, IoT list and light state are reloaded.
     */
    public void setSelectStatus(final int currentPage, final String groupId, final String deviceID) {
        setVideoUIStatus(currentPage);
        if (mIsZoom) {
            return;
        }
        // Stops PTZ whenever the rocker is moving and the selection changes to a different or an
        // empty id.
        if ((isRockerViewMove && !TextUtils.isEmpty(deviceID) && !deviceID.equals(mDeviceId))
                || isRockerViewMove && TextUtils.isEmpty(deviceID)) {
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(new IResultCallback() {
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
        this.groupId = groupId;
        this.mDeviceId = deviceID;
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
        if (selectPrintVideo != null && hmMediaRenderView != null) {
            hmMediaRenderView = selectPrintVideo.getRenderView();
            hmMediaRenderView.activateVoice();
        }
        mCreentBean = getCreentBean(currentPage);
        setShareText();
        refreshDACRecyclerView();
        if (infrared_setting.getVisibility() == View.VISIBLE) {
            infrared_setting.setVisibility(View.GONE);
        }
        if (light_setting.getVisibility() == View.VISIBLE) {
            light_setting.setVisibility(View.GONE);
        }
        if (mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.setVisibility(View.GONE);
        }
        if (!isOldDevice) {
            mMultiLightViewModle = new MultiLightViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getCurrentMultiLightTime();
            getLightInterval();
        }
    }

    /**
     * 设置共享
     **/
    public void setShareText() {
        // Shared devices show who shared them, using the owner's user name or a default label when
        // that name is empty; other devices get an empty label.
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

    /**
     * Labels follow the stored preference: 2 means HD, anything else, including the default 1,
     * means VGA.
     */
    public void setStreamIndexUI() {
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
        // Shows the saved prompt for a capture (type 2) in the layout that matches
        // orientationStatus, 1 meaning portrait. It schedules the hide for 5 s later, removing any
        // pending hide first so the delay restarts.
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
        handler.removeCallbacks(this.hideRunnable);
        handler.postDelayed(this.hideRunnable, 5000L);
    }

    /**
     * 设置录像提示
     **/
    public void showRecordPrompt() {
        // Same as showCapturePrompt with type 1, so the look button opens the video list with type
        // 1.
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
     * isMute true mutes the selected tile and shows the off icons; false activates voice, shows
     * the on icons and unmutes. playAudio follows the choice. Nothing happens without a selected
     * tile.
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
        // Offers the devices not yet in the group; orientation is passed on as the position extra.
        // In portrait it opens SelectDeviceActivity for result 4000. In landscape it slides in
        // DeviceListFragment, widened to mDisplayHeight * 3 / 3, so 1080 stays 1080. The cast
        // needs screeningDevice to return an ArrayList. With nothing to add it only toasts.
        List<ListDeviceBean> list = screeningDevice();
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
                params.width = mDisplayHeight * 3 / 3;
                mBinding.deviceListLayout.setLayoutParams(params);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                DeviceListFragment fragment = new DeviceListFragment();
                fragment.setOnItemClickListener(this);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("dataList", selectList);
                // The first group member with a uuid supplies it to the fragment.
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
     * Puts each tile other than the selected one into its connect-fail view; initView does the
     * same for the selected tile just before calling this.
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
     * Starts talking once the long press has the audio permission. hiddenFucntionFlag false keeps
     * the landscape controls from auto-hiding and tells onTouch that talk is active. The other
     * buttons become unclickable, and orientation is locked to the current one: portrait while the
     * title shows, else landscape. The tile is muted before talking starts, and downTime is kept
     * for the too-short check.
     */
    public void statTalk() {
        hiddenFucntionFlag = false;
        sound_imgBtn.setClickable(false);
        ptz_imgBtn.setClickable(false);
        fullScreen_imgBtn.setClickable(false);
        capture_imgBtn.setClickable(false);
        record_imgBtn.setClickable(false);
        downTime = System.currentTimeMillis();

        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        sound_imgBtn.setImageResource(com.torrelia.care.viewer.R.drawable.sound_off_selector);
        landSoundIcon.setImageResource(com.torrelia.care.viewer.R.mipmap.land_close_sound_icon);
        TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        if (currentSelectVideo != null) {
            currentSelectVideo.setSoundState(true);
            // 设置可说话类型
            currentSelectVideo.getRenderView().activateVoice();
            currentSelectVideo.startMuteAudio();
            currentSelectVideo.startTalking();
        }

    }

    /**
     * Ends the recording UI on the selected tile, if there is one.
     */
    public void stopRecordVideo(int reason) {
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).stopRecordingUi();
        }

    }

    /**
     * Mutes only when sound_switch is stored true, which is the playing state.
     */
    public void stopSound() {
        boolean isPlayMusic = SharedPrefsHelper.getInstance(this).getBooleanOrDefault("sound_switch" + mDeviceId, false);
        if (!TextUtils.isEmpty(mDeviceId) && isPlayMusic) {
            soundOfforOn(true);
        }

    }

    /**
     * 说话按钮弹起
     */
    public void stopTalk() {
        // Undoes statTalk: the buttons become clickable again, auto-hide is allowed and
        // orientation is unlocked, but only in portrait while the title shows. A release within
        // 500 ms of the press shows the too-short toast, and touchUp then restores audio and stops
        // the talk.
        sound_imgBtn.setClickable(true);
        ptz_imgBtn.setClickable(true);
        fullScreen_imgBtn.setClickable(true);
        capture_imgBtn.setClickable(true);
        record_imgBtn.setClickable(true);
        hiddenFucntionFlag = true;

        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(com.torrelia.care.viewer.R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }

    /**
     * Puts audio back to the playAudio state, muted or playing with matching icons, and stops
     * talking on the selected tile; it does nothing without a selected device.
     */
    public void touchUp() {
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (!playAudio) {
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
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
     * Sets IR mode AUTO through the LED manager for the device's protocol; success records code
     * 104. The caller shows the loading dialog, and both callbacks dismiss it.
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
            oldLedTimerManager.setLightMode(IRModeEnum.AUTO, callBack);
        } else {
            ledTimerManager.setLightMode(IRModeEnum.AUTO, callBack);
        }
    }

    public void setLightIR(View view) {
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
        // The unlock happens only when the system auto-rotate setting reads 1; otherwise the
        // orientation set by the caller stays.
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

    public void hindDeviceListFragment(boolean isHind) {
        mBinding.deviceListLayout.setVisibility(isHind ? View.VISIBLE : View.GONE);
    }

    /**
     * A long press on a mic control asks for RECORD_AUDIO and starts talking once it is granted.
     * Returning false lets the touch sequence continue, so onTouch still sees the release.
     */
    @Override
    public boolean onLongClick(View v) {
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
     * background, and clearView resets it.
     */
    public class DacItemTouchCallback extends ItemTouchHelper.Callback {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            // 非空闲状态时显示选中背景
            if (actionState != 0) {
                holder.itemView.findViewById(R.id.container_view)
                        .setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.onSelectedChanged(holder, actionState);
        }

        @Override
        public void clearView(RecyclerView view, RecyclerView.ViewHolder holder) {
            holder.itemView.findViewById(R.id.container_view)
                    .setBackgroundResource(R.drawable.dac_recycler_item_bg);
            super.clearView(view, holder);
        }

        /**
         * Moves the item inside the adapter and always accepts the move.
         */
        @Override
        public boolean onMove(RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            recyclerAdapter.moveItem(holder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }

        @Override
        public int getMovementFlags(RecyclerView view, RecyclerView.ViewHolder holder) {
            // 15 sets the UP, DOWN, LEFT and RIGHT drag bits (1, 2, 4 and 8) for the grid; the
            // swipe flags are 0.
            return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
        }

        /**
         * Long-press drag is off, so ItemTouchHelper does not start a drag by itself.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onChildDraw(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder holder, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(canvas, view, holder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder holder, float dX, float dY,
                int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(canvas, view, holder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
