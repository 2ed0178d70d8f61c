package listener;

/**
 * Told when Wi-Fi or Bluetooth is switched on or off.
 */
public interface WifiBluetoothStateCallback {
    void onWifiStateChanged(boolean isEnabled);

    void onBluetoothStateChanged(boolean isEnabled);
}
