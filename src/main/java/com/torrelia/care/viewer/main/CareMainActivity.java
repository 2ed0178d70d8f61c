/*
 * Hosts the app's five bottom-tab screens (devices, playback, intelligent service, messages, user)
 * in one container and routes launch data, push payloads and bus events to them. All five
 * fragments are added once in initFragment; switching tabs only hides the others, caps them at
 * STARTED and lets the chosen one reach RESUMED, all in the shared transaction field that
 * showFragment begins and hideOtherFragment fills. onCreate builds views and fragments, registers
 * a broadcast receiver and EventBus, starts background tasks, then handles the launch intent.
 * onNewIntent handles later intents, and EventBus subscribers forward event codes to the message
 * fragment or switch tabs.
 */
package com.torrelia.care.viewer.main;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.NoticeTypeEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.eightbitlab.rxbus.Bus;
import com.hm.HmSdk;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.care.viewer.main.deviceList.DeviceListFragmentV2;
import com.torrelia.care.viewer.main.model.MainViewModel;
import com.torrelia.care.viewer.main.playBack.PlayBackFragment;
import com.torrelia.care.viewer.message.MessageFragment;
import com.torrelia.care.viewer.message.MessageInitializer;
import com.torrelia.care.viewer.push.manager.NotifacationClickManager;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import app.appcheck.IntentUtils;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.activity.alexa.AlexaGemagtigActivity;
import com.torrelia.framwork.activity.googleHome.GoogleHomeGemagtigActivity;
import com.torrelia.framwork.manager.ActivityStateManager;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.framwork.push.BasicNotificationManager;
import com.torrelia.framwork.utiles.DialogHelper;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.utiles.SystemNoticeHelper;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.TimeUtils2;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.camera_device.message.EventMessageDetailsActivity;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import event.EventMessage;
import rxevent.StoreRefreshEvent;
import config.ConfigSyncManager;
import pagefunction.PageFunctionProvider;
import display.DensityUtils;

