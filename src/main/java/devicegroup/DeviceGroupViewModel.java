/*
 * Holds the device list, the slot selection of up to four devices and the group uuid for the
 * group-creation screen, and saves the group. onDeviceClick flips a bean's selected flag, then
 * selectDevice places the bean into selectedDevices or clears it from there, the list index being
 * the slot index, and notifies the listener with that slot. A cleared slot keeps its index as a
 * fresh empty ListDeviceBean instead of being removed, so later picks can refill the gap and
 * countSelectedDevices counts only entries with a device ID. saveGroup writes one
 * LocalDataGroupBean per filled slot plus a DeviceGroup record, all under the same uuid.
 */
package devicegroup;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.bean.Device;
import com.hm.adbase.R;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceGroup;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import callbacks.DeviceSelectListener;
import repository.DeviceRepository;

public class DeviceGroupViewModel extends AndroidViewModel {
    public List<ListDeviceBean> deviceList;
    /**
     * Index is the slot number (0 to 3); entries with an empty device ID are placeholders for
     * cleared slots.
     */
    public List<ListDeviceBean> selectedDevices = new ArrayList<>();
    public Application application;
    public DeviceRepository repository;
    public VideoStateBean videoState;
    public String uuid;
    public DeviceSelectListener listener;
    public ListDeviceBean tempDevice;

    public DeviceGroupViewModel(@NonNull Application application) {
        this(application, DeviceRepository.getInstance());
    }

    public DeviceGroupViewModel(@NonNull Application application, DeviceRepository repository) {
        super(application);
        this.application = application;
        // The same video state object the fragment binds to its four slot layouts.
        videoState = repository.getVideoState();
        this.repository = repository;
        // Taken once at construction, so every row saved and renamed by this screen shares it.
        this.uuid = repository.getUuid();
        tempDevice = new ListDeviceBean();
    }

    public void saveName(String name) {
        repository.saveName(name);
    }

    public List<ListDeviceBean> getDeviceList() {
        // Loaded on the first call and reused afterwards, so selectDevice's writes back into
        // deviceList persist.
        if (deviceList == null) {
            deviceList = repository.loadDevices(true);
        }
        return deviceList;
    }

    public List<VideoStateBean> convertVideoStates(List<Device> deviceList) {
        return repository.convertVideoStates(deviceList);
    }

    public List<ListDeviceBean> getSelectedDevices() {
        return selectedDevices;
    }

    public String getUuid() {
        return uuid;
    }

    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    public int countSelectedDevices() {
        int count = 0;
        for (ListDeviceBean listDeviceBean : selectedDevices) {
            if (!TextUtils.isEmpty(listDeviceBean.getDeviceID())) {
                count++;
            }
        }
        return count;
    }

    public void onDeviceClick(View view, ListDeviceBean bean, int position) {
        // The flag is flipped first because selectDevice decides between adding and clearing from
        // the selected state of the row at that position.
        bean.setSelectStatu(!bean.isSelectStatu());
        selectDevice(bean, position);
    }

    public void saveGroup() {
        // Rows already stored for this uuid; a new copy that compares equal to one of them is not
        // saved again.
        List<LocalDataGroupBean> preDataBeans = LitePal.where("uuid = ?", uuid).find(LocalDataGroupBean.class);
        // One timestamp is shared by all rows written in this call.
        long groupTime = System.currentTimeMillis();
        for (int i = 0; i < selectedDevices.size(); i++) {
            ListDeviceBean bean = selectedDevices.get(i);
            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                bean.setUuid(uuid);
                // selectNum is the 1-based slot number and counts placeholders too, so slots [A,
                // empty, B] give A 1 and B 3.
                bean.setSelectNum(i + 1);
                LocalDataGroupBean dataGroupBean = new LocalDataGroupBean();
                dataGroupBean.setCreateTime(groupTime);
                LitePalSupport cacheBean = dataGroupBean.copyDataBean(bean);
                if (!preDataBeans.contains(cacheBean)) {
                    cacheBean.save();
                }
            }
        }
        // A DeviceGroup record is saved on every call, whatever the selection holds.
        DeviceGroup deviceGroup = new DeviceGroup();
        deviceGroup.setUserName(DeviceRepository.getUserName());
        deviceGroup.setUuid(uuid);
        deviceGroup.save();
    }

    // 选中的设备放入第一个空位，没有空位时追加，最多 4 个
    public final void selectDevice(ListDeviceBean bean, int idx) {
        // Stays -1 when no slot changes, in which case deviceList is not updated and the listener
        // is not called.
        int positon = -1;
        // index locates the bean for the write-back below, while idx picks the row whose selected
        // state drives the branch.
        int index = deviceList.indexOf(bean);
        ListDeviceBean result = deviceList.get(idx);
        ListDeviceBean listDeviceBean = bean;
        // The first pick into an empty selection always lands in slot 0.
        if (result.isSelectStatu() && selectedDevices.size() == 0) {
            selectedDevices.add(bean);
            positon = 0;
        } else if (selectedDevices != null && selectedDevices.size() > 0) {
            // Deselecting a held device swaps in a new empty bean so the other slots keep their
            // indexes, and that placeholder is what the listener receives, which blanks the slot
            // view.
            if (!result.isSelectStatu() && selectedDevices.contains(bean)) {
                positon = selectedDevices.indexOf(bean);
                listDeviceBean = new ListDeviceBean();
                selectedDevices.set(positon, listDeviceBean);
            } else {
                for (ListDeviceBean selectedDevice : selectedDevices) {
                    if (TextUtils.isEmpty(selectedDevice.getDeviceID())) {
                        positon = selectedDevices.indexOf(selectedDevice);
                        selectedDevices.set(positon, bean);
                        break;
                    }
                }
                // Appends only while fewer than four entries exist; with three filled slots and no
                // gap, a new pick becomes slot 3.
                if (result.isSelectStatu() && !selectedDevices.contains(bean) && selectedDevices.size() < 4) {
                    selectedDevices.add(bean);
                    positon = selectedDevices.indexOf(bean);
                }
            }
        }
        if (positon == -1 || countSelectedDevices() > 4) {
            // With four filled slots and no gap, a fifth pick leaves positon at -1, so its flag is
            // turned back off and the maximum-selection toast is shown.
            if (countSelectedDevices() == 4) {
                listDeviceBean.setSelectStatu(false);
                ToastUtils.showToast(R.string.device_multiscreen_maxselect);
            }
        } else {
            // The slot's image resource comes from the repository by slot index, and -1 is stored
            // when the bean is deselected.
            int imgRes = repository.getImageRes(positon);
            bean.setImageUrl(bean.isSelectStatu() ? imgRes : -1);
            deviceList.set(index, bean);
            listener.updateDeviceView(positon, listDeviceBean);
        }
    }
}
