package listener;

import android.view.View;

import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

/** A device picked in the screen group's device list (null when the list is only closed). */
public interface OnItemClickListener {
    void itemClick(View view, LocalDataGroupBean bean, int position);
}
