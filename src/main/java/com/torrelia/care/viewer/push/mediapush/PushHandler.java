package com.torrelia.care.viewer.push.mediapush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hm.base.BaseApplication;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.utiles.SharedPrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Joins the app to the push service: starts and stops it for the signed-in user, opens the app from
 * a push, and finds the device paired with an alarming accessory.
 */
public class PushHandler {
    private static final PushHandler INSTANCE = new PushHandler();

    public static PushHandler getInstance() {
        return INSTANCE;
    }

    public void startSplashActivity() {
        // The launcher activity is the splash screen.
        Context context = BaseApplication.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A message is in the old format when its media_info has the old "type" field and not the
     * current format's "AIIoTType"; a message that is not JSON is not an old one.
     */
    public boolean isOldPush(String messageJson) {
        if (messageJson == null) {
            return false;
        }
        try {
            JSONObject mediaInfo = new JSONObject(messageJson).optJSONObject("media_info");
            return mediaInfo != null && mediaInfo.has("type") && !mediaInfo.has("AIIoTType");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Opens the main screen with the message's media_info, as a tap on its notification does: the
     * current format as "intent_launch_content", the old one as "intent_launch_content_old".
     * newTask is for callers outside an activity (push services).
     */
    public void handlePushMessage(boolean isOldPush, OldMediaPushBean.MediaInfoBean oldInfo,
                                  MediaPushBean.MediaInfoBean info, boolean newTask) {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent().setClassName(context, "com.torrelia.care.viewer.main.CareMainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (isOldPush) {
            intent.putExtra("intent_launch_content_old", oldInfo);
        } else {
            intent.putExtra("intent_launch_content", info);
        }
        context.startActivity(intent);
    }

    public void selectPushPlatform(Context context) {
        PushManager.getInstance().resumePush(context);
    }

    public void unregisterPush(Activity activity) {
        PushManager.getInstance().stopPush(activity);
    }

    /**
     * Pairings are kept per hub device id in "sp_pair_info", as EditDACActivity stores them: the
     * first entry whose ring id is this accessory's gives the paired device; none gives "".
     */
    public String getPairDeviceId(String deviceId, long ioTId) {
        List<PairInfo> pairInfoList = SharedPrefsHelper.getInstance(BaseApplication.getInstance(), "sp_pair_info")
                .getListData(deviceId, PairInfo.class);
        for (PairInfo info : pairInfoList) {
            if (info.getRingId() == ioTId) {
                return info.getDeviceId();
            }
        }
        return "";
    }
}
