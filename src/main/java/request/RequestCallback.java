package request;

/**
 * Result of a request made for one device, named by its serial number (device id).
 */
public interface RequestCallback {
    void requestSuccess(String serialNumber);

    void requestFail(String serialNumber);
}
