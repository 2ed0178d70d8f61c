package dialog;

/**
 * Progress of adding a device to the account.
 */
public interface AddDeviceListener {
    void addDeviceSuccess(String deviceId);

    void onAddedByOther(String deviceId, String extra);

    void onAddedBySelf(String deviceId, String extra);

    void onError(int errorCode);
}