public class CareMainActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "HmLaunch";

    /**
     * Static flag set to true on every onCreate; nothing in this class sets it back to false.
     */
    public static boolean isRequestMessage;

    private DeviceListFragmentV2 deviceListFragment;

    /**
     * Read by initView to decide which tabs are visible and by the background task for ads, so it
     * must be assigned before either runs.
     */
    private PageFunctionModel pageFunctionModel;
    private MessageFragment messageFragment;
    private PlayBackFragment playBackFragment;
    private IntelligentServiceFragment serviceFragment;
    private UserFragment userFragment;
    /**
     * Pending transaction shared by initFragment, showFragment and hideOtherFragment.
     * hideOtherFragment only queues hide and setMaxLifecycle calls on it, so it must be called
     * after a fresh beginTransaction and before the commit.
     */
    FragmentTransaction transaction;

    // region 底部按钮
    private LinearLayout tabbar_layout;
    private View tabbar_line;

    private RelativeLayout device_layout;
    private RelativeLayout message_layout;
    private RelativeLayout playback_layout;
    private RelativeLayout user_layout;
    private RelativeLayout intelligent_service;

    private ImageView intelligent_service_img;
    private ImageView device_iv;
    private ImageView message_img;
    private ImageView playback_img;
    private ImageView user_img;

    private TextView intelligent_service_txt;
    private TextView device_tv;
    private TextView message_txt;
    private TextView playback_txt;
    private TextView user_txt;

    // endregion
    private int mCurrentTab = 0;
    /**
     * Written only by hideOtherFragment and exposed through getShowIndex; after any showFragment
     * call it equals mCurrentTab.
     */
    private int showIndex = 0;

    /**
     * Registered as a lifecycle observer of this activity in onCreate, so it receives the
     * activity's lifecycle callbacks.
     */
    private MainViewModel mDeviceVM;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup finishes the activity. The receiver may then never have been
        // registered, which is why onDestroy catches IllegalArgumentException on unregister.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            isRequestMessage = true;
            setContentView(true, R.layout.main_layout);
            // -10000 is the "no pending payment result" marker that onResume checks before
            // forwarding a result to the playback fragment.
            BaseApplication.payResultCode = -10000;
            AppInitHelper.init(CareViewerApplication.getInstance());
            // 初始化ViewModel
            mDeviceVM = new ViewModelProvider(this).get(MainViewModel.class);
            getLifecycle().addObserver(mDeviceVM);
            // Must come before initView, which reads the tab flags from this model.
            pageFunctionModel = PageFunctionProvider.getPageFunctionModel(this);
            StatusBarUtil.getInstance(this).apply();
            setAlarmMarginTop(true);
            initView();
            // initFragment runs after initView because its final changeImageView call writes into
            // the tab views found there.
            initFragment();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // Screen on/off are registered too, but the receiver below only acts on connectivity
            // changes and user-present.
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.setPriority(1000);
            registerReceiver(broadReceiver, intentFilter);
            PushHandler.getInstance().selectPushPlatform(this);
            // Registering after the fragments exist matters: the sticky onUserTokenInvalid
            // subscriber can be called immediately with a pending sticky event, and the other
            // handlers call into messageFragment.
            EventBus.getDefault().register(this);
            refreshVcardCountry();
            // 异步后台任务执行
            TaskExecutor.Companion.getInstance().getExecutor().execute(() -> {
                uploadThirdNickname();
                if (pageFunctionModel.getAd().isShowAd()) {
                    AdManager.instance.updateAd(CareMainActivity.this, "", false);
                }
                if (BasicNotificationManager.Companion.getInstance().isNotificationEnabled(CareMainActivity.this)) {
                    VerifyOrderTaskService.onHandleIntent();
                }
                // The interstitial loads only when the launching intent carries
                // show_interstitial_ad=true and the build is not the Google Play version.
                if (Boolean.valueOf(getIntent().getBooleanExtra("show_interstitial_ad", false)) && !BaseApplication.isGooglePlayVersion()) {
                    AdManager.instance.loadInterstitialAd(CareMainActivity.this, "home_interstitial", false, null);
                }
            });
            // Handled last so that showFragment, reached through checkChangeMainIndex, works on
            // fragments that are already added.
            handleCreateIntentPush();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public boolean isSettingStatusBar() {
        // Status bar styling is done here directly through StatusBarUtil in onCreate and
        // showFragment, and this override answers false to the base class's question.
        return false;
    }


    /**
     * Order matters: first the requested tab is applied, then the data URI is matched. A path of
     * exactly "/applink/" or a whole URI string equal to "google_home_gemagtig" opens the matching
     * link activity with the URI as data; otherwise a non-empty "message" query parameter goes to
     * the notification click handler. The doorbell push extra is checked in every case.
     */
    private void handleCreateIntentPush() {
        checkChangeMainIndex(getIntent());
        Uri uri = getIntent().getData();
        if (uri != null) {
            if ("/applink/".equals(uri.getPath())) {
                Intent intent = new Intent(this, AlexaGemagtigActivity.class);
                intent.setData(uri);
                startActivity(intent);
            } else if ("google_home_gemagtig".equals(uri.toString())) {
                Intent intent = new Intent(this, GoogleHomeGemagtigActivity.class);
                intent.setData(uri);
                startActivity(intent);
            } else {
                String fmessage = uri.getQueryParameter("message");
                if (!TextUtils.isEmpty(fmessage)) {
                    NotifacationClickManager.getInstance().handleClick(fmessage, "", "");
                }
            }
        }
        startDoorbellRnminder(getIntent());
    }

    /**
     * All five fragments are added to R.id.content in one transaction, including those whose tabs
     * initView hid. hideOtherFragment(0) hides tabs 1 to 4 and caps them at STARTED, so only the
     * device list is shown and resumed after commit.
     */
    private void initFragment() {
        transaction = getSupportFragmentManager().beginTransaction();
        deviceListFragment = new DeviceListFragmentV2();
        transaction.add(R.id.content, deviceListFragment);
        messageFragment = new MessageFragment();
        transaction.add(R.id.content, messageFragment);
        userFragment = new UserFragment();
        playBackFragment = new PlayBackFragment();
        serviceFragment = new IntelligentServiceFragment();
        transaction.add(R.id.content, userFragment);
        transaction.add(R.id.content, playBackFragment);
        transaction.add(R.id.content, serviceFragment);
        // Called before show so the queued hide operations for the other four fragments precede
        // showing the device list in the same transaction.
        hideOtherFragment(0);
        transaction.show(deviceListFragment);
        transaction.commit();
        mCurrentTab = 0;
        changeImageView(mCurrentTab);
    }


    // 根据传入的index更换图片
    private void changeImageView(int index) {
        if (index == 0) {
            device_iv.setImageResource(R.drawable.main_camera_pressed);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.theme_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        } else if (index == 1) {
            // 回放底部
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(true);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        } else if (index == 2) {
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_h);
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (index == 3) {
            // 消息底部
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message_pressed);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.theme_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        } else if (index == 4) {
            // 用户底部
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user_pressed);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.theme_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        }
    }

    // 显示或隐藏底部导航栏
    public void changeTabLayout(boolean isPlayBack) {
        ViewGroup.LayoutParams lineParamas = tabbar_line.getLayoutParams();
        lineParamas.height = isPlayBack ? DensityUtils.instance.dp2px(BaseApplication.getInstance(), 1.0F) : 0;
        tabbar_line.setLayoutParams(lineParamas);
        ViewGroup.LayoutParams tabBarParams = tabbar_layout.getLayoutParams();
        tabBarParams.height = isPlayBack ? (int) getResources().getDimension(R.dimen.dp_61) : 0;
        tabbar_layout.setLayoutParams(tabBarParams);
        StatusBarUtil.Companion.setBarVisible(this, isPlayBack);
    }

    /**
     * Looks up every tab view and attaches this activity as their click listener. Visibility comes
     * from the page-function tab flags, except for a test account, where all five tabs are hidden.
     * setMallUI(false) gives the playback tab its unselected look.
     */
    private void initView() {
        tabbar_layout = (LinearLayout) findViewById(R.id.tabbar_layout);
        tabbar_line = findViewById(R.id.tabbar_line);
        // 摄像机标签
        device_layout = (RelativeLayout) findViewById(R.id.device_layout);
        device_iv = (ImageView) findViewById(R.id.device_iv);
        device_tv = (TextView) findViewById(R.id.device_tv);
        device_layout.setOnClickListener(this);
        // 用户标签
        user_layout = (RelativeLayout) findViewById(R.id.user_layout);
        user_img = (ImageView) findViewById(R.id.profile_photo_iv);
        user_txt = (TextView) findViewById(R.id.user_txt);
        user_layout.setOnClickListener(this);
        // 智能服务标签
        intelligent_service = (RelativeLayout) findViewById(R.id.intelligent_service);
        intelligent_service_img = (ImageView) findViewById(R.id.intelligent_service_img);
        intelligent_service_txt = (TextView) findViewById(R.id.intelligent_service_txt);
        intelligent_service.setOnClickListener(this);
        // 消息标签
        message_layout = (RelativeLayout) findViewById(R.id.message_layout);
        message_img = (ImageView) findViewById(R.id.message_img);
        message_txt = (TextView) findViewById(R.id.message_txt);
        message_layout.setOnClickListener(this);
        // 回放
        playback_layout = (RelativeLayout) findViewById(R.id.playback_layout);
        playback_img = (ImageView) findViewById(R.id.playback_img);
        playback_txt = (TextView) findViewById(R.id.playback_txt);
        playback_layout.setOnClickListener(this);

        // 测试账号隐藏底部按钮
        if (CareViewerApplication.getInstance().isTestAccount()) {
            device_layout.setVisibility(View.GONE);
            message_layout.setVisibility(View.GONE);
            playback_layout.setVisibility(View.GONE);
            user_layout.setVisibility(View.GONE);
            intelligent_service.setVisibility(View.GONE);
        } else {
            device_layout.setVisibility(pageFunctionModel.getTabbar().isHome() ? View.VISIBLE : View.GONE);
            message_layout.setVisibility(pageFunctionModel.getTabbar().isEvents() ? View.VISIBLE : View.GONE);
            playback_layout.setVisibility(pageFunctionModel.getTabbar().isDiscover() ? View.VISIBLE : View.GONE);
            user_layout.setVisibility(pageFunctionModel.getTabbar().isMe() ? View.VISIBLE : View.GONE);
            intelligent_service.setVisibility(pageFunctionModel.getTabbar().isIntelligentService() ? View.VISIBLE : View.GONE);
        }
        setMallUI(false);
    }

    /**
     * Toggles only the playback tab between its pressed icon with theme_color and its normal icon
     * with the default label color; changeImageView handles the other four tabs.
     */
    private void setMallUI(boolean isShow) {
        if (isShow) {
            playback_img.setImageResource(R.drawable.main_playback_pressed);
            playback_txt.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            playback_img.setImageResource(R.drawable.main_playback);
            playback_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        }
    }

    /**
     * Read-modify-write of the cached owner vCard: only the country field is replaced with the
     * current country, and the bean is stored back.
     */
    private void refreshVcardCountry() {
        UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        userVCardBean.setCountry(ZJUtil.getCurCountry());
        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(userVCardBean);
    }

    /**
     * 第三方登陆组册时上传
     */
    private void uploadThirdNickname() {
        if (!getIntent().getBooleanExtra("from_third_login", false)) {
            return;
        }
        final String nickname = SharedPrefsHelper.getInstance(this)
                .getStringOrDefault("nickname", "");
        final String userIcon = SharedPrefsHelper.getInstance(this)
                .getStringOrDefault("userIcon", "");
        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(ZJViewerSdk.getInstance().getUserInstance().getUserId(), new IRefreshVcardCallback() {
            @Override
            public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                if (userVCardBean != null) {
                    // An empty saved nickname is also compared as-is, so a server nickname that is
                    // non-empty would be replaced with "".
                    if (!nickname.equals(userVCardBean.getNickName())) {
                        UserVCardBean userVCard = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
                        userVCard.setNickName(nickname);
                        userVCard.setPhotoProfile(userIcon);
                        ZJViewerSdk.getInstance()
                                .getUserInstance()
                                .setOwnerVCardInfo(userVCard);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.device_layout) {
            showFragment(0);
            ActivityStateManager.onEvent(this, "摄像机");
        } else if (id == R.id.playback_layout) {
            showFragment(1);
        } else if (id == R.id.intelligent_service) {
            showFragment(2);
            ActivityStateManager.onEvent(this, "服务");
        } else if (id == R.id.message_layout) {
            jumpToMessage("");
            ActivityStateManager.onEvent(this, "消息");
        } else if (id == R.id.user_layout) {
            showFragment(4);
            ActivityStateManager.onEvent(this, "我");
        }
    }

    /**
     * Shows the message tab first, then passes deviceId to the message fragment and resets its
     * new-event count; the tab click passes an empty string.
     */
    public void jumpToMessage(String deviceId) {
        showFragment(3);
        messageFragment.showSelectedDeviceEvent(deviceId);
        messageFragment.clearNewEventCount();
    }

    public void jumpToIntelligentService() {
        showFragment(2);
    }

    /**
     * 根据下标显示指定的Fragment
     */
    private void showFragment(int index) {
        transaction = getSupportFragmentManager().beginTransaction();

        if (userFragment != null) {
            // Cleared on every tab switch, before any branch runs.
            userFragment.firstLoad = false;
        }

        if (index == 3 || index == 1) {
            StatusBarUtil.applyLightStatusBar(this, true);
        } else {
            StatusBarUtil.getInstance(this).apply();
            StatusBarUtil.applyStatusBarColor(this, R.color.color_trans);
        }
        switch (index) {
            // 摄像机
            case 0:
                hideOtherFragment(index);
                transaction.show(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.RESUMED);
                break;
            // 回放
            case 1:
                hideOtherFragment(index);

                transaction.show(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.RESUMED);
                break;
            // 服务
            case 2:
                hideOtherFragment(index);
                transaction.show(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.RESUMED);
                // isHidden is read before the transaction commits, so it is true only when the
                // user arrives from another tab. For example, switching from tab 0 to 2 starts the
                // store load, while tapping tab 2 again does not.
                if (serviceFragment.isHidden())
                    serviceFragment.startStoreLoad();
                break;
            // 消息
            case 3:
                hideOtherFragment(index);
                transaction.show(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.RESUMED);
                break;
            // 我
            case 4:
                hideOtherFragment(index);
                // Same pre-commit check as the service tab: banners refresh and onStart is called
                // directly only when the user fragment was hidden before this switch.
                if (userFragment.isHidden()) {
                    userFragment.refreshBanners();
                    userFragment.onStart();
                }
                transaction.show(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.RESUMED);
                break;

        }
        mCurrentTab = index;
        changeImageView(mCurrentTab);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏不显示的Fragment
     */
    private void hideOtherFragment(int index) {
        showIndex = index;
        switch (index) {
            // 设备
            case 0:
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);

                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);

                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);

                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            // 回放
            case 1:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);

                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);

                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);

                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            // 消息
            case 3:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);

                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);

                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);

                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            // 智能服务
            case 2:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);

                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);

                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);

                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            // 用户
            case 4:
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);

                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);

                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);

                transaction.hide(playBackFragment);
                transaction.setMaxLifecycle(playBackFragment, Lifecycle.State.STARTED);
                break;
        }
    }

    /**
     * Sticky subscriber, so it also receives a matching event posted before registration. Only
     * code 1016 combined with UTOKEN_NOT_EXIST triggers relogin, SDK logout and deletion of all
     * ListBean and Imglist rows. Removing the sticky event afterwards stops the same invalidation
     * from being redelivered on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserTokenInvalid(EventMessage event) {
        if (event.getCode() == 1016) {
            if (event.getErrorCode() == ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
                ZJLog.e("BasicActivity", "onTokenInvalid");
                reLoginToActivity();
                ZJViewerSdk.getInstance().getUserInstance().logout(null);
                LitePal.deleteAll(ListBean.class);
                LitePal.deleteAll(Imglist.class);
                EventBus.getDefault().removeStickyEvent(event);
                EventBus.getDefault().removeStickyEvent(EventMessage.class);
            }
        }
    }

    /**
     * Ignores broadcasts once the activity is finishing. A connectivity change sends event code
     * 1034 on both the RxBus and EventBus, whatever the connection state, and user-present posts
     * 2021. Screen on/off arrive here but match no branch.
     */
    private final BroadcastReceiver broadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFinishing())
                return;
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                boolean isConnect = NetworkUtils.isConnected();
                EventMessage<String> event = new EventMessage<String>(1034);
                Bus.INSTANCE.send(event);
                if (isConnect) {
                    EventBus.getDefault().post(new EventMessage<String>(1034));
                } else {
                    EventBus.getDefault().post(new EventMessage<String>(1034));
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                EventBus.getDefault().post(new EventMessage<String>(2021));
            }
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkChangeMainIndex(intent);
        EventBean eventBean = intent.getParcelableExtra("intent_event_bean");
        if (eventBean != null && eventBean.getEventId() == 103701) {
            checkJumpToAlarmMessage(eventBean);
        } else {
            startDoorbellRnminder(intent);
        }
    }


    /**
     * Reads the push payload from intent_launch_content and returns when there is none. A URL push
     * with URL mode "2" and a non-empty URL opens that URL and stops. Otherwise an EventBean is
     * built from the payload. For NVR or AI_BOX devices, only event 101206 opens local storage;
     * other devices open the strong reminder only for the three doorbell-style IoT types.
     */
    private void startDoorbellRnminder(Intent intent) {
        MediaPushBean.MediaInfoBean content = (MediaPushBean.MediaInfoBean) intent.getSerializableExtra("intent_launch_content");
        if (content != null) {
            if ((content.getPushFlag() == PushTypeEnum.PUSH_URL.intValue()) && TextUtils.equals(content.getURLMode(), "2") && !TextUtils.isEmpty(content.getURL())) {
                startActivity(SystemNoticeHelper.Companion.buildUrlIntent(CareMainActivity.this, content.getURL(), content.getDID()));
                return;
            }
            ZJLog.d("startDoorbellRnminder", "content:" + content);
            EventBean eventBean = new EventBean();
            eventBean.setDeviceId(content.getDID());
            eventBean.setIoTId(content.getAIIoTID());
            eventBean.setIoTType(AIIoTTypeEnum.valueOfInt(content.getAIIoTType()));
            eventBean.setCreateTime(content.getTime());
            eventBean.setEventId(content.getEventID());
            String time = content.getTime();
            // Creates a device instance for the payload's device id to read its type, which
            // selects between the NVR storage branch and the doorbell branch.
            DeviceTypeEnum deviceType = ZJViewerSdk.getInstance().newDeviceInstance(content.getDID()).getDeviceInfo().getDeviceType();

            if (deviceType == DeviceTypeEnum.NVR || deviceType == DeviceTypeEnum.AI_BOX) {
                if (eventBean.getEventId() == 101206) {
                    Intent storageIntent = new Intent(this, NVRLocalStorageActivity.class);
                    storageIntent.putExtra("deviceId", content.getDID());
                    startActivity(storageIntent);
                }
            } else {
                if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL || eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE || eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL) {
                    String fileName = MessageInitializer.getInstance(CareViewerApplication.getInstance().getContext()).getImageName(content.getDID(), time);
                    Intent reminderIntent = new Intent(this, EventMessageDetailsActivity.class);
                    // setClass replaces the component set in the constructor, so this intent
                    // starts AlarmStrongReminderActivity.
                    reminderIntent.setClass(this, AlarmStrongReminderActivity.class);
                    // All events of this device up to the current time are marked read before the
                    // reminder opens.
                    MessageInitializer.getInstance(this).markRead(eventBean.getDeviceId(),
                            EventTypeID.ALL, TimeUtils.getCurrentTime());
                    reminderIntent.putExtra("deviceId", eventBean.getDeviceId());
                    reminderIntent.putExtra("eventType", eventBean.getEventType());
                    reminderIntent.putExtra("intent_event_bean", eventBean);
                    reminderIntent.putExtra("image_time", time);
                    reminderIntent.putExtra("image_name", fileName);
                    startActivity(reminderIntent);

                }
            }

        }
    }

    public int getShowIndex() {
        return showIndex;
    }

    /**
     * Used only by the reject button of a forced update: the activity is finished, the SDK
     * destroyed and the process killed, so nothing after these calls runs.
     */
    private void exitApp() {
        finish();
        ZJViewerSdk.getInstance().destroy();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * A null bean is ignored. Flag 2 opens the update dialog as forced; any other flag opens it as
     * optional, with the same version, subject, brief and URL.
     */
    private void checkAppVersion(SystemNoticeBean systemNoticeBean) {
        if (systemNoticeBean == null) {
            return;
        }
        String version = systemNoticeBean.getVersion();
        String title = systemNoticeBean.getSubject();
        boolean force = systemNoticeBean.getFlag() == 2;
        if (force) {  // 强制升级
            openAppUpdateDialog(version, title, systemNoticeBean.getBrief(), systemNoticeBean.getUrl(), true);
        } else {  // 非强制升级
            openAppUpdateDialog(version, title, systemNoticeBean.getBrief(), systemNoticeBean.getUrl(), false);
        }
    }

    /**
     * Non-sticky router for EventMessage codes; onUserTokenInvalid receives the same events. 1051
     * switches to the service tab, and 1058 is ignored. 1014 and 1042 go to onEventCode. 1015,
     * 1049, 1041 and 1046 reload the event list and send a StoreRefreshEvent. 1072 updates events,
     * and 1005 clears the date map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreEvent(EventMessage event) {
        if (event.getCode() == 1051) {
            showFragment(2);
        } else if (event.getCode() == 1058) {
            // 忽略该事件
        } else if (event.getCode() == 1014
                || event.getCode() == 1042) {
            if (messageFragment != null) {
                // The sticky copy is removed only when the message fragment exists to consume it.
                EventBus.getDefault().removeStickyEvent(event);
                messageFragment.onEventCode(event.getCode());
            }
        } else if (event.getCode() == 1015
                || event.getCode() == 1049
                || event.getCode() == 1041
                || event.getCode() == 1046) {
            if (messageFragment != null) {
                EventBus.getDefault().removeStickyEvent(event);
                messageFragment.onGetEventList(event.getCode());
                Bus.INSTANCE.send(new StoreRefreshEvent());
            }
        } else if (event.getCode() == 1072) {
            if (messageFragment != null) {
                messageFragment.onEventUpdate(event.getCode());
            }
        } else if (event.getCode() == 1005) {
            if (messageFragment != null) {
                messageFragment.clearDateMap();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageFragment != null) {
            messageFragment.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        try {
            unregisterReceiver(broadReceiver);
        } catch (IllegalArgumentException e) {
            // Not registered when setup in onCreate stopped early.
        }
        AdManager adManager = AdManager.instance;
        adManager.destroyAd("user_banner");
        adManager.destroyAd("home_interstitial");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityStateManager.onPageStart("启动页");
        ActivityStateManager.onResume(this);
        SharedPrefsHelper.getInstance(this).putString("account", ConfigSyncManager.getInstance(this).getAccount());

        int payResultCode = BaseApplication.payResultCode;
        if (payResultCode != -10000)
            playBackFragment.onPayResult(payResultCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityStateManager.onPageEnd("启动页");
        ActivityStateManager.onPause(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        NotificationManager.getInstance().setWeakNotice(false);
        BasicNotificationManager.fullScreenAlert = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses this activity's Glide image requests while it is not visible.
        Glide.with(this).pauseRequests();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSystemNoticeEvent(SystemNoticeBean bean) {
        if (bean.getNoticeType() == NoticeTypeEnum.APP_UPDATE) {
            checkAppVersion(bean);
        }

    }

    private String getAdCode() {
        return AdManager.instance.getAdCode("home_interstitial");
    }

    /**
     * The view is passed to the dialog helper before its children are wired; nothing appears until
     * show() at the end. OK opens the link and dismisses. Reject exits the app for a forced
     * update; otherwise it reports the ignore choice (1 if the checkbox is ticked, else 0) and
     * dismisses. The "don't remind" row is hidden for forced updates, and tapping it toggles the
     * checkbox.
     */
    public void openAppUpdateDialog(String version, String title, String content, String link, boolean nessearyUpdate) {
        DialogHelper dialogHelper = DialogHelper.getInstance();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        dialogHelper.showView(this, view);
        TextView titleTv = view.findViewById(R.id.title);
        TextView contentTv = view.findViewById(R.id.content_title);
        titleTv.setText(title);
        contentTv.setText(content);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_update_tips_cb);
        ConstraintLayout checkLayout = view.findViewById(R.id.check_cl);
        view.findViewById(R.id.ok_btn).setOnClickListener(v -> {
            IntentUtils.INSTANCE.openUrl(CareMainActivity.this, link);
            dialogHelper.dismiss();
        });
        view.findViewById(R.id.reject_btn).setOnClickListener(v -> {
            if (nessearyUpdate) {
                exitApp();
            } else {
                HmSdk.Companion.getInstance().getUserInstance().userIgnoreNewAppVersion(checkBox.isChecked() ? 1 : 0);
                dialogHelper.dismiss();
            }
        });
        if (nessearyUpdate) {  // 强制升级
            checkLayout.setVisibility(View.GONE);
        } else {  // 非强制升级
            checkLayout.setVisibility(View.VISIBLE);
            checkLayout.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
        }
        dialogHelper.show();
    }

    /**
     * A missing extra yields -1, which changes nothing. A value equal to mCurrentTab or outside 0
     * to 4 is also ignored. For example, extra 3 while tab 0 is shown calls showFragment(3).
     */
    private void checkChangeMainIndex(Intent intent) {
        int index = intent.getIntExtra("intent_main_page_index", -1);
        if (mCurrentTab != index) {
            if (index > -1 && index <= 4) {
                showFragment(index);
            }
        }
    }

    /**
     * Does nothing when the create time is empty. The reminder opens only within 30 seconds of the
     * parsed event time: an event at time T opens at T+20 s (T+20000 < T+30000), but at T+45 s a
     * timeout toast is shown instead. The device's group id is read from a new device instance and
     * attached.
     */
    private void checkJumpToAlarmMessage(EventBean eventBean) {
        if (!TextUtils.isEmpty(eventBean.getCreateTime())) {
            long eventTime = TimeUtils2.instance.parseTime(eventBean.getCreateTime());
            if (System.currentTimeMillis() < eventTime + 30 * 1000) {
                Intent reminderIntent = new Intent();
                reminderIntent.setClass(CareMainActivity.this, AlarmStrongReminderActivity.class);
                reminderIntent.putExtra("eventType", eventBean.getEventType());
                reminderIntent.putExtra("intent_event_bean", eventBean);
                reminderIntent.putExtra("deviceId", eventBean.getDeviceId());
                reminderIntent.putExtra("groupId", ZJViewerSdk
                        .getInstance()
                        .newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getGroupId());
                startActivity(reminderIntent);
            } else {
                ToastUtils.showToast(getString(R.string.curr_video_call_timeout));
            }
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playBackFragment != null && playBackFragment.onKeyDown(keyCode, event)) {
                return true;
            }
            startLauncher();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Asks the system for up to 100 running tasks and returns true on the first task whose top or
     * base activity belongs to package "com.ad"; an empty or null list gives false.
     */
    public boolean isRun(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> maList = mActivityManager.getRunningTasks(100);
        boolean isAppRunning = false;
        if (maList != null && maList.size() > 0) {
            for (ActivityManager.RunningTaskInfo taskInfo : maList) {
                if (taskInfo.topActivity.getPackageName().equals("com.ad") || taskInfo.baseActivity.getPackageName().equals("com.ad")) {
                    isAppRunning = true;
                    break;
                }
            }
        }

        return isAppRunning;
    }
}
