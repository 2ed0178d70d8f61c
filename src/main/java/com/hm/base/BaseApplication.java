/*
 * Base Application that sets up process-wide state: onCreate gives WebView a per-process data
 * directory, applies a default configuration, publishes the instance through a static field and
 * registers the lifecycle callbacks singleton. getResources pins the font scale at 1 whenever
 * resources are read. An activity list filled through addActivity backs top-activity lookup and
 * finishing all screens. initSDK starts the camera viewer SDK with an app ID picked by the Google
 * Play flag.
 */
package com.hm.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.custommodule.model.Android;
import com.torrelia.custommodule.model.AppInfoModel;
import com.torrelia.custommodule.model.PageFunctionModel;

import utils.AnimatorUtils;
import app.packages.AppUtils;
import app.appcheck.DevConfigReader;
import pagefunction.PageFunctionProvider;

import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends MultiDexApplication {
    /**
     * 是否是谷歌版
     */
    protected static boolean GooglePlayVersion;
    /**
     * Assigned in onCreate, so getInstance and getContext return null before that runs.
     */
    private static BaseApplication sInstanceApp;
    public static boolean isForeground = true;
    /**
     * 是否显示运营消息
     */
    public static boolean isShowNotice = true;
    public static boolean isAdBuyNoShow = false;
    /**
     * 支付之后返回的结果状态
     */
    public static int payResultCode = -10000;
    /**
     * addActivity appends, so the newest activity is last; getTopActivity and getSecActivity
     * depend on this order.
     */
    public List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Nothing in this class assigns it, so appVersionName returns "" unless a subclass sets it.
     */
    protected static String versionName = "";
    private PageFunctionModel model;

    /**
     * 设置并兼容高版本的webview的存放目录
     */
    private void setWebViewDataDirectory() {
        try {
            // Application.getProcessName and WebView.setDataDirectorySuffix need API 28, where
            // WebView data directories cannot be shared between processes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                // The main process keeps the default directory; a process named "app:push" would
                // get the suffix "app:push.webview".
                if (!getPackageName().equals(processName)) { // 判断不等于默认进程名称
                    WebView.setDataDirectorySuffix(processName + ".webview");
                }
            }
        } catch (Exception e) {
            // The suffix call throws if WebView was already initialized in this process; that is
            // only logged.
            ZJLog.d("setDataDirectorySuffix", e.toString());
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // From API 26 the reset runs only when animators are disabled; below that there is no
            // such check, so it always runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!ValueAnimator.areAnimatorsEnabled()) {
                    AnimatorUtils.resetDurationScale();
                }
            } else {
                AnimatorUtils.resetDurationScale();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PageFunctionModel getModel() {
        // Lazy and unsynchronized; a null result from the provider is fetched again on the next
        // call.
        if (model == null) {
            model = PageFunctionProvider.getPageFunctionModel(this);
        }
        return model;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            // A system font size such as 1.3 is rewritten to 1.0, and the configuration is updated
            // only when it differs.
            if (configuration != null && configuration.fontScale != 1.f) {
                configuration.fontScale = 1.f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    public boolean isPersiaDate(){
        boolean isLanguage=false;
        try {
            // True only when getCurLanguage returns 15; any exception leaves it false.
            isLanguage=ZJUtil.getCurLanguage()==15;
        }catch (Exception e){

        }
        return isLanguage;
    }

    public Activity getSecActivity() {
        // Needs at least two entries; with three activities it returns index 1, the one below the
        // top.
        if (activityList != null && activityList.size() > 1) {
            return activityList.get(activityList.size() - 2);
        }
        return null;
    }

    public Activity getTopActivity() {
        if (activityList != null && activityList.size() > 0) {
            return activityList.get(activityList.size() - 1);
        }
        return null;
    }

    public void initSDK() {
        //基类 只初始化 摄像头sdk
        AppInfoModel applicationModel = PageFunctionProvider.getAppInfoModel(BaseApplication.this);
        // With no app info model the SDK is not initialized at all.
        if (applicationModel != null) {
            boolean isSdkDevEnabled = DevConfigReader.INSTANCE.isSdkDevConfigEnabled();
            String path = AppUtils.getExternalDirPath(BaseApplication.this, "Care");
            Android android = applicationModel.getAndroid();
            if (android != null) {
                String appID = "";
                if (isGooglePlayVersion()){
                    appID = android.getForeign().getTORRELIA_APPID();
                }else{
                    appID = android.getDomestic().getTORRELIA_APPID();
                }
                // The dev config switch selects ServerEnvEnum.TEST; otherwise init is called
                // without an environment.
                if (isSdkDevEnabled) {
                    ZJViewerSdk.getInstance().init(this, AppUtils.getCareDirPath(BaseApplication.this),
                            path,
                            applicationModel.getTORRELIA_COMPANYID(), appID, ServerEnvEnum.TEST);
                } else {
                    ZJViewerSdk.getInstance().init(BaseApplication.getInstance(),
                            AppUtils.getCareDirPath(BaseApplication.this),
                            AppUtils.getExternalDirPath(BaseApplication.this, "Care"),
                            applicationModel.getTORRELIA_COMPANYID(), appID);
                }
                // Requests the camera device list, which needs the SDK initialized just above.
                ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(this);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setWebViewDataDirectory();
        // super.getResources bypasses the font-scale override and applies a default Configuration
        // to the base resources.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        sInstanceApp = this;
        registerActivityLifecycleCallbacks(CustomLifecycleCallbacks.getInstance());
    }

    public void removeActivity(Activity activity) {
        try {
            // Removes by equality; an activity not in the list is a no-op.
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有界面
     */
    public void removeAllActivity() {

        // Entries are finished but stay in the list until removeActivity is called for them.
        for (Activity activity : activityList) {
            if (activity != null)
                activity.finish();
        }
    }

    public static String appVersionName() {
        return versionName;
    }

    public static BaseApplication getInstance() {
        return sInstanceApp;
    }

    public static boolean isGooglePlayVersion() {
        return GooglePlayVersion;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void exit(boolean isAll) {
        // Ends the process with status 0 whatever isAll is.
        System.exit(0);
    }

    public boolean isMainProcess(String process) {
        // The main process name equals the package name, so only that process returns true.
        String processName = getApplicationContext().getPackageName();
        if (processName.equals(process))
            return true;
        return false;
    }

    public Context getContext() {
        return getInstance();
    }
}
