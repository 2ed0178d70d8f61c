/*
 * Sets up the app process on start: it stores the singleton and fixed build flags, reads whether
 * the user agreed to the privacy terms, and only with that consent starts analytics, crash
 * reporting and, in the main process alone, the Hm SDK and ad SDK. Push, the LitePal database, the
 * screen adapter, notification channels, device-model fixes, log bridging and a low-power
 * heartbeat rule are set up whatever the consent. attachBaseContext and onCreate both use
 * isMainAppRun so that helper processes of the app skip main-process work, and exit tears the Hm
 * SDK down before the base class exits.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.hm.base.AppManager;
import com.hm.base.BaseApplication;
import com.hm.base.LogWriter;
import com.hm.hrouter.launcher.ARouter;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdManager;
import com.torrelia.care.viewer.utils.AttachInitializer;
import com.torrelia.carepro.resourcesmodule.PhoneUtils;
import com.torrelia.framwork.manager.AnalysisTracker;
import com.torrelia.framwork.utiles.SharedPrefsHelper;
import com.torrelia.framwork.utiles.ScreenUtils;

import ad.ModelCompatHelper;

import app.appcheck.AdBuyChecker;
import appcheck.MultiScreenAdapter;
import app.appcheck.PhoneIdUtils;

import crashreport.CrashReportHelper;

import java.util.ArrayList;
import java.util.List;

import logger.LogBridge;

import org.litepal.LitePal;

public class CareViewerApplication extends BaseApplication
{
    private String TAG = "HmLaunch";
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    private static CareViewerApplication sInstanceApp;
    private Context mContext;
    /**
     * Holds the pid recorded in onCreate; getPidList returns this same list, so changes made by
     * callers show up here.
     */
    private List<Integer> pidList = new ArrayList<>();
    public static boolean hasInitSDK = false;

    /**
     * From Android 8.0 (API 26) a channel must exist before notifications can be posted on it.
     * This makes the "push" channel on every device, and on phones that PhoneUtils does not report
     * as Xiaomi also two high-importance channels that differ only in their raw sound (alarm6 for
     * high_custom_1, alarm7 for high_custom_2). The platform keeps the sound, vibration and light
     * of a channel ID once it exists, so edits here reach only installs where the channel is new.
     */
    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            if (notificationManager == null) {
                return;
            }
            NotificationChannel channel = new NotificationChannel("push", BaseApplication.getInstance().getString(R.string.default_channel_name), NotificationManagerCompat.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);

            if (!PhoneUtils.getInstance().isXiaomi()) {
                // 高优先级自定义通道
                NotificationChannel customChannel1 = new NotificationChannel("high_custom_1", BaseApplication.getInstance().getString(R.string.high_custom_1_channel_name), NotificationManagerCompat.IMPORTANCE_HIGH);
                customChannel1.setShowBadge(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    customChannel1.canBubble();
                }
                customChannel1.enableLights(true); // 指示灯
                customChannel1.enableVibration(true); // 震动
                customChannel1.setShowBadge(true); // 显示角标
                customChannel1.canShowBadge();
                customChannel1.setLightColor(Color.RED); // 指示灯颜色
                // Values alternate off and on times in milliseconds, starting with a 100 ms wait;
                // the whole pattern lasts 2800 ms.
                customChannel1.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}); // 震动的模式

                // The sound URI names a raw resource of this package by its resource id, with
                // attributes marking it as a notification sound.
                customChannel1.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alarm6),getAudioAttributes());
                customChannel1.setImportance(NotificationManager.IMPORTANCE_HIGH);
                customChannel1.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                notificationManager.createNotificationChannel(customChannel1);

                // 高优先级 2通道
                NotificationChannel customChannel2 = new NotificationChannel("high_custom_2", BaseApplication.getInstance().getString(R.string.high_custom_2_channel_name), NotificationManagerCompat.IMPORTANCE_HIGH);
                customChannel2.setShowBadge(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    customChannel2.canBubble();
                }
                customChannel2.enableLights(true); // 指示灯
                customChannel2.enableVibration(true); // 震动
                customChannel2.setShowBadge(true); // 显示角标
                customChannel2.canShowBadge();
                customChannel2.setLightColor(Color.RED); // 指示灯颜色
                customChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}); // 震动的模式
                customChannel2.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.alarm7), getAudioAttributes());
                customChannel2.setImportance(NotificationManager.IMPORTANCE_HIGH);
                customChannel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                notificationManager.createNotificationChannel(customChannel2);
            }
        }

    }
    private AudioAttributes getAudioAttributes() {
        return new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
    }

    /**
     * super must run first, because isMainAppRun calls getSystemService, which needs the base
     * context attached; AttachInitializer then runs only in the main process.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (isMainAppRun()) {
            AttachInitializer.init();
        }
    }

    /**
     * The Hm SDK is destroyed and AnalysisTracker.startSession is called before the base class
     * exit, so both run before any process exit it performs.
     */
    @Override
    public void exit(boolean exitProcess) {
        HmSdkHelper.getInstance(this).destroy();
        AnalysisTracker.INSTANCE.startSession();
        super.exit(exitProcess);
    }

    /**
     * Finds the current pid among the running app processes and returns its name; null when the
     * context is null or no entry matches.
     */
    public String getProcessName(Context cxt) {
        if (cxt==null){
            return null;
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps;
        runningApps  = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * True only when the entry for the current pid carries exactly the package name, the default
     * name of the main process; a process named with a suffix after the package name gives false,
     * as does a missing ActivityManager or process list.
     */
    public boolean isMainAppRun(){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            String mainProcessName = getPackageName();
            int myPid = android.os.Process.myPid();
            if(processes!= null){
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == myPid&&TextUtils.equals(mainProcessName,info.processName)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }



    /**
     * Reads the saved "useraccount" value, empty when absent, passes it through ScreenUtils.e and
     * reports true only for the one fixed number compared here.
     */
    public boolean isTestAccount(){
        String accountPhone = ScreenUtils.e(SharedPrefsHelper.getInstance(this).getStringOrDefault("useraccount", ""));
        if("10000000000".equals(accountPhone)){
            return true;
        }
        return  false;
    }

    /**
     * The lifecycle observer is added before super.onCreate, and the singleton and context are
     * stored before any other setup step.
     */
    @Override
    public void onCreate() {

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new HmLifecycleObserver());
        super.onCreate();
        ApplicationProxy.Companion.setApplication(this);
        sInstanceApp = this;
        mContext = this;
        GooglePlayVersion = true;
        versionName = "1.0.7";
        // Consent comes from the "file_common" preferences with false as default, so a fresh
        // install skips every consent-gated step below.
        boolean isPrivacy = SharedPrefsHelper.getInstance(this, "file_common").getBooleanOrDefault("agree_privacy",false);
        isAdBuyNoShow = AdBuyChecker.INSTANCE.isAdBuyRecent(this);
        ARouter.init(this);
        AnalysisTracker.INSTANCE.sendDefaultEvent();
        if (isPrivacy){
            AnalysisTracker.INSTANCE.initAnalytics();
            CrashReportHelper.INSTANCE.init(this);
            ZJLog.i(TAG,"bugly uid = " + CrashReportHelper.INSTANCE.getUserId());
            // The Hm SDK and ad SDK start only in the main process and only with consent.
            if (isMainAppRun()){
                ZJLog.i(TAG,"isMainAppRun "+isMainAppRun()+"//isAdBuyNoShow:"+isAdBuyNoShow);
                HmSdkHelper.getInstance(BaseApplication.getInstance());
                AdManager.instance.initAdSdk("all",null);
            }
            String androidId = PhoneIdUtils.INSTANCE.getPhoneId(this);
            LogWriter.INSTANCE.writeLog(TAG, "androidId:" + androidId);
        }
        // Push starts in every case and is handed the consent flag instead of being skipped.
        PushManager.getInstance().initPushSdk(this,isPrivacy);
        LitePal.initialize(this);
        MultiScreenAdapter.getInstance().init(getApplicationContext());
        createNotificationChannel();
        // Each process runs its own onCreate, so this records the pid of the current process.
        pidList.add(android.os.Process.myPid());
        String model = Build.MODEL ;
        // Only models whose name contains one of these three substrings get ModelCompatHelper
        // applied.
        if (model.contains("AL00") || model.contains("CL00") || model.contains("AL30")) {
            ModelCompatHelper.apply(this);
        }
        LogBridge.init(this, ZJLog::i);
        // The heartbeat rule answers true unless the foreground activity is CareMainActivity and
        // its getShowIndex returns 0; no current activity also gives true. Matching is by exact
        // class name, so a subclass of CareMainActivity does not match.
        LowPowerDeviceHeartManager.INSTANCE.registerOnDeviceHeartStatus(() -> {
            Activity activity = AppManager.getInstance().getCurrentActivity();
            if (activity == null) {
                return true;
            }
            String activityClassName = activity.getComponentName().getClassName();
            if(TextUtils.equals("com.torrelia.care.viewer.main.CareMainActivity", activityClassName)) {
                return ((CareMainActivity)activity).getShowIndex() != 0;
            }
            return true;
        });
    }
    public static CareViewerApplication getInstance(){
        return sInstanceApp;
    }
    @Override
    public Context getContext() {
        return mContext;
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public  List<Integer> getPidList(){
        return pidList;
    }

    /**
     * True only when a context is set and the package name equals the single name checked here, so
     * it is false before onCreate.
     */
    public boolean isDomestic(){
        if (mContext != null&&mContext.getPackageName().equals("com.torrelia.care.viewerpro")){
            return true;
        }else {
            return false;
        }
    }
}
