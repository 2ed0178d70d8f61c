package com.torrelia.framwork.utiles;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.hm.base.BaseApplication;

/** The phone's screen and a device's time-zone kind. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    /** A tablet: the smallest screen side is 600 dp or more. */
    public static boolean isTablet() {
        return BaseApplication.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen() {
        int size = BaseApplication.getInstance().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Ads are left out when the user bought their removal. */
    public static boolean shouldHideAds() {
        return BaseApplication.isAdBuyNoShow;
    }

    /** Devices of the newer kind keep a time-zone area with daylight saving; old ones a fixed offset. */
    public static boolean isDaylightDevice(String deviceId) {
        return deviceId != null && !ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);
    }
}
