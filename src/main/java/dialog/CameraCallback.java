package dialog;

/**
 * Told when the live function grid has switched the camera on (true) or off (false).
 */
public interface CameraCallback {
    void onCameraState(boolean isOn);
}
