package rxevent;

/**
 * Bus event that names the device whose messages changed.
 */
public class EventMessage {
    private final String deviceId;

    public EventMessage(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
