package dialog;

/**
 * Told when a device is connected and ready for commands, or why it is not. onReady() is what is
 * called; it hands on to onDeviceReady() unless handled itself.
 */
public abstract class DeviceReadyCallback {

    public void onReady() {
        onDeviceReady();
    }

    public void onDeviceReady() {
    }

    public void onError(int errorCode) {
    }
}
