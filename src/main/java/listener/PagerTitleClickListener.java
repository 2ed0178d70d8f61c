package listener;

import com.evlevio.smarthome.viewer.bean.Device;

/**
 * Click on a device tab of the playback pager; the click reaches onClick unless handled itself.
 */
public interface PagerTitleClickListener {

    default void onItemClick(int index, Device device) {
        onClick(index, device);
    }

    default void onClick(int index, Device device) {
    }
}
