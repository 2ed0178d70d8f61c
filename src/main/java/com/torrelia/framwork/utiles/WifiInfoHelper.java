/*
 * Reads the current Wi-Fi connection and the DHCP gateway from WifiManager into plain fields,
 * which the getters then return without asking the system again. Each load call first resets every
 * field, so a later call with no connection leaves empty strings, frequency 0 and connected false
 * instead of the last network's values. The other context methods only forward to load and return
 * the same instance, so calls can be chained.
 */
package com.torrelia.framwork.utiles;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * The Wi-Fi the phone is on, read once when loaded: name (without quotes), access point, band and
 * gateway. load, init, setContext, withContext, fetch and getWifiInfo all read it and return this.
 */
public class WifiInfoHelper {
    private String ssid = "";
    private String bssid = "";
    private String gateIp = "";
    private int frequency;
    private boolean connected;

    public WifiInfoHelper load(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager != null ? manager.getConnectionInfo() : null;
        ssid = bssid = gateIp = "";
        frequency = 0;
        connected = false;
        // A network id of -1 means no network is connected, so the fields keep the values reset
        // above.
        if (info != null && info.getNetworkId() != -1) {
            String name = info.getSSID();
            // The system wraps a readable SSID in double quotes. Requiring a length above 1 keeps
            // a lone quote from being cut with an end index before the start.
            if (name != null && name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
                name = name.substring(1, name.length() - 1);
            }
            // The placeholder WifiManager reports for an unknown name counts as no name, so
            // connected stays false for it.
            ssid = TextUtils.isEmpty(name) || WifiManager.UNKNOWN_SSID.equals(name) ? "" : name;
            bssid = info.getBSSID() != null ? info.getBSSID() : "";
            frequency = info.getFrequency();
            connected = !TextUtils.isEmpty(ssid);
        }
        DhcpInfo dhcp = manager != null ? manager.getDhcpInfo() : null;
        if (dhcp != null && dhcp.gateway != 0) {
            int g = dhcp.gateway;
            // The gateway int holds the first octet in its lowest byte, so the bytes are read from
            // low to high; e.g. 0x0101A8C0 gives 192.168.1.1.
            gateIp = (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
        }
        return this;
    }

    public WifiInfoHelper init(Context context) {
        return load(context);
    }

    public WifiInfoHelper setContext(Context context) {
        return load(context);
    }

    public WifiInfoHelper withContext(Context context) {
        return load(context);
    }

    public WifiInfoHelper fetch(Context context) {
        return load(context);
    }

    public WifiInfoHelper getWifiInfo(Context context) {
        return load(context);
    }

    public String getSsid() {
        return ssid;
    }

    public String getCurrentSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean is5GHz() {
        // The frequency is in MHz: 5180 counts as 5 GHz, while 2437, or the 0 left when nothing is
        // connected, does not.
        return frequency > 4900 && frequency < 5900;
    }

    public String getGateIp() {
        return gateIp;
    }

    public String getGatewayIp() {
        return gateIp;
    }

    public String getGateway() {
        return gateIp;
    }

    @Override
    public String toString() {
        return "WifiInfoHelper{ssid=" + ssid + ", bssid=" + bssid + ", connected=" + connected
                + ", frequency=" + frequency + ", gateIp=" + gateIp + "}";
    }
}
