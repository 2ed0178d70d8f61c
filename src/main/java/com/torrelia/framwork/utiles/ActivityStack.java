/*
 * Keeps one process-wide list of activities that screens add and remove, so exitApp can finish
 * every listed activity and then kill the process.
 */
package com.torrelia.framwork.utiles;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    public static ActivityStack instance;
    public List<Activity> activities = new ArrayList<>();

    public ActivityStack() {

    }

    /**
     * Lazily creates the shared instance; the lock is on the class, so concurrent first calls make
     * only one.
     */
    public synchronized static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }



    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * 结束当前程序的功能
     */
    public void exitApp() {
        for (Activity activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Finishing only asks each activity to close; the process is then killed at once.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
