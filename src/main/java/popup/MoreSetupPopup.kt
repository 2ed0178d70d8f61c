package popup

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evlevio.smarthome.viewer.bean.Device
import com.torrelia.care.viewer.R
import com.torrelia.framwork.manager.DeviceManager

/**
 * The owner's "more setup" menu of a device card: protection mode (shareView) and device settings
 * (settingView). bindDevice names the device and shows the menu; the caller sets what each entry
 * does.
 */
class MoreSetupPopup(activity: Activity) {
    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.more_setup_popup, null)
    private val dialog = Dialog(activity)
    val shareView: View? = contentView.findViewById(R.id.more_setup_protection)
    val settingView: View? = contentView.findViewById(R.id.more_setup_setting)

    init {
        dialog.setContentView(contentView)
    }

    fun bindDevice(device: Device) {
        contentView.findViewById<TextView>(R.id.more_setup_title).text =
            DeviceManager.getInstance().getDeviceName(device.deviceId)
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
