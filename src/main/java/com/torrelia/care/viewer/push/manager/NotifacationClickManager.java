package com.torrelia.care.viewer.push.manager;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.PushHandler;

/**
 * Follows a tap on a notification: the message is the push's JSON; its media_info goes to the main
 * screen as "intent_launch_content". A message that can't be read opens the app at its start.
 */
public class NotifacationClickManager {
    private static final NotifacationClickManager INSTANCE = new NotifacationClickManager();

    public static NotifacationClickManager getInstance() {
        return INSTANCE;
    }

    public void handleClick(String message, String title, String body) {
        MediaPushBean bean = null;
        try {
            bean = new Gson().fromJson(message, MediaPushBean.class);
        } catch (JsonSyntaxException e) {
            // handled below as a message without content
        }
        if (bean == null || bean.getMedia_info() == null) {
            PushHandler.getInstance().startSplashActivity();
            return;
        }
        MediaPushBean.MediaInfoBean info = bean.getMedia_info();
        info.setTitle(title);
        info.setBody(body);
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent().setClassName(context, "com.torrelia.care.viewer.main.CareMainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("intent_launch_content", info);
        context.startActivity(intent);
    }
}
