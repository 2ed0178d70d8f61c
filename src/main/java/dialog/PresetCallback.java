package dialog;

import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

/**
 * Result of a preset action on the live page: the PTZ status code and the preset it concerns
 * (null when the action concerns no single preset, as a position correction).
 */
public interface PresetCallback {
    void onResult(int status, PresetModel model);
}
