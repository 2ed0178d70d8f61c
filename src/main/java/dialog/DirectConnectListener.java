package dialog;

/** The phone's direct link to a device's own hotspot: made (with the device's id) or failed. */
public interface DirectConnectListener {
    void onDirectSuccess(String deviceId);

    default void onError(int errorCode) {
    }
}
