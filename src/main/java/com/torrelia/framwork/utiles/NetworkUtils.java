/*
 * Every connection question here comes down to getNetworkType, which reads the active network from
 * the ConnectivityManager of the application context. The isConnected, isNetworkConnected and
 * isNetworkAvailable forms are all true exactly when that type is not 0. isWifiEnabled asks the
 * WifiManager instead, so it can be true with no connection, and the SSID comes from
 * WifiInfoHelper.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.hm.base.BaseApplication;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The phone's connection: whether there is one and of which type (0 none, 1 Wi-Fi, 2 mobile or
 * other). The forms without a context ask about the application's.
 */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        // A missing ConnectivityManager gives null, which getNetworkType reads as no connection.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected yet counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Mobile, Ethernet and every other type that is not Wi-Fi map to 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** The network type, with -1 for no connection. */
    public static int e(Context context) {
        // 0 becomes -1; Wi-Fi 1 and other 2 pass through unchanged.
        int type = getNetworkType(context);
        return type == 0 ? -1 : type;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean isNetworkConnected() {
        return isNetworkConnected(BaseApplication.getInstance());
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected() {
        return isNetworkConnected(BaseApplication.getInstance());
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected(BaseApplication.getInstance());
    }

    public static boolean isWifiConnected() {
        return getNetworkType(BaseApplication.getInstance()) == 1;
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    public static String getWifiSsid(Context context) {
        return new WifiInfoHelper().load(context).getSsid();
    }

    /** Whether the host answers within timeoutSeconds, trying count times. */
    public static boolean ping(String host, int count, int timeoutSeconds) {
        // A count of 0 or less makes no try and returns false.
        for (int i = 0; i < count; i++) {
            try {
                // Seconds are turned into the milliseconds isReachable takes, e.g. 3 becomes 3000.
                // An unknown host or any other IOException ends all tries at once with false; only
                // an unanswered try moves on to the next.
                if (InetAddress.getByName(host).isReachable(timeoutSeconds * 1000)) {
                    return true;
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }
}
