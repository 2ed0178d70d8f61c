package com.torrelia.grouping.ui;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import org.litepal.LitePal;

import java.util.List;

import repository.DeviceRepository;

/**
 * The view model of a device group's live screen: the devices the user can put in a group, the
 * saved members of a group, and the clicks of the group panels' controls.
 */
public class GroupInfo extends AndroidViewModel {
    private List<ListDeviceBean> devices;

    public GroupInfo(@NonNull Application application) {
        super(application);
    }

    /** The saved members of group {@code uuid}. */
    public List<LocalDataGroupBean> getGroupData(String uuid) {
        return LitePal.where("uuid = ?", uuid).find(LocalDataGroupBean.class);
    }

    /** The user's devices, own and shared; loaded once, then the same list (callers edit it). */
    public List<ListDeviceBean> getDevices() {
        if (devices == null) {
            devices = DeviceRepository.getInstance().loadDevices(true);
        }
        return devices;
    }

    /** A panel control was clicked: the screen that shows the panel handles it. */
    public void onClick(View view, String text) {
        if (view.getContext() instanceof View.OnClickListener) {
            ((View.OnClickListener) view.getContext()).onClick(view);
        }
    }
}
