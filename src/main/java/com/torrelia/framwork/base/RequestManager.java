/*
 * Matches replies to the requests that asked for them. sendRequest stores the action and
 * parameters, turns the action into an id through getActionCode, files the caller's callback under
 * that id and arms a main-thread timer through startTimeout. deliverResponse removes the callback
 * and cancels the timer after calling it, while the timer removes the callback before passing it
 * null, so once either has finished the other finds nothing to call. The per-channel state
 * callbacks, the action listeners and the permissions callback are public holders that other code
 * sets and clears. getInstance supplies one shared instance.
 */
package com.torrelia.framwork.base;

import io.reactivex.Observable;

import android.os.Handler;
import android.os.Looper;

import api.ApiCallback;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.framwork.bean.DeviceStateEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps request callbacks and timeout tasks keyed by the id that sendRequest returns. The
 * constructor passes the instance to EventBus.getDefault().v.
 */
public class RequestManager {

    /**
     * Log tag for the timeout message: the class's simple name.
     */
    public final String tag = RequestManager.class.getSimpleName();

    /**
     * Public and static, so other code can read or replace it directly; getInstance only fills it
     * while it is null.
     */
    public static RequestManager instance;
    public final int timeoutMillis = 15000;
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Replaced on every sendRequest. A null map becomes an empty one.
     */
    public Map params = new ConcurrentHashMap<>();
    /**
     * Pending request id to the callback awaiting its reply; an entry lives from sendRequest until
     * deliverResponse or the timeout removes it.
     */
    public Map<Integer, ApiCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Timer per pending request id, under the same key as callbacks, so a reply can cancel the
     * matching timer.
     */
    public Map<Integer, Disposable> timeoutTasks = new ConcurrentHashMap<>();
    public PermissionsCallback permissionsCallback;
    /**
     * Action name to callback; a ConcurrentHashMap rejects null keys and values, so neither may be
     * null when it is filled.
     */
    public ConcurrentHashMap<String, ResponseCallback> listeners = new ConcurrentHashMap<>();
    public Map<Integer, StateCallback> stateCallbacks = new ConcurrentHashMap<>();
    private int lastRequestId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent event) {
    }

    public RequestManager() {
        // Registering here means every instance, including one made with new rather than through
        // getInstance, joins the default bus; EventBus throws if the same object is registered
        // twice.
        EventBus.getDefault().register(this);
    }

    public static RequestManager getInstance() {
        // Created on the first call. The null check takes no lock.
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void registerListener(String action, ResponseCallback callback) {
    }


    public void addStateCallback(int channelId, StateCallback callback) {
        // The map is a ConcurrentHashMap, so a null callback throws NullPointerException instead
        // of clearing the channel; removeStateCallback is the way to clear one.
        stateCallbacks.put(channelId, callback);
    }


    public void removeStateCallback(int channelId) {
        // Removing a channel that has no callback changes nothing.
        stateCallbacks.remove(channelId);
    }


    /**
     * An unknown id is ignored, whether it was already answered or never sent. The callback runs
     * on the caller's thread, not via mainHandler, and before removal, so if it throws, its entry
     * and timeout task remain.
     */
    public final void deliverResponse(Map param, int seq) {
        ApiCallback callback = callbacks.get(seq);
        if (callback == null) {
            return;
        }
        callback.onResponse(param);
        callbacks.remove(seq);
        // Cancelling here stops the timer from logging a false timeout later; it would find no
        // callback anyway, since the line before removed it.
        cancelTimeout(seq);
    }

    /**
     * A single slot: a later call replaces the earlier callback, and null clears it.
     */
    public void setPermissionsCallback(PermissionsCallback callback) {
        permissionsCallback = callback;
    }

    /**
     * requestAction and params are instance fields that each call overwrites. A known action gets
     * the next request id, so each pending request keeps its own callback; an unknown one gets 0.
     * The timeout is in milliseconds.
     */
    public int sendRequest(String requestAction, Map map, int timeout, ApiCallback callback) {
        // Set before getActionCode runs, because its switch reads this field rather than a
        // parameter.
        this.requestAction = requestAction;
        params = map != null ? map : new ConcurrentHashMap<>();
        // Example on a fresh manager: sendRequest("logout", null, 5000, cb) gets code 1, so
        // lastRequestId goes from 0 to 1 and the id is 1; a second known action gets 2, while
        // "foo" gets 0 and leaves the counter alone. After 2147483647 known requests the counter
        // wraps to negative ids.
        int result = getActionCode() == 0 ? 0 : ++lastRequestId;
        // All requests with an unknown action share key 0, so each replaces the previous callback
        // under 0, and its timer replaces the earlier one in startTimeout. A null callback throws
        // NullPointerException here, before any timer starts.
        callbacks.put(result, callback);
        // The id goes in as startTimeout's action argument, which is the key both maps use.
        startTimeout(timeout,result);
        return result;
    }

    /**
     * Every listed action returns 1 and any other string returns 0. Matching is case-sensitive,
     * and a null requestAction throws NullPointerException in the switch.
     */
    public final int getActionCode() {
        switch (requestAction) {
            // Each case calls a method that returns 1; only zero versus nonzero matters to
            // sendRequest, which then hands out a fresh id or the shared 0.
            case "get_sdcard_info":
                return getSdcardInfo();
            case "getSoundList":
                return getSoundList();
            case "register_by_email":
                return registerByEmail();
            case "get_verifycode_by_email":
                return getVerifycodeByEmail();
            case "get_verifycode_by_phone":
                return getVerifycodeByPhone();
            case "register_by_phone":
                return registerByPhone();
            case "reset_pwd_by_phone":
                return resetPwdByPhone();
            case "reset_pwd_by_email":
                return resetPwdByEmail();
            case "login_by_email":
                return loginByEmail();
            case "login_by_phone":
                return loginByPhone();
            case "login_by_verifycode":
                return loginByVerifycode();
            case "login_by_third":
                return loginByThird();
            case "logout":
                return logout();
            case "bind_phone":
                return bindPhone();
            case "cancelAccount":
                return cancelAccount();
            case "get_account_info_by_email":
                return getAccountInfoByEmail();
            case "get_account_info_by_phone":
                return getAccountInfoByPhone();
            case "get_led_status":
                return getLedStatus();
            case "playSound":
                return playSound();
            case "pushSoundFile":
                return pushSoundFile();
            case "add_device_by_lansearch":
                return addDeviceByLansearch();
            case "add_device_by_ap":
                return addDeviceByAp();
            case "add_device_by_did":
                return addDeviceByDid();
            case "get_wifi_list":
                return getWifiList();
            case "reboot_device":
                return rebootDevice();
            case "switch_camera":
                return switchCamera();
            case "switch_torch":
                return switchTorch();
            case "set_wifi":
                return setWifi();
            case "upload_file_to_cloud":
                return uploadFileToCloud();
            case "get_record_timeline_icon":
                return getRecordTimelineIcon();
            case "switch_scene":
                return switchScene();
            case "get_timezone":
                return getTimezone();
            case "set_time_zone":
                return setTimeZone();
            case "deleteSound":
                return deleteSound();
            case "create_group":
                return createGroup();
            case "exit_user_access":
                return exitUserAccess();
            case "authorize_user_access":
                return authorizeUserAccess();
            case "cancel_user_access":
                return cancelUserAccess();
            case "collect_log_file":
                return collectLogFile();
            case "set_wait_sleep_time":
                return setWaitSleepTime();
            case "format_sdcard":
                return formatSdcard();
            case "create_role":
                return createRole();
            case "delete_role":
                return deleteRole();
            case "modify_role":
                return modifyRole();
            case "set_group_info":
                return setGroupInfo();
            case "remove_device":
                return removeDevice();
            case "add_dac":
                return addDac();
            case "remove_dac":
                return removeDac();
            case "setDACSoundLoop":
                return setDac_Sound_Loop();
            case "setDACSound":
                return setDac_Sound();
            case "operate_dac":
                return operateDac();
            default:
                return 0;
        }

    }

    public final void startTimeout(int timeout, int action) {
        // When the task built here emits, it logs, drops the callback and its timeout entry, and
        // passes a null response to the callback.
        Disposable d = Observable.timer(timeout, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                ZJLog.e(tag, "request timeout!");
                // Removing the timer entry first leaves no spent Disposable behind;
                // callbacks.remove then returns null if deliverResponse already answered, so a
                // late timer calls nothing.
                timeoutTasks.remove(action);
                ApiCallback callback = callbacks.remove(action);
                if (callback != null) {
                    // A null map is the timeout signal, so every ApiCallback passed to sendRequest
                    // must accept null.
                    callback.onResponse(null);
                }
            }
        });
        // Overwrites any earlier task under the same id and disposes it.
        Disposable old = timeoutTasks.put(action, d);
        // Disposing the replaced timer keeps it from firing later and removing the new timer entry
        // and callback filed under the same id.
        if (old != null) {
            old.dispose();
        }
    }

    /**
     * Disposes the task before dropping it, so it cannot log afterwards. An unknown id is a no-op.
     */
    public final void cancelTimeout(int seq) {
        Disposable d = timeoutTasks.get(seq);
        if (d == null) {
            return;
        }
        d.dispose();
        timeoutTasks.remove(seq);
    }

    /**
     * Removes the entry without disposing it, so the task can still emit and log.
     */
    public void removeTimeoutTask(int seq) {
        timeoutTasks.remove(seq);
    }

    public void onRequestSucceeded(int requestId) {

    }

    public void onRequestFailed(int requestId) {

    }


    /**
     * Stored per channel id. Adding again for the same channel replaces the earlier callback.
     */
    public interface StateCallback {
        void onResult(int fieldIndex, int statusValue);
    }

    /**
     * Value type of listeners, which maps an action name to one callback; onError receives the
     * code as a string.
     */
    public interface ResponseCallback {
        void onSuccess();

        void onError(String code);
    }

    public interface PermissionsCallback {
        /**
         * Receives the permissions that were not granted.
         */
        void onResult(String[] deniedPermissions);
    }

    /**
     * Null until the first sendRequest, and afterwards holds the last action sent.
     */
    public String requestAction;

    /**
     * Like every per-action method below it, returns the constant 1 that getActionCode passes back
     * for its case.
     */
    public final int getSdcardInfo() {
        return 1;
    }

    public final int getSoundList() {
        return 1;
    }

    public final int registerByEmail() {
        return 1;
    }

    public final int getVerifycodeByEmail() {
        return 1;
    }

    public final int getVerifycodeByPhone() {
        return 1;
    }

    public final int registerByPhone() {
        return 1;
    }

    public final int resetPwdByPhone() {
        return 1;
    }

    public final int resetPwdByEmail() {
        return 1;
    }

    public final int loginByEmail() {
        return 1;
    }

    public final int loginByPhone() {
        return 1;
    }

    public final int loginByVerifycode() {
        return 1;
    }

    public final int loginByThird() {
        return 1;
    }

    public final int logout() {
        return 1;
    }

    public final int bindPhone() {
        return 1;
    }

    public final int cancelAccount() {
        return 1;
    }

    public final int getAccountInfoByEmail() {
        return 1;
    }

    public final int getAccountInfoByPhone() {
        return 1;
    }

    public final int getLedStatus() {
        return 1;
    }

    public final int playSound() {
        return 1;
    }

    public final int pushSoundFile() {
        return 1;
    }

    public final int addDeviceByLansearch() {
        return 1;
    }

    public final int addDeviceByAp() {
        return 1;
    }

    public final int addDeviceByDid() {
        return 1;
    }

    public final int getWifiList() {
        return 1;
    }

    public final int rebootDevice() {
        return 1;
    }

    public final int switchCamera() {
        return 1;
    }

    public final int switchTorch() {
        return 1;
    }

    public final int setWifi() {
        return 1;
    }

    public final int uploadFileToCloud() {
        return 1;
    }

    public final int getRecordTimelineIcon() {
        return 1;
    }

    public final int switchScene() {
        return 1;
    }

    public final int getTimezone() {
        return 1;
    }

    public final int setTimeZone() {
        return 1;
    }

    public final int deleteSound() {
        return 1;
    }

    public final int createGroup() {
        return 1;
    }

    public final int exitUserAccess() {
        return 1;
    }

    public final int authorizeUserAccess() {
        return 1;
    }

    public final int cancelUserAccess() {
        return 1;
    }

    public final int collectLogFile() {
        return 1;
    }

    public final int setWaitSleepTime() {
        return 1;
    }

    public final int formatSdcard() {
        return 1;
    }

    public final int createRole() {
        return 1;
    }

    public final int deleteRole() {
        return 1;
    }

    public final int modifyRole() {
        return 1;
    }

    public final int setGroupInfo() {
        return 1;
    }

    public final int removeDevice() {
        return 1;
    }

    public final int addDac() {
        return 1;
    }

    public final int removeDac() {
        return 1;
    }

    public final int setDac_Sound_Loop() {
        return 1;
    }

    public final int setDac_Sound() {
        return 1;
    }

    public final int operateDac() {
        return 1;
    }


    /**
     * Returns 1 for any device id, channel, type and action, as do the three lookups that follow.
     */
    public int getDeviceStatus(String did, int channel, String type, int intType, String action) {
        return 1;
    }


    public int getDeviceStatusText(String did, int channel, String type, String key, String action) {
        return 1;
    }


    public int getDeviceConfig(String did, int channel, String type, int intType, String action) {
        return 1;
    }


    public int getDeviceConfigText(String did, int channel, String type, String key, String action) {
        return 1;
    }

}
