package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupUserBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.hm.base.BaseApplication;
import com.torrelia.framwork.utiles.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the nicknames of the signed-in user and of the users devices are shared with, synced from
 * their cards on the platform and saved on the phone. A user whose card has no nickname is shown
 * by account (the owner) or by user id (others).
 */
public final class ConfigSyncManager {
    private static final String PREFS = "config_sync";
    private static final String KEY_USER_ID = "owner_user_id";
    private static final String KEY_NICKNAME = "owner_nickname";
    private static final String KEY_ACCOUNT = "owner_account";
    private static final String KEY_USER_PREFIX = "nickname_";

    private static ConfigSyncManager instance;

    private final SharedPreferences prefs;
    private final List<ITask> running = new ArrayList<>();

    private ConfigSyncManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ConfigSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigSyncManager(context);
        }
        return instance;
    }

    /** Fetches the signed-in user's card and saves the user id, nickname and account. */
    public void syncOwnerConfig() {
        IZJViewerUser user = ZJViewerSdk.getInstance().getUserInstance();
        String userId = user.getUserId();
        UserBean account = user.getOwnerAccountInfo();
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_USER_ID, userId);
        if (account != null) {
            editor.putString(KEY_ACCOUNT, !TextUtils.isEmpty(account.getMobile()) ? account.getMobile() : account.getEmail());
        }
        editor.apply();
        refresh(userId, KEY_NICKNAME);
    }

    /** Fetches the card of a user devices are shared with and saves the nickname. */
    public void syncUserConfig(String userId) {
        refresh(userId, KEY_USER_PREFIX + userId);
    }

    private void refresh(String userId, String key) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final ITask[] task = new ITask[1];
        task[0] = ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(userId, new IRefreshVcardCallback() {
            @Override
            public void onGetUserVcardInfo(UserVCardBean card) {
                finished(task[0]);
                if (card != null && !TextUtils.isEmpty(card.getNickName())) {
                    prefs.edit().putString(key, card.getNickName()).apply();
                }
            }

            @Override
            public void onError(int errorCode) {
                finished(task[0]);
            }
        });
        synchronized (running) {
            if (task[0] != null) {
                running.add(task[0]);
            }
        }
    }

    private void finished(ITask task) {
        synchronized (running) {
            running.remove(task);
        }
    }

    /** Cancels the syncs still running. */
    public void stopSync() {
        List<ITask> tasks;
        synchronized (running) {
            tasks = new ArrayList<>(running);
            running.clear();
        }
        for (ITask task : tasks) {
            task.cancelRequest();
        }
    }

    /** Forgets every saved name, as on sign-out. */
    public void clear() {
        stopSync();
        prefs.edit().clear().apply();
    }

    public String getSavedUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public String getAccount() {
        return prefs.getString(KEY_ACCOUNT, "");
    }

    public String getNickName() {
        String nickname = prefs.getString(KEY_NICKNAME, "");
        return TextUtils.isEmpty(nickname) ? getAccount() : nickname;
    }

    public String getUserName() {
        return getNickName();
    }

    /**
     * The name the signed-in user gave this user on the share list (kept under the user id), else
     * the synced card's nickname, else the one the platform's groups carry for the user, else the
     * nickname on the user's card (a user no group shares with, such as one just looked up).
     */
    public String getNickname(String userId) {
        String nickname = SharedPrefsHelper.getInstance(BaseApplication.getInstance()).getString(userId);
        if (TextUtils.isEmpty(nickname)) {
            nickname = prefs.getString(KEY_USER_PREFIX + userId, "");
        }
        if (TextUtils.isEmpty(nickname)) {
            for (GroupBean group : ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList()) {
                for (GroupUserBean user : group.getUserList()) {
                    if (userId.equals(user.getUserId()) && !TextUtils.isEmpty(user.getNickName())) {
                        return user.getNickName();
                    }
                }
            }
        }
        if (TextUtils.isEmpty(nickname)) {
            UserVCardBean card = ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(userId);
            nickname = card == null ? null : card.getNickName();
        }
        return TextUtils.isEmpty(nickname) ? userId : nickname;
    }

    public String getSharedNickName(String userId) {
        return getNickname(userId);
    }

    public String getUserName(String userId) {
        return getNickname(userId);
    }
}
