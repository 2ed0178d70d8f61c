/*
 * Singleton activity lifecycle listener that forwards creation, resume and destruction to
 * AppManager's activity tracking. It also counts started minus stopped activities, so
 * isAtFrontDesk tells whether any activity is visible.
 */
package com.hm.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class CustomLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private String TAG = "CareViewerApplication";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance; the
     * lock is ActivityManager's class monitor.
     */
    private static volatile CustomLifecycleCallbacks customLifecycle;

    public static CustomLifecycleCallbacks getInstance() {
        if (customLifecycle == null) {
            synchronized (ActivityManager.class) {
                if (customLifecycle == null) {
                    customLifecycle = new CustomLifecycleCallbacks();
                }
            }
        }
        return customLifecycle;
    }

    /**
     * Going from A to B runs B's start (2) before A's stop (1), so the count stays above zero
     * while the app is in front.
     */
    private int mFinalCount;

    private CustomLifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
        new StringBuilder().append("onActivityStarted:activity:").append(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        new StringBuilder().append("onActivityStarted:activity:").append(activity.getClass().getSimpleName());
        AppManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        mFinalCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }


    /**
     * True while at least one activity has started and not yet stopped.
     */
    public boolean isAtFrontDesk() {
        return mFinalCount > 0;
    }
}
