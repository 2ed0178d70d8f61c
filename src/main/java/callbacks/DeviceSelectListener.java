package callbacks;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/** Told which slot (0 to 3) a camera was put into or freed from in the group editor. */
public interface DeviceSelectListener {
    void updateDeviceView(int position, ListDeviceBean bean);
}
