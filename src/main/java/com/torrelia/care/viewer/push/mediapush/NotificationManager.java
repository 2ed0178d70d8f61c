package com.torrelia.care.viewer.push.mediapush;

import com.torrelia.framwork.push.BasicNotificationManager;

import java.util.ArrayList;

/**
 * The app's notification settings: screens switch the weak (in-app) notice and the full-screen
 * alert while they run; ignoreEventList is the list of event ids the app shows.
 */
public class NotificationManager extends BasicNotificationManager {
    private static final NotificationManager INSTANCE = new NotificationManager();

    public static NotificationManager getInstance() {
        return INSTANCE;
    }

    public void setWeakNotice(boolean weakNotice) {
        BasicNotificationManager.weakNotice = weakNotice;
    }

    public void setFullScreenAlert(boolean fullScreenAlert) {
        BasicNotificationManager.fullScreenAlert = fullScreenAlert;
    }

    public ArrayList<Integer> getIgnoreEventList() {
        return getEventList();
    }
}
