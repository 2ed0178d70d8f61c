package callbacks;

import android.view.View;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/** A tap on a device row of a device list: the row's view, its device and its position. */
public interface DeviceClickListener {
    void itemClick(View parentView, ListDeviceBean bean, int position);
}
