/*
 * A static front for usage statistics in which each public method ends in an
 * AnalysisTracker.INSTANCE call, either directly or through another method here. Session methods
 * reach resumeSession or pauseSession, page methods reach startPageView or endPageView, and event
 * methods reach trackEvent or trackEventWithParams. Each event with parameters gets a new HashMap.
 * The many alias names add no behaviour, so callers may use any of them. Context reaches the
 * tracker only for sessions; the event methods take it but pass on only names and labels.
 */
package com.torrelia.framwork.manager;

import android.content.Context;

import java.util.HashMap;

/**
 * Usage statistics of screens and actions, handed to AnalysisTracker: a screen's resume and pause
 * are sessions, a named page's start and end are page views, and events carry their labels as
 * parameters.
 */
public final class ActivityStateManager {
    /**
     * The class is only a holder of static methods and is never instantiated.
     */
    private ActivityStateManager() {
    }

    // ---- sessions ----

    public static void onResume(Context context) {
        AnalysisTracker.INSTANCE.resumeSession(context);
    }

    public static void onPause(Context context) {
        AnalysisTracker.INSTANCE.pauseSession(context);
    }

    /**
     * Each alias below forwards unchanged: register and setCurrentActivity count as a resume, and
     * unregister counts as a pause.
     */
    public static void onResumed(Context context) { onResume(context); }
    public static void onPaused(Context context) { onPause(context); }
    public static void onActivityResume(Context context) { onResume(context); }
    public static void onActivityPause(Context context) { onPause(context); }
    public static void onActivityResumed(Context context) { onResume(context); }
    public static void onActivityPaused(Context context) { onPause(context); }
    public static void resumeActivity(Context context) { onResume(context); }
    public static void pauseActivity(Context context) { onPause(context); }
    public static void resumePage(Context context) { onResume(context); }
    public static void pausePage(Context context) { onPause(context); }
    public static void register(Context context) { onResume(context); }
    public static void unregister(Context context) { onPause(context); }
    public static void setCurrentActivity(Context context) { onResume(context); }

    // ---- page views ----

    public static void onPageStart(String page) {
        AnalysisTracker.INSTANCE.startPageView(page);
    }

    public static void onPageEnd(String page) {
        AnalysisTracker.INSTANCE.endPageView(page);
    }

    /**
     * These aliases map to the same start and end calls; pageOnResume counts as a page start and
     * pageOnPause as a page end.
     */
    public static void onPageEnter(String page) { onPageStart(page); }
    public static void onPageLeave(String page) { onPageEnd(page); }
    public static void startPage(String page) { onPageStart(page); }
    public static void endPage(String page) { onPageEnd(page); }
    public static void pageStart(String page) { onPageStart(page); }
    public static void pageEnd(String page) { onPageEnd(page); }
    public static void pageOnResume(String page) { onPageStart(page); }
    public static void pageOnPause(String page) { onPageEnd(page); }
    public static void recordPageStart(String page) { onPageStart(page); }
    public static void recordPageEnd(String page) { onPageEnd(page); }

    /**
     * trackPage and setPageTitle record the page name as a plain event, not as a page view, so no
     * end call is matched to them.
     */
    public static void trackPage(Context context, String page) {
        onEvent(context, page);
    }

    public static void setPageTitle(Context context, String page) {
        onEvent(context, page);
    }

    // ---- events ----

    public static void onEvent(Context context, String event) {
        AnalysisTracker.INSTANCE.trackEvent(event);
    }

    /**
     * The label goes under the key "result"; for example onEvent(ctx, "bind", "ok") sends the
     * event "bind" with {result=ok}.
     */
    public static void onEvent(Context context, String event, String result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", result);
        AnalysisTracker.INSTANCE.trackEventWithParams(event, params);
    }

    public static void recordEvent(Context context, String event) { onEvent(context, event); }
    public static void reportEvent(Context context, String event) { onEvent(context, event); }
    public static void recordClick(Context context, String event) { onEvent(context, event); }
    public static void recordResult(Context context, String event, String result) { onEvent(context, event, result); }

    /**
     * The add method (way) becomes the event name and the result its label, so each way is counted
     * as a separate event.
     */
    public static void reportAddDeviceResult(Context context, String way, String result) {
        onEvent(context, way, result);
    }

    /**
     * The event name is fixed and the value goes under "result"; recordSceneName(ctx, "Home")
     * sends "scene_name" with {result=Home}.
     */
    public static void recordSceneName(Context context, String sceneName) {
        onEvent(context, "scene_name", sceneName);
    }

    public static void trackSupportState(Context context, String support) {
        onEvent(context, "hub_iot_support", support);
    }

    /**
     * The caller picks the parameter key and the state is sent as "1" or "0"; key "night" with on
     * true gives {night=1}.
     */
    public static void trackSwitchChange(Context context, String event, String key, boolean on) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, on ? "1" : "0");
        AnalysisTracker.INSTANCE.trackEventWithParams(event, params);
    }

    public static void onPayPlatformEvent(Context context, String platform) {
        onEvent(context, "pay_platform", platform);
    }

    /**
     * All three values are sent as strings under fixed keys; a null value is stored as null, which
     * HashMap accepts.
     */
    public static void onPayResultEvent(Context context, String result, String amount, String currency) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("amount", amount);
        params.put("currency", currency);
        AnalysisTracker.INSTANCE.trackEventWithParams("pay_result", params);
    }

    public static void reportLoginEvent(Context context, String accountType, boolean success) {
        accountEvent("login", accountType, success);
    }

    /**
     * This records the event "register", as reportRegisterResult does, but with the result as "1"
     * or "0" rather than the caller's text.
     */
    public static void reportAccountResult(Context context, String accountType, boolean success) {
        accountEvent("register", accountType, success);
    }

    /**
     * The same "register" event, but with the result text passed through as given, so the two
     * forms can send different values under the same key.
     */
    public static void reportRegisterResult(Context context, String result, String accountType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("account_type", accountType);
        AnalysisTracker.INSTANCE.trackEventWithParams("register", params);
    }

    public static void reportShareEvent(Context context, String result, String error, String way) {
        HashMap<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("error", error);
        params.put("way", way);
        AnalysisTracker.INSTANCE.trackEventWithParams("share_device", params);
    }

    /**
     * Shared by login and the boolean register form: success becomes "1" and failure "0" under
     * "result".
     */
    private static void accountEvent(String event, String accountType, boolean success) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account_type", accountType);
        params.put("result", success ? "1" : "0");
        AnalysisTracker.INSTANCE.trackEventWithParams(event, params);
    }
}
